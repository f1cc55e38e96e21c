package net.runelite.api;

public interface HealthBarConfig
{
}
