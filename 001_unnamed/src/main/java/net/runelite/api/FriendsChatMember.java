package net.runelite.api;

public interface FriendsChatMember extends Nameable
{
}
