/*
 * Pairs a URL with a volatile state word and a volatile byte array. Several predicates give the
 * same test of state against STATE_BASE, and several accessors return the URL text or the bytes.
 * Inside this class only the constructor assigns state and nothing assigns data, so other values
 * come from outside and volatile makes them visible to readers. Static helpers format integers,
 * test flag bits and forward a command built from text, and clearCaches empties a long, fixed list
 * of caches and archives. Where a method takes check, some values throw IllegalStateException, and
 * each RuntimeException is rethrown through Errors.wrap with a tag.
 */
package unnamed;

import java.net.URL;

public class UrlResource {

	static int DEFAULT_VERSION = 186532954;

	public static final int BUFFER_SIZE = 47;

	static int STATE_BASE = -595002771;

	static final int HEADER_LENGTH = 12;

	static final int MAGIC_SEED = 1076101507;

	public static final int FLAG_MASK = 32;

	public static final int FLAG_SHIFT = 4;

	/**
	 * The change tests read this times 2047674915 against STATE_BASE times 2132140187, and the
	 * constructor stores STATE_BASE times -1580381399, so these three constants have to change
	 * together.
	 */
	volatile int state;

	final URL url;

	/**
	 * readData, getData and getBytes return this array itself, so callers share it and can alter
	 * it; it stays null until code outside this class assigns it.
	 */
	volatile byte[] data;

	public static final void launchUrl(String text, int check) {
		try {
			// Appends Strings.suffix to text and passes the result to EntryComparator.sendCommand.
			EntryComparator.sendCommand(text + Strings.suffix, 552550122);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eo.aj()");
		}
	}

	public static boolean hasFlag(int mask, Flag flag, int check) {
		try {
			// True when any bit is shared: a mask of 0b110000 against flags of 0b100000 gives
			// 0b100000 and so true, while disjoint bits give 0 and false.
			return (mask & flag.getFlagsChecked((byte) 10)) != 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eo.ap()");
		}
	}

	public boolean isChanged() {
		// Uses the same comparison as isDirty, isDirtyOf, isStateChanged and isVersionChanged, so
		// all five give one answer for a given state unless a dirty test's check throws.
		return this.state * 2047674915 != STATE_BASE * 2132140187;
	}

	public static String formatInt(int value, boolean grouped, int check) {
		try {
			if (grouped) {
				if (check <= 616015385) {
					throw new IllegalStateException();
				}

				// Only non-negative values take the grouped base-10 path through
				// ItemMenuAction.formatRadix. Negative values and ungrouped calls fall to
				// Integer.toString, so -1234 yields "-1234". When grouped is true, a check of
				// 616015385 or less throws.
				if (value >= 0) {
					return ItemMenuAction.formatRadix(value, 10, grouped, (byte) 1);
				}

				if (check <= 616015385) {
					throw new IllegalStateException();
				}
			}

			return Integer.toString(value);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eo.al()");
		}
	}

	/**
	 * Compares against STATE_BASE, as isDirtyOf does, so the two agree for the same state.
	 */
	public boolean isDirty(int check) {
		try {
			boolean dirty = false;
			// Throws only when state differs and check is -1465691690; otherwise it returns
			// whether state differs.
			if (this.state * 2047674915 != STATE_BASE * 2132140187) {
				if (check == -1465691690) {
					throw new IllegalStateException();
				}

				dirty = true;
			}

			return dirty;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eo.ap()");
		}
	}

	public byte[] readData(int check) {
		try {
			return this.data;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eo.aj()");
		}
	}

	public UrlResource(URL url) {
		// url is kept as given; a null url makes every URL-string accessor fail, either with a
		// plain NullPointerException or through Errors.wrap in urlToString.
		this.state = STATE_BASE * -1580381399;
		this.url = url;
	}

	public static String urlString(UrlResource resource, byte check) {
		if (resource == null) {
			resource.urlToString(check);
		}

		try {
			return resource.url.toString();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eo.an()");
		}
	}

