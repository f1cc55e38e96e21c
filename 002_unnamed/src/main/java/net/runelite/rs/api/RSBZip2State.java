package net.runelite.rs.api;

public interface RSBZip2State
{
}
