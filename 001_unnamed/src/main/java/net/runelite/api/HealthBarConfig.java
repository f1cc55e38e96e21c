package net.runelite.api;

public interface HealthBarConfig
{
	SpritePixels getHealthBarBackSprite();
}
