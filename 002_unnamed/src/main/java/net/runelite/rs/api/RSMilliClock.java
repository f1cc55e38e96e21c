package net.runelite.rs.api;

public interface RSMilliClock extends RSClock
{
}
