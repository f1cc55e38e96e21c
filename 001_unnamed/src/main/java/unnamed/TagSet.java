/*
 * Holds thirteen fixed TagSet constants, each with a set of StatusCodes and a scaled integer code,
 * and static helpers that send script operations to handler classes by numeric range. The static
 * field initializers build the constants first and the static block runs after them, so the list
 * accessors never see a null entry. Each list accessor returns a fresh array in one fixed order.
 * The main entry point is dispatch: it tests the operation against rising upper bounds and passes
 * the operation, definition and flag to the handler of the first range that matches. Each method
 * with a try block rethrows runtime failures through Errors.wrap with a label string.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The ValueSource contract is met by getId(byte), which returns the same value as getIndex and
 * getId().
 */
public class TagSet implements ValueSource {
	
	static Archive listener;
	/**
	 * Ordinals run from 0 to 13 with 7 skipped, so no constant's code is built from 7.
	 */
	static final TagSet ALPHA = new TagSet("", 0, new StatusCodes[] {StatusCodes.ERROR, StatusCodes.NONE});
	static final TagSet BETA = new TagSet("", 1, new StatusCodes[] {StatusCodes.FULL, StatusCodes.ERROR, StatusCodes.NONE});
	static final TagSet GAMMA = new TagSet("", 2, new StatusCodes[] {StatusCodes.FULL, StatusCodes.PARTIAL, StatusCodes.ERROR});
	static final TagSet DELTA = new TagSet("", 3, new StatusCodes[] {StatusCodes.FULL});
	/**
	 * Built with the two-argument constructor, so its tags set stays empty.
	 */
	static final TagSet EPSILON = new TagSet("", 4);
	static final TagSet ZETA = new TagSet("", 5, new StatusCodes[] {StatusCodes.FULL, StatusCodes.ERROR});
	static final TagSet ETA = new TagSet("", 6, new StatusCodes[] {StatusCodes.ERROR});
	static final TagSet THETA = new TagSet("", 8, new StatusCodes[] {StatusCodes.FULL, StatusCodes.ERROR});
	static final TagSet IOTA = new TagSet("", 9, new StatusCodes[] {StatusCodes.FULL, StatusCodes.PARTIAL});
	static final TagSet KAPPA = new TagSet("", 10, new StatusCodes[] {StatusCodes.FULL});
	static final TagSet LAMBDA = new TagSet("", 11, new StatusCodes[] {StatusCodes.FULL});
	static final TagSet MU = new TagSet("", 12, new StatusCodes[] {StatusCodes.FULL, StatusCodes.ERROR});
	static final TagSet NU = new TagSet("", 13, new StatusCodes[] {StatusCodes.FULL});
	
	static final int DEFAULT_LEVEL = 20;
	static final int MAX_DEPTH = 21;
	/**
	 * Raw HashSet of StatusCodes, filled only in the constructor; duplicate codes collapse, and
	 * iteration order need not match the array order.
	 */
	final Set tags;
	/**
	 * Stores the ordinal times a fixed constant; the getters multiply it by a second constant
	 * before returning it, and int overflow wraps silently in both steps.
	 */
	final int code;
	
	static {
		// Runs after every constant initializer above, because Java runs static initializers in
		// source order; the returned array is not kept.
		valuesWithSeed(-1770303370);
	}
	
	public TagSet(String name, int ordinal) {
		this.tags = new HashSet();
		// For example, ordinal 0 gives code 0, so ALPHA's getters return 0 whatever the constants
		// are.
		this.code = ordinal * -1268573547;
	}
	
	public TagSet(String name, int ordinal, StatusCodes[] supportedCodes) {
		this.tags = new HashSet();
		this.code = ordinal * -1268573547;
		// A null array throws NullPointerException here; an empty array leaves tags empty, the
		// same as the two-argument constructor.
		for(int i = 0; i < supportedCodes.length; ++i)
			this.tags.add(supportedCodes[i]);
	}
	
	/**
	 * Returns a new array on each call, so a caller can change it without affecting other callers;
	 * the order is not by ordinal, starting with ZETA (5) and ending with THETA (8).
	 */
	public static TagSet[] values() {
		return new TagSet[] {
			ZETA,
			ETA,
			ALPHA,
			MU,
			KAPPA,
			IOTA,
			BETA,
			EPSILON,
			DELTA,
			LAMBDA,
			NU,
			GAMMA,
			THETA
		};
	}
	
