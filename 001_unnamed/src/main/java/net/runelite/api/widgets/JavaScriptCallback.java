package net.runelite.api.widgets;

public interface JavaScriptCallback
{
}
