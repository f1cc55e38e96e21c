package net.runelite.rs.api;

public interface RSWorldMapData_1
{
}
