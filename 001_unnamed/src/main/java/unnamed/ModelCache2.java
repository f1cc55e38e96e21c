/*
 * Loads and serves CacheStore records from an archive, kept in a two-level models table indexed by
 * group and then by file, with a static loadedFlags array marking the groups that are fully
 * decoded. Lookups take a packed id and split it into group and file. When the group's row is
 * missing they call one of the load routines, which read each file from archive, decode it, add
 * optional extras from configArchive, and then widen each parent's child range from its children.
 * The unload routines drop a group both from the archive and from the table. The same class also
 * holds a script opcode handler that edits a component's layout and flags, and a painter that
 * draws one actor's overhead text, health bars, icons, hint arrows and hitsplats.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance owns the models table, but loadedFlags is static, so every instance shares the same
 * group flags, and each constructor call replaces that array.
 */
public class ModelCache2 {

	/**
	 * The group count comes from config. With a null config every archive field stays null, and
	 * both models and loadedFlags are built with length zero, so any later load or lookup by group
	 * index goes out of range.
	 */
	public ModelCache2(Archive config, Archive kitData, Archive idkData, Archive media, Archive items) {
		// Both expiring caches are built with the same arguments; nothing else in this class reads
		// or writes them.
		dialogQueueWriteIndex = new ExpiringCache(10, ChatMode.DISABLED);
		dialogQueueReadIndex = new ExpiringCache(10, ChatMode.DISABLED);
		int groupCount = 0;
		if(config != null) {
			this.archive = config;
			this.mapArchive = kitData;
			this.altArchive = idkData;
			this.fileArchive = media;
			this.configArchive = items;
			groupCount = this.archive.getGroupCount((byte)69);
		}

		// Only the outer array is allocated here; each group's row is created lazily by a load
		// routine once that group's file count is known.
		this.models = new CacheStore[groupCount][];
		// Assigning the static field here resets the loaded state for all instances, so create the
		// cache before any group is loaded through it.
		loadedFlags = new boolean[groupCount];
	}