	/**
	 * Clears in a fixed order, with unconditional clear and reset calls mixed in among
	 * null-checked shared stores and archives, and a null holder is skipped. If check isn't
	 * 1531496980, reaching a guarded non-null holder either returns at once or throws
	 * IllegalStateException, which the catch wraps. A return leaves every later cache untouched.
	 * The holders in Cache.modelCache, TrigTables, BinaryData, ScriptOpcodes3, SessionHelper and
	 * VarCache are cleared with no guard.
	 */
	public static final void clearCaches(int check) {
		try {
			Node2.resetNodes((byte) 0);
			ScrollbarRenderer.clearLoaderCache((byte) 15);
			ScrollbarRenderer.cache.clear();
			RowConfig.cache.clear();
			ObjectDefinition3.clearModelCache((short) 7076);
			AnimSequence.resetCaches();
			ColorUtil.flushAll(1853390031);
			ChatHistory.flushPool(-1523037483);
			ScriptOpcodes2.flushCaches((byte) 2);
			ObjectDefinition4.definitionCache.clear();
			ObjectDefinition4.modelCache.clear();
			ObjectDefinition4.textureCache.clear();
			client.clearClientCaches(609156043);
			ParamDefinition.clearAll(477485197);
			ObjectDefinition.definitionCache.clear();
			ModelData.cache.clearAll();
			ModelData.modelCache.clearAll();
			ModelData.thirdCache.clear();
			ModelData.fourthCache.clear();
			MapElementDef.clearSpriteCache();
			CacheHolder.cache.clear();
			RestThreadFactory.stopAll((byte) 2);
			DefinitionStore.firstCache.clear();
			DefinitionStore.secondCache.clear();
			DefinitionStore.thirdCache.clear();
			TextDefinition.cache.clear();
			StringIo.resetCaches(-58633690);
			ObjectDefinition3.objectCache.clear();
			ObjectDefinition3.modelCache.clear();
			BitBuffer.clearCache((byte) 0);
			VarbitComposition.cache.clearAll();
			ArchiveStore offsetStore = ClientOffset.store;
			if (offsetStore != null) {
				if (check != 1531496980) {
					return;
				}

				offsetStore.clearCacheChecked((byte) 35);
			}

			ArchiveStore sequenceStore = AnimSequence.archiveStore;
			if (sequenceStore != null) {
				if (check != 1531496980) {
					return;
				}

				sequenceStore.clearCacheChecked((byte) 108);
			}

			Bisection.reset(-435382010);
			MapBounds.clearState((byte) 1);
			EntityManager.flushCache(-148647852);
			SceneLoader.cache.clear();
			LoginHelper.cache.clear();
			TimeUtil.cache.clear();
			ComponentHolder.clearComponents(313659595);
			ParamDefinition.cache.clear();
			ObjectDefinition3.clearObjectCache((byte) 14);
			client.firstCache.clear();
			client.secondCache.clear();
			GameConstants.resetConstants(-1078160846);
			ModelCache2 modelCache = Cache.modelCache;
			if (modelCache != null) {
				ModelCache2.resetCaches(modelCache);
			}

			// The renderer's listener is cast to TextureManager, so any other PixelSink type
			// raises ClassCastException, which the catch rethrows through Errors.wrap.
			PixelSink pixelSink = Renderer.state.listener;
			if (pixelSink != null) {
				if (check != 1531496980) {
					throw new IllegalStateException();
				}

				((TextureManager) pixelSink).clearTextures(-1338366436);
			}

			Bisection.release(543543108);
			client.cacheRegistry.clearEntries((byte) -57);
			Archive refsArchive = ArchiveRefs.archive;
			if (refsArchive != null) {
				if (check != 1531496980) {
					return;
				}

				refsArchive.clearCache(-886647923);
			}

			Archive pendingRequests = ScriptOps.pendingRequests;
			if (pendingRequests != null) {
				if (check != 1531496980) {
					throw new IllegalStateException();
				}

				pendingRequests.clearCache(-1164779088);
			}

			Archive cacheHolder = RegionCache.cacheHolder;
			if (cacheHolder != null) {
				if (check != 1531496980) {
					return;
				}

				cacheHolder.clearCache(-1657618076);
			}

			Archive registry = Mode.registry;
			if (registry != null) {
				if (check != 1531496980) {
					throw new IllegalStateException();
				}

				registry.clearCache(-410596828);
			}

			Archive trigCache = TrigTables.sharedCache;
			if (trigCache != null) {
				trigCache.clearCache(-356419638);
			}

			Archive rendererInstance = PixelRenderer.sharedInstance;
			if (rendererInstance != null) {
				if (check != 1531496980) {
					throw new IllegalStateException();
				}

				rendererInstance.clearCache(-1045159838);
			}

			Archive binaryCache = BinaryData.sharedCache;
			if (binaryCache != null) {
				binaryCache.clearCache(-283641456);
			}

			Archive reader = DataType.reader;
			if (reader != null) {
				if (check != 1531496980) {
					return;
				}

				reader.clearCache(-825815127);
			}

			Archive cacheStore = ResourceCache2.cacheStore;
			if (cacheStore != null) {
				if (check != 1531496980) {
					throw new IllegalStateException();
				}

				cacheStore.clearCache(-299816924);
			}

			Archive outputSink = ScriptOpcodes3.outputSink;
			if (outputSink != null) {
				outputSink.clearCache(-652163075);
			}

			Archive modeCache = ModeConstants.cache;
			if (modeCache != null) {
				if (check != 1531496980) {
					throw new IllegalStateException();
				}

				modeCache.clearCache(-367657320);
			}

			Archive cacheState = SessionHelper.cacheState;
			if (cacheState != null) {
				cacheState.clearCache(-1154062925);
			}

			Archive remoteCache = RemoteConfig.sharedCache;
			if (remoteCache != null) {
				if (check != 1531496980) {
					throw new IllegalStateException();
				}

				remoteCache.clearCache(51355055);
			}

			Archive layerCache = LayerType.cache;
			if (layerCache != null) {
				if (check != 1531496980) {
					return;
				}

				layerCache.clearCache(-211464113);
			}

			Archive listener = TagSet.listener;
			if (listener != null) {
				if (check != 1531496980) {
					throw new IllegalStateException();
				}

				listener.clearCache(-1986539861);
			}

			Archive positionArchive = EntityPosition.cache;
			if (positionArchive != null) {
				if (check != 1531496980) {
					throw new IllegalStateException();
				}

				positionArchive.clearCache(-379257028);
			}

			Archive varInstance = VarCache.instance;
			if (varInstance != null) {
				varInstance.clearCache(-1225130832);
			}

			Archive scriptCache = PfComparator.scriptCache;
			if (scriptCache != null) {
				if (check != 1531496980) {
					throw new IllegalStateException();
				}

				scriptCache.clearCache(-1655589834);
			}

			Archive tokenCache = NamedToken.cache;
			if (tokenCache != null) {
				if (check != 1531496980) {
					throw new IllegalStateException();
				}

				tokenCache.clearCache(-330445715);
			}

			Archive configCache = ConfigEntry.cache;
			if (configCache != null) {
				if (check != 1531496980) {
					throw new IllegalStateException();
				}

				configCache.clearCache(-1294867041);
			}

			Archive lazyArchive = LazyValue.cache;
			if (lazyArchive != null) {
				if (check != 1531496980) {
					throw new IllegalStateException();
				}

				lazyArchive.clearCache(-1052893872);
			}

			Archive audioPlayer = StateConstants.audioPlayer;
			if (audioPlayer != null) {
				if (check != 1531496980) {
					return;
				}

				audioPlayer.clearCache(-105175808);
			}

			Archive workArchive = WorkItem.archive;
			if (workArchive != null) {
				if (check != 1531496980) {
					throw new IllegalStateException();
				}

				workArchive.clearCache(-1187034466);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eo.hf()");
		}
	}

	/**
	 * Static form of the dirty test, measured against STATE_BASE.
	 */
	public static boolean isDirtyOf(UrlResource resource, int check) {
		if (resource == null) {
			resource.isDirty(check);
		}

		try {
			boolean dirty = false;
			if (resource.state * 2047674915 != STATE_BASE * 2132140187) {
				if (check == -1465691690) {
					throw new IllegalStateException();
				}

				dirty = true;
			}

			return dirty;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eo.ap()");
		}
	}

	/**
	 * Returns the same array reference as readData and getBytes, without the exception wrapping.
	 */
	public byte[] getData() {
		return this.data;
	}

	public boolean isStateChanged() {
		// Each of these state tests decodes state with the same multiplier.
		return this.state * 2047674915 != STATE_BASE * 2132140187;
	}

	/**
	 * Matches getUrlText, getUrlValue and urlToString; only urlToString sends a RuntimeException
	 * through Errors.wrap.
	 */
	public String getUrlString() {
		return this.url.toString();
	}

	public String getUrlText() {
		return this.url.toString();
	}

	public boolean isVersionChanged() {
		return this.state * 2047674915 != STATE_BASE * 2132140187;
	}

	public byte[] getBytes() {
		return this.data;
	}

	public String urlToString(byte check) {
		try {
			return this.url.toString();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "eo.an()");
		}
	}

	public String getUrlValue() {
		return this.url.toString();
	}
}
