/*
 * Runs world-map script opcodes (6600 to 6640 and 6693 to 6699) against the manager returned by
 * WorldMapManager.getSprite, against MapElementDef lookups and against Counters.globals, and also
 * defines a small rectangle type that keeps a WorldMap reference. Each branch reads its arguments
 * from ScriptState.intStack, calls into the manager or an area, and writes results to
 * ScriptState.intStack or ScriptState.stringStack. The only shared state is the static pointers
 * CharTools.stackPointer and Counters.stringSize, which every read and write changes in place, so
 * a script must supply arguments and expect results in exactly the order each branch uses. The
 * guard argument gates most branches, and any RuntimeException is wrapped before it leaves the
 * method.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapRectangle;

/**
 * Holds the WorldMap it was built with, plus plane, flag and minimum-coordinate ints; within this
 * class only worldMap is assigned, so the other instance fields start at zero.
 */
public final class WorldMapRectangleImpl implements RSWorldMapRectangle {
	static int instanceCount;
	int plane;
	int flags;
	int minY;
	int minX;
	/**
	 * Final, so the map given to the constructor stays fixed for the life of the rectangle.
	 */
	final WorldMap worldMap;

	/**
	 * Stores the given map as passed; the constructor does no null check, so a null map is kept as
	 * is.
	 */
	WorldMapRectangleImpl(WorldMap worldMap)
	{
		this.worldMap = worldMap;
	}