	// Handles the component setter opcodes; returns 1 when the opcode was handled, 2 otherwise.
	public static int handleComponentOpcode(int opcode, ScriptDefinition script, boolean primary, int guard) {
		// RuntimeExceptions from any branch are caught below and rethrown through Errors.wrap with
		// a tag, so callers see the wrapped form.
		try {
			int componentId;
			CacheStore component;
			// Opcodes from 2000 up target a component chosen by an id popped from the int stack
			// and are then handled as the matching 1000-range opcode; for example, 2003 pops an id
			// and then runs the 1003 branch on that component.
			if(opcode >= 2000) {
				if(guard <= -1896539324) {
					throw new IllegalStateException();
				}

				opcode -= 1000;
				componentId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				// The popped id is a packed group/file id resolved through the shared cache; if
				// its group is not yet loadable this yields null, and the setters below would then
				// fail on the null component.
				component = Cache.modelCache.getModel(componentId, (byte)-3);
			} else {
				if(primary) {
					if(guard <= -1896539324) {
						throw new IllegalStateException();
					}

					// Below 2000 no id is popped: primary picks one of two statically held
					// components, and componentId is set to -1 so the child revalidation further
					// down is skipped.
					component = LinearPath.sharedState;
				} else {
					component = HuffmanCodec.cache;
				}

				componentId = -1;
			}

			// The flag branches set flag to true only when the popped value is exactly 1; any
			// other value, including 2 or -1, gives false.
			boolean flag = false;
			if(opcode == 1000) {
				// The stack size is lowered first and the four values are then read upward from
				// the new top, so the first of the four pushed values lands in rawX and the last
				// in yAlignment.
				ScriptStack.intStackSize -= 9668596;
				component.rawX = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147] * 1286184287;
				component.rawY = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1] * 691788265;
				component.xAlignment = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2] * -793564269;
				component.yAlignment = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 3] * 1666743909;
				// Marking the component updated and refreshing the layout both happen before the
				// child check, so they run for either source of component.
				StateHelper.markUpdated(component, -137586016);
				InterfaceManager.layout.refresh(component, (byte)-112);
				// Children are revalidated only for a component reached by a popped id whose type
				// field (read through its factor) is zero, and the call receives the whole row of
				// its group, taken from the high 16 bits of the id.
				if(componentId != -1) {
					if(guard <= -1896539324) {
						throw new IllegalStateException();
					}

					if(component.type * -985509085 == 0) {
						if(guard <= -1896539324) {
							throw new IllegalStateException();
						}

						ByteSink.revalidateChildren(Cache.modelCache.models[componentId >> 16], component, false, (byte)3);
					}
				}

				return 1;
			}

			if(1001 == opcode) {
				// Same pop of four values as opcode 1000, but here they go to the size fields and
				// their two alignment modes, in push order.
				ScriptStack.intStackSize -= 9668596;
				component.rawWidth = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147] * -676756989;
				component.rawHeight = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1] * -223339757;
				component.widthAlignment = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2] * 1383657693;
				component.heightAlignment = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 3] * -462080729;
				StateHelper.markUpdated(component, 1087150748);
				InterfaceManager.layout.refresh(component, (byte)-79);
				if(-1 != componentId) {
					if(guard <= -1896539324) {
						throw new IllegalStateException();
					}

					if(component.type * -985509085 == 0) {
						if(guard <= -1896539324) {
							throw new IllegalStateException();
						}

						ByteSink.revalidateChildren(Cache.modelCache.models[componentId >> 16], component, false, (byte)3);
					}
				}

				return 1;
			}

			if(1003 == opcode) {
				if(guard <= -1896539324) {
					throw new IllegalStateException();
				}

				if(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1) {
					flag = true;
				}

				// The component is marked updated only when the hidden state really changes, so
				// repeated pushes of the same value cost nothing.
				if(flag != component.isHidden) {
					if(guard <= -1896539324) {
						throw new IllegalStateException();
					}

					component.isHidden = flag;
					StateHelper.markUpdated(component, -636868172);
				}

				return 1;
			}

			if(opcode == 1005) {
				if(guard <= -1896539324) {
					throw new IllegalStateException();
				}

				if(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1) {
					if(guard <= -1896539324) {
						throw new IllegalStateException();
					}

					flag = true;
				}

				// Unlike 1003, this branch and 1006 assign the flag unconditionally and do not
				// mark the component updated.
				component.noClickThrough = flag;
				return 1;
			}

			if(1006 == opcode) {
				if(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1) {
					if(guard <= -1896539324) {
						throw new IllegalStateException();
					}

					flag = true;
				}

				component.noScrollThrough = flag;
				return 1;
			}

			// Reaching here means the opcode is none of 1000, 1001, 1003, 1005 or 1006 (after the
			// 2000-range shift), and nothing was popped unless the opcode was 2000 or above.
			return 2;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nn.au(" + ')');
		}
	}

	/**
	 * Unloads one group; -1 is ignored. The b argument must stay below the threshold checked
	 * inside, otherwise every path past the loaded check raises IllegalStateException, which is
	 * then wrapped.
	 */
	public void unloadModelChecked(int kitIndex, int b) {
		if(-1 == kitIndex) {
			return;
		}

		try {
			if(!loadedFlags[kitIndex]) {
				if(b >= -1204149620) {
					throw new IllegalStateException();
				}

				return;
			}

			// The archive copy is released before the decoded stores are dropped. If the row is
			// already null the method returns early here, and the loaded flag then stays set.
			this.archive.unloadGroup(kitIndex, 2059199031);
			if(this.models[kitIndex] == null) {
				if(b >= -1204149620) {
					throw new IllegalStateException();
				}

				return;
			}

			// Each entry is nulled before the row itself is dropped, so any other holder of this
			// row array also sees empty slots.
			for(int index = 0; index < this.models[kitIndex].length; ++index) {
				if(b >= -1204149620) {
					throw new IllegalStateException();
				}

				if(null != this.models[kitIndex][index]) {
					if(b >= -1204149620) {
						throw new IllegalStateException();
					}

					this.models[kitIndex][index] = null;
				}
			}

			this.models[kitIndex] = null;
			// Clearing the flag last lets the next load call rebuild the row from the archive.
			loadedFlags[kitIndex] = false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nn.ai(" + ')');
		}
	}

	/**
	 * A childIndex of -1 returns the store itself; any other index returns that child when the
	 * store exists and has a children array long enough, otherwise null.
	 */
	public CacheStore getSubModel(int kitIndex, int childIndex) {
		CacheStore store = this.getModel(kitIndex, (byte)63);
		if(-1 == childIndex) {
			return store;
		} else if(null != store && null != store.children && childIndex < store.children.length) {
			return store.children[childIndex];
		} else {
			return null;
		}
	}

	/**
	 * Delegates to the guarded loader with a tag value other than -1, so its IllegalStateException
	 * branches never fire.
	 */
	public boolean loadModelSimple(int modelId) {
		return loadModelGuarded(this, modelId, (byte)43);
	}

	/**
	 * Clears all four LRU caches; clearCaches and resetCaches do the same, while
	 * clearCachesTracked handles them differently.
	 */
	public void clearAllCaches() {
		this.modelCache.clear();
		this.textureCache.clear();
		this.seqCache.clear();
		this.labelCache.clear();
	}

	/**
	 * Returns true once the group is decoded and false while the archive cannot yet supply it, so
	 * callers poll until it turns true. There is no try block here, so runtime errors propagate
	 * unwrapped.
	 */
	public boolean loadModel(int modelId) {
		if(loadedFlags[modelId]) {
			return true;
		} else {
			boolean ready = Archive.isGroupReady(this.archive, modelId, -1023999147);
			if(!ready) {
				return false;
			} else {
				int fileCount = this.archive.getFileCount(modelId, -1968572614);
				// A group with no files is marked loaded without allocating a row, so getModel on
				// it later reads a null row.
				if(0 == fileCount) {
					loadedFlags[modelId] = true;
					return true;
				} else {
					// An existing row is kept, so a partial earlier pass is resumed and only the
					// empty slots are fetched.
					if(this.models[modelId] == null) {
						this.models[modelId] = new CacheStore[fileCount];
					}

					int file;
					for(file = 0; file < fileCount; ++file) {
						if(this.models[modelId][file] == null) {
							byte[] data = Archive.takeFile(this.archive, modelId, file, -138984167);
							// A file with no data leaves its slot null; because the group is still
							// marked loaded at the end, that slot is not fetched again until the
							// group is unloaded.
							if(data != null) {
								CacheStore store = new CacheStore();
								this.models[modelId][file] = store;
								// The id packs group and file as (group << 16) + file before its
								// factor is applied; group 3, file 5 gives 196613, which getModel
								// splits back into 3 and 5.
								store.id = -2065385955 * ((modelId << 16) + file);
								// A first byte of -1 selects the scripted decoder, and any other
								// first byte selects the plain one; the whole buffer, including
								// that byte, goes to the decoder.
								if(-1 == data[0]) {
									store.decodeScripted(new ByteStream(data), -463636819);
								} else {
									store.decode(new ByteStream(data), -2108775728);
								}

								// Extras are optional: a missing config archive or an empty file
								// leaves the store as decoded. When extras are present, the
								// store's cache key maps to its group, and a later group with the
								// same key overwrites the entry.
								if(null != this.configArchive) {
									data = Archive.takeFile(this.configArchive, modelId, file, -138984167);
									if(null != data && data.length > 0) {
										CacheStore.decodeExtras(store, new ByteStream(data), (byte)117);
										this.keyToIndex.put(store.cacheKey, Integer.valueOf(modelId));
									}
								}
							}
						}
					}

					// Parent links are resolved only after every file is decoded, so a parent
					// stored at a higher file index than its child already exists.
					for(file = 0; file < fileCount; ++file) {
						CacheStore store = this.models[modelId][file];
						if(store != null && -1 != store.parentId * -795816131) {
							// The parent's file index is the low 16 bits of parentId, read through
							// its factor, within the same group; a null slot at that index would
							// fail here.
							CacheStore parent =  this.models[modelId][-795816131 * store.parentId & '\uffff'];
							// childEnd is raised to the largest child file index and childStart
							// lowered to the smallest. For children at files 4, 7 and 6 under one
							// parent, the range ends as 4 to 7, assuming the fields start outside
							// that span. Both fields hold scaled values, so read and write them
							// only through the factors used here.
							if(file > -603567659 * parent.childEnd) {
								parent.childEnd = file * -642472067;
							}

							if(file < -1093557263 * parent.childStart) {
								parent.childStart = 1781460241 * file;
							}
						}
					}

					// The flag is set only after both passes finish, so an exception part-way
					// leaves the group unflagged and a later call resumes it.
					loadedFlags[modelId] = true;
					return true;
				}
			}
		}
	}

	/**
	 * Performs the same four clears as clearAllCaches, inside a try that wraps failures with a
	 * tag.
	 */
	public static void clearCachesFor(ModelCache2 cache, byte b) {
		if(cache == null) {
			cache.clearCachesTracked(b);
		}

		try {
			cache.modelCache.clear();
			cache.textureCache.clear();
			cache.seqCache.clear();
			cache.labelCache.clear();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nn.al(" + ')');
		}
	}

	/**
	 * A static form of loadModel with the same steps and results, working on the given cache's
	 * table and archives.
	 */
	public static boolean loadModelFor(ModelCache2 cache, int modelId) {
		if(null == cache) {
			return cache.loadModel(modelId);
		} else if(loadedFlags[modelId]) {
			return true;
		} else {
			boolean ready = Archive.isGroupReady(cache.archive, modelId, -1023999147);
			if(!ready) {
				return false;
			} else {
				int fileCount = cache.archive.getFileCount(modelId, -1968572614);
				if(0 == fileCount) {
					loadedFlags[modelId] = true;
					return true;
				} else {
					if(cache.models[modelId] == null) {
						cache.models[modelId] = new CacheStore[fileCount];
					}

					int file;
					for(file = 0; file < fileCount; ++file) {
						if(cache.models[modelId][file] == null) {
							byte[] data = Archive.takeFile(cache.archive, modelId, file, -138984167);
							if(data != null) {
								CacheStore store = new CacheStore();
								cache.models[modelId][file] = store;
								store.id = -2065385955 * ((modelId << 16) + file);
								if(-1 == data[0]) {
									store.decodeScripted(new ByteStream(data), -463636819);
								} else {
									store.decode(new ByteStream(data), -2108775728);
								}

								if(null != cache.configArchive) {
									data = Archive.takeFile(cache.configArchive, modelId, file, -138984167);
									if(null != data && data.length > 0) {
										CacheStore.decodeExtras(store, new ByteStream(data), (byte)117);
										cache.keyToIndex.put(store.cacheKey, Integer.valueOf(modelId));
									}
								}
							}
						}
					}

					for(file = 0; file < fileCount; ++file) {
						CacheStore store = cache.models[modelId][file];
						if(store != null && -1 != store.parentId * -795816131) {
							CacheStore parent = cache.models[modelId][store.parentId * -795816131 & '\uffff'];
							if(file > parent.childEnd * -603567659) {
								parent.childEnd = file * -642472067;
							}

							if(file < -1093557263 * parent.childStart) {
								parent.childStart = file * 1781460241;
							}
						}
					}

					loadedFlags[modelId] = true;
					return true;
				}
			}
		}
	}

	/**
	 * A static form of the loader that wraps runtime errors. A b of -1 makes every path raise
	 * IllegalStateException, so callers pass any other value; getModel passes 13 and
	 * loadModelSimple passes 43.
	 */
	public static boolean loadModelGuarded(ModelCache2 cache, int modelId, byte b) {
		if(cache == null) {
			cache.loadModelRetry(modelId, b);
		}

		try {
			if(loadedFlags[modelId]) {
				if(-1 == b) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				boolean ready = Archive.isGroupReady(cache.archive, modelId, -1023999147);
				if(!ready) {
					if(b == -1) {
						throw new IllegalStateException();
					} else {
						return false;
					}
				} else {
					// The file count is asked for with a different tag value than in loadModel,
					// but the group is the same, so the result is read the same way.
					int fileCount = cache.archive.getFileCount(modelId, -2123199639);
					if(0 == fileCount) {
						if(b == -1) {
							throw new IllegalStateException();
						} else {
							loadedFlags[modelId] = true;
							return true;
						}
					} else {
						if(cache.models[modelId] == null) {
							cache.models[modelId] = new CacheStore[fileCount];
						}

						int file;
						for(file = 0; file < fileCount; ++file) {
							if(b == -1) {
								throw new IllegalStateException();
							}

							if(cache.models[modelId][file] == null) {
								byte[] data = Archive.takeFile(cache.archive, modelId, file, -138984167);
								if(data != null) {
									if(b == -1) {
										throw new IllegalStateException();
									}

									CacheStore store = new CacheStore();
									cache.models[modelId][file] = store;
									store.id = -2065385955 * ((modelId << 16) + file);
									if(-1 == data[0]) {
										if(b == -1) {
											throw new IllegalStateException();
										}

										store.decodeScripted(new ByteStream(data), 299879929);
									} else {
										store.decode(new ByteStream(data), -2136590290);
									}

									if(null != cache.configArchive) {
										data = Archive.takeFile(cache.configArchive, modelId, file, -138984167);
										// A null or empty extras file is skipped, just as in
										// loadModel; the nested checks only add the b guard
										// between the steps.
										if(null != data) {
											if(b == -1) {
												throw new IllegalStateException();
											}

											if(data.length > 0) {
												if(-1 == b) {
													throw new IllegalStateException();
												}

												CacheStore.decodeExtras(store, new ByteStream(data), (byte)83);
												cache.keyToIndex.put(store.cacheKey, Integer.valueOf(modelId));
											}
										}
									}
								}
							}
						}

						// The same parent range pass as in loadModel: child file indexes widen
						// each parent's childStart and childEnd.
						for(file = 0; file < fileCount; ++file) {
							CacheStore store = cache.models[modelId][file];
							if(store != null) {
								if(b == -1) {
									throw new IllegalStateException();
								}

								if(store.parentId * -795816131 != -1) {
									if(-1 == b) {
										throw new IllegalStateException();
									}

									CacheStore parent =  cache.models[modelId][-795816131 * store.parentId & '\uffff'];
									if(file > -603567659 * parent.childEnd) {
										if(-1 == b) {
											throw new IllegalStateException();
										}

										parent.childEnd = file * -642472067;
									}

									if(file < -1093557263 * parent.childStart) {
										if(-1 == b) {
											throw new IllegalStateException();
										}

										parent.childStart = file * 1781460241;
									}
								}
							}
						}

						loadedFlags[modelId] = true;
						return true;
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nn.an(" + ')');
		}
	}

	/**
	 * A static form of getSubModelChecked with the same rules: -1 gives the store itself, and a b
	 * of 32 or less raises IllegalStateException once a store with children is reached.
	 */
	public static CacheStore getSubModelFor(ModelCache2 cache, int kitIndex, int childIndex, byte b) {
		if(null == cache) {
			cache.getSubModelChecked(kitIndex, kitIndex, b);
		}

		try {
			CacheStore store = cache.getModel(kitIndex, (byte)56);
			if(-1 == childIndex) {
				return store;
			}

			if(null != store) {
				// The children array is read once into a local, so the bounds check and the access
				// use the same array.
				CacheStore[] children = store.children;
				if(null != children) {
					if(b <= 32) {
						throw new IllegalStateException();
					}

					if(childIndex < children.length) {
						return children[childIndex];
					}
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nn.aj(" + ')');
		}
	}

	// The packed id holds the group in the high 16 bits and the file in the low 16 bits.
	public CacheStore getModel(int kitIndex, byte b) {
		// An arithmetic shift keeps the sign, so a negative packed id yields a negative group and
		// fails on the array access below, and that failure is wrapped.
		int group = kitIndex >> 16;
		int file = kitIndex & '\uffff';
		try {
			CacheStore[] stores = this.models[group];
			if(stores != null) {
				// Callers must pass b below 80; lookup, get and findById pass 0, and the submodel
				// paths pass 48, 56 or 63.
				if(b >= 80) {
					throw new IllegalStateException();
				}

				if(null != stores[file]) {
					return this.models[group][file];
				}

				if(b >= 80) {
					throw new IllegalStateException();
				}
			}

			// On a miss the whole group is loaded, not just the requested file. A null return
			// means the archive is not ready yet, and the caller should retry on a later cycle.
			if(!loadModelGuarded(this, group, (byte)13)) {
				if(b >= 80) {
					throw new IllegalStateException();
				}

				return null;
			}

			// This slot can still be null after a successful load when that file had no data or
			// lies past the group's file count; in the second case the access fails and is
			// wrapped.
			return this.models[group][file];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nn.ap(" + ')');
		}
	}

	/**
	 * Works like unloadModelChecked without the tag: -1 is ignored, the archive group is always
	 * released if loaded, and the flag is cleared only when a row existed.
	 */
	public void unloadModelAt(int kitIndex) {
		if(-1 != kitIndex) {
			if(loadedFlags[kitIndex]) {
				this.archive.unloadGroup(kitIndex, 2059199031);
				if(this.models[kitIndex] != null) {
					for(int index = 0; index < this.models[kitIndex].length; ++index) {
						if(null != this.models[kitIndex][index]) {
							this.models[kitIndex][index] = null;
						}
					}

					this.models[kitIndex] = null;
					loadedFlags[kitIndex] = false;
				}
			}
		}
	}

	/**
	 * Passes a tag below 80, so getModel's guard branches never fire.
	 */
	public CacheStore fetchModel(int kitIndex) {
		return this.getModel(kitIndex, (byte)-76);
	}

	public void clearCaches() {
		this.modelCache.clear();
		this.textureCache.clear();
		this.seqCache.clear();
		this.labelCache.clear();
	}

	/**
	 * Unlike the other clear routines, this one sweeps and then compacts the sequence cache
	 * instead of clearing it, resets rather than clears the texture cache, and leaves the label
	 * cache as it is.
	 */
	public void clearCachesTracked(byte b) {
		try {
			this.seqCache.sweep();
			this.seqCache.compact();
			this.modelCache.clear();
			this.textureCache.reset();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nn.al(" + ')');
		}
	}

	/**
	 * Another static copy of the load steps, using different tag values for the file count and
	 * decoders; it returns true and false in the same cases as loadModel.
	 */
	public static boolean loadModelDirect(ModelCache2 cache, int kitIndex) {
		if(null == cache) {
			return cache.loadModelSimple(kitIndex);
		} else if(loadedFlags[kitIndex]) {
			return true;
		} else {
			boolean ready = Archive.isGroupReady(cache.archive, kitIndex, -1023999147);
			if(!ready) {
				return false;
			} else {
				int fileCount = cache.archive.getFileCount(kitIndex, -1634056750);
				if(0 == fileCount) {
					loadedFlags[kitIndex] = true;
					return true;
				} else {
					if(cache.models[kitIndex] == null) {
						cache.models[kitIndex] = new CacheStore[fileCount];
					}

					int file;
					for(file = 0; file < fileCount; ++file) {
						if(cache.models[kitIndex][file] == null) {
							byte[] data = Archive.takeFile(cache.archive, kitIndex, file, -138984167);
							if(data != null) {
								CacheStore store = new CacheStore();
								cache.models[kitIndex][file] = store;
								store.id = -2065385955 * ((kitIndex << 16) + file);
								if(-1 == data[0]) {
									store.decodeScripted(new ByteStream(data), 1386523132);
								} else {
									store.decode(new ByteStream(data), -2027725355);
								}

								if(null != cache.configArchive) {
									data = Archive.takeFile(cache.configArchive, kitIndex, file, -138984167);
									if(null != data && data.length > 0) {
										CacheStore.decodeExtras(store, new ByteStream(data), (byte)60);
										cache.keyToIndex.put(store.cacheKey, Integer.valueOf(kitIndex));
									}
								}
							}
						}
					}

					for(file = 0; file < fileCount; ++file) {
						CacheStore store = cache.models[kitIndex][file];
						if(store != null && -1 != store.parentId * -795816131) {
							CacheStore parent = cache.models[kitIndex][store.parentId * -795816131 & '\uffff'];
							if(file > parent.childEnd * -603567659) {
								parent.childEnd = file * -642472067;
							}

							if(file < -1093557263 * parent.childStart) {
								parent.childStart = file * 1781460241;
							}
						}
					}

					loadedFlags[kitIndex] = true;
					return true;
				}
			}
		}
	}

	/**
	 * Same archives as loadModel: readiness, file count and file data from archive, extras from
	 * configArchive.
	 */
	public boolean loadModelRetry(int kitIndex, byte b) {
		// The guard checks wrap every step, so passing -1 as b raises IllegalStateException on
		// every path; other values behave exactly like loadModel with wrapped errors.
		try {
			if(loadedFlags[kitIndex]) {
				if(-1 == b) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				boolean ready = Archive.isGroupReady(this.archive, kitIndex, -1023999147);
				if(!ready) {
					if(b == -1) {
						throw new IllegalStateException();
					} else {
						return false;
					}
				} else {
					int fileCount = this.archive.getFileCount(kitIndex, -2123199639);
					if(0 == fileCount) {
						if(-1 == b) {
							throw new IllegalStateException();
						} else {
							loadedFlags[kitIndex] = true;
							return true;
						}
					} else {
						if(this.models[kitIndex] == null) {
							this.models[kitIndex] = new CacheStore[fileCount];
						}

						int file;
						for(file = 0; file < fileCount; ++file) {
							if(-1 == b) {
								throw new IllegalStateException();
							}

							if(this.models[kitIndex][file] == null) {
								byte[] data = Archive.takeFile(this.archive, kitIndex, file, -138984167);
								if(data != null) {
									if(b == -1) {
										throw new IllegalStateException();
									}

									CacheStore store = new CacheStore();
									this.models[kitIndex][file] = store;
									store.id = -2065385955 * ((kitIndex << 16) + file);
									if(-1 == data[0]) {
										if(-1 == b) {
											throw new IllegalStateException();
										}

										store.decodeScripted(new ByteStream(data), 299879929);
									} else {
										store.decode(new ByteStream(data), -2136590290);
									}

									// Extras come from configArchive, and an empty file records
									// no key.
									if(this.configArchive != null) {
										data = Archive.takeFile(this.configArchive, kitIndex, file, -138984167);
										if(null != data) {
											if(-1 == b) {
												throw new IllegalStateException();
											}

											if(data.length > 0) {
												if(-1 == b) {
													throw new IllegalStateException();
												}

												CacheStore.decodeExtras(store, new ByteStream(data), (byte)83);
												this.keyToIndex.put(store.cacheKey, Integer.valueOf(kitIndex));
											}
										}
									}
								}
							}
						}

						for(file = 0; file < fileCount; ++file) {
							CacheStore store = this.models[kitIndex][file];
							if(store != null) {
								if(-1 == b) {
									throw new IllegalStateException();
								}

								if(store.parentId * -795816131 != -1) {
									if(-1 == b) {
										throw new IllegalStateException();
									}

									CacheStore parent =  this.models[kitIndex][store.parentId * -795816131 & '\uffff'];
									if(file > parent.childEnd * -603567659) {
										if(b == -1) {
											throw new IllegalStateException();
										}

										parent.childEnd = file * -642472067;
									}

									if(file < parent.childStart * -1093557263) {
										if(b == -1) {
											throw new IllegalStateException();
										}

										parent.childStart = file * 1781460241;
									}
								}
							}
						}

						loadedFlags[kitIndex] = true;
						return true;
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nn.an(" + ')');
		}
	}

	/**
	 * Paints one actor's overlays in a fixed order: overhead text, health bars, the player name,
	 * player or NPC icons and hint arrows, then up to four hitsplats. Each element calls plotTile
	 * to set client.projectedX/Y and skips drawing when projectedX is negative, meaning off
	 * screen. offsetY accumulates how far up each later element is drawn, so the order of the
	 * blocks sets the stacking.
	 */
	public static final void drawActorOverlay(Node3 scene, CodecState actor, int index, int x, int y, int width, int height, byte b) {
		if(!CharFolder.shouldDraw(actor, true) || actor == null) {
			return;
		}

		try {
			if(!actor.isVisible((byte)-107)) {
				return;
			}

			if(actor instanceof NpcActor) {
				ComponentHolder definition = ((NpcActor)actor).definition;
				// An NPC with transforms is resolved through transform first, and drawing stops
				// when that yields null.
				if((definition.transforms != null ? definition.transform(-1929354510) : definition) == null) {
					return;
				}
			}

			EntityManager players = client.entityManager;
			int playerCount = players.activeCount * -2126448481;
			int[] slotIds = players.slotIds;
			// Indexes below the active player count are players and the rest are NPCs; NPC lookups
			// further down subtract playerCount to get the NPC's own index.
			boolean isPlayer = index < playerCount;
			boolean drawOverlays = client.shouldDrawOverlays(1);
			// offsetY starts at -2 as a marker that nothing has been stacked yet; it becomes 10
			// once overhead text is queued.
			int offsetY = -2;
			if(drawOverlays && actor.overheadText != null) {
				boolean showText = true;
				if(isPlayer) {
					if(actor.overheadTextHidden) {
						showText = false;
					} else {
						int chatMode = client.publicChatMode;
						// For players the text stays visible when the chat mode (as compared here)
						// is 4. Otherwise auto-chat hides it, modes 0 and 3 show it, mode 1 shows
						// it only for friends, and any other mode hides it.
						if(chatMode * 1218523195 != 4 && (actor.isAutoChat || chatMode * 1218523195 != 0 && 3 != chatMode * 1218523195
								&& (1 != chatMode * 1218523195 || !((Actor2)actor).isFriend(2013832037)))) {
							showText = false;
						}
					}
				}

				if(showText) {
					CharFolder.plotTile(scene, actor, actor.getHeight((short)-4180), (byte)0);
					// The text is not drawn here: its width, position, colour, effect, cycle and
					// flag are written into the client's parallel overhead arrays at the current
					// count, and the count then advances. Once the limit is reached, further text
					// in the frame is dropped.
					if(client.projectedX * 2046643965 > -1 && client.overheadTextCount * -544191107 < client.overheadTextLimit * -1358914267) {
						// Half the string width is stored so the later pass can centre the text on
						// the projected x.
						client.overheadTextHalfWidths[client.overheadTextCount * -544191107] = FriendListEntry.renderer.stringWidth(actor.overheadText) / 2;
						client.overheadTextHeights[client.overheadTextCount * -544191107] = FriendListEntry.renderer.height;
						client.overheadTextXs[client.overheadTextCount * -544191107] = client.projectedX * 2046643965;
						client.overheadTextYs[client.overheadTextCount * -544191107] = client.projectedY * 319882977 + 2;
						client.overheadTextColors[client.overheadTextCount * -544191107] = actor.overheadTextColor * 2136887885;
						client.overheadTextEffects[client.overheadTextCount * -544191107] = actor.overheadTextEffect * -1849694167;
						client.overheadTextCycles[client.overheadTextCount * -544191107] = actor.overheadTextCycle * 466990749;
						client.overheadTextFlags[client.overheadTextCount * -544191107] = actor.overheadTextFlag;
						String[] texts = client.overheadTexts;
						int count = client.overheadTextCount;
						texts[-544191107 * count] = actor.overheadText;
						client.overheadTextCount = count - 1945087019;
						offsetY = 10;
					}
				}
			}

			if(!actor.healthBars.isEmpty()) {
				// Health bars are anchored 15 units above the actor's height; if overlay drawing
				// is turned off at this point, the whole method returns, and no name, icon or
				// hitsplat is painted either.
				CharFolder.plotTile(scene, actor, actor.getHeight((short)22549) + 15, (byte)0);
				if(!client.shouldDrawOverlays(1073741824)) {
					return;
				}

				for(HealthBar bar = (HealthBar)actor.healthBars.nextForwardNode(); bar != null; bar = (HealthBar)actor.healthBars.nextForwardNodeAlt()) {
					Heading update = bar.getUpdate(client.cycle * -195102339, 1365167264);
					// A bar with no update for the current cycle is skipped, and is unlinked from
					// the actor's list once it reports itself expired.
					if(update == null) {
						if(bar.isExpired(1998216227)) {
							StartSongTask.unlink(bar);
						}

						continue;
					}

					SpriteDef definition = bar.definition;
					Sprite front = definition.getFrontSprite(1047976409);
					Sprite back = SpriteDef.getBackSprite(definition, (byte)-1);
					int padding;
					int barWidth;
					// With both sprites, the bar width is the back sprite's width minus padding on
					// each side; the padding is dropped when it would not fit inside that width.
					// Without both sprites, the definition's width is used and there is no
					// padding.
					if(front != null && back != null) {
						int rawPadding = definition.padding;
						int backWidth = back.width;
						if(rawPadding * 1556574910 < backWidth) {
							padding = -1369196193 * rawPadding;
						} else {
							padding = 0;
						}

						barWidth = backWidth - padding * 2;
					} else {
						barWidth = definition.width * 860997041;
						padding = 0;
					}

					int elapsed = client.cycle * -195102339 - update.pitch * 1516623161;
					int health = update.roll;
					int definitionWidth = definition.width;
					// The filled length scales health against the definition width; with the
					// factors applied, health 15 out of a definition width of 30 on a 60-pixel bar
					// fills 30 pixels.
					int fill = -969200747 * health * barWidth / (definitionWidth * 860997041);
					int duration = update.scale;
					int alpha;
					// While the update's duration has not passed, the fill moves from the previous
					// value toward the new one in steps of the definition's interval. For example,
					// previous 10, target 30, duration 100, interval 20 and elapsed 50 give a
					// stepped elapsed of 40 and a fill of 20*40/100+10 = 18.
					if(duration * -498551571 > elapsed) {
						int interval = definition.interval;
						// A zero interval makes the stepped elapsed 0, so the bar keeps showing
						// the previous fill until the duration ends.
						int steppedElapsed = interval * 18000013 == 0 ? 0 : interval * 18000013 * (elapsed / (interval * 18000013));
						int previousFill = update.yaw * 1917374019 * barWidth / (definitionWidth * 860997041);
						fill = (fill - previousFill) * steppedElapsed / (duration * -498551571) + previousFill;
						alpha = 255;
					} else {
						int barDuration = definition.duration;
						int fade = IntArithmetic.computeOffset(duration, -498551571, 1139089751 * barDuration, elapsed);
						int fadeStart = definition.fadeStart;
						// After the change finishes, the bar fades only when fadeStart is
						// non-negative; alpha is the fade amount shifted left by 8 and divided by
						// the span from fadeStart to the bar's duration, and it is used below only
						// when it lands between 0 and 254.
						if(2033621399 * fadeStart >= 0) {
							alpha = (fade << 8) / (barDuration * 1139089751 - fadeStart * 2033621399);
						} else {
							alpha = 255;
						}
					}

					// Any positive health shows at least one pixel, so rounding down never makes a
					// living actor's bar look empty.
					if(health * -969200747 > 0 && fill < 1) {
						fill = 1;
					}

					// Without sprites, the bar is two 5-pixel-high rectangles, the filled part and
					// then the rest of the width in a second colour, and each such bar moves the
					// stack up by 7.
					if(front == null || back == null) {
						int barOffsetY = offsetY + 5;
						int screenX = client.projectedX;
						if(screenX * 2046643965 > -1) {
							int left = screenX * 2046643965 + x - (barWidth >> 1);
							int top = IntArithmetic.computeOffset(client.projectedY, 319882977, y, barOffsetY);
							Rasterizer2.fillRect(left, top, fill, 5, 65280);
							Rasterizer2.fillRect(left + fill, top, barWidth - fill, 5, 16711680);
						}

						offsetY += 7;
					} else {
						int clipWidth;
						// The clip reveals the back sprite over the front only up to the fill; a
						// full bar also includes the right-hand padding so the end cap shows.
						if(fill == barWidth) {
							clipWidth = padding * 2 + fill;
						} else {
							clipWidth = fill + padding;
						}

						int spriteHeight = front.height;
						offsetY += spriteHeight;
						int barX = client.projectedX * 2046643965 + x - (barWidth >> 1);
						int screenY = client.projectedY;
						int top = IntArithmetic.computeOffset(screenY, 319882977, y, offsetY);
						int left = barX - padding;
						if(alpha >= 0 && alpha < 255) {
							Sprite.drawAlpha(front, left, top, alpha);
							Rasterizer2.setClip(left, top, clipWidth + left, spriteHeight + top);
							Sprite.drawAlpha(back, left, top, alpha);
						} else {
							front.draw(left, top);
							Rasterizer2.setClip(left, top, clipWidth + left, spriteHeight + top);
							back.draw(left, top);
						}

						// The clip is restored to the caller's viewport after each bar, because
						// the clip set above would otherwise cut off later drawing.
						Rasterizer2.setClip(x, y, width + x, y + height);
						offsetY += 2;
					}
				}
			}

			// If neither text nor a bar was stacked, the marker value is turned into a base offset
			// of 5.
			if(offsetY == -2) {
				offsetY += 7;
			}

			// The name is drawn only on the cycle that matches the actor's nameCycle and only when
			// ColorIndexLookup allows it; it then pushes the stack up by 22.
			if(isPlayer && client.cycle * -195102339 == actor.nameCycle * 1169471309 && ColorIndexLookup.shouldShowName((Actor2)actor, 905001027)) {
				Actor2 player = (Actor2)actor;
				if(isPlayer) {
					CharFolder.plotTile(scene, actor, actor.getHeight((short)2305) + 15, (byte)0);
					client.fonts.get(RightArrow.fontKey).drawString(DisplayName.rawTextOf(player.name, -1032988889), client.projectedX * 2046643965 + x, IntArithmetic.computeOffset(client.projectedY, 319882977, y, offsetY + 4), 16777215, 0);
					offsetY += 22;
				}
			}

			if(isPlayer) {
				Actor2 player = (Actor2)actor;
				// A hidden player stops here, so it gets no skull, prayer icon, hint arrow or
				// hitsplats.
				if(player.hidden) {
					return;
				}

				// Skull and prayer icons are each drawn 25 units higher than the previous element,
				// in that order, using the icon value as an index into the shown sprite arrays.
				if(player.skullIcon * 1847184155 != -1 || player.prayerIcon * -1365683895 != -1) {
					CharFolder.plotTile(scene, actor, actor.defaultHeight * 535018137 + 15, (byte)0);
					int screenX = client.projectedX;
					if(screenX * 2046643965 > -1) {
						int skullIcon = player.skullIcon;
						if(1847184155 * skullIcon != -1) {
							offsetY += 25;
							SkeletonCache.cachedModels[skullIcon * 1847184155].draw(IntArithmetic.computeOffset(screenX, 2046643965, x, 12), IntArithmetic.computeOffset(client.projectedY, 319882977, y, offsetY));
						}

						int prayerIcon = player.prayerIcon;
						if(-1 != -1365683895 * prayerIcon) {
							offsetY += 25;
							MouseInputHandler.eventQueue[prayerIcon * -1365683895].draw(IntArithmetic.computeOffset(client.projectedX, 2046643965, x, 12), IntArithmetic.computeOffset(client.projectedY, 319882977, y, offsetY));
						}
					}
				}

				// A player hint arrow is drawn when the hint type (as compared here) is 10 and the
				// hinted index equals this player's slot id.
				if(index >= 0 && 10 == client.hintArrowType * 989490365 && client.hintArrowPlayerIndex * -463964681 == slotIds[index]) {
					CharFolder.plotTile(scene, actor, actor.defaultHeight * 535018137 + 15, (byte)0);
					if(client.projectedX * 2046643965 > -1) {
						Sprite arrow = BitPacker.slots[1];
						int arrowOffsetY = offsetY + arrow.height;
						arrow.draw(IntArithmetic.computeOffset(client.projectedX, 2046643965, x, 12), IntArithmetic.computeOffset(client.projectedY, 319882977, y, arrowOffsetY));
					}
				}
			} else {
				NpcActor npc = (NpcActor)actor;
				int[] iconArchiveIds = NpcActor.getHeadIconArchiveIds(npc, 1103522935);
				short[] iconSpriteIds = NpcActor.getHeadIconSpriteIds(npc, -1809823740);
				if(iconSpriteIds != null && iconArchiveIds != null) {
					for(int slot = 0; slot < iconSpriteIds.length; ++slot) {
						short spriteId = iconSpriteIds[slot];
						if(spriteId >= 0) {
							int archiveId = iconArchiveIds[slot];
							if(archiveId >= 0) {
								// Icons are cached under (archiveId << 8) | spriteId; archive 5
								// with sprite 3 gives the key 1283.
								long key = (long)archiveId << 8 | spriteId;
								Sprite icon = (Sprite)ExpiringCache.get(client.spriteCache, key, -2060938296);
								if(icon == null) {
									// On a cache miss the archive's whole sprite list is loaded,
									// and only an index within that list is cached; an
									// out-of-range sprite id leaves the slot undrawn.
									Sprite[] sprites = SpriteArchive.loadSprites(PfComparator.scriptCache, iconArchiveIds[slot], 0);
									if(sprites != null) {
										short id = iconSpriteIds[slot];
										if(id < sprites.length) {
											icon = sprites[id];
											client.spriteCache.put(Long.valueOf(key), icon, (byte)69);
										}
									}
								}

								if(icon != null) {
									CharFolder.plotTile(scene, actor, actor.getHeight((short)5680) + 15, (byte)0);
									int screenX = client.projectedX;
									if(screenX * 2046643965 > -1) {
										int left = screenX * 2046643965 + x - (icon.width >> 1);
										int iconHeight = icon.height;
										// Each icon slot stacks further up by its height plus 2,
										// so slot 0 sits lowest above the actor and each later
										// slot sits higher.
										icon.draw(left, IntArithmetic.computeOffset(client.projectedY, 319882977, y - (iconHeight + 2) * (slot + 1) - iconHeight, 4));
									}
								}
							}
						}
					}
				}

				if(1 == client.hintArrowType * 989490365 && client.hintArrowNpcIndex * 211114945 == scene.npcIndexes.lookup(index - playerCount, (byte)-4)
						&& client.cycle * -195102339 % 20 < 10) {
					CharFolder.plotTile(scene, actor, actor.getHeight((short)-9965) + 15, (byte)0);
					if(client.projectedX * 2046643965 > -1) {
						BitPacker.slots[0].draw(IntArithmetic.computeOffset(client.projectedX, 2046643965, x, 12), IntArithmetic.computeOffset(client.projectedY, 319882977, y, 28));
					}
				}
			}

			// Each of the four hitsplat slots has its own end cycle, primary type and optional
			// secondary type, and every slot is laid out and drawn independently.
			for(int slot = 0; slot < 4; ++slot) {
				int hitCycle = actor.hitsplatCycles[slot];
				int type = actor.hitsplatTypes[slot];
				ObjectDefinition4 primary;
				int duration;
				if(type >= 0) {
					// A typed slot whose end cycle has passed is skipped; its duration comes from
					// the definition and is used below to find when the splat starts showing.
					if(hitCycle <= client.cycle * -195102339) {
						continue;
					}

					primary = ObjectDefinition4.loadDefinition(type);
					duration = primary.mapIconId * 1800299179;
					if(primary.transformIds != null) {
						primary = primary.getChild(-2116527306);
						if(primary == null) {
							// A transform that resolves to nothing clears the slot by setting its
							// cycle to -1, so it is not looked up again.
							actor.hitsplatCycles[slot] = -1;
							continue;
						}
					}
				} else {
					if(hitCycle < 0) {
						continue;
					}

					primary = null;
					duration = 0;
				}

				int secondaryType = actor.secondaryHitsplatTypes[slot];
				ObjectDefinition4 secondary;
				if(secondaryType >= 0) {
					secondary = ObjectDefinition4.loadDefinition(secondaryType);
					if(secondary != null && secondary.transformIds != null) {
						secondary = secondary.getChild(-1371548144);
					}
				} else {
					secondary = null;
				}

				// A splat becomes visible only once the current cycle reaches its end cycle minus
				// its duration; before that, the slot is skipped.
				if(hitCycle - duration > client.cycle * -195102339) {
					continue;
				}

				if(primary == null) {
					// A slot with a cycle but no primary definition is cleared here, because the
					// layout below needs the primary's sprites.
					actor.hitsplatCycles[slot] = -1;
					continue;
				}

				// Hitsplats anchor at half the actor's height, unlike the other overlays, which
				// sit above the head.
				CharFolder.plotTile(scene, actor, actor.getHeight((short)7544) / 2, (byte)0);
				if(client.projectedX * 2046643965 <= -1) {
					continue;
				}

				// Each of the four hitsplat slots is drawn at its own position around the actor.
				if(1 == slot) {
					// These adjustments change the shared client.projectedX/Y, which the next
					// plotTile call resets, so they affect only this slot's drawing.
					client.projectedY -= -1483290988;
				}

				if(slot == 2) {
					client.projectedX -= 196224763;
					client.projectedY -= -741645494;
				}

				if(3 == slot) {
					client.projectedX += 196224763;
					client.projectedY -= -741645494;
				}

				// A hitsplat is built from up to four parts: a left cap, a repeated middle tile,
				// an icon and a right cap. A missing part counts as zero width and zero offset, so
				// the layout closes up around it.
				Sprite leftSprite = primary.getPrimaryModel((byte)-28);
				int leftWidth;
				int leftOffset;
				if(leftSprite != null) {
					leftWidth = leftSprite.width;
					leftOffset = leftSprite.xOffset;
				} else {
					leftWidth = 0;
					leftOffset = 0;
				}

				Sprite middleSprite = ObjectDefinition4.lookupPrimaryModel(primary, -234045725);
				int middleWidth;
				int middleOffset;
				if(middleSprite != null) {
					middleWidth = middleSprite.width;
					middleOffset = middleSprite.xOffset;
				} else {
					middleWidth = 0;
					middleOffset = 0;
				}

				Sprite iconSprite = primary.getAlternateModel((byte)-48);
				int iconWidth;
				int iconOffset;
				if(iconSprite != null) {
					iconWidth = iconSprite.width;
					iconOffset = iconSprite.xOffset;
				} else {
					iconWidth = 0;
					iconOffset = 0;
				}

				Sprite rightSprite = primary.getSpriteTexture(1925709809);
				int rightWidth;
				int rightOffset;
				if(rightSprite != null) {
					rightWidth = rightSprite.width;
					rightOffset = rightSprite.xOffset;
				} else {
					rightOffset = 0;
					rightWidth = 0;
				}

				Sprite secondaryLeft;
				Sprite secondaryMiddle;
				Sprite secondaryIcon;
				Sprite secondaryRight;
				int secondaryLeftWidth;
				int secondaryLeftOffset;
				int secondaryMiddleWidth;
				int secondaryMiddleOffset;
				int secondaryIconWidth;
				int secondaryIconOffset;
				int secondaryRightWidth;
				int secondaryRightOffset;
				if(secondary != null) {
					secondaryLeft = secondary.getPrimaryModel((byte)37);
					if(secondaryLeft != null) {
						secondaryLeftWidth = secondaryLeft.width;
						secondaryLeftOffset = secondaryLeft.xOffset;
					} else {
						secondaryLeftWidth = 0;
						secondaryLeftOffset = 0;
					}

					secondaryMiddle = ObjectDefinition4.lookupPrimaryModel(secondary, -234045725);
					if(secondaryMiddle != null) {
						secondaryMiddleWidth = secondaryMiddle.width;
						secondaryMiddleOffset = secondaryMiddle.xOffset;
					} else {
						secondaryMiddleOffset = 0;
						secondaryMiddleWidth = 0;
					}

					secondaryIcon = secondary.getAlternateModel((byte)-20);
					if(secondaryIcon != null) {
						secondaryIconWidth = secondaryIcon.width;
						secondaryIconOffset = secondaryIcon.xOffset;
					} else {
						secondaryIconOffset = 0;
						secondaryIconWidth = 0;
					}

					secondaryRight = secondary.getSpriteTexture(1925709809);
					if(secondaryRight != null) {
						secondaryRightWidth = secondaryRight.width;
						secondaryRightOffset = secondaryRight.xOffset;
					} else {
						secondaryRightOffset = 0;
						secondaryRightWidth = 0;
					}
				} else {
					secondaryIcon = null;
					secondaryRight = null;
					secondaryLeftWidth = 0;
					secondaryLeftOffset = 0;
					secondaryRightOffset = 0;
					secondaryMiddleWidth = 0;
					secondaryMiddleOffset = 0;
					secondaryIconWidth = 0;
					secondaryIconOffset = 0;
					secondaryRightWidth = 0;
					secondaryMiddle = null;
					secondaryLeft = null;
				}

				// A definition without its own font falls back to ZoneBounds.drawTarget, and so
				// does a missing secondary.
				ColorLookup primaryFont = ObjectDefinition4.getTexture(primary, (byte)118);
				if(primaryFont == null) {
					primaryFont = ZoneBounds.drawTarget;
				}

				ColorLookup secondaryFont;
				if(secondary != null) {
					secondaryFont = ObjectDefinition4.getTexture(secondary, (byte)69);
					if(secondaryFont == null) {
						secondaryFont = ZoneBounds.drawTarget;
					}
				} else {
					secondaryFont = ZoneBounds.drawTarget;
				}

				String text = primary.formatDescription(actor.hitsplatValues[slot], 636756587);
				int textWidth = primaryFont.stringWidth(text);
				String secondaryText;
				int secondaryTextWidth;
				if(secondary != null) {
					secondaryText = secondary.formatDescription(actor.secondaryHitsplatValues[slot], -2076454544);
					secondaryTextWidth = secondaryFont.stringWidth(secondaryText);
				} else {
					secondaryText = null;
					secondaryTextWidth = 0;
				}

				int middleCount;
				// The middle tile repeats enough times to cover the text: textWidth / middleWidth
				// + 1, so text 20 wide over 8-wide tiles uses 3 tiles. With neither icon nor right
				// cap, a single tile is drawn whatever the text length.
				if(middleWidth > 0) {
					if(iconSprite == null && rightSprite == null) {
						middleCount = 1;
					} else {
						middleCount = textWidth / middleWidth + 1;
					}
				} else {
					middleCount = 0;
				}

				int secondaryMiddleCount;
				if(secondary != null && secondaryMiddleWidth > 0) {
					if(secondaryIcon == null && secondaryRight == null) {
						secondaryMiddleCount = 1;
					} else {
						secondaryMiddleCount = secondaryTextWidth / secondaryMiddleWidth + 1;
					}
				} else {
					secondaryMiddleCount = 0;
				}

				// Positions are offsets from the splat's left edge. The icon starts 2 past the
				// left cap, the middle starts after the icon, and the text is centred in the tiled
				// span; for the 3 tiles above, a span of 24 puts the text 2 past middleX.
				int iconX = leftWidth;
				if(iconX <= 0) {
					iconX = 0;
				}

				iconX += 2;
				int middleX;
				if(iconWidth > 0) {
					middleX = iconWidth + iconX;
				} else {
					middleX = iconX;
				}

				int rightX;
				int textX;
				if(middleWidth > 0) {
					int span = middleCount * middleWidth;
					rightX = middleX + span;
					textX = middleX + (span - textWidth) / 2;
				} else {
					// Without middle tiles, the text itself sets the width and starts right at
					// middleX.
					rightX = middleX + textWidth;
					textX = middleX;
				}

				int totalWidth;
				if(rightWidth > 0) {
					totalWidth = rightX + rightWidth;
				} else {
					totalWidth = rightX;
				}

				int secondaryLeftX;
				int secondaryIconX;
				int secondaryMiddleX;
				int secondaryTextX;
				int secondaryRightX;
				if(secondary != null) {
					// A secondary splat begins 2 past the end of the primary and repeats the same
					// left, icon, middle and right layout; totalWidth then grows to cover both.
					secondaryLeftX = totalWidth + 2;
					if(secondaryLeftWidth > 0) {
						secondaryIconX = secondaryLeftX + secondaryLeftWidth;
					} else {
						secondaryIconX = secondaryLeftX;
					}

					secondaryIconX += 2;
					if(secondaryIconWidth > 0) {
						secondaryMiddleX = secondaryIconX + secondaryIconWidth;
					} else {
						secondaryMiddleX = secondaryIconX;
					}

					if(secondaryMiddleWidth > 0) {
						int span = secondaryMiddleWidth * secondaryMiddleCount;
						secondaryTextX = secondaryMiddleX + (span - secondaryTextWidth) / 2;
						secondaryRightX = secondaryMiddleX + span;
					} else {
						secondaryRightX = secondaryMiddleX + secondaryTextWidth;
						secondaryTextX = secondaryMiddleX;
					}

					if(secondaryRightWidth > 0) {
						totalWidth = secondaryRightX + secondaryRightWidth;
					} else {
						totalWidth = secondaryRightX;
						secondaryRightX = totalWidth;
					}
				} else {
					secondaryLeftX = 0;
					secondaryTextX = 0;
					secondaryIconX = 0;
					secondaryMiddleX = 0;
					secondaryRightX = 0;
				}

				// The splat moves by the definition's horizontal and vertical shifts as its
				// remaining time counts down to zero. For example, a shift of 20 with 25 of 100
				// cycles left gives moveX = 20 - 20*25/100 = 15.
				int remaining = actor.hitsplatCycles[slot] - client.cycle * -195102339;
				int horizontalShift = primary.ambientLight;
				int fullDuration = primary.mapIconId;
				int moveX = -2086507751 * horizontalShift - horizontalShift * -2086507751 * remaining / (fullDuration * 1800299179);
				int verticalShift = primary.shadowLevel;
				int moveY = -801235683 * verticalShift * remaining / (fullDuration * 1800299179) + -(verticalShift * -801235683);
				// The whole row, primary and secondary together, is centred on the projected x by
				// subtracting half of totalWidth.
				int drawX = client.projectedX * 2046643965 + x - (totalWidth >> 1) + moveX;
				int drawY = client.projectedY * 319882977 + y - 12 + moveY;
				int textBaseY = drawY + 15;
				// Each text's y is its definition's height offset added to a baseline 15 below the
				// splat's top.
				int textY = primary.height * -2107838053 + textBaseY;
				int secondaryTextY;
				if(secondary != null) {
					secondaryTextY = secondary.height * -2107838053 + textBaseY;
					int ascent = secondaryFont.ascent;
				} else {
					secondaryTextY = 0;
				}

				// Fading uses remaining cycles over the span from fadeStart to the full duration.
				// With 30 left, a full duration of 100 and a fadeStart of 40, alpha is 7680/60 =
				// 128 and the splat is drawn blended; with 70 left, the result of 298 takes the
				// opaque branch.
				int fadeStart = primary.animationId;
				int alpha;
				if(1840156253 * fadeStart >= 0) {
					alpha = (remaining << 8) / (fullDuration * 1800299179 - fadeStart * 1840156253);
				} else {
					alpha = 255;
				}

				// The blended and opaque branches draw the same parts at the same positions; the
				// opaque one forces a full alpha byte into the text colour.
				if(alpha >= 0 && alpha < 255) {
					if(leftSprite != null) {
						Sprite.drawAlpha(leftSprite, drawX - leftOffset, drawY, alpha);
					}

					if(iconSprite != null) {
						Sprite.drawAlpha(iconSprite, iconX + drawX - iconOffset, drawY, alpha);
					}

					if(middleSprite != null) {
						for(int part = 0; part < middleCount; ++part) {
							Sprite.drawAlpha(middleSprite, part * middleWidth + (middleX + drawX - middleOffset), drawY, alpha);
						}
					}

					if(rightSprite != null) {
						Sprite.drawAlpha(rightSprite, drawX + rightX - rightOffset, drawY, alpha);
					}

					primaryFont.drawCenteredAlpha(text, drawX + textX, textY, primary.scaleX * 1809117071, 0, alpha);
					// With no secondary definition, the slot ends after the primary's text.
					if(secondary == null) {
						continue;
					}

					if(secondaryLeft != null) {
						Sprite.drawAlpha(secondaryLeft, secondaryLeftX + drawX - secondaryLeftOffset, drawY, alpha);
					}

					if(secondaryIcon != null) {
						Sprite.drawAlpha(secondaryIcon, drawX + secondaryIconX - secondaryIconOffset, drawY, alpha);
					}

					if(secondaryMiddle != null) {
						for(int part = 0; part < secondaryMiddleCount; ++part) {
							Sprite.drawAlpha(secondaryMiddle, drawX + secondaryMiddleX - secondaryMiddleOffset + part * secondaryMiddleWidth, drawY, alpha);
						}
					}

					if(secondaryRight != null) {
						Sprite.drawAlpha(secondaryRight, secondaryRightX + drawX - secondaryRightOffset, drawY, alpha);
					}

					secondaryFont.drawCenteredAlpha(secondaryText, secondaryTextX + drawX, secondaryTextY, secondary.scaleX * 1809117071, 0, alpha);
				} else {
					if(leftSprite != null) {
						leftSprite.draw(drawX - leftOffset, drawY);
					}

					if(iconSprite != null) {
						iconSprite.draw(iconX + drawX - iconOffset, drawY);
					}

					if(middleSprite != null) {
						for(int part = 0; part < middleCount; ++part) {
							middleSprite.draw(middleWidth * part + (drawX + middleX - middleOffset), drawY);
						}
					}

					if(rightSprite != null) {
						rightSprite.draw(rightX + drawX - rightOffset, drawY);
					}

					primaryFont.drawCentered(text, drawX + textX, textY, primary.scaleX * 1809117071 | 0xff000000, 0);
					if(secondary == null) {
						continue;
					}

					if(secondaryLeft != null) {
						secondaryLeft.draw(secondaryLeftX + drawX - secondaryLeftOffset, drawY);
					}

					if(secondaryIcon != null) {
						secondaryIcon.draw(secondaryIconX + drawX - secondaryIconOffset, drawY);
					}

					if(secondaryMiddle != null) {
						for(int part = 0; part < secondaryMiddleCount; ++part) {
							secondaryMiddle.draw(secondaryMiddleX + drawX - secondaryMiddleOffset + secondaryMiddleWidth * part, drawY);
						}
					}

					if(secondaryRight != null) {
						secondaryRight.draw(secondaryRightX + drawX - secondaryRightOffset, drawY);
					}

					secondaryFont.drawCentered(secondaryText, drawX + secondaryTextX, secondaryTextY, secondary.scaleX * 1809117071 | 0xff000000, 0);
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nn.js(" + ')');
		}
	}

	/**
	 * Same result as getSubModel, differing only in the tag value passed to getModel.
	 */
	public CacheStore getSubModelAlt(int kitIndex, int childIndex) {
		CacheStore store = this.getModel(kitIndex, (byte)48);
		if(-1 == childIndex) {
			return store;
		} else if(null != store && null != store.children && childIndex < store.children.length) {
			return store.children[childIndex];
		} else {
			return null;
		}
	}

	public static void resetCaches(ModelCache2 cache) {
		cache.modelCache.clear();
		cache.textureCache.clear();
		cache.seqCache.clear();
		cache.labelCache.clear();
	}

	/**
	 * A childIndex of -1 returns the store itself. Callers must pass b above 32, otherwise
	 * reaching a store with children raises IllegalStateException, which is wrapped.
	 */
	public CacheStore getSubModelChecked(int kitIndex, int childIndex, byte b) {
		try {
			CacheStore store = this.getModel(kitIndex, (byte)56);
			if(-1 == childIndex) {
				return store;
			}

			if(null != store) {
				CacheStore[] children = store.children;
				if(null != children) {
					if(b <= 32) {
						throw new IllegalStateException();
					}

					if(childIndex < children.length) {
						return children[childIndex];
					}
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nn.aj(" + ')');
		}
	}

	/**
	 * The same unload steps as unloadModelAt: -1 and unloaded groups are ignored, and when the row
	 * is already null the archive group is released but the flag stays set.
	 */
	public void unloadModel(int kitIndex) {
		if(-1 != kitIndex) {
			if(!loadedFlags[kitIndex]) {
				return;
			}

			this.archive.unloadGroup(kitIndex, 2059199031);
			if(this.models[kitIndex] == null) {
				return;
			}

			for(int index = 0; index < this.models[kitIndex].length; ++index) {
				if(null != this.models[kitIndex][index]) {
					this.models[kitIndex][index] = null;
				}
			}

			this.models[kitIndex] = null;
			loadedFlags[kitIndex] = false;
		}
	}

	/**
	 * Maps each store's cache key to the group it was loaded from; entries are added only for
	 * stores with extras and are not removed on unload.
	 */
	Map keyToIndex = new HashMap();
	ExpiringCache dialogQueueReadIndex;
	ExpiringCache dialogQueueWriteIndex;
	Archive altArchive;
	LruCache labelCache = new LruCache(8);
	Archive configArchive;
	LruCache seqCache = new LruCache(20);
	Archive mapArchive;
	Archive fileArchive;
	static boolean initialized;
	public static final int MASK_A = 31;
	LruCache textureCache = new LruCache(50);
	public static final int MASK_B = 26;
	LruCache modelCache = new LruCache(200);
	/**
	 * Rows are indexed by group and then by file; a null row means the group was never loaded, was
	 * unloaded, or has no files.
	 */
	public CacheStore[][] models;
	Archive archive;
	/**
	 * True once a group is fully decoded; indexed by group, sized by the latest constructor, and
	 * shared by every instance.
	 */
	static boolean[] loadedFlags;

	/**
	 * The guard argument is ignored; the result is that of loadModelFor, true when the group is or
	 * becomes loaded and false while the archive is not ready.
	 */
	public static boolean ensureLoaded(ModelCache2 cache, int groupId, byte guard) {
		return loadModelFor(cache, groupId);
	}

	/**
	 * Behaves exactly like ensureLoaded; the guard is ignored as well.
	 */
	public static boolean loadModelStaticChecked(ModelCache2 cache, int groupId, byte guard) {
		return loadModelFor(cache, groupId);
	}

	/**
	 * Ignores the guard and returns getSubModel's result for the packed id, with -1 as childIndex
	 * giving the store itself.
	 */
	public static CacheStore getSubModelStatic(ModelCache2 cache, int packedId, int childIndex, byte guard) {
		return cache.getSubModel(packedId, childIndex);
	}

	/**
	 * The component with this packed id (group in the high 16 bits), or null while its group is
	 * not loaded.
	 */
	public CacheStore lookup(int packedId, byte guard) {
		return this.getModel(packedId, (byte) 0);
	}

	/**
	 * Behaves exactly like lookup: the guard is ignored and getModel is called with a tag of 0.
	 */
	public CacheStore get(int packedId, byte guard) {
		return this.getModel(packedId, (byte) 0);
	}

	/**
	 * Another alias of lookup with the same result and the same loading on a miss.
	 */
	public CacheStore findById(int packedId, byte guard) {
		return this.getModel(packedId, (byte) 0);
	}
}
