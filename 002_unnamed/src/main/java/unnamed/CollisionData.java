package unnamed;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * One world map's data as WorldMap loads it: the map area itself (read from the MAP_DATA file),
 * then from the MAP_REGIONS file the whole-region definitions, the 8x8 chunk sections and the map
 * icons. Same stream layout as part one's UrlLauncherUtil.readSets.
 */
public class CollisionData extends WorldMapArea {

	/**
	 * WorldMapCoord entries, one per region that has a whole-region definition.
	 */
	HashSet regionDefinitions;
	/**
	 * WorldMapArea2 entries; WorldMapRegion.addAreasFromSet keeps the ones of its own region.
	 */
	HashSet sectionData;
	/**
	 * WorldMapIcon entries placed on the map.
	 */
	List iconData;

	CollisionData() {
	}

	/**
	 * Reads the area from definitionBuffer with fileId as its id, then from regionBuffer: an
	 * unsigned short count of region definitions, an unsigned short count of sections, and the
	 * icon list. A region or section whose header throws IllegalStateException is skipped.
	 */
	void decode(Buffer2 definitionBuffer, Buffer2 regionBuffer, int fileId, boolean decodeFlag, int guard) {
		this.decodeVersioned(definitionBuffer, fileId, (short) 0);
		int regionCount = regionBuffer.readUnsignedShort(1206079318);
		// Sized from the count, but items that fail to decode are skipped and equal items
		// collapse, so the set may end up smaller.
		this.regionDefinitions = new HashSet(regionCount);

		for (int index = 0; index < regionCount; ++index) {
			WorldMapCoord definition = new WorldMapCoord();

			try {
				definition.readFull(regionBuffer, -1685416357);
			} catch (IllegalStateException e) {
				continue;
			}

			this.regionDefinitions.add(definition);
		}

		int sectionCount = regionBuffer.readUnsignedShort(1892296506);
		this.sectionData = new HashSet(sectionCount);

		for (int index = 0; index < sectionCount; ++index) {
			WorldMapArea2 section = new WorldMapArea2();

			try {
				section.readHeader(regionBuffer, (byte) 16);
			} catch (IllegalStateException e) {
				continue;
			}

			this.sectionData.add(section);
		}

		this.readIcons(regionBuffer, decodeFlag);
	}

	/**
	 * Layout: unsigned short count, then per icon a big smart element id, a packed coordinate int
	 * and a flag byte. Unless showAll is set, icons whose flag byte is 1 are read but dropped, so
	 * the buffer still advances past them. The list is replaced, not appended to.
	 */
	void readIcons(Buffer2 buffer, boolean showAll) {
		this.iconData = new LinkedList();
		int count = buffer.readUnsignedShort(163465347);

		for (int index = 0; index < count; ++index) {
			int elementId = buffer.readBigSmart((byte) 0);
			WorldCoordinate coordinate = new WorldCoordinate(buffer.readInt(-353043483));
			boolean flagged = buffer.readUnsignedByte(953878016) == 1;
			if (showAll || !flagged) {
				this.iconData.add(new WorldMapIcon((WorldCoordinate) null, coordinate, elementId, (ModelTable) null));
			}
		}

	}

	/**
	 * The map's background colour, the int read after the origin (WorldMapArea.secondaryId).
	 */
	int getBackgroundColor(int guard) {
		return this.getSecondaryValue(guard);
	}
}
