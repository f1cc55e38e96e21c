package net.runelite.api;

public interface Ignore extends Nameable
{
}