	// Runs a world map script opcode; returns 1 if it was handled here, 2 otherwise.
	static int executeOpcode(int opcode, ScriptDefinition scriptContext, boolean flag, int guard)
	{
		// Opcodes are tested one after another, and the first branch that matches does its work
		// and returns 1. Every RuntimeException thrown inside, including those from the guard
		// checks, reaches the catch at the end.
		try
		{
			// Places a marker at the current plane and the local client's position. Each
			// coordinate is the client field shifted right by 7, which drops the low seven bits
			// and floors negative values, plus the region base. A shifted x of 10 and a base of
			// 3200 give a marker x of 3210.
			if (opcode == 6600)
			{
				// Most branches begin with this check; a guard of 1283246786 or less throws before
				// anything is read or written, and the catch below wraps that exception.
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int value = MenuActionType.currentPlane * 1817318801;
				int x = (HeaderBuilder.sharedClient.x * 447826103 >> 7) + GameWorld.regionBaseX * -1984383565;
				int y = client.baseY * -1421375125 + (HeaderBuilder.sharedClient.y * 577677539 >> 7);
				WorldMapManager.getSprite(1722547378).placeMarker(value, x, y, true, (byte)8);
				return 1;
			}

			// Only the 6601 branch reads this default, and it is what gets written when no area
			// matches the id.
			String title = "";
			if (opcode == 6601)
			{
				if (guard <= 1283246786)
					throw new IllegalStateException();
				// Reads the area id from the int stack. The pointer is updated first, and its
				// scaled new value is the index of the argument; every single-argument read below
				// uses this form.
				int areaIndex = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldMapArea area = WorldMapManager.getSprite(-817790578).getAreaById(areaIndex, -146016730);
				if (area != null)
				{
					if (guard <= 1283246786)
						throw new IllegalStateException();
					title = area.getTitleCopy(736592963);
				}
				// Writes the title through Counters.stringSize, using the same
				// update-then-index-minus-one form as int results. A missing area still writes one
				// string, so the script always gets a result.
				ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = title;
				return 1;
			}

			// This branch and 6603 have no guard check, so they run for any guard value.
			if (opcode == 6602)
			{
				int areaIndex = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldMapManager areaManager = WorldMapManager.getSprite(1179733278);
				areaManager.removeArea(areaIndex, 457504951);
				return 1;
			}

			if (opcode == 6603) {
				WorldMapManager areaManager = WorldMapManager.getSprite(1379105879);
				// Writes one int result. Writes move the pointer the opposite way from reads and
				// store at the new index minus one.
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = areaManager.getFlags(-1942588571);
				return 1;
			}

			if (opcode == 6604)
			{
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int areaIndex = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldMapManager.getSprite(-1207877756).setActive(areaIndex, (byte)-15);
				return 1;
			}

			if (opcode == 6605)
			{
				if (guard <= 1283246786)
					throw new IllegalStateException();
				// The inner test always gives 1 here because the guard has already passed above,
				// so the result is 1 when hasData is true and 0 when it is false.
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapManager.getSprite(1212944861).hasData((byte)7) ? (guard > 1283246786 ? 1 : 0) : 0;
				return 1;
			}

			if (opcode == 6606)
			{
				if (guard <= 1283246786)
					throw new IllegalStateException();
				// The WorldCoordinate constructor unpacks the single int, and only its x and y go
				// on to setPosition. Every branch scales each coordinate field by the same
				// constant (x by 1503101631, y by -698726205, plane by 986815881), so keep each
				// field paired with its constant when editing.
				int packed = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldCoordinate coords = new WorldCoordinate(packed);
				WorldMapManager.getSprite(-1461754048).setPosition(coords.x * 1503101631, coords.y * -698726205, (byte)-68);
				return 1;
			}

			if (opcode == 6607)
			{
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int packed = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldCoordinate coords = new WorldCoordinate(packed);
				WorldMapManager.getSprite(-303417680).setTarget(coords.x * 1503101631, coords.y * -698726205, 2031555898);
				return 1;
			}

			if (opcode == 6608)
			{
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int packed = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				// Unlike 6606 and 6607, this branch and 6609 also pass the plane, which comes
				// first in the argument list.
				WorldCoordinate coords = new WorldCoordinate(packed);
				WorldMapManager.getSprite(-320751301).setTargetAt(coords.plane * 986815881, coords.x * 1503101631, coords.y * -698726205, (short)-6727);
				return 1;
			}

			if (opcode == 6609)
			{
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int packed = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldCoordinate coords = new WorldCoordinate(packed);
				WorldMapManager.getSprite(-303657510).setTargetAlt(coords.plane * 986815881, coords.x * 1503101631, coords.y * -698726205, 1578409200);
				return 1;
			}

			if (opcode == 6610)
			{
				if (guard <= 1283246786)
					throw new IllegalStateException();
				// Writes two results in this order: the area count, then the current area. A
				// script must read them back in the matching positions.
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapManager.getSprite(-367561726).getAreaCount(-1087726374);
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapManager.getSprite(-1397147794).getCurrentArea((byte)-114);
				return 1;
			}

			if (opcode == 6611) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int packed = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				// A missing area writes 0 instead of -1. Otherwise hashWithSeed packs the area's
				// coordinate back into one int.
				WorldMapArea displayState = WorldMapManager.getSprite(-1690535726).getAreaById(packed, -146016730);
				if (displayState == null) {
					if (1283246786 >= guard)
						throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
				} else
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = displayState.getCoordinate((byte)103).hashWithSeed(-1221077399);

				return 1;
			}

			if (6612 == opcode) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int packed = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldMapArea displayState = WorldMapManager.getSprite(-1100744681).getAreaById(packed, -146016730);
				if (displayState == null) {
					if (guard <= 1283246786)
						throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
				} else {
					// Writes the width and then the height. The span from low to high is
					// inclusive, hence the +1, and each unit is multiplied by 64. A low of 40 and
					// a high of 42 give (42 - 40 + 1) * 64 = 192.
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = (displayState.getHighXValue(-264794234) - displayState.getLowXValue(-312550919) + 1) * 64;
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = (displayState.getHighYValue((byte)90) - displayState.getLowYValue((byte)48) + 1) * 64;
				}

				return 1;
			}

