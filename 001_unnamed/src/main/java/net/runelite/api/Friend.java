package net.runelite.api;

public interface Friend extends Nameable
{
}
