package unnamed;

import java.util.HashMap;

/**
 * One interface component of part 001 (its counterpart in part 002 is Widget, whose fields use
 * other multipliers, so the two stay apart). ModelCache2 holds them by group and file.
 * Int fields hold their values scaled as the callers write and read them: for example id is read
 * as id * 171818037, childIndex as childIndex * -744024149, itemId as itemId * -876976075,
 * parentId as parentId * -795816131. Fields that start at -1 hold -1 in that scaled form.
 * Script listeners are the argument arrays that are queued as script events.
 */
public class CacheStore implements net.runelite.api.widgets.Widget
{
	/** When set, components whose font, sprite or model is not loaded yet are flagged. */
	public static boolean reportMissing;
	/** Part 002's boot sequence keeps the skeletons archive here. */
	public static Archive skeletonsArchive;

	public CacheStore[] children;
	public CacheStore[] dynamicChildren;
	public CacheStore parent;
	public boolean newFormat;
	public boolean isHidden;
	public int id = 2065385955;
	public int childIndex = -926100227;
	public int parentId = 1232404459;
	public int targetId = -998455983;
	public int type;
	public int contentType;
	public int buttonType;
	public int childStart;
	public int childEnd;
	public int rootIndex = 1058398199;
	public int hashKey;
	public int lastDrawCycle;
	public int flags;
	public Object cacheKey;

	public int rawX;
	public int rawY;
	public int rawWidth;
	public int rawHeight;
	public int xAlignment;
	public int yAlignment;
	public int widthAlignment;
	public int heightAlignment;
	public int aspectNum;
	public int aspectDen;
	public int relativeX;
	public int relativeY;
	public int width;
	public int height;
	public int scrollX;
	public int scrollY;
	public int scrollWidth;
	public int scrollHeight;
	public boolean noClickThrough;
	public boolean noScrollThrough;

	public int color;
	public int activeColor;
	public int hoverColor;
	public int activeHoverColor;
	public int transparencyTop;
	public int transparencyBottom;
	public boolean filled;
	public FillMode fillMode = FillMode.SOLID;
	public int lineWidth;
	public boolean lineDirection;
	public int spriteId = -230238523;
	public int alternateSpriteId = -385994571;
	public int spriteAngle;
	public boolean tiled;
	public int outline;
	public int shadowColor;
	public boolean textShadowed;
	public int lineHeight;
	public int xTextAlignment;
	public int yTextAlignment;
	public String text;
	public String activeText;

	public int modelType;
	public int modelId;
	/** The appearance a player-model widget shows (script opcodes 1208 to 1210 change it). */
	public PlayerComposition slot;
	public int modelOffsetX;
	public int modelOffsetY;
	public int rotationX;
	public int rotationY;
	public int rotationZ;
	public int modelZoom;
	public int rotationSpeed;
	public boolean orthographic;
	public int animationId = -463215317;
	public int activeAnimationId = -776013959;
	public int frameIndex;
	public int frameCycle;

	public int itemId = -601074205;
	public int itemQuantity;
	public int quantityMode;
	/** Set from an object definition by script opcodes 1200/1205/1212 (PixelRenderer). */
	public int left;
	public int top;
	public int scale;
	public int frameCount;

	public String name;
	public String tooltip;
	public String label;
	public String title;
	public boolean useTitle;
	public String targetName;
	public String targetText;
	public String[] options;
	public String[][] subOptions;
	public String[] stringArgs;
	public int priorityOption;
	public int menuCursor;
	public int hoverTargetIndex;
	public boolean interactive;
	/** Only tested against null (ScriptOpcodes: an option off in the mask is still offered). */
	public Object optionHandler;
	public boolean enabled;
	public boolean acceptsInput;
	public boolean hasListeners;
	public boolean opaqueWhileDragged;
	public boolean mouseOver;
	public boolean pressed;

	/** Legacy conditions: the kind and value of each comparison, and the value opcodes. */
	public int[] requirementTypes;
	public int[] requiredValues;
	public int[][] opcodes;
	public int[][] scripts;
	public int[] childIds;
	public int[] childValues;

	public byte[][] keyBindings;
	public byte[][] keyModifiers;
	public int[] keyCooldowns;
	public int[] keyRepeatDelays;
	public int[] keyRepeatRates;

	public byte[][] layers;
	public byte[][] extras;
	public int[] offsets;
	public int[] sizes;
	public boolean ready;
	public byte[][] dataBlocks;
	public int[] blockStates;

	public Object[] onLoad;
	public Object[] onClick;
	public Object[] onClickRepeat;
	public Object[] onRelease;
	public Object[] onHold;
	public Object[] onMouseOver;
	public Object[] onMouseRepeat;
	public Object[] onMouseLeave;
	public Object[] onScroll;
	public Object[] onTimer;
	public Object[] onVarTransmit;
	public int[] varTriggers;
	public int lastVarTransmit;
	public Object[] onInvTransmit;
	public int[] invTriggers;
	public int lastInvTransmit;
	public Object[] onStatTransmit;
	public int[] statTriggers;
	public int lastStatTransmit;
	public int lastTransmitCycle;
	public Object[] onChatTransmit;
	public Object[] onFriendTransmit;
	public Object[] onClanTransmit;
	public Object[] onStockTransmit;
	public Object[] onMiscTransmit;
	public Object[] onEnergyTransmit;
	public Object[] onWeightTransmit;
	public Object[] onIgnoreTransmit;
	public Object[] onKey;
	public Object[] onKeyPressed;
	public Object[] onKeyReleased;
	public Object[] onLoadArgs;
	public Object[] opListener;
	public Object[] eventArgs;
	public Object[] handlerArgs;
	public Object[] pendingArgs;
	public Object[] primaryArgs;
	public Object[] secondaryArgs;
	public Object[] scriptArguments;