	/**
	 * The seed is never read; the result matches values(), and any runtime failure is wrapped.
	 */
	public static TagSet[] valuesWithSeed(int seed) {
		try {
			return new TagSet[] {
				ZETA,
				ETA,
				ALPHA,
				MU,
				KAPPA,
				IOTA,
				BETA,
				EPSILON,
				DELTA,
				LAMBDA,
				NU,
				GAMMA,
				THETA
			};
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "qm.ap()");
		}
	}
	
	/**
	 * Same thirteen constants in the same order as values().
	 */
	public static TagSet[] valuesCopy() {
		return new TagSet[] {
			ZETA,
			ETA,
			ALPHA,
			MU,
			KAPPA,
			IOTA,
			BETA,
			EPSILON,
			DELTA,
			LAMBDA,
			NU,
			GAMMA,
			THETA
		};
	}
	
	/**
	 * Same thirteen constants in the same order as values().
	 */
	public static TagSet[] valuesList() {
		return new TagSet[] {
			ZETA,
			ETA,
			ALPHA,
			MU,
			KAPPA,
			IOTA,
			BETA,
			EPSILON,
			DELTA,
			LAMBDA,
			NU,
			GAMMA,
			THETA
		};
	}
	
	/**
	 * Passes the event to PfComparator.runScriptCallback with fixed numeric arguments; depth is
	 * not read.
	 */
	public static void configure(ScriptEventImpl event, int depth) {
		try {
			PfComparator.runScriptCallback(event, 500000, 475000, (byte) -44);
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "qm.ap()");
		}
	}
	
	/**
	 * Returns the handler's result for the first range whose bound exceeds operation, or 2 when
	 * operation is 8100 or more; the order of the tests matters because each range is defined only
	 * by its upper bound.
	 */
	public static int dispatch(int operation, ScriptDefinition config, boolean condition, int mode) {
		try {
			// Negative operations also land here, because no lower bound is checked.
			if(operation < 1000) {
				// In most ranges, a mode equal to this value throws IllegalStateException before
				// the handler is called.
				if(mode == 1327377919)
					throw new IllegalStateException();
				return RestCall.executeCommand(operation, config, condition, (byte) -57);
			}
			if(operation < 1100) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				// ModelCache2 also serves 2000 to 2099, with a different trailing argument;
				// several handlers serve one range in the thousands and the matching range in the
				// two-thousands.
				return ModelCache2.handleComponentOpcode(operation, config, condition, -727783969);
			}
			if(operation < 1200) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return OpcodeGroupA.runOpcode(operation, config, condition, (short) 10549);
			}
			if(operation < 1300) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return PixelRenderer.runScriptOp(operation, config, condition, (short) 255);
			}
			if(operation < 1400) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return TemporaryLoc.runOpcode(operation, config, condition, 1296407636);
			}
			if(operation < 1500) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ErrorResult.executeOpcode(operation, config, condition, -1505647590);
			}
			if(operation < 1600) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ObjectDefinition4.executeObjectOpcode(operation, config, condition, (byte) -8);
			}
			if(operation < 1700) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return TileProjector.runScriptOp(operation, config, condition, (byte) 16);
			}
			if(operation < 1800) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return CameraSync.executeVarOp(operation, config, condition, -788083369);
			}
			if(operation < 1900) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return WavThreadFactory.runScriptOp(operation, config, condition, 584657797);
			}
			if(operation < 2000) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ItemComparator.executeCommand(operation, config, condition, -1448059673);
			}
			if(operation < 2100) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ModelCache2.handleComponentOpcode(operation, config, condition, 161789998);
			}
			// This range has no mode check, and neither do 2700 to 2899, 3000 to 3299, 4000 to
			// 4099 and 5100 to 5399, so their handlers run for any mode.
			if(operation < 2200)
				return OpcodeGroupA.runOpcode(operation, config, condition, (short) 11761);
			if(operation < 2300) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return PixelRenderer.runScriptOp(operation, config, condition, (short) 255);
			}
			if(operation < 2400) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return TemporaryLoc.runOpcode(operation, config, condition, 2030382396);
			}
			if(operation < 2500) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ErrorResult.executeOpcode(operation, config, condition, -1505647590);
			}
			if(operation < 2600) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return StatOps.handleStatQuery(operation, config, condition, -1355916216);
			}
			if(operation < 2700) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return OperandCheck.runOpcode(operation, config, condition, -2126328720);
			}
			if(operation < 2800)
				return ValueType.executeOp(operation, config, condition, -367562232);
			if(operation < 2900)
				return ColorTables.executeStringOp(operation, config, condition, (byte) -28);
			if(operation < 3000) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ItemComparator.executeCommand(operation, config, condition, -1633782347);
			}
			// This range spans 3000 to 3199, twice the usual width.
			if(operation < 3200)
				return ClientScriptRunner.runScriptOp(operation, config, condition, (byte) 7);
			if(operation < 3300)
				return OpcodeGroupB.runOpcodeB(operation, config, condition, 1720990204);
			if(operation < 3400) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ScriptOpcodes3.executeScriptOp(operation, config, condition, 556184353);
			}
			if(operation < 3500) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ScriptOps.executeScriptOp(operation, config, condition, (byte) 15);
			}
			if(operation < 3600) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return IntStack.runCompareOp(operation, config, condition, 1121677806);
			}
			if(operation < 3700) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return WidgetMover.runScriptOp(operation, config, condition, 1950321020);
			}
			if(operation < 3800) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ArrayFiller.getMode(operation, config, condition, 2117270441);
			}
			if(operation < 3900) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ServerUrls.runOpcode(operation, config, condition, 1914105162);
			}
			if(operation < 4000) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return OpcodeHandlers.executeClientOpcode(operation, config, condition, (byte) 1);
			}
			if(operation < 4100)
				return ScriptOpcodes.executeOpcode(operation, config, condition, 1158018141);
			if(operation < 4200) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ModeType.runScriptOp(operation, config, condition, 638556091);
			}
			if(operation < 4300) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return EdgeFlags.runScriptOp(operation, config, condition, 893853754);
			}
			// Covers 4300 through 5099, 800 operations in one handler.
			if(operation < 5100) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return AsyncLoader2.executeScriptOp(operation, config, condition, (byte) 21);
			}
			// Covers 5100 through 5399; no mode check.
			if(operation < 5400)
				return CacheConfig.runScriptOp(operation, config, condition, (byte) 1);
			if(operation < 5600) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ScriptOpcodes2.handleScriptOp(operation, config, condition, -915945820);
			}
			if(operation < 5700) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return Mode3.handleClientOp(operation, config, condition, 1771448669);
			}
			// Covers 5700 through 6299.
			if(operation < 6300) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ScriptVarType.handleClientOpcode(operation, config, condition, 1588788298);
			}
			if(operation < 6600) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ScriptImageOps.executeScriptOp(operation, config, condition, 2146023728);
			}
			if(operation < 6700) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ModelOffset.runOpcode(operation, config, condition, 414181365);
			}
			if(operation < 6800) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return ByteSink.runOpcode(operation, config, condition, (byte) -42);
			}
			if(operation < 6900) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return Cache.flushOpcode(operation, config, condition, -1413898369);
			}
			if(operation < 7000) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return KindMapper.unknownOpcode(operation, config, condition, (byte) 4);
			}
			if(operation < 7100) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return Callback.runOpcode(operation, config, condition, (byte) 73);
			}
			if(operation < 7200) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return RowConfig.runClientScript(operation, config, condition, (byte) 6);
			}
			// Covers 7200 through 7499.
			if(operation < 7500) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return KeyComparator.applyFlag(operation, config, condition, 549627622);
			}
			if(operation < 7600) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return Dispatcher.dispatchOpcode(operation, config, condition, (byte) 94);
			}
			if(operation < 7700) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return CollationMode.resolveOpcode(operation, config, condition, (byte) -1);
			}
			// Covers 7700 through 7999.
			if(operation < 8000) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				return CacheFiles.handleScriptOp(operation, config, condition, (byte) -77);
			}
			if(operation < 8100) {
				if(mode == 1327377919)
					throw new IllegalStateException();
				// Operation 8100 or more falls through to return 2 without calling any handler or
				// checking mode.
				return Bounds2.runScriptOp(operation, config, condition, 287206824);
			} else
				return 2;
		} catch (RuntimeException exception) {
			// The label string lets a wrapped exception be traced back to this dispatcher.
			throw Errors.wrap(exception, "qm.ac()");
		}
	}
	
	public static void resetCounters(int mode) {
		try {
			// The chat state changes only when loadDefinitions returns true and mode is above the
			// threshold; for example, mode 0 returns at once after the load call, leaving
			// ChatState untouched.
			if(AsyncLoader.loadDefinitions(-3407872)) {
				if(mode <= 835442134)
					return;
				// Marks chat active and moves both scroll fields back to 0.
				ChatState.active = true;
				ChatState.scrollOffset = 0;
				ChatState.scrollIndex = 0;
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "qm.as()");
		}
	}
	
	public static void removeEntry(EntityRegistry registry, int key) {
		// Boxing the key picks remove(Object), so the key is matched as an element or key rather
		// than used as a position; the same key is taken from both collections, and a null
		// registry throws NullPointerException.
		registry.overlays.remove(Integer.valueOf(key));
		registry.underlays.remove(Integer.valueOf(key));
	}
	
	public int getIndex() {
		// Multiplies the stored code by the second constant; getId() and getId(byte) do the same,
		// so all three return equal values for any instance.
		return this.code * -74981187;
	}
	
	public int getId() {
		return this.code * -74981187;
	}
	
	/**
	 * Returns the same value as getIndex(); the padding value has no effect on the result.
	 */
	@Override
	public int getId(byte padding) {
		try {
			return this.code * -74981187;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "qm.aj()");
		}
	}
}
