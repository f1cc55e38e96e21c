package net.runelite.api;

public interface Client
{
}
