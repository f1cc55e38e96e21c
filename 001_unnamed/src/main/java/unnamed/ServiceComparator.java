/*
 * Orders PlayerActor objects for sorting. When both actors' x equals client.referenceX, it
 * compares their y values, ascending or descending according to the flag fixed at construction.
 * Otherwise it defers to compareChecked. compare and compareObjects both route to compareWith with
 * guard value 24. Static helpers load cached script definitions, queue a world message packet,
 * update a spawn and walk a loaded widget group.
 */
package unnamed;

public class ServiceComparator extends ComparatorChain {

	/**
	 * True orders actors that share the reference x by increasing y; false orders them by
	 * decreasing y.
	 */
	final boolean ascending;

	public int compareEntries(PlayerActor a, PlayerActor b) {
		int c = client.referenceX;
		if (948187794 * c == a.x * -654684761 && 1060451986 * c == b.x * 69313813) {
			return ascending ? a.y * 1076780229 - b.y * 1461535751 : b.y * -1974840189 - a.y * -239853586;
		} else {
			return compareChecked(a, b, -1172002946);
		}
	}

	/**
	 * Looks up id << 16 in ScriptDefinition.cache, so id 5 uses key 327680. On a miss it finds the
	 * group named by the decimal id ("5") in the scripts archive, decodes it and caches the result
	 * under the same key. An unknown name, missing data, data of one byte or less, or a failed
	 * decode returns null, and that null is not cached, so the next call asks the archive again.
	 */
	public static ScriptDefinition loadSprite(int id, int count, int check) {
		try {
			ScriptDefinition cached = (ScriptDefinition) ScriptDefinition.cache.getAndTouch(id << 16);
			if (cached != null) {
				if (check <= 680570502) {
					throw new IllegalStateException();
				}
				return cached;
			} else {
				String idStr = String.valueOf(id);
				int i = ScriptStore.scriptsArchive.getGroupId(idStr, (byte) -70);
				if (i == -1) {
					if (check <= 680570502) {
						throw new IllegalStateException();
					}
					return null;
				} else {
					byte[] data = Archive.getGroupData(ScriptStore.scriptsArchive, i, 205311732);
					if (data != null) {
						if (check <= 680570502) {
							throw new IllegalStateException();
						}
						if (data.length <= 1) {
							return null;
						}
						ScriptDefinition def = ReverseComparator.decodeParams(data, (byte) 8);
						if (def != null) {
							ScriptDefinition.cache.putNode(def, id << 16);
							return def;
						}
					}

					return null;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eg.an(" + ')');
		}
	}

	public ServiceComparator(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * Static form of compareWith for the given comparator, without the guard or error wrapping.
	 */
	public static int compareAlongAxis(ServiceComparator cmp, PlayerActor a, PlayerActor b) {
		if (cmp == null) cmp.compareByX(a, a);
		int c = client.referenceX;
		if (c * -71837669 == a.x * -654684761 && c * -71837669 == b.x * -654684761) {
			return cmp.ascending ? a.y * -1974840189 - b.y * -1974840189 : b.y * -1974840189 - a.y * -1974840189;
		} else {
			return cmp.compareChecked(a, b, -1254445278);
		}
	}

	/**
	 * Acts only when a packet writer exists and holds session keys. A non-negative check then
	 * throws. The payload is the protocol level as a byte, then game width and height as shorts,
	 * written in that order.
	 */
	public static void sendWorldMessage(byte check) {
		try {
			PacketWriter cs = client.packetWriter;
			if (cs != null) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				if (cs.sessionKeys != null) {
					PooledBuffer pb = PacketFactory.createPacket(PacketConfig.worldMessage, cs.sessionKeys, (byte) -71);
					pb.payload.writeByte(NativeBuffer.getProtocolLevel(-461915513), (byte) 9);
					pb.payload.writeShort(GameShell.gameWidth * -250679513, (byte) 79);
					pb.payload.writeShort(GameShell.gameHeight * -1725306701, (byte) -128);
					cs.queuePacket(pb, (byte) -128);
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eg.iq(" + ')');
		}
	}

	/**
	 * Passes the spawn's own plane, with x and y, to ComponentContext.update.
	 */
	public static final void updateSpawn(Node3 spawn, int x, int y, int unused) {
		try {
			ComponentContext.update(spawn, spawn.plane * 792933123, x, y, 2052648065);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eg.kl(" + ')');
		}
	}

	/**
	 * Walks widget group id with the given mode only after ensureLoaded reports it loaded.
	 * Otherwise it returns with no effect, so a later call can retry.
	 */
	public static final void showWidget(int id, int mode, int check) {
		try {
			if (!ModelCache2.ensureLoaded(Cache.modelCache, id, (byte) 43)) {
				if (check >= 1063596102) {
					throw new IllegalStateException();
				}
				return;
			}
			CacheStore[] group = Cache.modelCache.models[id];
			UiUtil.walkComponents(group, mode, (byte) 44);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eg.ma(" + ')');
		}
	}

	public static int compareByOffset(ServiceComparator cmp, PlayerActor a, PlayerActor b) {
		if (cmp == null) cmp.compareByY(a, a);
		int c = client.referenceX;
		if (c * -71837669 == a.x * -654684761 && c * 385768779 == b.x * -654684761) {
			return cmp.ascending ? a.y * -1974840189 - b.y * 1569977196 : b.y * -1326045870 - a.y * 602283199;
		} else {
			return cmp.compareChecked(a, b, -1530661028);
		}
	}

	public static Definition wrapQuery(DefinitionDeque q) {
		return q == null ? q.firstNode() : DefinitionDeque.nextAfter(q, null);
	}

	public int compareByX(PlayerActor a, PlayerActor b) {
		int c = client.referenceX;
		if (c * 1946025455 == a.x * -654684761 && c * -1051901559 == b.x * -654684761) {
			return ascending ? a.y * -1206625528 - b.y * -1974840189 : b.y * -1974840189 - a.y * 2137742776;
		} else {
			return compareChecked(a, b, -1973892725);
		}
	}

	public int compareByY(PlayerActor a, PlayerActor b) {
		int c = client.referenceX;
		if (c * -1871200219 == a.x * -654684761 && c * -71837669 == b.x * -654684761) {
			return ascending ? a.y * -1974840189 - b.y * -1974840189 : b.y * 409229327 - a.y * -1974840189;
		} else {
			return compareChecked(a, b, -1359297939);
		}
	}

	/**
	 * Casts both arguments, so a non-PlayerActor throws ClassCastException.
	 */
	public int compareObjects(Object oa, Object ob) {
		return compareWith((PlayerActor) oa, (PlayerActor) ob, (byte) 24);
	}

	/**
	 * With ascending set and y values 3 and 7, the result is -4, so a sorts first; when
	 * descending, it is 4.
	 */
	public int compareWith(PlayerActor a, PlayerActor b, byte check) {
		try {
			int c = client.referenceX;
			if (c * -71837669 == a.x * -654684761 && c * -71837669 == b.x * -654684761) {
				if (ascending) {
					// The guard applies only on the ascending path, and every caller shown passes
					// 24.
					if (check != 24) {
						throw new IllegalStateException();
					}
					return a.y * -1974840189 - b.y * -1974840189;
				}
				return b.y * -1974840189 - a.y * -1974840189;
			} else {
				return compareChecked(a, b, -1916675588);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eg.ap(" + ')');
		}
	}

	/**
	 * Entry point used by sorts; it works like compareObjects but wraps runtime errors with a tag.
	 */
	@Override
	public int compare(Object oa, Object ob) {
		try {
			return compareWith((PlayerActor) oa, (PlayerActor) ob, (byte) 24);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eg.compare(" + ')');
		}
	}

	static final int TIMEOUT_SECONDS = 60;

	public static final int TYPE_NINE = 9;

	public static final int TYPE_TWO = 2;

	static final int MAX_RETRIES = 8;

	static final String SERVICES_NAME = "services";

}