	public RemoteConfig remoteConfig;
	public StatOps stats;
	public int index;

	/** The text editor and input style of a type 12 component; made by prepare. */
	TextEditor editor;
	ResourceCache2 style;
	/**
	 * The script args of a type 12 component's editor listeners (the part's twin of
	 * Widget.extras): ItemActionHandler, its selection listener, queues stackObjects. Made by
	 * prepare.
	 */
	ScriptFrame scriptFrame;
	/** The pairs script opcodes 1148/1149 set on a type 12 component (see getOffset). */
	ClientOffset offset;
	/** Values set by script opcodes 1704/2704, by param id. */
	HashMap<Integer, Object> params;

	public CacheStore()
	{
	}

	/**
	 * A shallow copy of every instance field of source (script opcode 105, which then gives the
	 * copy its own childIndex).
	 */
	public CacheStore(CacheStore source)
	{
		for (java.lang.reflect.Field field : CacheStore.class.getDeclaredFields()) {
			if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(this, field.get(source));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Gives a type 12 (text input) component its editor and input style.
	 */
	public void prepare(int guard)
	{
		this.editor = new TextEditor();
		this.style = new ResourceCache2();
		this.scriptFrame = new ScriptFrame();
		this.offset = new ClientOffset();
	}

	/**
	 * The text pairs of a type 12 component (script opcodes 1148/1149 and 1633/1634), null until
	 * prepare; part 002's form is Widget.getTextHandler.
	 */
	public ClientOffset getOffset(int guard)
	{
		return this.offset;
	}

	/** The listener script args of a type 12 component, null until prepare (Widget.getScriptFrame). */
	public ScriptFrame getScriptFrame(int guard)
	{
		return this.scriptFrame;
	}

	/** The input style (origin values read by script opcodes 1618-1620) of a type 12 component. */
	public ResourceCache2 getCacheEntry(int guard)
	{
		return this.style;
	}

	/** The editor of a type 12 component, null until prepare. */
	public static TextEditor getEditor(CacheStore widget, int guard)
	{
		return widget.editor;
	}

	/** Row-span masks made from component sprites, by sprite id (see getIconSprite). */
	static final HashMap<Integer, Region> iconMasks = new HashMap<>();

	/**
	 * The row spans of the component's sprite (alternateSpriteId when alternate), loaded from the
	 * cache's sprite archive: for each row, the offset of its first drawn pixel and the length to
	 * its last. Null without a sprite or while it is not loaded. The minimap and the compass
	 * (MenuEntry.renderContent, Mode4.drawOverlayIcon) draw through it; part 002's form is
	 * Widget.getSpriteMask.
	 */
	public static Region getIconSprite(CacheStore widget, ModelCache2 cache, boolean alternate, int guard)
	{
		int sprite = alternate ? widget.alternateSpriteId * 1373815395 : widget.spriteId * -1014773773;
		if (sprite == -1)
		{
			return null;
		}
		Region mask = iconMasks.get(sprite);
		if (mask != null)
		{
			return mask;
		}
		Sprite image = IntHashTable.getCachedSprite(cache.altArchive, sprite, 0, (byte) 117);
		if (image == null)
		{
			return null;
		}
		int[] starts = new int[image.height];
		int[] spans = new int[image.height];
		for (int row = 0; row < image.height; row++)
		{
			int first = -1;
			int last = -1;
			for (int col = 0; col < image.width; col++)
			{
				if (image.pixels[row * image.width + col] != 0)
				{
					if (first < 0)
					{
						first = col;
					}
					last = col;
				}
			}
			starts[row] = Math.max(first, 0);
			spans[row] = first < 0 ? 0 : last - first + 1;
		}
		mask = new Region(image.width, image.height, spans, starts, sprite);
		iconMasks.put(sprite, mask);
		return mask;
	}

	/**
	 * The string value named name in a type 11 component's loaded remote document, null when it
	 * has none (script opcode runScript in BitBuffer; same lookup as HeatmapRenderer.lookup).
	 */
	public String resolveText(String name, int guard)
	{
		return HeatmapRenderer.lookup(this, name);
	}

	/**
	 * The int form of resolveText: the int value named name in a type 11 component's loaded
	 * remote document (RemoteConfig.getIndex), -1 when it has none (script opcode
	 * OpcodeHandlers.runStringOpcode).
	 */
	public int indexOf(String name, int guard)
	{
		if (this.remoteConfig != null && this.remoteConfig.isLoaded())
		{
			return this.remoteConfig.getIndex(name, guard);
		}
		return -1;
	}

	/** A component with script listeners answers presses. */
	public boolean isActive(int guard)
	{
		return this.hasListeners;
	}

	/** The param set under key, or the definition's default when none is set. */
	public Object getProperty(int key, Object defaultValue, int guard)
	{
		if (this.params != null)
		{
			Object value = this.params.get(key);
			if (value != null)
			{
				return value;
			}
		}
		return defaultValue;
	}

	public int getIntParam(int key, int defaultValue, byte guard)
	{
		Object value = this.getProperty(key, null, -2015973166);
		return value instanceof Integer ? (Integer) value : defaultValue;
	}

	public void setParam(int key, Object value, int guard)
	{
		if (this.params == null)
		{
			this.params = new HashMap<>();
		}
		this.params.put(key, value);
	}
}
