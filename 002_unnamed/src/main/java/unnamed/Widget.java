package unnamed;

import java.util.HashMap;

/**
 * One interface component. Its int fields hold their values scaled as the callers write and
 * read them (for example id is read as id * -62043185, childIndex as childIndex * 1171460333,
 * type as type * 1180161427; id, spriteId, spriteId2 and itemId start at -1). Script listeners are the argument arrays queued as script
 * events; a type 12 (text input) component keeps its input field, colour and text handler in a
 * ScriptFrame made by resetListeners.
 */
public class Widget
{
	/** Masks made from a component's sprite, by sprite id (see getSpriteMask). */
	static final HashMap<Integer, SpriteMask> spriteMasks = new HashMap<>();

	public Widget[] children;
	public int id = 1493443793;
	public int parentId;
	public int childIndex;
	public int type;
	/** The remote document of a type 11 component, as part one's CacheStore.remoteConfig. */
	public RemoteConfig remoteConfig;
	public int contentType;
	public boolean isIf3;
	public boolean isHidden;
	public boolean settingFlag;
	public boolean extraFlag;
	public boolean active;
	public boolean hasFlag;
	public int clickMask;

	public int x;
	public int y;
	public int width;
	public int height;
	public int baseX;
	public int baseY;
	public int xMode;
	public int yMode;
	public int baseWidth;
	public int baseHeight;
	public int widthMode;
	public int heightMode;
	public int scrollX;
	public int scrollY;
	public int scrollWidth;
	public int scrollHeight;
	/**
	 * Width to height ratio that width mode 4 and height mode 4 size by (see
	 * SceneUtils.resizeWidget; part 001's CacheStore.aspectNum/aspectDen). Nothing in the tree
	 * writes them yet (the component decoder is absent), so they are kept plain.
	 */
	public int aspectNum;
	public int aspectDen;
	/** Set on components built by Mode.copyComponent. */
	public boolean visible;
	/** No longer written: Mode.copyComponent stores these values in baseX, baseY, baseWidth and baseHeight (same multipliers). */
	public int xMin;
	public int yMin;
	public int xMax;
	public int yMax;

	public int spriteId = 2078149705;
	public int spriteId2 = -928521003;
	public int modelId;
	public int modelType;
	public int modelIndex;
	public int modelAngleX;
	public int animFrame;
	public int animCycle;
	public int borderSize;
	public int textColor;
	public int fillColor;
	public int outlineColor;
	public int colorState;
	public int tiling;
	public int marginLeft;
	public int marginTop;
	public int marginRight;
	public int marginBottom;
	public int spacingX;
	public int spacingY;
	public int rotationX;
	public int rotationY;
	public int rotationZ;
	public int scaleX;
	public int scaleY;
	public int alphaLevel;
	public int rotation;
	public int zoom;
	public int fontId;
	public int lineSpacing;
	public int letterSpacing;
	public boolean filled;
	/** How a rectangle is filled (script opcode 1613 pushes its code, as part 001's CacheStore does). */
	public FillMode fillMode = FillMode.SOLID;
	public boolean transparent;
	public boolean flipped;
	public boolean clipped;
	public boolean selected;
	public boolean shadowed;
	public boolean bordered;
	public boolean wrapText;
	public boolean dropShadow;
	public Object imageData;
	public ItemDefinitionHolder itemHolder;
	public Widget encodedValue;

	public String text;
	public String hoverText;
	public String tooltip;
	public String altText;
	public String targetName;
	public String displayName;
	public String widgetName;
	public String[] options;
	public String[] menuOptions;
	public String[] extraOptions;
	public boolean hasMenu;
	public boolean selectable;
	public int actionType;
	public int hoverRedirect;
	public int hoverEffect;

	public int itemId = 735198797;
	public int itemQuantity;
	public int[] itemIds;
	public int[] offsetX;
	public int[] offsetY;
	public int cellWidth;
	public int cellHeight;
	public int[] entryIds;
	public int[] entryValues;
	public int[] conditionTypes;
	public int[] conditionValues;

	public byte[][] soundData;
	public byte[][] soundExtraData;
	public int[] soundDelays;
	public int[] soundVolumes;
	public boolean hasSoundData;

	public byte[][] keyCodes;
	public byte[][] keyModifiers;
	public int[] keyRepeatTimes;
	public int[] keyRepeatDelays;
	public int[] keyInitialDelays;
	public boolean hasKeyBindings;
	public boolean noClickThrough;
	public boolean noScrollThrough;

	public boolean hasListener;
	public boolean hasListeners;
	public boolean isClicked;
	public boolean containsMouse;
	public Object[] listener;
	public Object[] embedded;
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
	public int[] varTransmitTriggers;
	public int lastVarTransmit;
	public Object[] onInvTransmit;
	public int[] invTransmitTriggers;
	public int lastInvTransmit;
	public Object[] onStatTransmit;
	public int[] statTransmitTriggers;
	public int lastStatTransmit;
	public int lastTransmitCycle;
	public Object[] onChatTransmit;
	public Object[] onFriendTransmit;
	public Object[] onClanTransmit;
	public Object[] onStockTransmit;
	public Object[] onMiscTransmit;
	public Object[] onTradeTransmit;
	public Object[] onClanSettingsTransmit;
	public Object[] onClanChannelTransmit;
	public Object[] onKeyTyped;
	public Object[] onKeyPressed;
	public Object[] onKeyReleased;
	/**
	 * Script arguments queued when a layout pass changes the component's width or height (see
	 * SceneUtils.resizeWidget; part 001's CacheStore.pendingArgs). No setter is known in either part.
	 */
	public Object[] pendingArgs;
	// Listeners set by script opcodes 1400-1435 (ScriptHandler) under their opcode.
	public Object[] listener1400;
	public Object[] listener1401;
	public Object[] listener1402;
	public Object[] listener1403;
	public Object[] listener1404;
	public Object[] listener1405;
	public Object[] listener1406;
	public Object[] listener1408;
	public Object[] listener1409;
	public Object[] listener1410;
	public Object[] listener1411;
	public Object[] listener1412;
	public Object[] listener1416;
	public Object[] listener1417;
	public Object[] listener1418;
	public Object[] listener1419;
	public Object[] listener1420;
	public Object[] listener1421;
	public Object[] listener1422;
	public Object[] listener1423;
	public Object[] listener1424;
	public Object[] listener1425;
	public Object[] listener1426;
	public Object[] listener1427;
	public Object[] listener1428;
	public Object[] listener1429;
	public Object[] listener1430;
	public Object[] listener1431;
	public Object[] listener1434;
	public Object[] listener1435;

