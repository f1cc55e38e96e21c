package unnamed;

/**
 * One song slot of the music player: the song (a group and file of an archive, found by name),
 * its volume and loop flag, the MIDI player it plays on and the load state of its track.
 * The group id is read times 1904445923, the file id times -1196301321 and the volume is written
 * times -1471545367.
 */
public class MenuEntry
{
	/** The channel that plays this song, handed in by the loader. */
	MidiPlayer player;

	/** The loaded song, started on the player and then dropped. */
	MusicTrack track;

	/** The raw track data while it loads. */
	ByteStream trackBuffer;

	/** Patch data still waiting to be loaded for the track. */
	byte[] pendingData;

	/** The archive the song is read from. */
	Archive archive;

	/** Group id of the song in archive; -1 when the name is not found. */
	int sliceIndex;

	/** File id of the song in its group; -1 when the name is not found. */
	int trackIndex;

	/** The volume the song plays at. */
	int tick;

	/** The volume last given to the playing player. */
	float progress;

	boolean looping;

	/** Set on the first pass of a rebuild; a primed slot is released on the next. */
	boolean primed;

	boolean active;

	boolean skipped;

	/** A locked slot keeps its volume when the music volume changes. */
	boolean locked;

	/** Set once the track has been started on the player, or there was none to start. */
	boolean finished;

	public MenuEntry(Archive archive, String group, String file, int volume, boolean looping)
	{
		this.archive = archive;
		int groupId = archive.groupId(group);
		this.sliceIndex = groupId * -1310981173;
		this.trackIndex = archive.fileId(groupId, file) * -429011513;
		this.tick = volume * -1471545367;
		this.looping = looping;
	}

	/**
	 * Draws the minimap component (content type 1338): the scene frame turned by the camera yaw,
	 * the map markers, the ground-item, NPC and player dots of the top-level world view, the
	 * destination flag and the local player's dot, then marks the root slot for redraw. With no
	 * sprite mask the call returns and the slot is not marked. Graphics modes 2 and 5 fill only
	 * the mask's row spans. Part 002's form is MapSectionType.drawMapMarkers.
	 */
	static final void renderContent(CacheStore widget, int x, int y, int slot, int guard)
	{
		Cache.flushAudio((short) 381);
		Region mask = CacheStore.getIconSprite(widget, Cache.modelCache, false, -705806057);
		if (mask == null)
		{
			return;
		}

		int width = mask.originX * 1125397623;
		int height = mask.originY * 2137417273;
		// Clips to the mask's width and height from the given origin, so markers beyond it are
		// cut off.
		Rasterizer2.setClip(x, y, width + x, height + y);
		if (client.graphicsMode * -1166867281 != 2 && client.graphicsMode * -1166867281 != 5)
		{
			Node3 view = OverlayDefinition.colorTable;
			Actor2 local = OwnerNode.localPlayer;
			// Keeps the yaw in 0..2047.
			int yaw = client.cameraYaw * -822079937 & 0x7ff;
			// The player's map position is fine units / 32 (four map pixels per tile). Y is taken
			// from 464 downward, so map Y runs opposite to scene Y.
			int localX = local.x * 1601824715 / 32;
			int localY = local.y * -1516248195 / 32;
			Rank.frame.drawRotated(x, y, width, height, localX + 48, 464 - localY, yaw, 256, mask.starts, mask.spans);
			for (int index = 0; index < client.markerCount * -1092997549; index++)
			{
				// Tile markers use tile * 4 + 2: four map pixels per tile plus 2 for the tile
				// centre, relative to the player's map position.
				DrawHelper.drawRotatedSprite(x, y, client.markerX[index] * 4 + 2 - localX, client.markerY[index] * 4 + 2 - localY, client.markerIcon[index], mask, guard);
			}

			// Scans the 104 by 104 tiles of the view's current plane. A tile with any ground
			// items gets exactly one dot.
			int plane = view.plane * 792933123;
			for (int tileX = 0; tileX < 104; tileX++)
			{
				for (int tileY = 0; tileY < 104; tileY++)
				{
					if (view.tileObjects[plane][tileX][tileY] != null)
					{
						DrawHelper.drawRotatedSprite(x, y, tileX * 4 + 2 - localX, tileY * 4 + 2 - localY, ItemStore.slots[0], mask, guard);
					}
				}
			}

			for (int index = 0; index < view.npcIndexes.size((short) 26418); index++)
			{
				NpcActor npc = (NpcActor) view.npcs.get(view.npcIndexes.get(index, (byte) -90));
				if (npc != null && npc.isPresent(-967333967))
				{
					// NPCs with transforms are resolved first, so the map-dot and visible flags
					// checked belong to the result. A null result draws nothing.
					ComponentHolder definition = npc.definition;
					if (definition != null && definition.transforms != null)
					{
						definition = definition.transform(-1447312355);
					}

					if (definition != null && definition.drawMapDot && definition.visible)
					{
						DrawHelper.drawRotatedSprite(x, y, npc.x * 1601824715 / 32 - localX, npc.y * -1516248195 / 32 - localY, ItemStore.slots[1], mask, guard);
					}
				}
			}

			EntityManager manager = client.entityManager;
			int playerCount = manager.activeCount * -2126448481;
			int[] slotIds = manager.slotIds;
			for (int index = 0; index < playerCount; index++)
			{
				Actor2 player = (Actor2) view.players.get(slotIds[index]);
				// Hidden players and the local player get no dot.
				if (player != null && player.isPresent(-1591490422) && !player.hidden && local != player)
				{
					int dx = player.x * 1601824715 / 32 - localX;
					int dy = player.y * -1516248195 / 32 - localY;
					// Dot priority is friend, then shared team, then chat member, then clan
					// member, then any other player. A team of 0 on either side never counts as
					// shared.
					if (player.isFriend((byte) -82))
					{
						DrawHelper.drawRotatedSprite(x, y, dx, dy, ItemStore.slots[3], mask, guard);
					}
					else if (local.team * 2133757471 != 0 && player.team * 2133757471 != 0 && player.team * 2133757471 == local.team * 2133757471)
					{
						DrawHelper.drawRotatedSprite(x, y, dx, dy, ItemStore.slots[4], mask, guard);
					}
					else if (player.isChatMember(1928367871))
					{
						DrawHelper.drawRotatedSprite(x, y, dx, dy, ItemStore.slots[5], mask, guard);
					}
					else if (player.isClanMember((short) -13423))
					{
						DrawHelper.drawRotatedSprite(x, y, dx, dy, ItemStore.slots[6], mask, guard);
					}
					else
					{
						DrawHelper.drawRotatedSprite(x, y, dx, dy, ItemStore.slots[2], mask, guard);
					}
				}
			}

			// No hint-arrow target is drawn here (part 002 draws one at this point in
			// MapRegionLoader.drawMinimapMarker).

			// The destination flag is drawn only while targetX is non-zero.
			if (client.targetX * 1610442037 != 0)
			{
				DrawHelper.drawRotatedSprite(x, y, client.targetX * 1610442037 * 4 + 2 - localX, client.targetY * 1200409791 * 4 + 2 - localY, OwnerNode.markerSprites[0], mask, guard);
			}

			if (!local.hidden)
			{
				// Draws a white 3 by 3 square; the -1 puts its middle pixel on the mask centre.
				Rasterizer2.fillRect(x + width / 2 - 1, height / 2 + y - 1, 3, 3, 16777215);
			}
		}
		else
		{
			Rasterizer2.drawRowSpans(x, y, 0, mask.starts, mask.spans);
		}

		client.widgetDirty[slot] = true;
	}
}
