package net.runelite.rs.api;

public interface RSServerPacket
{
	RSServerPacket CAM_LOOKAT_2();

	RSServerPacket CAM_RESET_2();

	RSServerPacket CAM_SETANGLE_2();

	RSServerPacket CHAT_FILTER_SETTINGS_2();

	RSServerPacket DYNAMICOBJECT_SPAWN_2();

	RSServerPacket GRAPHICSOBJECT_SPAWN_2();

	RSServerPacket HINT_ARROW_2();

	RSServerPacket IF_CLOSESUB_2();

	RSServerPacket IF_MOVESUB_2();

	RSServerPacket IF_SETANGLE();

	RSServerPacket IF_SETCOLOUR_2();

	RSServerPacket IF_SETHIDE_2();

	RSServerPacket IF_SETMODEL();

	RSServerPacket IF_SETNPCHEAD();

	RSServerPacket IF_SETOBJECT_2();

	RSServerPacket IF_SETPLAYERHEAD_2();

	RSServerPacket IF_SETPOSITION_2();

	RSServerPacket IF_SETSCROLLPOS_2();

	RSServerPacket LOGOUT_2();

	RSServerPacket LOGOUT_FULL_2();

	RSServerPacket MESSAGE_FRIENDS_CHAT_2();

	RSServerPacket MESSAGE_GAME_2();

	RSServerPacket MESSAGE_PRIVATE_2();

	RSServerPacket MESSAGE_PRIVATE_ECHO_2();

	RSServerPacket MIDI_SONG_2();

	RSServerPacket MINIMAP_FLAG_SET_2();

	RSServerPacket MINIMAP_TOGGLE_2();

	RSServerPacket NPC_INFO_LARGE_VIEWPORT_1_2();

	RSServerPacket NPC_INFO_LARGE_VIEWPORT_2_2();

	RSServerPacket NPC_INFO_SMALL_VIEWPORT_1_2();

	RSServerPacket NPC_INFO_SMALL_VIEWPORT_2_2();

	RSServerPacket NPC_SET_SEQUENCE_2();

	RSServerPacket NPC_SPOTANIM_2();

	RSServerPacket PING_STATISTICS_REQUEST_2();

	RSServerPacket PLAYER_INFO_2();

	RSServerPacket PLAYER_SPOTANIM_2();

	RSServerPacket PROJECTILE_SPAWN_2();

	RSServerPacket REBUILD_NORMAL_2();

	RSServerPacket REBUILD_REGION_2();

	RSServerPacket REFLECTION_CHECKER_2();

	RSServerPacket RESET_CLIENT_VARCACHE_2();

	RSServerPacket RUNCLIENTSCRIPT_2();

	RSServerPacket SET_PLAYER_OP_2();

	RSServerPacket SET_PRIVCHATMODE_2();

	RSServerPacket SYNC_CLIENT_VARCACHE();

	RSServerPacket TRIGGER_ONDIALOG_ABORT_2();

	RSServerPacket UPDATE_FRIENDLIST_2();

	RSServerPacket UPDATE_IGNORELIST_2();

	RSServerPacket UPDATE_INV_CLEAR_2();

	RSServerPacket UPDATE_INV_FULL_2();

	RSServerPacket UPDATE_INV_PARTIAL();

	RSServerPacket UPDATE_INV_STOP_TRANSIT();

	RSServerPacket UPDATE_REBOOT_TIMER_2();

	RSServerPacket UPDATE_STAT_2();

	RSServerPacket UPDATE_STOCKMARKET_SLOT_2();

	RSServerPacket UPDATE_UID192_2();

	RSServerPacket UPDATE_ZONE_FULL_FOLLOWS_2();

	RSServerPacket UPDATE_ZONE_PARTIAL_ENCLOSED_2();

	RSServerPacket URL_OPEN_2();

	RSServerPacket VARP_LARGE();

	RSServerPacket VARP_SMALL();

	int getId();

	int getLength();
}
