/*
 * Holds a configuration that is either fetched from a URL or parsed from JSON text, and tracks its
 * loading in a keyed integer state. A setRemoteUrl variant drops any earlier request, enqueues a
 * new one on an AsyncLoader2 and sets the state to 0. Repeated calls to update or one of its
 * aliases then poll. In state 0 they read the finished request, parse its JSON and either load it
 * into data (version below 2) or resolve a replacement through a ModeSource (version 2). In state
 * 1 they inspect each entry's source to pick a later state. Getters expose data's name, entries,
 * floats and keyed maps, while static helpers such as layoutViewport, clampUnitPair, applyOffset
 * and pickStatus work only on their own arguments.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class RemoteConfig {
	public static final int STATE_DONE = 3;
	public static final int STATE_FAILED = -1;
	public static final int STATE_READY = 2;
	static Archive sharedCache;
	static final int STATE_NONE = 0;
	static final double EPSILON_SCALE = 0.0003834951969714103d;
	/**
	 * Set to the parsed "version" times 1574746731. The polling code reads the plain number back
	 * by multiplying by 195764803, and the field stays 0 until a document has been parsed.
	 */
	int version = 0;
	/**
	 * Last source URL accepted by a setRemoteUrl variant; initSource also overwrites it with its
	 * endpoint argument.
	 */
	String url;
	/**
	 * Key passed to ModeSource.resolve when a version-2 document arrives, and to configure by
	 * initSource. Only a non-empty url argument of a setRemoteUrl variant sets it.
	 */
	String cacheKey;
	String sourceId;
	/**
	 * Null after the no-argument constructor. The getters and the version-below-2 load paths
	 * dereference it without a check, so they throw NullPointerException until a copy or a
	 * version-2 resolve supplies it.
	 */
	SpriteData data;
	SharedValue loader;
	// Stored multiplied by a key; the readable value is state * 211326051.
	int state = 876180149;
	/**
	 * Request being waited on. Polling does nothing while it is null; it is cleared once its bytes
	 * have been handled, and clearCache clears it on failures.
	 */
	UrlResource pendingRequest;

	/**
	 * Maps a pair of codes to a status. A primary of 0 gives 0 whatever the secondary is. Any
	 * other primary requires secondary == -609126342, or it throws. Primary 1 then gives 0 and
	 * every other value gives STATE_FAILED. For example, (2, -609126342) returns -1 and (1, 5)
	 * throws.
	 */
	public static int pickStatus(int primary, int secondary) {
		try {
			if (primary != 0) {
				if (secondary == -609126342) {
					if (primary == 1) {
						// This repeats the enclosing test, so it can never be true here.
						if (secondary != -609126342) {
							throw new IllegalStateException();
						}
						return 0;
					}
					return STATE_FAILED;
				}
				throw new IllegalStateException();
			}
			return 0;
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are rethrown through Errors.wrap tagged with a method label, as in
			// every guarded method below.
			throw Errors.wrap(runtimeexception, "is.ap()");
		}
	}

	/**
	 * Projects two points, one at a fixed depth of 50 and one at the depth from
	 * TriangleRenderer.getCycle(). Both are turned by the given angle parameters, and the
	 * resulting triples are handed to BoundsCalculator.computeBounds. Nothing happens while
	 * SceneUtil.locked is set.
	 */
	public static final void layoutViewport(int alignX, int totalWidth, int sliceWidth, int sliceHeightInt, byte sliceHeight) {
		try {
			if (SceneUtil.locked) {
				return;
			}
			int cycle = (TriangleRenderer.getCycle());
			// Each screen offset is the keyed origin minus a Renderer value, times the depth,
			// divided by Renderer.getClipY(). Integer division truncates toward zero, and a zero
			// clip value throws ArithmeticException, which the catch wraps.
			int nearX = (((SceneUtil.originX * 317529445) - Renderer.getViewWidth()) * 50) / Renderer.getClipY();
			int nearY = (((SceneUtil.originY * 1184550409) - Renderer.getSpanCount()) * 50) / Renderer.getClipY();
			int farX = (((SceneUtil.originX * 317529445) - Renderer.getViewWidth()) * cycle) / Renderer.getClipY();
			int farY = (((SceneUtil.originY * 1184550409) - Renderer.getSpanCount()) * cycle) / Renderer.getClipY();
			// The mix and rotateZ calls take the same arguments except their final constants, so
			// near and far are treated alike apart from depth.
			int nearMix = ChatMessage.mix(nearY, 50, totalWidth, alignX, -1879055796);
			int nearScale = ThreadUtil.rotateZ(nearY, 50, totalWidth, alignX, -1404145908);
			int farMix = ChatMessage.mix(farY, cycle, totalWidth, alignX, -1482495259);
			int farScale = ThreadUtil.rotateZ(farY, cycle, totalWidth, alignX, -410276945);
			BoundsCalculator.computeBounds(ViewProjection.rotateYawX(nearX, nearScale, sliceWidth, sliceHeightInt), nearMix, ModeType.mulShift16(nearX, nearScale, sliceHeightInt, sliceWidth, (byte) 100), ViewProjection.rotateYawX(farX, farScale, sliceWidth, sliceHeightInt), farMix, ModeType.mulShift16(farX, farScale, sliceHeightInt, sliceWidth, (byte) 100), (byte) -22);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.ar()");
		}
	}

	/**
	 * Decodes the keyed field; the argument has no effect on the result.
	 */
	public int getState(int i) {
		try {
			return state * 211326051;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.al()");
		}
	}

	/**
	 * Drives loading one step per call. Readable state 0 polls the pending request through
	 * refresh, and state 1 checks the entries' sources through updateReadyState. Any other state
	 * is left alone, so callers keep calling until it moves past 1.
	 */
	public void updateState(AsyncLoader2 handler) {
		if (state * 211326051 == STATE_NONE) {
			refresh(this, handler, 1587902701);
		} else if (state * 211326051 == 1) {
			updateReadyState(this, -1550431238);
		}
	}

	/**
	 * Clamps a two-float pair in a frame where the second value is flipped to 1 - data[1]. The
	 * pair is flipped back before a normal return. With probeFree 1 or more, the method returns at
	 * the first branch check it reaches while data[1] is still flipped. It throws instead where a
	 * branch would otherwise project or skip a check.
	 */
	public static void clampUnitPair(float[] data, byte probeFree) {
		try {
			// flipped keeps the unclamped value, so the next test still sees it after data[0] has
			// been clamped.
			float flipped = data[1] = 1.0F - data[1];
			if (data[0] < 0.0F) {
				if (probeFree >= 1) {
					return;
				}
				data[0] = 0.0F;
			}
			if (flipped < 0.0F) {
				if (probeFree >= 1) {
					return;
				}
				data[1] = 0.0F;
			}
			float first = data[0];
			// Fast path: when both values are at most 1 after clamping, they are already in range.
			// For example, {0.5, 0.3} flips to 0.7, passes both tests, flips back to 0.3 and
			// returns unchanged.
			if (!(first > 1.0F)) {
				if (probeFree >= 1) {
					return;
				}
				if (!(data[1] > 1.0F)) {
					data[1] = 1.0F - data[1];
					return;
				}
				if (probeFree >= 1) {
					throw new IllegalStateException();
				}
			}
			float second = data[1];
			// Only reached when a value exceeds 1. If this expression plus CurveMath.EPSILON is
			// positive, CurveMath.projectOntoBoundary moves the pair in place.
			float value = FloatMath.multiplyAdd(first - 2.0F + second, first, (second - 2.0F) * second, 1.0F);
			if (CurveMath.EPSILON + value > 0.0F) {
				if (probeFree >= 1) {
					throw new IllegalStateException();
				}
				CurveMath.projectOntoBoundary(data, (byte) -22);
			}
			// Restores the original orientation of the second value after any projection.
			data[1] = 1.0F - data[1];
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.al()");
		}
	}

	/**
	 * Copies every field except pendingRequest, so the copy starts with no request to poll. A null
	 * argument leaves the defaults: version 0, the initial keyed state and null data.
	 */
	public RemoteConfig(RemoteConfig other) {
		if (other != null) {
			loader = other.loader;
			data = other.data;
			state = other.state;
			url = other.url;
			sourceId = other.sourceId;
			cacheKey = other.cacheKey;
			pendingRequest = null;
			version = other.version;
		}
	}

	/**
	 * Static form of parseJson on base. Callers must pass a flag above 2146000916, since every
	 * path that reaches the state choice otherwise throws IllegalStateException, wrapped by the
	 * outer catch. base.data must be non-null.
	 */
	public static boolean loadJson(RemoteConfig base, String json, AsyncLoader2 loader, int flag) {
		// Dereferences the null holder on purpose, as the instance form would.
		if (base == null) {
			base.parseJson(json, loader, flag);
		}
		try {
			JSONObject jsonobject;
			try {
				// String.getBytes uses the platform default charset. JsonReader.parse is what may
				// report UnsupportedEncodingException.
				jsonobject = new JsonReader(json.getBytes()).parse((byte) -3);
			} catch (UnsupportedEncodingException unsupportedencodingexception) {
				base.state = -962113598;
				if (base.state * 211326051 < STATE_DONE) {
					if (flag <= 2146000916) {
						throw new IllegalStateException();
					}
					return true;
				}
				return false;
			}
			int version;
			try {
				version = jsonobject.getInt("version");
				// The keyed form is stored on base, while the plain value stays local for
				// data.load.
				base.version = 1574746731 * version;
			} catch (Exception exception) {
				// A missing or non-integer "version" drops any pending request and returns false
				// without touching data.
				base.clearCache((short) -9699);
				base.state = -962113598;
				return false;
			}
			if (!base.data.load(jsonobject, version, loader, (byte) -1)) {
				if (flag <= 2146000916) {
					throw new IllegalStateException();
				}
				base.state = -962113598;
			}
			int next;
			// Non-empty entries mean the sources still need checking, which is state 1, the one
			// update routes to updateReadyState. An empty list goes straight to STATE_READY.
			if (!base.data.entries.isEmpty()) {
				if (flag <= 2146000916) {
					throw new IllegalStateException();
				}
				next = 1;
			} else {
				next = STATE_READY;
			}
			base.state = next * -876180149;
			// Both 1 and 2 are below STATE_DONE, so a document that gets this far returns true.
			if (base.state * 211326051 < STATE_DONE) {
				if (flag <= 2146000916) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.at()");
		}
	}

	public SharedValue getHandler(int i) {
		try {
			return loader;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.ap()");
		}
	}

	public String getName(int i) {
		try {
			return data.name;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.ar()");
		}
	}

	/**
	 * Same steps as loadJson without the flag checks. A null base throws NullPointerException at
	 * the first line.
	 */
	public static boolean loadFromString(RemoteConfig base, String json, AsyncLoader2 loader) {
		if (base == null) {
			base.indexOf(json);
		}
		JSONObject jsonobject;
		try {
			jsonobject = new JsonReader(json.getBytes()).parse((byte) -55);
		} catch (UnsupportedEncodingException unsupportedencodingexception) {
			base.state = -962113598;
			return base.state * 211326051 < STATE_DONE;
		}
		int version;
		try {
			version = jsonobject.getInt("version");
			base.version = 1574746731 * version;
		} catch (Exception exception) {
			base.clearCache((short) -16683);
			base.state = -962113598;
			return false;
		}
		if (!base.data.load(jsonobject, version, loader, (byte) -1)) {
			base.state = -962113598;
		}
		base.state = ((!(base.data.entries).isEmpty() ? 1 : 2)) * -876180149;
		return base.state * 211326051 < STATE_DONE ? true : false;
	}

	/**
	 * Gets the shared value from LocDefinition.getShared and configures it. The url argument is
	 * stored as sourceId here, whereas initSource writes its endpoint into url.
	 */
	public static void bindSource(RemoteConfig loader, String url, String sourceId, String data, int flag) {
		if (loader == null) {
			loader.initSource(url, url, url, flag);
		}
		try {
			loader.loader = LocDefinition.getShared(-660598148);
			loader.sourceId = url;
			loader.loader.configure(url, sourceId, data, (byte) -22);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.an()");
		}
	}

	/**
	 * One polling step for holder. The flag must equal 1587902701, or the method returns without
	 * reading. Nothing is read until UrlResource.isDirtyOf reports true for the pending request.
	 */
	public static void refresh(RemoteConfig holder, AsyncLoader2 handler, int flag) {
		if (holder == null) {
			holder.update(handler, flag);
			return;
		}
		try {
			if (holder.pendingRequest != null) {
				if (flag != 1587902701) {
					return;
				}
				if (UrlResource.isDirtyOf(holder.pendingRequest, 1788804344)) {
					if (flag != 1587902701) {
						throw new IllegalStateException();
					}
					byte[] data = holder.pendingRequest.readData(1987208244);
					// No bytes: the request is dropped and a state other than 0 or 1 is stored, so
					// later update calls stop polling.
					if (data == null) {
						if (flag != 1587902701) {
							throw new IllegalStateException();
						}
						holder.clearCache((short) 16780);
						holder.state = 790246700;
					} else {
						JSONObject object = null;
						try {
							object = new JsonReader(data).parse((byte) 1);
						} catch (UnsupportedEncodingException unsupportedencodingexception) {
							holder.clearCache((short) 3286);
							holder.state = -962113598;
							return;
						}
						// A null parse result returns with pendingRequest still set, so the next
						// call reads it again.
						if (object == null) {
							if (flag != 1587902701) {
								throw new IllegalStateException();
							}
							return;
						}
						int version = 0;
						try {
							version = object.getInt("version");
							holder.version = 1574746731 * version;
						} catch (Exception exception) {
							holder.clearCache((short) 5504);
							holder.state = -962113598;
							return;
						}
						// Versions 0 and 1 load into the existing data, which must therefore be
						// non-null. Version 2 replaces data through a ModeSource. Higher versions
						// leave data as it is.
						if (version < 2) {
							if (flag != 1587902701) {
								throw new IllegalStateException();
							}
							if (!holder.data.load(object, version, handler, (byte) -1)) {
								holder.state = -962113598;
							}
						} else if (version == 2) {
							if (flag != 1587902701) {
								throw new IllegalStateException();
							}
							// The default ModeSource takes the decoded version, then resolve looks
							// up the replacement by cacheKey. A null result stores a state
							// distinct from the others and skips the entries-based state below.
							ModeSource modifier = (Tier.getDefaultMode((byte) 8));
							modifier.apply(object, holder.version * 195764803, handler, -467091703);
							holder.data = modifier.resolve(holder.cacheKey, (byte) 94);
							if (holder.data != null) {
								if (flag != 1587902701) {
									throw new IllegalStateException();
								}
								// updateReadyState runs before the entries-based state is written,
								// so any state it sets is replaced by the assignment that follows.
								updateReadyState(holder, -307518633);
								holder.state = -876180149;
							} else {
								holder.state = -1838293747;
							}
						}
						if (holder.data != null) {
							if (flag != 1587902701) {
								throw new IllegalStateException();
							}
							// Whenever data exists, the final state comes from the entries: 1 if
							// some remain, STATE_READY if the list is empty.
							holder.state = ((!(holder.data.entries).isEmpty() ? 1 : STATE_READY) * -876180149);
						}
						// Reached on every parsed document whatever its version, so each request
						// is consumed exactly once.
						holder.pendingRequest = null;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.az()");
		}
	}

	/**
	 * Static getter for data.entries; a null holder throws NullPointerException.
	 */
	public static ArrayList entriesOf(RemoteConfig holder, byte probeFree) {
		if (holder == null) {
			return holder.getEntries(probeFree);
		}
		try {
			return holder.data.entries;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.ah()");
		}
	}

	/**
	 * Advances past state 1 by looking at each entry's source in two passes. The first pass
	 * returns without change while any non-null source is not yet reported by isDirtyOf. The
	 * second stores one state as soon as any source yields a non-empty byte array. Otherwise the
	 * request is dropped and a different state is stored. A key of 2133757471 throws as soon as
	 * the list is non-empty.
	 */
	public static void updateReadyState(RemoteConfig holder, int key) {
		if (holder == null) {
			holder.checkAllLoaded(key);
			return;
		}
		try {
			Iterator<ArrayFiller> iterator = (holder.data.entries.iterator());
			ArrayFiller descriptor;
			while (iterator.hasNext()) {
				if (key == 2133757471) {
					throw new IllegalStateException();
				}
				descriptor = iterator.next();
				if (descriptor.source != null && (!UrlResource.isDirtyOf(descriptor.source, -386298731))) {
					if (key != 2133757471) {
						return;
					}
					throw new IllegalStateException();
				}
			}
			// A second iterator is needed because the first one has been used up. Entries with a
			// null source are skipped by both passes.
			iterator = (holder.data.entries.iterator());
			while (iterator.hasNext()) {
				if (key == 2133757471) {
					throw new IllegalStateException();
				}
				descriptor = (iterator.next());
				if (descriptor.source != null) {
					byte[] data = descriptor.source.readData(410976648);
					if (data != null && data.length > 0) {
						if (key != 2133757471) {
							holder.state = -1752360298;
							return;
						}
						throw new IllegalStateException();
					}
				}
			}
			// Reached when entries is empty, or when every source is null or yields null or zero
			// bytes. For example, one source returning an empty array lands here.
			holder.clearCache((short) -1564);
			holder.state = -85933449;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.aw()");
		}
	}

	public static String getTitle(RemoteConfig holder) {
		return (holder.data.name);
	}

	/**
	 * Flag-free static form of refresh: the same version handling, null checks and final clearing
	 * of pendingRequest.
	 */
	public static void fetchConfig(RemoteConfig holder, AsyncLoader2 loader) {
		if (holder.pendingRequest != null) {
			if (UrlResource.isDirtyOf(holder.pendingRequest, -541086548)) {
				byte[] data = holder.pendingRequest.readData(2099598285);
				if (data == null) {
					holder.clearCache((short) -5704);
					holder.state = 790246700;
				} else {
					JSONObject object = null;
					try {
						object = new JsonReader(data).parse((byte) -111);
					} catch (UnsupportedEncodingException unsupportedencodingexception) {
						holder.clearCache((short) 192);
						holder.state = -962113598;
						return;
					}
					if (object == null) {
						return;
					}
					int version = 0;
					try {
						version = object.getInt("version");
						holder.version = 1574746731 * version;
					} catch (Exception exception) {
						holder.clearCache((short) -18007);
						holder.state = -962113598;
						return;
					}
					if (version < 2) {
						if (!holder.data.load(object, version, loader, (byte) -1)) {
							holder.state = -962113598;
						}
					} else if (version == 2) {
						ModeSource modifier = (Tier.getDefaultMode((byte) 8));
						modifier.apply(object, holder.version * 195764803, loader, -467091703);
						holder.data = modifier.resolve(holder.cacheKey, (byte) -13);
						if (holder.data != null) {
							updateReadyState(holder, 1952429106);
							holder.state = -876180149;
						} else {
							holder.state = -1838293747;
						}
					}
					if (holder.data != null) {
						holder.state = ((!(holder.data.entries).isEmpty() ? 1 : STATE_READY) * -876180149);
					}
					holder.pendingRequest = null;
				}
			}
		}
	}

	/**
	 * Moves node by the given deltas. Each delta is multiplied by a fixed per-field constant
	 * before it is added to the stored x, y and z. The plane goes through setPlane as the keyed
	 * stored plane plus dAngle. A null node throws NullPointerException in the getXRaw call.
	 */
	public static void applyOffset(Location node, int dx, int dy, int dz, int dAngle) {
		if (node == null) {
			node.getXRaw();
		}
		node.x = dx * -1034761509 + node.x;
		node.y = dy * -1208765405 + node.y;
		node.z = dz * -164180635 + node.z;
		node.setPlane(node.plane * 847318204 + dAngle, (byte) 31);
	}

	public static float[] getFloats(RemoteConfig holder, int i) {
		if (holder == null) {
			return holder.getFloatData(i);
		}
		try {
			return holder.data.floats;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.ad()");
		}
	}

	public static ArrayList listEntries(RemoteConfig holder) {
		return (holder.data.entries);
	}

	/**
	 * Returns the integer stored under name, or -1 when the key is absent, so a stored -1 looks
	 * the same as a missing key. Passing i == 1947738874 throws when the key is present.
	 */
	public int getIndex(String name, int i) {
		try {
			if (data.intValues.containsKey(name)) {
				if (i == 1947738874) {
					throw new IllegalStateException();
				}
				return ((Integer) ((data.intValues).get(name))).intValue();
			}
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.aa()");
		}
	}

	/**
	 * Points the config at a new source. A null or empty sourceUrl, or a null configSource,
	 * returns false before anything changes.
	 */
	public boolean setRemoteUrl(String sourceUrl, String url, AsyncLoader2 configSource) {
		if (sourceUrl == null || (sourceUrl.isEmpty())) {
			return false;
		}
		if (configSource == null) {
			return false;
		}
		// The old request is dropped first, so a response still arriving for it is never parsed.
		clearCache((short) -22933);
		try {
			this.url = sourceUrl;
			pendingRequest = AsyncLoader2.enqueueStatic(configSource, new URL(this.url), -40082993);
			// Storing 0 needs no key, because 0 times any key is still 0; update will then poll
			// the new request.
			state = STATE_NONE;
		} catch (MalformedURLException malformedurlexception) {
			clearCache((short) 14378);
			state = 790246700;
			return false;
		}
		// Checked after the request is enqueued. url must be non-null, and an empty url keeps the
		// previous cacheKey.
		if (!(url.isEmpty())) {
			cacheKey = url;
		}
		return true;
	}

	/**
	 * Reports whether data is present. i must be above -1314133683 whenever data is non-null, or
	 * it throws.
	 */
	public boolean hasData(int i) {
		try {
			if (data != null) {
				if (i <= -1314133683) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.ac()");
		}
	}

	public float[] getFloatData(int i) {
		try {
			return data.floats;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.ad()");
		}
	}

	public SharedValue getLoader() {
		return loader;
	}

	/**
	 * The label comes from data.getLabel and is not a stored field of this class.
	 */
	public String getId(byte i) {
		try {
			return data.getLabel(1926869057);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.af()");
		}
	}

	public ArrayList getItems(int i) {
		try {
			return (data.entries);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.ag()");
		}
	}

	public ArrayList getEntries(byte i) {
		try {
			return data.entries;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.ah()");
		}
	}

	/**
	 * Same dispatch as updateState, with the call wrapped so failures carry a label.
	 */
	public void update(AsyncLoader2 handler, int i) {
		try {
			if (state * 211326051 == STATE_NONE) {
				refresh(this, handler, 1587902701);
			} else if (state * 211326051 == 1) {
				updateReadyState(this, -985247295);
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.ai()");
		}
	}

	/**
	 * Same as setRemoteUrl, but i must be below -84129033: any non-null sourceUrl with a larger i
	 * throws immediately. A null or empty sourceUrl returns false.
	 */
	public boolean setRemoteUrlChecked(String sourceUrl, String url, AsyncLoader2 configSource, int i) {
		if (sourceUrl != null) {
			try {
				if (i >= -84129033) {
					throw new IllegalStateException();
				}
				if (!sourceUrl.isEmpty()) {
					if (configSource == null) {
						if (i >= -84129033) {
							throw new IllegalStateException();
						}
						return false;
					}
					clearCache((short) -10449);
					try {
						this.url = sourceUrl;
						pendingRequest = AsyncLoader2.enqueueStatic(configSource, new URL(this.url), -1352286354);
						state = STATE_NONE;
					} catch (MalformedURLException malformedurlexception) {
						clearCache((short) -19888);
						state = 790246700;
						return false;
					}
					if (!(url.isEmpty())) {
						if (i >= -84129033) {
							throw new IllegalStateException();
						}
						cacheKey = url;
					}
					return true;
				}
			} catch (RuntimeException runtimeexception) {
				throw Errors.wrap(runtimeexception, "is.aj()");
			}
		}
		return false;
	}

	/**
	 * Drops only the pending request; data, state and version are kept.
	 */
	public void clearCache(short i) {
		try {
			pendingRequest = null;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.ak()");
		}
	}

	/**
	 * Returns the string mapped to name, or null when the key is absent. Passing i == -324652543
	 * throws when the key is present.
	 */
	public String getStringValue(String name, int i) {
		try {
			if (data.stringValues.containsKey(name)) {
				if (i == -324652543) {
					throw new IllegalStateException();
				}
				return (String) (data.stringValues).get(name);
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.am()");
		}
	}

	/**
	 * Fetches the shared value and stores endpoint as url. configure receives the current cacheKey
	 * rather than endpoint, so it depends on an earlier setRemoteUrl call.
	 */
	public void initSource(String endpoint, String key, String sourceId, int i) {
		try {
			loader = LocDefinition.getShared(-660598148);
			url = endpoint;
			loader.configure(cacheKey, key, sourceId, (byte) -22);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.an()");
		}
	}

	public SharedValue getProvider() {
		return loader;
	}

	public boolean setRemoteUrlRetry(String sourceUrl, String url, AsyncLoader2 configSource) {
		if (sourceUrl == null || (sourceUrl.isEmpty())) {
			return false;
		}
		if (configSource == null) {
			return false;
		}
		clearCache((short) 14055);
		try {
			this.url = sourceUrl;
			pendingRequest = AsyncLoader2.enqueueStatic(configSource, new URL(this.url), 424241908);
			state = STATE_NONE;
		} catch (MalformedURLException malformedurlexception) {
			clearCache((short) -2760);
			state = 790246700;
			return false;
		}
		if (!(url.isEmpty())) {
			cacheKey = url;
		}
		return true;
	}

	public SharedValue getSource() {
		return loader;
	}

	/**
	 * Instance form of loadJson, with the same flag rule and the same true result for any document
	 * that gets through parsing and version reading.
	 */
	public boolean parseJson(String json, AsyncLoader2 loader, int flag) {
		try {
			JSONObject jsonobject;
			try {
				jsonobject = new JsonReader(json.getBytes()).parse((byte) -3);
			} catch (UnsupportedEncodingException unsupportedencodingexception) {
				state = -962113598;
				if (state * 211326051 < STATE_DONE) {
					if (flag <= 2146000916) {
						throw new IllegalStateException();
					}
					return true;
				}
				return false;
			}
			int parsedVersion;
			try {
				parsedVersion = jsonobject.getInt("version");
				version = 1574746731 * parsedVersion;
			} catch (Exception exception) {
				clearCache((short) -9699);
				state = -962113598;
				return false;
			}
			if (!data.load(jsonobject, parsedVersion, loader, (byte) -1)) {
				if (flag <= 2146000916) {
					throw new IllegalStateException();
				}
				state = -962113598;
			}
			int next;
			if (!data.entries.isEmpty()) {
				if (flag <= 2146000916) {
					throw new IllegalStateException();
				}
				next = 1;
			} else {
				next = STATE_READY;
			}
			state = next * -876180149;
			if (state * 211326051 < STATE_DONE) {
				if (flag <= 2146000916) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.at()");
		}
	}

	/**
	 * Another alias for data.entries; the argument is ignored for the result.
	 */
	public ArrayList getPendingItems(int i) {
		try {
			return data.entries;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.au()");
		}
	}

	/**
	 * Instance form of updateReadyState, with the same two passes, states and forbidden value
	 * 2133757471.
	 */
	public void checkAllLoaded(int i) {
		try {
			Iterator<ArrayFiller> iterator = (data.entries.iterator());
			ArrayFiller descriptor;
			while (iterator.hasNext()) {
				if (i == 2133757471) {
					throw new IllegalStateException();
				}
				descriptor = iterator.next();
				if (descriptor.source != null && (!UrlResource.isDirtyOf(descriptor.source, -386298731))) {
					if (i != 2133757471) {
						return;
					}
					throw new IllegalStateException();
				}
			}
			iterator = (data.entries.iterator());
			while (iterator.hasNext()) {
				if (i == 2133757471) {
					throw new IllegalStateException();
				}
				descriptor = (iterator.next());
				if (descriptor.source != null) {
					byte[] data = descriptor.source.readData(410976648);
					if (data != null && data.length > 0) {
						if (i != 2133757471) {
							state = -1752360298;
							return;
						}
						throw new IllegalStateException();
					}
				}
			}
			clearCache((short) -1564);
			state = -85933449;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.aw()");
		}
	}

	public boolean setRemoteUrlFallback(String sourceUrl, String url, AsyncLoader2 configSource) {
		if (sourceUrl == null || (sourceUrl.isEmpty())) {
			return false;
		}
		if (configSource == null) {
			return false;
		}
		clearCache((short) 5537);
		try {
			this.url = sourceUrl;
			pendingRequest = AsyncLoader2.enqueueStatic(configSource, new URL(this.url), 2135158677);
			state = STATE_NONE;
		} catch (MalformedURLException malformedurlexception) {
			clearCache((short) 5895);
			state = 790246700;
			return false;
		}
		if (!(url.isEmpty())) {
			cacheKey = url;
		}
		return true;
	}

	/**
	 * Same as setRemoteUrl except that a malformed URL stores a different failure state value.
	 */
	public boolean setRemoteUrlDeferred(String sourceUrl, String url, AsyncLoader2 configSource) {
		if (sourceUrl == null || (sourceUrl.isEmpty())) {
			return false;
		}
		if (configSource == null) {
			return false;
		}
		clearCache((short) -6514);
		try {
			this.url = sourceUrl;
			pendingRequest = AsyncLoader2.enqueueStatic(configSource, new URL(this.url), 187892849);
			state = STATE_NONE;
		} catch (MalformedURLException malformedurlexception) {
			clearCache((short) 2870);
			state = -488244972;
			return false;
		}
		if (!(url.isEmpty())) {
			cacheKey = url;
		}
		return true;
	}

	/**
	 * Instance form of refresh on this config, with the same flag requirement of 1587902701.
	 */
	public void loadPending(AsyncLoader2 loader, int flag) {
		try {
			if (pendingRequest == null) {
				return;
			}
			if (flag != 1587902701) {
				return;
			}
			if (UrlResource.isDirtyOf(pendingRequest, 1788804344)) {
				if (flag != 1587902701) {
					throw new IllegalStateException();
				}
				byte[] data = pendingRequest.readData(1987208244);
				if (data == null) {
					if (flag != 1587902701) {
						throw new IllegalStateException();
					}
					clearCache((short) 16780);
					state = 790246700;
				} else {
					JSONObject object = null;
					try {
						object = new JsonReader(data).parse((byte) 1);
					} catch (UnsupportedEncodingException unsupportedencodingexception) {
						clearCache((short) 3286);
						state = -962113598;
						return;
					}
					if (object == null) {
						if (flag != 1587902701) {
							throw new IllegalStateException();
						}
						return;
					}
					try {
						// Only the keyed form is kept here, so each comparison below decodes it by
						// multiplying by 195764803.
						version = object.getInt("version") * 1574746731;
					} catch (Exception exception) {
						clearCache((short) 5504);
						state = -962113598;
						return;
					}
					if (version * 195764803 < 2) {
						if (flag != 1587902701) {
							throw new IllegalStateException();
						}
						if (!this.data.load(object, version * 195764803, loader, (byte) -1)) {
							state = -962113598;
						}
					} else if (version * 195764803 == 2) {
						if (flag != 1587902701) {
							throw new IllegalStateException();
						}
						ModeSource modifier = (Tier.getDefaultMode((byte) 8));
						modifier.apply(object, version * 195764803, loader, -467091703);
						this.data = modifier.resolve(cacheKey, (byte) 94);
						if (this.data != null) {
							if (flag != 1587902701) {
								throw new IllegalStateException();
							}
							updateReadyState(this, -307518633);
							state = -876180149;
						} else {
							state = -1838293747;
						}
					}
					if (this.data != null) {
						if (flag != 1587902701) {
							throw new IllegalStateException();
						}
						state = (((!(this.data.entries).isEmpty() ? 1 : STATE_READY)) * -876180149);
					}
					pendingRequest = null;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "is.az()");
		}
	}

	/**
	 * Like bindSource on this instance: sourceId takes endpoint, and configure receives all three
	 * arguments. It differs from setSourceAlt, setSourceOther and setSourceLater only in the
	 * constants it passes.
	 */
	public void setSource(String endpoint, String key, String sourceId) {
		loader = LocDefinition.getShared(1260647130);
		this.sourceId = endpoint;
		loader.configure(endpoint, key, sourceId, (byte) 4);
	}

	public ArrayList getEntryList() {
		return (data.entries);
	}

	/**
	 * Unguarded form of getIndex: -1 for a missing name, and data must be non-null.
	 */
	public int indexOf(String name) {
		return data.intValues.containsKey(name) ? ((Integer) ((data.intValues).get(name))).intValue() : -1;
	}

	public int currentState() {
		return state * 211326051;
	}

	public ArrayList getItemList() {
		return (data.entries);
	}

	public String getSourceId() {
		return data.getLabel(1244655205);
	}

	public void setSourceAlt(String endpoint, String key, String sourceId) {
		loader = LocDefinition.getShared(-1077258377);
		this.sourceId = endpoint;
		loader.configure(endpoint, key, sourceId, (byte) 54);
	}

	public boolean isLoaded() {
		return data != null;
	}

	public String getDisplayName() {
		return (data.name);
	}

	public void setSourceOther(String endpoint, String key, String sourceId) {
		loader = LocDefinition.getShared(916203401);
		this.sourceId = endpoint;
		loader.configure(endpoint, key, sourceId, (byte) -16);
	}

	public ArrayList getEntryItems() {
		return (data.entries);
	}

	public float[] getSamples() {
		return data.floats;
	}

	/**
	 * Same dispatch as updateState; each caller passes a different constant to updateReadyState,
	 * which only matters if it equals 2133757471.
	 */
	public void refreshState(AsyncLoader2 handler) {
		if (state * 211326051 == STATE_NONE) {
			refresh(this, handler, 1587902701);
		} else if (state * 211326051 == 1) {
			updateReadyState(this, -1613243204);
		}
	}

	public String getTitleText() {
		return (data.name);
	}

	/**
	 * Unguarded form of getStringValue: null for a missing name.
	 */
	public String getValue(String name) {
		return data.stringValues.containsKey(name) ? (String) (data.stringValues).get(name) : null;
	}

	public boolean isReady() {
		return data != null;
	}

	public ArrayList getAuxItems() {
		return (data.entries);
	}

	public boolean hasPayload() {
		return data != null;
	}

	public void setSourceLater(String endpoint, String key, String sourceId) {
		loader = LocDefinition.getShared(1343622983);
		this.sourceId = endpoint;
		loader.configure(endpoint, key, sourceId, (byte) 49);
	}

	public ArrayList getAuxItemList() {
		return (data.entries);
	}

	public String getDisplayTitle() {
		return (data.name);
	}

	/**
	 * Flag-free form of checkAllLoaded, with the same two passes and resulting states.
	 */
	public void checkEntriesReady() {
		Iterator<ArrayFiller> iterator = (data.entries.iterator());
		ArrayFiller descriptor;
		while (iterator.hasNext()) {
			descriptor = iterator.next();
			if (descriptor.source != null && (!UrlResource.isDirtyOf(descriptor.source, 1734167813))) {
				return;
			}
		}
		iterator = (data.entries.iterator());
		while (iterator.hasNext()) {
			descriptor = (iterator.next());
			if (descriptor.source != null) {
				byte[] data = descriptor.source.readData(447715771);
				if (data != null && data.length > 0) {
					state = -1752360298;
					return;
				}
			}
		}
		clearCache((short) -603);
		state = -85933449;
	}

	public float[] getWeights() {
		return data.floats;
	}

	/**
	 * Unguarded form of parseJson: it returns true whenever a version is read, since the
	 * entries-based state is always 1 or 2.
	 */
	public boolean parseString(String json, AsyncLoader2 loader) {
		JSONObject jsonobject;
		try {
			jsonobject = new JsonReader(json.getBytes()).parse((byte) -64);
		} catch (UnsupportedEncodingException unsupportedencodingexception) {
			state = -962113598;
			return state * 211326051 < 3;
		}
		int version;
		try {
			version = jsonobject.getInt("version");
			this.version = 1574746731 * version;
		} catch (Exception exception) {
			clearCache((short) 14861);
			state = -962113598;
			return false;
		}
		if (!data.load(jsonobject, version, loader, (byte) -1)) {
			state = -962113598;
		}
		state = ((!(data.entries).isEmpty() ? 1 : STATE_READY)) * -876180149;
		return state * 211326051 < STATE_DONE ? true : false;
	}

	/**
	 * Flag-free instance form of refresh. A null parse result keeps the request so a later call
	 * retries it.
	 */
	public void fetchPending(AsyncLoader2 loader) {
		if (pendingRequest != null) {
			if (UrlResource.isDirtyOf(pendingRequest, 838239999)) {
				byte[] data = pendingRequest.readData(-1860511057);
				if (data == null) {
					clearCache((short) 1099);
					state = 790246700;
				} else {
					JSONObject object = null;
					try {
						object = new JsonReader(data).parse((byte) -113);
					} catch (UnsupportedEncodingException unsupportedencodingexception) {
						clearCache((short) 10398);
						state = -962113598;
						return;
					}
					if (object == null) {
						return;
					}
					int version = 0;
					try {
						version = object.getInt("version");
						this.version = 1574746731 * version;
					} catch (Exception exception) {
						clearCache((short) 1474);
						state = -962113598;
						return;
					}
					if (version < 2) {
						if (!this.data.load(object, version, loader, (byte) -1)) {
							state = -962113598;
						}
					} else if (version == 2) {
						ModeSource modifier = (Tier.getDefaultMode((byte) 8));
						modifier.apply(object, this.version * 195764803, loader, -467091703);
						this.data = modifier.resolve(cacheKey, (byte) -85);
						if (this.data != null) {
							updateReadyState(this, 2132954785);
							state = -876180149;
						} else {
							state = -1838293747;
						}
					}
					if (this.data != null) {
						state = ((!(this.data.entries).isEmpty() ? 1 : STATE_READY)) * -876180149;
					}
					pendingRequest = null;
				}
			}
		}
	}

	public float[] getFloatArray() {
		return data.floats;
	}

	/**
	 * Leaves data null and state at its initial keyed value, so a copy or a version-2 fetch must
	 * supply data before the getters are used.
	 */
	public RemoteConfig() {
	}
}