			if (opcode == 6613) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int packed = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldMapArea displayState = WorldMapManager.getSprite(676275626).getAreaById(packed, -146016730);
				// All four results are still written as 0 when the area is missing, so the script
				// finds the same number of values either way.
				if (displayState == null) {
					if (1283246786 >= guard)
						throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
				} else {
					// Writes the bounds in the order low x, low y, high x, high y. They run from
					// low*64 to high*64+63 inclusive, so a low of 40 and a high of 42 give 2560
					// and 2751.
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = displayState.getLowXValue(-312550919) * 64;
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = displayState.getLowYValue((byte)94) * 64;
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = displayState.getHighXValue(-131637479) * 64 + 64 - 1;
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = displayState.getHighYValue((byte)96) * 64 + 64 - 1;
				}
				return 1;
			}

			if (opcode == 6614) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldMapArea area = WorldMapManager.getSprite(1550666151).getAreaById(index, -146016730);
				// A missing area writes -1 here, while 6611 to 6613 write 0 in the same case.
				if (area == null) {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
				} else {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = area.getPlanes((byte)-39);
				}
				return 1;
			}

			// There is no guard check before the cursor lookup. The guard is tested only when no
			// tile is under the cursor, and in that case -1 is written for both x and y.
			if (opcode == 6615) {
				WorldMapManager manager = WorldMapManager.getSprite(-1892695977);
				WorldCoordinate coords = manager.getCursorTile((byte)0);
				if (coords == null) {
					if (1283246786 >= guard)
						throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
				} else {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = coords.x * 1503101631;
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = coords.y * -698726205;
				}
				return 1;
			}

			if (opcode == 6616) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				WorldMapManager manager = WorldMapManager.getSprite(795993264);
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = manager.getWidth(1557630063);
				return 1;
			}

			if (opcode == 6617) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				// The coordinate is unpacked before the area is fetched. getArea takes no id,
				// unlike the getAreaById calls above, so it works on whichever area the manager
				// returns.
				int coord = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldCoordinate coordinate = new WorldCoordinate(coord);
				WorldMapArea displayState = WorldMapManager.getSprite(-709786997).getArea(-1507356521);
				if (displayState == null) {
					if (1283246786 >= guard)
						throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
					return 1;
				} else {
					// The first two elements of the returned array become the two results. A null
					// array writes -1 twice, the same shape as a missing area.
					int[] rgb = displayState.getLayerColorsAt(coordinate.plane * 986815881, coordinate.x * 1503101631, coordinate.y * -698726205, -351148323);
					if (rgb == null) {
						if (1283246786 >= guard)
							throw new IllegalStateException();
						ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
						ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
					} else {
						ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = rgb[0];
						ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = rgb[1];
					}

					return 1;
				}
			}

			if (opcode == 6618) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int inputTile = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldCoordinate coords = new WorldCoordinate(inputTile);
				WorldMapArea area = WorldMapManager.getSprite(1218138886).getArea(357970381);
				if (area == null) {
					if (guard <= 1283246786)
						throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
					return 1;
				} else {
					// Only x and y are passed to getLayerCoordAt; the plane of the unpacked
					// coordinate is not used in this branch.
					WorldCoordinate result = area.getLayerCoordAt(coords.x * 1503101631, coords.y * -698726205, (byte)16);
					if (result == null) {
						if (guard <= 1283246786)
							throw new IllegalStateException();
						ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
					} else {
						ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = result.hashWithSeed(-1322219505);
					}

					return 1;
				}
			}

			if (opcode == 6619) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				// Reads two arguments at once. The pointer moves by twice the single-read step (2
				// × 8448203 = 16896406), so the element type sits at the resulting index and the
				// packed coordinate sits at the next one.
				CharTools.stackPointer -= -16896406;
				int elementType = ScriptState.intStack[CharTools.stackPointer * -992361699];
				WorldCoordinate coords = new WorldCoordinate(ScriptState.intStack[CharTools.stackPointer * -992361699 + 1]);
				// The 6619 and 6620 branches differ only in the boolean passed to sendSpawnPacket:
				// false here and true in 6620.
				ArrayAssignTask.sendSpawnPacket(elementType, coords, false, 508000194);
				return 1;
			}

			if (opcode == 6620) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				CharTools.stackPointer -= -16896406;
				int elementType = ScriptState.intStack[CharTools.stackPointer * -992361699];
				WorldCoordinate coords = new WorldCoordinate(ScriptState.intStack[CharTools.stackPointer * -992361699 + 1]);
				ArrayAssignTask.sendSpawnPacket(elementType, coords, true, -750243402);
				return 1;
			}

			if (opcode == 6621) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				CharTools.stackPointer -= -16896406;
				// Uses the same two-argument read, with the map id before the packed coordinate. A
				// missing map writes 0. Otherwise hasLayerAt writes 1 or 0, because the nested
				// guard test is already true.
				int mapId = ScriptState.intStack[CharTools.stackPointer * -992361699];
				int packed = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
				WorldCoordinate coords = new WorldCoordinate(packed);
				WorldMapArea displayState = WorldMapManager.getSprite(855004901).getAreaById(mapId, -146016730);
				if (displayState == null) {
					if (1283246786 >= guard)
						throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
					return 1;
				} else {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = displayState.hasLayerAt(coords.plane * 986815881, coords.x * 1503101631, coords.y * -698726205, -1953221902) ? (guard > 1283246786 ? 1 : 0) : 0;
					return 1;
				}
			}

			if (opcode == 6622) {
				// Has no guard check and writes two results in order: the region count, then the
				// marker index.
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapManager.getSprite(-744285350).getRegionCount(-2127798937);
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapManager.getSprite(-932227320).getMarkerIndex((byte)-67);
				return 1;
			}

			if (opcode == 6623) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int inputIndex = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldCoordinate coords = new WorldCoordinate(inputIndex);
				// Finds the area that contains the unpacked plane, x and y, and writes its
				// revision value, or -1 when no area contains them.
				WorldMapArea result = WorldMapManager.getSprite(-2097998397).findArea(coords.plane * 986815881, coords.x * 1503101631, coords.y * -698726205, 1229700088);
				if (result == null) {
					if (guard <= 1283246786)
						throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
				} else
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = result.getRevisionValue(-1182436962);

				return 1;
			}

			if (opcode == 6624) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int mapId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldMapManager.getSprite(879565481).setActiveArea(mapId, -1687867671);
				return 1;
			}

			if (opcode == 6625) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				WorldMapManager manager = WorldMapManager.getSprite(904690003);
				manager.refreshLayers(-269686963);
				return 1;
			}

			if (opcode == 6626) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int level = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldMapManager.getSprite(-506730599).setLayerMode(level, 468851874);
				return 1;
			}

			if (opcode == 6627) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				WorldMapManager manager = WorldMapManager.getSprite(-1503120731);
				manager.rebuildObjects((byte)-118);
				return 1;
			}

			if (opcode == 6628) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int flagValue = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				// Only a value of exactly 1 enables the flag; 0, 2 or any negative value disables
				// it. The branches for 6632 to 6634 read their flags the same way.
				boolean enabled = flagValue == 1;
				WorldMapManager.getSprite(-352791841).setVisibleFlag(enabled, 1156633968);
				return 1;
			}

			if (opcode == 6629) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int ratio = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldMapManager manager = WorldMapManager.getSprite(1595675500);
				manager.setZoomRatio(ratio, (byte)11);
				return 1;
			}

			if (opcode == 6630) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int step = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldMapManager manager = WorldMapManager.getSprite(860742336);
				manager.setZoomStep(step, -1867265492);
				return 1;
			}

			if (opcode == 6631) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				WorldMapManager manager = WorldMapManager.getSprite(-1044813051);
				manager.resetZoom(-998180334);
				return 1;
			}

			if (opcode == 6632) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				boolean enabled = false;
				// The guard is tested again only when the value is 1, and it has already passed
				// above.
				if (value == 1) {
					if (1283246786 >= guard)
						throw new IllegalStateException();
					enabled = true;
				}

				WorldMapManager.getSprite(-1852554795).setLoadFlag(enabled, -1449129322);
				return 1;
			}

			if (opcode == 6633) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				CharTools.stackPointer -= -16896406;
				// The first argument is passed to setFlagAt as its position value, and the second
				// argument is the flag value.
				int coords = ScriptState.intStack[CharTools.stackPointer * -992361699];
				int value = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
				boolean enabled = (value == 1);
				WorldMapManager manager = WorldMapManager.getSprite(-229468155);
				manager.setFlagAt(coords, enabled, 1064049912);
				return 1;
			}

			if (opcode == 6634) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				CharTools.stackPointer -= -16896406;
				int coordIndex = ScriptState.intStack[CharTools.stackPointer * -992361699];
				int value = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
				boolean enable = value == 1;
				WorldMapManager manager = WorldMapManager.getSprite(710710035);
				manager.setFlagAlt(coordIndex, enable, (short)26480);
				return 1;
			}

			if (opcode == 6635) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				WorldMapManager manager = WorldMapManager.getSprite(517874380);
				// As in 6605, the nested guard test is already true, so the result is isFlagged
				// written as 1 or 0.
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = manager.isFlagged(2073114555) ? (guard > 1283246786 ? 1 : 0) : 0;
				return 1;
			}

			if (opcode == 6636) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int coordIndex = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldMapManager manager = WorldMapManager.getSprite(432961253);
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = manager.hasFlag(coordIndex, -1249266830) ? (guard > 1283246786 ? 1 : 0) : 0;
				return 1;
			}

			if (opcode == 6637) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				int coordIndex = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				WorldMapManager manager = WorldMapManager.getSprite(1720119568);
				// Here the boolean becomes 1 or 0 directly, with no nested guard test.
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = manager.hasRegion(coordIndex, -1383476360) ? 1 : 0;
				return 1;
			}

			if (opcode == 6638) {
				// Has no leading guard check. The count and the packed coordinate are read
				// together, and the guard is tested only when getTileAt returns null, in which
				// case -1 is written.
				CharTools.stackPointer -= -16896406;
				int displayCount = ScriptState.intStack[CharTools.stackPointer * -992361699];
				int displayStep = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
				WorldCoordinate coords = new WorldCoordinate(displayStep);
				WorldMapManager manager = WorldMapManager.getSprite(194072885);
				WorldCoordinate mapping = manager.getTileAt(displayCount, coords, (byte)91);
				if (mapping == null) {
					if (1283246786 >= guard)
						throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
				} else {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = mapping.hashWithSeed(-165556469);
				}

				return 1;
			}

			if (opcode == 6639) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				WorldMapManager manager = WorldMapManager.getSprite(-975035790);
				// Writes two results: the element's flags first, then its position packed by
				// hashWithSeed. When there is no element, both results are -1.
				WorldMapElementBase element = manager.getElementAt(1232678817);
				if (element == null) {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
				} else {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = element.getFlags(1975576371);
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = element.position.hashWithSeed(-2073600595);
				}

				return 1;
			}

			if (opcode == 6640) {
				WorldMapManager manager = WorldMapManager.getSprite(763453566);
				// Gives the same result shape as 6639, but uses getElementAtAlt and has no leading
				// guard check.
				WorldMapElementBase element = manager.getElementAtAlt(-444518880);
				if (element == null) {
					if (1283246786 >= guard)
						throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
				} else {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = element.getFlags(1910042592);
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = element.position.hashWithSeed(-3569789);
				}

				return 1;
			}

			// The 6693 to 6696 branches look up a MapElementDef by the id read from the int stack
			// and write one of its fields.
			if (6693 == opcode) {
				MapElementDef def = MapElementDef.getElement(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699]);
				// A null name is written as an empty string, so the string stack gains one entry
				// whether or not the name is set.
				if (def.name == null) {
					if (1283246786 >= guard)
						throw new IllegalStateException();
					ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
				} else
					ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = def.name;

				return 1;
			}

			if (6694 == opcode) {
				MapElementDef def = MapElementDef.getElement(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699]);
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = def.displayLevel * 1363364683;
				return 1;
			}

			if (6695 == opcode) {
				MapElementDef def = MapElementDef.getElement(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699]);
				// A null def writes -1; otherwise the branch writes the category multiplied by its
				// constant.
				if (def == null) {
					if (1283246786 >= guard)
						throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
				} else
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = def.category * 1961277303;

				return 1;
			}

			if (opcode == 6696) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				MapElementDef def = MapElementDef.getElement(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699]);
				if (def == null) {
					if (1283246786 >= guard)
						throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
				} else {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = def.defaultSpriteId * 1498280247;
				}

				return 1;
			}

			if (opcode == 6697) {
				if (1283246786 >= guard)
					throw new IllegalStateException();
				// The 6697 to 6699 branches take no arguments and read from the shared
				// Counters.globals object; 6698 and 6699 pack their tiles with hashWithSeed.
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = Counters.globals.packedId * -1710474049;
				return 1;
			}

			if (opcode == 6698) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = Counters.globals.startTile.hashWithSeed(-1046784010);
				return 1;
			}

			if (opcode == 6699) {
				if (guard <= 1283246786)
					throw new IllegalStateException();
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = Counters.globals.endTile.hashWithSeed(-223053391);
				return 1;
			}

			// Reached only when no branch matched, and in that case nothing has been read from or
			// written to either stack.
			return 2;
		}
		catch (RuntimeException ex)
		{
			// Passes the exception and a tag string to Errors.wrap and throws what it returns.
			// Stack pointer changes made before the failure are not undone.
			throw Errors.wrap(ex, "is.au(" + ')');
		}
	}
}
