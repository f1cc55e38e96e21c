/*
 * Reads a block of archive data into per-column lookup tables and answers key lookups against
 * them. Both constructors fetch a file from the archive (file 0, or fileId + 1) and pass it to
 * readEntries with guards below 917876389, so the parse loop runs. Each column has a ValueType,
 * picked by an id byte, that decodes its keys, plus a map from each decoded key to a list of
 * numbers. The lookups clamp a negative column to 0 and return the stored list, or null for an
 * absent key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiValueIndex extends BaseDefinition {
	static final int ZERO = 0;
	ValueType[] nodes;
	List indexedMaps;

	public MultiValueIndex(Archive archive, int groupId) {
		byte[] data = archive.getFile(groupId, ZERO, (byte) 1);
		this.readEntries(new Buffer2(data), 597474762);
	}

	public MultiValueIndex(Archive archive, int groupId, int fileId) {
		byte[] data = archive.getFile(groupId, fileId + 1, (byte) 1);
		this.readEntries(new Buffer2(data), -1407265611);
	}

	// Projects a world point to screen coordinates; points outside the scene get the off-screen marker values.
	static final void updateCameraOffset(int x, int y, int heightOffset, byte guard) {
		try {
			// Both coordinates must lie in 128 to 13056 inclusive; an x of 100 or a y of 13100
			// ends at the off-screen markers.
			if (x >= 128) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				if (y >= 128) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					if (x <= 13056) {
						if (guard <= 1) {
							throw new IllegalStateException();
						}
						if (y <= 13056) {
							// Height is sampled at the point's own x and y before they are made
							// relative to the camera, then lowered by heightOffset.
							int z = HeightMap.sampleHeight(x, y, MenuActionType.currentPlane * 1817318801, 984160518) - heightOffset;
							x -= OutputBuffer.cameraX * -2050427863;
							z -= JValueComparator.sortMode * 2114297915;
							y -= Base37Codec.spareIntA * -689139107;
							int pitchSin = Renderer.sinTable[MenuActionType.cameraPitch * 1869714183];
							int pitchCos = Renderer.cosTable[MenuActionType.cameraPitch * 1869714183];
							int yawSin = Renderer.sinTable[CodecUtils.syncCounter * -826527577];
							int yawCos = Renderer.cosTable[CodecUtils.syncCounter * -826527577];
							// Rotates by yaw around the vertical axis, then by pitch; each product
							// is shifted right by 16 to drop the fixed-point fraction of the table
							// values.
							int temp = yawCos * x + yawSin * y >> 16;
							y = yawCos * y - yawSin * x >> 16;
							x = temp;
							temp = pitchCos * z - y * pitchSin >> 16;
							int depth = pitchCos * y + pitchSin * z >> 16;
							// A depth below 50 counts as off-screen, which also keeps the
							// divisions below from using a zero or negative depth.
							if (depth >= 50) {
								if (guard <= 1) {
									return;
								}
								// Divides by depth for perspective and adds half of the width and
								// height values, so a point on the view axis lands at their
								// midpoint.
								client.viewportTempX = (x * (client.viewportZoom * -1592045029) / depth + client.viewportWidth * -1052970327 / 2) * 1007334259;
								client.viewportTempY = (client.viewportZoom * -1592045029 * temp / depth + client.viewportHeight * -1817754101 / 2) * -1181370925;
							} else {
								client.viewportTempX = -1007334259;
								client.viewportTempY = 1181370925;
							}
							return;
						}
						if (guard <= 1) {
							return;
						}
					}
				}
			}

			client.viewportTempX = -1007334259;
			client.viewportTempY = 1181370925;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qc.hx(" + ')');
		}
	}

	void readEntries(Buffer2 buffer, int guard) {
		try {
			// Layout: column count, then per column a type id byte and an entry count, then per
			// entry a key decoded by that type, a value count and that many values; every count
			// and value is a short smart.
			int count = buffer.readShortSmart((byte) -2);
			this.nodes = new ValueType[count];
			this.indexedMaps = new ArrayList(count);
			for (int index = 0; index < count; ++index) {
				if (guard >= 917876389) {
					return;
				}
				this.nodes[index] = (ValueType) MathUtil2.findById(ValueType.copyValues((short) 532), buffer.readUnsignedByte(953878016), 1380024649);
				int entryCount = buffer.readShortSmart((byte) -5);
				Map entries = new HashMap(entryCount);
				while (entryCount-- > 0) {
					if (guard >= 917876389) {
						throw new IllegalStateException();
					}
					Object key = this.nodes[index].decodeValue(buffer, 961697780);
					int valueCount = buffer.readShortSmart((byte) 53);
					List values = new ArrayList();
					while (valueCount-- > 0) {
						values.add(buffer.readShortSmart((byte) -51));
					}
					entries.put(key, values);
				}
				// Added at position index, so each map sits at the same index as the node that
				// decoded its keys.
				this.indexedMaps.add(index, entries);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qc.f(" + ')');
		}
	}

	public List lookupList(Object key, int column) {
		int index;
		if (column < 0) {
			index = 0;
		} else {
			index = column;
		}
		// A column at or past the column count makes get throw IndexOutOfBoundsException; column
		// -2 reads column 0. findList, fetchList and getList do the same.
		Map entries = (Map) this.indexedMaps.get(index);
		return (List) entries.get(key);
	}

	public List findList(Object key, int column) {
		int index;
		if (column < 0) {
			index = 0;
		} else {
			index = column;
		}
		Map entries = (Map) this.indexedMaps.get(index);
		return (List) entries.get(key);
	}

	public List fetchList(Object key, int column) {
		int index;
		if (column < 0) {
			index = 0;
		} else {
			index = column;
		}
		Map entries = (Map) this.indexedMaps.get(index);
		return (List) entries.get(key);
	}

	/**
	 * Same format as readEntries, without guard checks or exception wrapping.
	 */
	void readEntriesDirect(Buffer2 buffer) {
		int count = buffer.readShortSmart((byte) 1);
		this.nodes = new ValueType[count];
		this.indexedMaps = new ArrayList(count);
		for (int index = 0; index < count; ++index) {
			this.nodes[index] = (ValueType) MathUtil2.findById(ValueType.copyValues((short) 21293), buffer.readUnsignedByte(953878016), 1763512676);
			int entryCount = buffer.readShortSmart((byte) -62);
			Map entries = new HashMap(entryCount);
			while (entryCount-- > 0) {
				Object key = this.nodes[index].decodeValue(buffer, 1930068169);
				int valueCount = buffer.readShortSmart((byte) 56);
				List values = new ArrayList();
				while (valueCount-- > 0) {
					values.add(buffer.readShortSmart((byte) 68));
				}
				entries.put(key, values);
			}
			this.indexedMaps.add(index, entries);
		}
	}

	public List getListChecked(Object key, int column, int guard) {
		try {
			int index;
			if (column < 0) {
				// A negative column with a guard of 1173391779 or more throws and is rethrown
				// through Errors.wrap; otherwise this matches getList.
				if (guard >= 1173391779) {
					throw new IllegalStateException();
				}
				index = 0;
			} else {
				index = column;
			}
			Map entries = (Map) this.indexedMaps.get(index);
			return (List) entries.get(key);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qc.w(" + ')');
		}
	}

	public List getList(Object key, int column) {
		int index;
		if (column < 0) {
			index = 0;
		} else {
			index = column;
		}
		Map entries = (Map) this.indexedMaps.get(index);
		return (List) entries.get(key);
	}
}
