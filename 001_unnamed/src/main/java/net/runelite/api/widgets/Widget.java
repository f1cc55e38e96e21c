package net.runelite.api.widgets;

public interface Widget
{
}