	/** Input field, colour and text handler of a type 12 component; null until resetListeners. */
	ScriptFrame extras;

	public Widget()
	{
	}

	/**
	 * Gives the component a fresh input field, colour entry and text handler.
	 */
	public void resetListeners(int guard)
	{
		this.extras = new ScriptFrame();
	}

	public ScriptFrame getScriptFrame(int guard)
	{
		return this.extras;
	}

	public TextInputField getInputField(int guard)
	{
		return this.extras == null ? null : this.extras.operands;
	}

	public CharTools getColorEntry(byte guard)
	{
		return this.extras == null ? null : this.extras.locals;
	}

	public TextWidgetHandler getTextHandler(int guard)
	{
		return this.extras == null ? null : this.extras.context;
	}

	/**
	 * True when the type 12 component's input field has the focus, so it takes the typed keys.
	 */
	public boolean hasUpdate(int guard)
	{
		TextInputField field = this.getInputField(guard);
		return field != null && field.isFocused(-1);
	}

	/**
	 * A shown component is active; a hidden one is not.
	 */
	public boolean isActive(int guard)
	{
		return !this.isHidden;
	}

	/**
	 * A component with script listeners answers presses.
	 */
	public boolean isInteractive(byte guard)
	{
		return this.hasListener;
	}

	public boolean hasFlag(byte guard)
	{
		return this.hasFlag;
	}

	/**
	 * Script op 1300: sets option slot (0 to 9) of the component, the text op 2801 reads back and
	 * WidgetActionType offers in the menu. The options array grows to hold the slot; the slots
	 * already set are kept. The guard is not used.
	 */
	public void setIndexedText(int slot, String text, int guard)
	{
		if (this.options == null)
		{
			this.options = new String[slot + 1];
		}
		else if (this.options.length <= slot)
		{
			String[] grown = new String[slot + 1];
			System.arraycopy(this.options, 0, grown, 0, this.options.length);
			this.options = grown;
		}

		this.options[slot] = text;
	}

	public int getId()
	{
		return this.id * -62043185;
	}

	public int getIndex()
	{
		return this.childIndex * 1171460333;
	}

	public int getClickMask()
	{
		return this.clickMask;
	}

	/**
	 * Called when a script hides or shows the component; its children follow it.
	 */
	public void onHiddenChanged(int index)
	{
		if (this.children != null)
		{
			for (Widget child : this.children)
			{
				if (child != null)
				{
					child.active = !this.isHidden;
				}
			}
		}
	}

	/**
	 * Called before spriteId changes: the mask made from the old sprite is dropped.
	 */
	public void onSpriteChanged(int newSpriteId)
	{
		spriteMasks.remove(this.spriteId * 1337743879);
	}

	/**
	 * The row spans of the component's sprite (spriteId2 when alternate): for each row, the
	 * offset of its first drawn pixel and the length to its last. Null without a sprite.
	 */
	public SpriteMask getSpriteMask(boolean alternate, int guard)
	{
		int sprite = alternate ? this.spriteId2 * -174208125 : this.spriteId * 1337743879;
		if (sprite == -1)
		{
			return null;
		}
		SpriteMask mask = spriteMasks.get(sprite);
		if (mask != null)
		{
			return mask;
		}
		Sprite image = BZip2Decoder.loadSprite(SpriteStore.spritesArchive, sprite, 0, guard);
		if (image == null)
		{
			return null;
		}
		int[] offsets = new int[image.height];
		int[] lengths = new int[image.height];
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
			offsets[row] = Math.max(first, 0);
			lengths[row] = first < 0 ? 0 : last - first + 1;
		}
		mask = new SpriteMask(image.width, image.height, lengths, offsets, sprite);
		spriteMasks.put(sprite, mask);
		return mask;
	}

	/**
	 * The int value named name in this type 11 component's loaded remote document, -1 when it
	 * has none (part one's CacheStore.indexOf; script opcodes 1708/2708).
	 */
	int indexOf(String name)
	{
		if (this.remoteConfig != null && this.remoteConfig.isLoaded())
		{
			return this.remoteConfig.getIndex(name, 2125431594);
		}
		return -1;
	}

	/**
	 * The text named name in this type 11 component's loaded remote document, null when it has
	 * none (part one's CacheStore.resolveText; script opcodes 1709/2709).
	 */
	String resolveText(String name)
	{
		if (this.type * 1180161427 == 11 && this.remoteConfig != null && this.remoteConfig.isLoaded())
		{
			return this.remoteConfig.getStringValue(name, 776897151);
		}
		return null;
	}
}
