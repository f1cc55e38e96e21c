package net.runelite.rs.api;

import net.runelite.api.Animation;

public interface RSSequenceDefinition extends Animation
{
	long getHash();
}
