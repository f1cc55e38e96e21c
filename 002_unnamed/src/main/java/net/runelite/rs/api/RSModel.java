package net.runelite.rs.api;

import net.runelite.api.Model;

public interface RSModel extends Model
{
}
