package unnamed;

/**
 * One world of the world-select list, and the list's shared state. Part 1 holds the same thing
 * as WorldEntry; the sort options here follow its compareWorlds: 1 compares rank (the player
 * count, -1 when unknown), 2 count (the location), 3 the description (the activity text) and 4
 * to 7 the four flags tested below, with the same bits WorldEntry tests for those options.
 */
public class GraphicsUtil
{
	/**
	 * How many worlds the list holds (SceneBounds.sceneTiles). read * -903850231
	 */
	static int totalCount;
	/**
	 * The sort options in order of precedence, and each one's direction (1 ascending), as
	 * WorldEntry.sortKeys and sortDirections start.
	 */
	static int[] sortMode = new int[] {0, 1, 2, 3};
	static int[] sortOrder = new int[] {1, 1, 1, 1};

	/** read * 2072891101 */
	int rank;
	/** read * -546644607 */
	int count;
	/** read * 2030773631 */
	int order;
	String description;
	/** The world's flag bits. */
	int flags;
	/** read * 118415625; sort key 2 of Registry.quickSort (part 001's WorldEntry.index). */
	int index;
	/** read * -1049858737; compared with client.worldId on a world hop. */
	int id;
	/** The host name connected to after a world hop. */
	String address;

	/**
	 * The same test as isFourthFlagSet (the call passes its guard, 1502767212): the flag a world hop
	 * compares with client.worldFlagged and hands to WorldSettings.applyProperties, as part 001's
	 * ColorUtil.applyServerState does with WorldEntry.isFlaggedWorld.
	 */
	boolean getProperties(int guard)
	{
		return this.isFourthFlagSet(guard);
	}

	/*
	 * The world-list categories MapSectionType draws, tested in this order. They follow part 001's
	 * world list (ZoneBounds) in the same order of sprites; this part's key has one category fewer
	 * (no minigame), and its second category is the one drawn with red text, as the league worlds
	 * are in part 001.
	 */

	/** Category 1 (WorldEntry.isSkillWorld). */
	boolean isPrimary(int guard)
	{
		return (Flag.FLAG_33554432.getFlagsChecked((byte) 46) & this.flags) != 0;
	}

	/** Category 2, drawn with red text (WorldEntry.isLeagueWorld). */
	boolean isSecondary(int guard)
	{
		return (Flag.FLAG_536870912.getFlagsChecked((byte) 23) & this.flags) != 0;
	}

	/** Category 3 (WorldEntry.isEventWorld). */
	boolean isTertiary(byte guard)
	{
		return (Flag.FLAG_1073741824.getFlagsChecked((byte) 118) & this.flags) != 0;
	}

	/** Category 4 (WorldEntry.isTournamentWorld). */
	boolean isQuaternary(int guard)
	{
		return (Flag.FLAG_4.getFlagsChecked((byte) 126) & this.flags) != 0;
	}

	/** Category 5 (WorldEntry.isQuestWorld). */
	boolean isQuinary(int guard)
	{
		return (Flag.FLAG_256.getFlagsChecked((byte) 42) & this.flags) != 0;
	}

	/** Category 6 (WorldEntry.isBountyWorld); a world in none of the six gets no icon of its own. */
	boolean isVisible(byte guard)
	{
		return (Flag.FLAG_134217728.getFlagsChecked((byte) 50) & this.flags) != 0;
	}

	/** Sort option 4 (WorldEntry.isHighRiskWorld). */
	boolean isFirstFlagSet(byte guard)
	{
		return (Flag.FLAG_1024.getFlagsChecked((byte) 31) & this.flags) != 0;
	}

	/** Sort option 5 (WorldEntry.isPvpWorld). */
	boolean isSecondFlagSet(int guard)
	{
		return (Flag.FLAG_8.getFlagsChecked((byte) 117) & this.flags) != 0;
	}

	/** Sort option 6 (WorldEntry.isTournamentWorld). */
	boolean isThirdFlagSet(int guard)
	{
		return (Flag.FLAG_4.getFlagsChecked((byte) 126) & this.flags) != 0;
	}

	/** Sort option 7 (WorldEntry.isFlaggedWorld). */
	boolean isFourthFlagSet(int guard)
	{
		return (Flag.FLAG_1.getFlagsChecked((byte) 65) & this.flags) != 0;
	}

	/**
	 * Scrollbar input of a legacy widget, as part 001's Mode4.updateCameraDrag does it for its
	 * components: the bar is 16 pixels wide at x, y with the given height. With button 1 (or 4
	 * while ClanMate.debugFlag is off) held, the top and bottom 16 pixels scroll by 4 and the track
	 * between them places the thumb (minimum size 8) under the mouse; a drag keeps the thumb
	 * grabbed 32 pixels to either side. The wheel scrolls 45 per step while the mouse is within
	 * the widget's width to the left of the bar. widget.scrollY is read * 1772436737.
	 */
	static final void updateScrollbar(Widget widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, int guard)
	{
		if (client.scrollbarDragging)
		{
			client.scrollbarGrabMargin = -523318112;
		}
		else
		{
			client.scrollbarGrabMargin = 0;
		}

		client.scrollbarDragging = false;
		int button = Cursor.currentButton * -384176359;
		if (button == 1 || !ClanMate.debugFlag && button == 4)
		{
			if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16)
			{
				widget.scrollY -= -2020668412;
				LoginScreenFire.markVisibleWidget(widget, -1598784279);
			}
			else if (mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < y + height)
			{
				widget.scrollY -= 2020668412;
				LoginScreenFire.markVisibleWidget(widget, -1598784279);
			}
			else
			{
				int margin = client.scrollbarGrabMargin * 777014125;
				if (mouseX >= x - margin && mouseX < x + 16 + margin && mouseY >= y + 16 && mouseY < y + height - 16)
				{
					int track = height - 32;
					int thumb = track * height / scrollHeight;
					if (thumb < 8)
					{
						thumb = 8;
					}

					widget.scrollY = (scrollHeight - height) * (mouseY - y - 16 - thumb / 2) / (track - thumb) * -1578908927;
					LoginScreenFire.markVisibleWidget(widget, -1598784279);
					client.scrollbarDragging = true;
				}
			}
		}

		if (client.scrollDelta * 273082057 != 0 && mouseX >= x - widget.width * -1115677773 && mouseY >= y && mouseX < x + 16 && mouseY <= y + height)
		{
			widget.scrollY = client.scrollDelta * 1165425477 + widget.scrollY;
			LoginScreenFire.markVisibleWidget(widget, -1598784279);
		}
	}
}
