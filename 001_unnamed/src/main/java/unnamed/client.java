package unnamed;

import java.applet.AppletStub;
import java.awt.Container;
import java.awt.Dimension;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.clan.ClanRank;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.hooks.DrawCallbacks;

/**
 * The game's main applet class. GameShell runs the engine thread; this class joins its hooks to
 * the game's own code: onInit and onUpdate run the loading steps (GameLoader.loadingStep), the
 * login screen setup and the session polling, and onFrame draws the load bar or the title and
 * login screen (StartSongTask.drawStatusScreen). Its static fields are the game state that the
 * rest of the game reads and writes; int fields are kept in the encoded form their users write.
 */
public class client extends GameShell implements Client
{
	static final int GAME_WIDTH = 765;
	static final int GAME_HEIGHT = 503;

	public static int accountFlag;
	public static String actionPrefix;
	public static String actionTarget;
	public static boolean active;
	public static EntityManager activeActors;
	public static client activeClient;
	public static CacheStore activeComponent;
	public static int activeListIndex;
	public static String activeTarget;
	public static String activeVerb;
	public static NodeDeque actorNodes;
	public static Actor2[] actors;
	public static boolean allWidgetsAreOpTargetable;
	public static boolean altMode;
	public static boolean alternateMode;
	public static int anchorX;
	public static int anchorY;
	public static AnimationStore animationCache;
	public static int animationTick;
	public static boolean assertionsOff;
	public static boolean audioReady;
	public static ExpiringCache auxiliaryCache;
	public static boolean bankMode;
	public static int baseOffset;
	public static int baseY;
	public static int blinkTick;
	public static int boundsState;
	public static Buffer2 buffer;
	public static int buildEnvironment;
	public static boolean bulkReset;
	public static StoreRegistry cacheRegistry;
	public static byte[] cachedData;
	public static int cameraBaseX;
	public static int cameraBaseY;
	public static int cameraDistance;
	public static boolean cameraFollow;
	public static int cameraLevel;
	public static int cameraMaxX;
	public static int cameraMaxY;
	public static int cameraMinX;
	public static int cameraMinY;
	public static int cameraMode;
	public static int cameraPitch;
	public static int cameraPitchRaw;
	public static int cameraResetCycle;
	public static int cameraRotation;
	public static int cameraState;
	public static int cameraSyncTime;
	public static CameraTarget cameraTarget;
	public static int cameraTargetMode;
	public static int cameraTargetX;
	public static int cameraTargetY;
	public static int cameraTime;
	public static int cameraYaw;
	public static int cameraYawRaw;
	public static int[] changedInventories;
	public static int[] changedStats;
	public static int[] changedVars;
	public static boolean[] channelEnabled;
	public static ChannelKind channelKind;
	public static String[] channelTargets;
	public static boolean channelsDirty;
	public static boolean chatActive;
	public static int[] chatColors;
	public static int chatCycle;
	public static int chatEffectsDisabled;
	public static String chatFilter;
	public static int chatFilterMode;
	public static String chatFilterText;
	/**
	 * The menu. menu names the same menu.
	 */
	public static ChatLog chatLog = new ChatLog(true);
	public static boolean chatLogOpen;
	public static int chatTransmitCycle;
	public static int chatWorldId;
	public static WorldView childView;
	public static int[][][] chunkData;
	public static int chunkIndex;
	public static java.util.List<RecordCursor> chunkList;
	public static int clanChannelTransmitCycle;
	public static ClanChannelImpl[] clanChannels;
	public static int clanCycle;
	public static int clanSettingsTransmitCycle;
	public static int clanTransmitCycle;
	public static int clickCycle;
	public static int clickState;
	public static int clickX;
	public static int clickY;
	public static CacheStore clickedComponent;
	public static Widget clickedWidget;
	public static boolean clickedWidgetSeen;
	public static boolean clickedWidgetVisible;
	public static int clickedWidgetX;
	public static int clickedWidgetY;
	public static boolean clientFlag;
	public static ClientTask clientTask;
	public static boolean codeEntryLocked;
	public static CollisionMap[] collisionMaps;
	public static boolean connectionLost;
	public static int connectionMode;
	public static LruCache contextCache;
	public static int counter;
	public static int currentCycle;
	public static ScriptEventImpl currentEvent;
	public static int currentParentId;
	public static CacheStore currentStore;
	public static int currentWorld;
	public static int currentWorldCode;
	public static int cycle;
	public static int cycleCount;
	public static int cycleCounter;
	public static int cycleDelta;
	public static boolean debugEnabled;
	public static CacheStore debugWidget;
	public static LruCache definitionCache;
	public static Object design;
	public static boolean detailEnabled;
	public static int[] directionOrientations;
	public static int dispatchState;
	public static boolean displayEnabled;
	public static DisplayMode displayState;
	public static boolean dragBlocked;
	public static boolean dragMoved;
	public static int dragOffsetX;
	public static int dragOffsetY;
	public static Widget dragParent;
	public static int dragParentX;
	public static int dragParentY;
	public static int dragStartX;
	public static int dragStartY;
	public static CacheStore draggedComponent;
	public static Widget draggedContainer;
	public static Widget draggedWidget;
	public static boolean draggedWidgetSeen;
	public static boolean draggedWidgetVisible;
	public static int draggedWidgetX;
	public static int draggedWidgetY;
	public static boolean dragging;
	public static DrawCallbacks drawCallbacks;
	public static int drawCycle;
	public static boolean drawLocalPlayer;
	public static boolean[] drawn;
	public static CacheStore dropComponent;
	public static Widget dropTarget;
	public static int elapsedCycles;
	public static boolean enabled;
	public static int energy;
	public static int energyCycle;
	public static EntityManager entities;
	/**
	 * The player slots of the player update (2048 slots).
	 */
	public static EntityManager entityManager = new EntityManager();
	public static EntityRegistry entityRegistry;
	public static IndexedNodeTable entityViews;
	public static IntrusiveRing entryTable;
	public static int environmentId;
	public static int epochCounter;
	public static NodeDeque2 eventQueue;
	public static boolean featureEnabled;
	public static int fireFlag;
	public static LruCache firstCache;
	public static boolean flagEnabled;
	public static ChainedHashTable flagOverrides;
	public static NodeDeque flagTable;
	public static int flags;
	public static int flashCycle;
	public static int focalX;
	public static int focalY;
	/**
	 * The text-input focus; focusTracker names the same one.
	 */
	public static Focus focusManager = new Focus();
	public static Focus focusTracker = focusManager;
	public static Widget focusedInterface;
	public static java.util.HashMap fonts;
	public static boolean forceFlagBit;
	public static int frameCounter;
	public static int frameDelta;
	public static int frameFlags;
	public static int frameIntervalNanos;
	public static boolean frameLimiterEnabled;
	public static int frameTicks;
	public static FrameTimer frameTimer;
	public static FrameTimer frameTimerState;
	public static boolean freeCameraMode;
	public static int friendTransmitCycle;
	public static int friendsCycle;
	public static int fxValue;
	public static int gameCycle;
	public static int gameState;
	public static GlobalState globalState;
	public static int gpuFlags;
	public static NodeDeque graphicsList;
	public static int graphicsMode;
	public static ClientTimer graphicsState;
	public static NodeDeque[][][] groundItems;
	public static NodeDeque groundSpawns;
	public static int groupIndex;
	public static boolean hasPendingText;
	public static boolean hasScriptFlag;
	public static byte[] headerBuffer;
	public static int height;
	public static boolean highDetail;
	public static boolean highMemory;
	public static boolean highlightsEnabled;
	public static int hintArrowNpcIndex;
	public static int hintArrowPlayerIndex;
	public static int hintArrowType;
	public static int hintBaseY;
	public static int hintIcon;
	public static int hintNpcIndex;
	public static int hintPlayerIndex;
	public static int hintType;
	public static int hintX;
	public static int hintY;
	public static boolean hintsEnabled;
	public static int homeWorld;
	public static boolean hopLocked;
	public static TableRegistry idRegistry;
	public static int idleTicks;
	public static long idleTimer;
	public static int ignoreCycle;
	public static LruCache indexCache;
	public static int inputCount;
	public static boolean inputDisabled;
	public static boolean inputEnabled;
	public static ChannelKind inputKind;
	/**
	 * The offer comparator that script 3916 sorts the offer list with.
	 */
	public static EntryComparator inputState = new EntryComparator();
	public static boolean instanceMode;
	public static int[][][] instanceTemplates;
	public static int interfaceId;
	public static ChainedHashTable interfaceParents;
	public static int interfaceState;
	public static int invChangeCount;
	public static int[] invChangeLog;
	public static int inventoryChangeCount;
	public static boolean isLoggedIn;
	public static boolean isLowDetail;
	public static boolean isMembers;
	public static boolean isMenuOpen;
	public static int[] itemCounts;
	public static int[] itemFlags;
	public static int[] itemIds;
	public static byte[] keyBytes;
	public static KeyBinding keyboard;
	public static boolean labelsEnabled;
	public static int lastFrameTicks;
	public static int lastIndex;
	public static Widget lastMarkedComponent;
	public static int lastMarker;
	public static String lastMessage;
	public static long lastResetTime;
	public static CodecState lastSoundEffectSourceActor;
	public static int lastWorld;
	public static NodeDeque2 lateScriptEvents;
	public static int levelTotal;
	public static boolean listening;
	public static PoolRegistry loadState;
	public static java.util.HashMap loadedFiles;
	public static int loadedRegions;
	public static ReplyTask loader;
	public static boolean loading;
	public static int loadingCount;
	public static int loadingCycle;
	public static boolean loadingFlag;
	public static int loadingLimit;
	public static boolean loadingOverlay;
	public static int loadingProgress;
	public static int loadingStep;
	public static int loadingTarget;
	public static ClientTask loadingTask;
	public static int localIndex;
	public static int localPlayerIndex;
	public static int localX;
	public static org.slf4j.Logger log;
	public static boolean loggedIn;
	public static org.slf4j.Logger logger;
	public static boolean loggingOut;
	public static boolean loginBlocked;
	public static boolean loginDeferred;
	public static boolean loginFlag;
	public static LoginPanel loginPanel;
	public static boolean loginRedirected;
	public static int loginStep;
	public static int loginTimer;
	public static int loginWorld;
	public static int logoMode;
	public static int logoutTimer;
	public static int loopCycle;
	public static boolean lowDetail;
	public static boolean lowMemory;
	public static int mapBaseY;
	public static int mapDrawMode;
	public static int mapLoadState;
	public static WorldMapManager[] mapManagers;
	public static boolean mapPending;
	public static boolean mapReady;
	public static int markerCount;
	public static Sprite[] markerIcon;
	public static int[] markerX;
	public static int[] markerY;
	public static int[][] markers;
	public static Buffer2 masterIndex;
	public static int maxAspectRatio;
	public static int maxHeight;
	public static int maxWidth;
	public static int maxWidthZoom;
	public static short maxZoom;
	public static int maxZoomLimit;
	public static int memberFlag;
	public static int[] memberLists;
	public static int memberStatus;
	public static boolean membersMode;
	public static boolean membersWorld;
	public static ChatLog menu = chatLog;
	public static String[] menuActions;
	public static int[] menuArguments1;
	public static int[] menuArguments2;
	public static int[] menuArguments3;
	public static boolean menuEnabled;
	public static int[] menuIdentifiers;
	public static int[] menuItemIds;
	public static boolean menuLocked;
	public static int menuMode;
	public static int[] menuOpcodes;
	public static boolean menuOpen;
	public static int menuOptionsCount;
	public static boolean[] menuShiftClick;
	public static String[] menuTargets;
	public static int minAspectRatio;
	public static short minHeight;
	public static int minViewportHeight;
	public static int minViewportWidth;
	public static short minWidth;
	public static int minWidthZoom;
	public static int minZoom;
	public static int minZoomLimit;
	public static int miscCycle;
	public static int miscTransmitCycle;
	public static int missingLocCount;
	public static int missingModelCount;
	public static int missingObjects;
	public static int missingRegions;
	public static Object[] modelSlots;
	public static int mouseClickX;
	public static int mouseWheel;
	public static int mouseWheelRotation;
	public static java.util.List moveTasks;
	public static int movementCycle;
	public static boolean movementEnabled;
	public static boolean muted;
	public static boolean needsRedraw;
	public static int nextWorld;
	public static IndexedNodeTable nodeGroups;
	public static NodeDeque nodeList;
	public static NodeDeque2 nodeQueue;
	public static ChainedHashTable nodeTable;
	public static int npcCount;
	public static int[] npcIndices;
	public static int npcUpdateCount;
	public static int[] npcUpdateIndices;
	public static NpcActor[] npcs;
	public static int offerCount;
	public static int offerEnd;
	public static int offerIndex;
	public static int offerStart;
	public static ChainedHashTable offerTable;
	public static GrandExchangeOfferImpl[] offers;
	public static ChainedHashTable openGroups;
	public static ChainedHashTable openInterfaces;
	public static boolean optionDirty;
	public static boolean optionFlag;
	public static int optionFlags;
	public static int[] optionOffsets;
	public static boolean[] optionPriority;
	public static PlayerComposition options = new PlayerComposition();
	/**
	 * The client's preferences (remembered name, volumes, brightness, login screen options).
	 */
	public static Cache preferences = new Cache();
	public static int originHeight;
	public static int originX;
	public static int originY;
	public static int outputCount;
	public static ChannelKind outputKind;
	public static int[][] overheadTextColorArrays;
	public static int[] overheadTextColors;
	public static int overheadTextCount;
	public static int[] overheadTextCycles;
	public static int[] overheadTextEffects;
	public static int[] overheadTextFlags;
	public static int[] overheadTextHalfWidth;
	public static int[] overheadTextHalfWidths;
	public static int[] overheadTextHeight;
	public static int[] overheadTextHeights;
	public static int overheadTextLimit;
	public static int[] overheadTextX;
	public static int[] overheadTextXs;
	public static int[] overheadTextY;
	public static int[] overheadTextYs;
	public static String[] overheadTexts;
	public static int overlayColor;
	/**
	 * The game connection's packet writer: queues outgoing packets and holds the incoming buffer.
	 */
	public static PacketWriter packetWriter = new PacketWriter();
	public static Object[] pageSlots;
	public static PanelState panelSnapshot;
	public static boolean paused;
	public static Widget pausedWidget;
	public static PendingMenu pendingAction;
	public static java.util.List pendingActions;
	public static CacheStore pendingComponent;
	public static int pendingCount;
	public static java.util.List pendingEntries;
	public static int pendingEntrySize;
	public static ScriptEventImpl pendingEvent;
	public static java.util.List pendingIds;
	public static int pendingIndex;
	public static NodeDeque pendingNodes;
	public static int pendingRemovalCount;
	public static int[] pendingRemovalIndices;
	public static NodeDeque pendingSpawns;
	public static ClientTask pendingTask;
	public static int pendingUpdates;
	public static int pendingX;
	public static int pendingY;
	public static int pitchFloor;
	public static OffsetPath pitchPath;
	public static PlatformInfoSource platformInfoProvider;
	public static PlayerComposition playerAppearance = options;
	public static PlayerComposition playerComposition = options;
	public static int playerCount;
	public static int[] playerIndices;
	public static String[] playerOptions;
	public static int playerRank;
	public static Actor2[] players;
	public static int pointX;
	public static int pointY;
	public static Mode6 pointerMode;
	public static NodeDeque2 pressEvents;
	public static LruCache primaryCache;
	public static ChannelKind primaryChannelKind;
	public static int[][][] primaryCube;
	public static boolean primaryFlag;
	public static int primaryIndex;
	public static int primaryX;
	public static int prioritisedId;
	public static java.util.List progressEntries;
	public static int progressIndex;
	public static int progressTotal;
	public static int projectedX;
	public static int projectedY;
	public static NodeDeque projectileList;
	public static NodeDeque projectiles;
	public static int publicChatMode;
	public static int queuedSoundCount;
	public static int[] queuedSoundData;
	public static int[] queuedSoundDelays;
	public static int[] queuedSoundIds;
	public static Object[] queuedSoundPositions;
	public static int[] queuedSoundVolumes;
	public static boolean ready;
	public static int recordCursorTotal;
	public static java.util.List recordCursors;
	public static PlayerComposition recordState = options;
	public static int recordTotal;
	public static boolean redrawAll;
	public static boolean redrawPending;
	public static int referenceX;
	public static int regionBaseY;
	public static int[][][] regionChunks;
	public static int[] regionLayers;
	public static boolean reloadRequested;
	public static boolean rememberUsername;
	public static int removedCount;
	public static int[] removedIds;
	public static int renderMode;
	public static int renderWorldId;
	public static Renderer renderer;
	public static int resetDelay;
	public static boolean resetOnToggle;
	public static boolean resizable;
	public static int revision;
	public static org.slf4j.Logger rl$logger;
	public static boolean rl$minimapReceivesClicks;
	public static int rootCount;
	public static int[] rootHeight = new int[100];
	public static int rootInterface;
	public static int rootInterfaceId;
	public static int[] rootWidth = new int[100];
	public static int[] rootX = new int[100];
	public static int[] rootY = new int[100];
	public static int runEnergy;
	public static int savedAlternateSpriteId;
	public static int savedSpriteId;
	public static int savedSpriteId2;
	public static int scaleX;
	public static int scaleY;
	public static SceneGraph sceneGraph;
	public static boolean sceneHidden;
	public static CacheStore sceneNode;
	public static IndexedNodeTable sceneNodes;
	public static int sceneScale;
	public static Object sceneState;
	public static ScreenMode screenMode;
	public static int screenX;
	public static int screenY;
	public static LruCache scriptCache;
	public static NodeDeque2 scriptEvents;
	public static boolean scriptFlag;
	public static NodeDeque scriptQueue;
	public static int scriptValue;
	public static int scriptValueB;
	public static int scriptVersion;
	public static Archive scriptsArchive;
	public static int scrollDelta;
	public static int scrollPosition;
	public static boolean scrollbarDragging;
	public static int scrollbarGrabMargin;
	public static int scrollbarHighlightColor;
	public static int scrollbarShadowColor;
	public static int scrollbarThumbColor;
	public static int scrollbarTrackColor;
	public static String searchText;
	public static LruCache secondCache;
	public static LruCache secondaryCache;
	public static ChannelKind secondaryChannelKind;
	public static int[][][] secondaryCube;
	public static int secondaryIndex;
	public static int secondaryX;
	public static String selectedAction;
	public static String selectedActionName;
	public static int selectedIndex;
	public static int selectedItemId;
	public static String selectedItemName;
	public static String selectedName;
	public static int selectedPlayer;
	public static int selectedSlot;
	public static String selectedTarget;
	public static String selectedTargetName;
	public static Widget selectedWidget;
	public static boolean selectionActive;
	public static int selectionId;
	public static int selectionIndex;
	public static int selectionMode;
	public static int selectionState;
	public static int selectionValue;
	public static int selfIndex;
	public static Session session;
	public static Session sessionHandler;
	public static int settingMask;
	public static boolean settingToggle;
	public static boolean[] shakeActive;
	public static int[] shakeAmplitude;
	public static boolean[] shakeEnabled;
	public static int[] shakeFrequency;
	public static int[] shakeJitter;
	public static int[] shakeMagnitude;
	public static int[] shakePhase;
	public static int[] shakeTime;
	public static boolean showDebug;
	public static boolean showTextBox;
	public static boolean shutdown;
	public static int[] skillBoosts;
	public static int[] skillLevels;
	public static int skillXp;
	public static boolean skipHiddenObjects;
	public static boolean skipHiddenTiles;
	public static boolean[] slotDirty;
	public static int slotValue;
	public static boolean smoothCamera;
	public static int socialChangeCycle;
	public static int soundCount;
	public static int[] soundDelays;
	public static boolean soundEnabled;
	public static int[] soundFlags;
	public static int[] soundIds;
	public static ObjectSound[] soundObjects;
	public static int[] soundVolumes;
	public static int specialIndex;
	public static NodeDeque2 spotAnimations;
	/** Whether the login box's first checkbox (remember username) is ticked. */
	public static boolean spriteArchive;
	public static ExpiringCache spriteCache;
	public static java.util.Map spriteOverrides;
	public static java.util.Map spritePixels;
	public static int statChangeCount;
	public static int[] statChangeLog;
	public static boolean stateChanged;
	public static int stateCode;
	public static boolean stateDirty;
	public static TableRegistry stateTable;
	public static int stockCycle;
	public static int stockTransmitCycle;
	public static int storedScriptValue;
	public static ChainedHashTable subInterfaceTable;
	public static ChainedHashTable subInterfaces;
	public static int syncedScrollPosition;
	public static String targetAction;
	public static int targetChild;
	public static int targetId;
	public static int targetIndex;
	public static int targetMode;
	public static String targetName;
	public static String targetPrefix;
	public static int targetX;
	public static int targetY;
	public static Object[] targets;
	public static TaskQueue taskHandler;
	public static LruCache tertiaryCache;
	public static int textDrawX;
	public static int textDrawY;
	public static ListLayout textRenderer;
	public static TextureManager textureManager;
	public static int threshold;
	public static Object tickContext;
	public static int tickCounter;
	public static int tickStamp;
	/** The collision maps of the four planes (SkillTable.handleLocationChange updates them). */
	public static CollisionMap[] tileLocations;
	public static FrameTimer timer;
	public static NodeDeque2 timerEvents;
	public static long timestamp;
	public static TitleAssets titleFactory;
	public static int titleLoadFlags;
	public static boolean toggleState;
	public static int tooltipCycles;
	public static int tooltipDelay;
	public static boolean tooltipEnabled;
	public static WorldView topLevelView;
	public static boolean touchMode;
	public static int trackedActorIndex;
	public static Actor2[] trackedActors;
	public static int tradeTransmitCycle;
	public static int transitionTicks;
	public static boolean transitioning;
	public static int transmitCycle;
	public static int[] typedKeyChars;
	public static int[] typedKeyCodes;
	public static int typedKeyCount;
	public static int updateCount;
	public static boolean[] updated;
	public static boolean useItemMode;
	public static boolean useLegacyCamera;
	public static boolean useSmoothCamera;
	public static boolean usernameDirty;
	public static boolean usernameLoaded;
	public static int varChangeCount;
	public static int[] varChangeLog;
	public static int[] varValues;
	public static int[] varps;
	public static int viewMode;
	public static int viewOffsetX;
	public static int viewOffsetY;
	public static int viewWidth;
	public static boolean viewportBlocked;
	public static int viewportHeight;
	public static int viewportOffsetX;
	public static int viewportOffsetY;
	public static int viewportTempX;
	public static int viewportTempY;
	public static Widget viewportWidget;
	public static int viewportWidth;
	public static int viewportX;
	public static int viewportY;
	public static int viewportZoom;
	public static int viewportZoomHigh;
	public static int viewportZoomLow;
	public static boolean[] visibleChildren;
	public static int volumeMax;
	public static int volumeMin;
	public static int[] waypointX;
	public static int[] waypointY;
	public static int weight;
	public static int weightCycle;
	public static int widgetCycle;
	/** Per root component (indexed like rootX): set when it must be drawn again; the reset marks all 100. */
	public static boolean[] widgetDirty = new boolean[100];
	public static boolean widgetDispatchPending;
	public static int width;
	public static WorldCache worldCache;
	public static EntityRegistry worldEntities;
	public static boolean worldFlagged;
	public static int worldFlags;
	public static int worldId;
	public static int worldIndex;
	public static WorldMap[] worldMaps;
	public static int worldNumber;
	public static int worldViewId;
	public static int worldX;
	public static int xpTotal;
	public static OffsetPath yawPath;
	public static int zoom;
	public static int zoomHeightHigh;
	public static int zoomHeightLow;
	public static int zoomMax;
	public static int zoomMin;

	/**
	 * The applet's stub as handed in by the loader, before Applet.setStub runs.
	 */
	AppletStub configuration;
	Callbacks callbacks;
	/**
	 * Decoded game state seen by the previous tick.
	 */
	static int lastState = -1;

	public client()
	{
		ReflectLinker.activeClient = this;
		SincDecimator.gameClient = this;
		loadState = PoolRegistry.poolStart;
	}

	// ---- applet and shell hooks ----

	/**
	 * Applet entry: reads the world list address from the parameters, sets up the update
	 * requester, the URL opener and the cache files as AuthScheme.logout sets them up again on a
	 * reset, then starts the engine thread, which runs onInit.
	 */
	@Override
	public void init()
	{
		ServerUrls.worldListUrl = getParameter("17");
		// The parameters name no other environment, so the client runs in the live one.
		Timer.factory = RectFactory.PRIMARY;
		ScriptOpcodes3.inputHandler = new ResourceRequester();
		PositionSync.sharedCache = new UrlConnectionOpener(clientHandle, 231);
		try
		{
			CacheConfig.initCacheDirs("oldschool", PageUtils.cachedName, Timer.factory.mode, 0, 25, (byte) 104);
		} catch (java.io.IOException e)
		{
			throw new RuntimeException(e);
		}

		BitPacker.reader = new PageSource(255, ConfigH.mainDataStore, ConfigH.mainIndexBuffer, 750000);
		initApplet(GAME_WIDTH, GAME_HEIGHT, revision, 0);
	}

	/**
	 * Setup on the engine thread: input listeners, then the first loading step.
	 */
	@Override
	public void onInit(int guard)
	{
		InputHandler.attachTo(inputManager, canvas, -1802242504);
		keyboard = new KeyBinding();
		queueInput(keyboard, 0, (byte) 0);
		attachListeners(0);
		GameLoader.loadingStep(0);
	}

	/**
	 * One logic tick: input, then the work of the current game state. The boot loader runs until
	 * it sets the login screen (state 20, through ClientMode.set); entering that state runs the
	 * login-state setup once.
	 */
	@Override
	public void onUpdate(byte guard)
	{
		cycle += -582481963;
		InputHandler.drainEvents(inputManager, 0);
		keyboard.processEvents();
		MouseInputHandler.snapshotState();
		int state = gameState * 2062449695;
		if (state != lastState)
		{
			if (state == 20)
			{
				LoginHelper.updateLoginState(false, 150934155);
			}

			lastState = state;
		}

		if (state < 20)
		{
			GameLoader.loadingStep(0);
		}
		else if (state == 30 && packetWriter != null)
		{
			SlotTable.pollSession(false, 266942547);
		}
	}

	/**
	 * One frame: the load bar until the fonts are in, then the title and login screen, drawn into
	 * the pixel buffer and copied to the canvas.
	 */
	@Override
	public void onFrame(boolean fullRedraw, int guard)
	{
		int state = gameState * 2062449695;
		if (state < 30)
		{
			if (FontRegular.font == null)
			{
				drawLoadScreen(ClientSettings.loadPercent * 1066384097, ClientSettings.bottomText, fullRedraw, false, 0);
			}
			else
			{
				StartSongTask.drawStatusScreen(FontRegular.font, FriendListEntry.renderer, EntityPosition.drawTarget, 0);
				RequestWorker.cache.drawLine(0, 0, -1599847989);
			}
		}
	}

	@Override
	public void onLayoutChanged(byte guard)
	{
		onWidthChanged(-1);
		onHeightChanged(-1);
	}

	@Override
	public void onStop(int guard)
	{
		if (packetWriter != null)
		{
			packetWriter.closeConnection();
		}
	}

	@Override
	public void onCleanup(short guard)
	{
		ReflectLinker.activeClient = null;
	}

	// The shell's other hooks have no work in this client: the AWT window, focus and redraw paths
	// are handled by GameShell itself.
	@Override
	public void onStartup()
	{
	}

	@Override
	public void onRedraw()
	{
		repaintRequested = true;
	}

	@Override
	public void onPaused()
	{
	}

	@Override
	public void onFocusReady()
	{
	}

	@Override
	public void onHidden()
	{
	}

	@Override
	public void onSuspend()
	{
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public void onPrepare()
	{
	}

	@Override
	public void onActiveChanged(boolean active)
	{
	}

	@Override
	public void onFrameStart()
	{
	}

	@Override
	public void onFrameEnd()
	{
	}

	@Override
	public void onFocusChangedAbs(boolean focused)
	{
		GameShell.focusedFlag = focused;
	}

	@Override
	public void onCleanupAlt()
	{
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onUpdateA()
	{
		tickFrame();
	}

	@Override
	public void onUpdateB()
	{
		tickFrame();
	}

	@Override
	public void onUpdateC()
	{
		tickFrame();
	}

	@Override
	public void onDraw()
	{
		tickDefault();
	}

	// ---- the client API ----

	@Override
	public void setConfiguration(AppletStub stub)
	{
		configuration = stub;
	}

	@Override
	public GameState getGameState()
	{
		return GameState.of(gameState * 2062449695);
	}

	public Callbacks getCallbacks()
	{
		return callbacks;
	}

	@Override
	public void setCallbacks(Callbacks callbacks)
	{
		this.callbacks = callbacks;
	}

	public org.slf4j.Logger getLogger()
	{
		return logger;
	}

	public DrawCallbacks getDrawCallbacks()
	{
		return drawCallbacks;
	}

	public boolean isGpu()
	{
		return drawCallbacks != null;
	}

	// ---- hooks the game calls around its own work ----

	/**
	 * Field-change and before/after hooks: the injected client reports these points to plugins.
	 * This client posts no event for them, so they do nothing.
	 */
	public static void onWidthChanged(int guard)
	{
	}

	public static void onHeightChanged(int guard)
	{
	}

	public static void gameStateChanged(int guard)
	{
	}

	public static void onUsernameChanged(int guard)
	{
	}

	public static void onCameraPitchChanged(int guard)
	{
	}

	public static void onMouseActivity(int guard)
	{
	}

	public static void onMenuOptionsChanged(int guard)
	{
	}

	public static void onTempMenuActionChanged(int guard)
	{
	}

	public static void queuedSoundEffectCountChanged(int guard)
	{
	}

	public static void onSoundEffectQueued(int guard)
	{
	}

	public static void draggingWidgetChanged(int guard)
	{
	}

	public static void loginResponse2Changed(int guard)
	{
	}

	public static void worldSelectionScreenToggled(int guard)
	{
	}

	public static void onWorldHopped(int guard)
	{
	}

	public static void onFocusChanged(int guard)
	{
	}

	public static void settingsChanged(int index)
	{
	}

	public static void onVarChanged(int index)
	{
	}

	public static void varChanged(int index)
	{
	}

	public static void cachedNPCsChanged(int index)
	{
	}

	public static void cachedPlayersChanged(int index)
	{
	}

	public static void setLeftTitleSprite(int guard)
	{
	}

	public static void setRightTitleSprite(int guard)
	{
	}

	public static void setLoadingState(int guard)
	{
	}

	public static void setMode(int guard)
	{
	}

	public static void onLoaded(int state)
	{
	}

	public static void onRenderStart(CacheStore[] children, int startIndex, int endIndex, int parentId, int childId, int originX, int originY, int clipX, int clipY, int baseX, int baseY, int layer)
	{
	}

	public static void onRenderEnd(CacheStore[] children, int startIndex, int endIndex, int parentId, int childId, int originX, int originY, int clipX, int clipY, int baseX, int baseY, int layer)
	{
	}

	public static void preProcessWidgets(CacheStore[] entities, int from, int to, int tileX, int tileY, int x0, int y0, int x1, int y1, int baseX, int baseY)
	{
	}

	public static void beginMapLoad(Node3 node, IsaacBitBuffer buffer)
	{
	}

	public static void endMapLoad(Node3 node, IsaacBitBuffer buffer)
	{
	}

	public static void beforeRegionLoad(boolean members, IsaacBitBuffer buffer)
	{
	}

	public static void afterRegionLoad(boolean members, IsaacBitBuffer buffer)
	{
	}

	public static void beginSceneUpdate(Node3 root, boolean force, IsaacBitBuffer buffer)
	{
	}

	public static void finishSceneUpdate(Node3 root, boolean force, IsaacBitBuffer buffer)
	{
	}

	public static void preRefreshScene(int id, int offsetX, int offsetZ, int height, int radius, int tileX, int tileZ)
	{
	}

	public static void postRefreshScene(int id, int offsetX, int offsetZ, int height, int radius, int tileX, int tileZ)
	{
	}

	public static void nodeRemoved(ActorNode node, boolean splice)
	{
	}

	public static void trackLoc(WorldView view, int uid, int plane, int x, int y, ModelData def, int orientation)
	{
	}

	public static void updateNpcs(boolean largeView, IsaacBitBuffer reader)
	{
	}

	public static void onTaskComplete(ClientTask task)
	{
	}

	public static void applySlot(int guard)
	{
	}

	public static void resetSelection(int guard)
	{
	}

	public static void resetSlot(int slot)
	{
	}

	public static void resetChannel(int index)
	{
	}

	public static void resetParams(int guard)
	{
	}

	public static void resetPages(int guard)
	{
	}

	public static void resetOffer(int index)
	{
	}

	public static void resetState()
	{
	}

	public static void resetState(int guard)
	{
	}

	public static void refreshPanels(int guard)
	{
	}

	public static void clearChat(int guard)
	{
	}

	public static void clearClientCaches(int guard)
	{
	}

	public static void cn(int guard)
	{
	}

	public static void finishInterfaceLoad(int groupId)
	{
	}

	public static void drawTitleHook(ClippedFont texts, ClippedFont background, ClippedFont buttons)
	{
	}

	public static void postChangeWorld(Object world)
	{
	}

	// ---- hooks that do the work themselves ----

	/**
	 * A completed scene task ends the reload request it was started for.
	 */
	public static void finishTask(ClientTask task)
	{
		reloadRequested = false;
	}

	public static void resetGame()
	{
		gameState = 0;
		loadState = PoolRegistry.poolStart;
	}

	public static void refreshWorld()
	{
		worldFlagged = false;
	}

	public static void reportError(Throwable e)
	{
		GameShell.reportError(null, e);
	}

	public static String getEnv(String name)
	{
		return System.getenv(name);
	}

	public static long nextSeed()
	{
		return new java.security.SecureRandom().nextLong();
	}

	public static boolean shouldDrawOverlays(int guard)
	{
		// Overlays are drawn unless a plugin hides them, and none does in this client.
		return true;
	}

	public static boolean needsLoginScreenFor(client game, int guard)
	{
		return game != null && game.hasPendingLoginScreen((byte) 0);
	}

	public static ClanRank rankOf(byte rank)
	{
		return new ClanRank(rank);
	}

	/** The friends chat channel joined, or null when none (ParamReader.paramCache). */
	public FriendsChatList getFriendsChatManager()
	{
		return ParamReader.paramCache;
	}

	public static int getMouseX()
	{
		return MouseInputHandler.savedX * -41687009;
	}

	public static int getMouseY()
	{
		return MouseInputHandler.savedY * -1952176513;
	}

	public static boolean isMouseInside(int left, int top, int right, int bottom)
	{
		int x = getMouseX();
		int y = getMouseY();
		return x >= left && x < right && y >= top && y < bottom;
	}

	public static void resizeViewport(int width, int height)
	{
		viewportWidth = width * -1297907727;
		viewportHeight = height * -1716364763;
	}

	public static void drawAlpha(int[] pixels, int index, int colour, int alpha)
	{
		pixels[index] = colour;
	}

	public static void clearViewport(int x, int y, int width, int height, int colour)
	{
		SoftwareRasterizer2D.fillRect(x, y, width, height, colour);
	}

	public static void clearColorBuffer(int x, int y, int width, int height, int colour)
	{
		SoftwareRasterizer2D.fillRect(x, y, width, height, colour);
	}

	public static long computeTag(int plane, int x, int y, int type, boolean skipClip, int id, int worldView)
	{
		return SceneUtil.packEntry(plane, x, y, type, skipClip, id, worldView);
	}

	/**
	 * Changes the loc on one layer of tile (x, y) of a world view (TrigAngles.updatePendingSpawns
	 * places a pending spawn and puts the previous loc back with it; part 002's
	 * SkillTable.handleLocationChange): layer 0 the wall, 1 the wall decoration, 2 the game object,
	 * 3 the ground decoration. The loc there is removed from the scene and its collision cleared,
	 * then loc id (type, orientation) is placed; a negative id only removes. Only tiles with
	 * 1 <= x, y <= 102 are changed. extra is the spawn's action mask (SceneBuilder.addPendingSpawn
	 * stores it as opsMask times 1142901099, the inverse of the caller's -99312829); the menus read
	 * it from the spawn itself, so the change does not use it. The guard is not used.
	 */
	public static final void spawnObject(WorldView scene, int plane, int layer, int x, int y, int id, int orientation, int type, int extra, int guard)
	{
		if (x < 1 || y < 1 || x > 102 || y > 102)
		{
			return;
		}
		// Every world view is a Node3 (WorldView is only built as its base).
		Node3 view = (Node3) scene;
		// While menuEnabled is set, only the view's own plane is changed.
		if (menuEnabled && view.plane * 792933123 != plane)
		{
			return;
		}
		RegionGrid grid = view.grid;
		// Only the top-level view keeps collision maps.
		Callback collision = view.collisionMaps == null ? null : view.collisionMaps[plane];
		long tag = grid.getLayerTag(layer, plane, x, y);

		if (tag != 0L)
		{
			// The stored flags carry the type in the low five bits and the orientation in bits 6-7.
			int config = grid.getConfig(plane, x, y, tag);
			int objectId = NativeBuffer.pageIndex(tag);
			int objectType = config & 31;
			int objectOrientation = config >> 6 & 3;
			if (layer == 0)
			{
				grid.removeWall(plane, x, y);
				ModelData def = ValueType.loadObject(objectId, (short) 0);
				if (def.clipType * 128986749 != 0 && collision != null)
				{
					collision.removeWallCollision(x, y, objectType, objectOrientation, def.blocksProjectiles);
				}
			}
			if (layer == 1)
			{
				grid.removeWallDecoration(plane, x, y);
			}
			if (layer == 2)
			{
				grid.removeGameObject(plane, x, y);
				ModelData def = ValueType.loadObject(objectId, (short) 0);
				int sizeX = def.sizeX * -1313509743;
				int sizeY = def.sizeY * 3692313;
				// Any footprint edge past 103 returns here, after the removal, so no new loc is
				// placed either.
				if (sizeX + x > 103 || sizeX + y > 103 || sizeY + x > 103 || sizeY + y > 103)
				{
					return;
				}
				if (def.clipType * 128986749 != 0 && collision != null)
				{
					// Orientations 1 and 3 swap the footprint's width and length.
					if (objectOrientation == 1 || objectOrientation == 3)
					{
						Callback.removeObjectCollision(collision, x, y, sizeY, sizeX, def.blocksProjectiles);
					}
					else
					{
						Callback.removeObjectCollision(collision, x, y, sizeX, sizeY, def.blocksProjectiles);
					}
				}
			}
			if (layer == 3)
			{
				grid.removeGroundDecoration(plane, x, y);
				ModelData def = ValueType.loadObject(objectId, (short) 0);
				if (def.clipType * 128986749 == 1 && collision != null)
				{
					collision.unblockFloor(x, y);
				}
			}
		}

		if (id >= 0)
		{
			// A bridge tile takes its heights from the plane above; plane < 3 keeps it within 0-3.
			int heightPlane = plane;
			if (plane < 3 && (view.flags[1][x][y] & 2) == 2)
			{
				heightPlane = plane + 1;
			}
			LocationPlacer.addLocation(view, plane, heightPlane, x, y, id, orientation, type, collision);
		}
	}

	/**
	 * A hash table for EvictingNodeHashTable to grow into.
	 */
	public NodeHashTable2 createIterableNodeHashTable(int size)
	{
		return new NodeHashTable2(size);
	}

	public static MenuItem findMenuEntry(ChatLog log, int param0, int param1, int action, int identifier, int extra, int worldId, String option, String target)
	{
		for (int i = 0; i < log.count * -1865588633; i++)
		{
			if (log.actions[i] == action && log.identifiers[i] == identifier && log.firstParams[i] == param0 && log.secondParams[i] == param1
					&& log.extras[i] == extra && log.worldIds[i] == worldId && log.options[i] == option && log.targets[i] == target)
			{
				if (log.entries[i] == null)
				{
					log.entries[i] = new MenuItem(log, i);
				}

				return log.entries[i];
			}
		}

		return null;
	}


	public static void runScriptEvent(ScriptEventImpl event)
	{
		PfComparator.runScriptCallback(event, 5000000, 0, (byte) -14);
	}

	public Cache getPreferences()
	{
		return preferences;
	}

	/**
	 * The per-component click-mask overrides, keyed by component id << 32 plus child index
	 * (part 002's WidgetEntry.getWidgetClickMask reads them through this form).
	 */
	public ChainedHashTable getWidgetFlags()
	{
		return flagOverrides;
	}

	/** Part 002's varbit definition cache (VarbitComposition.cache). */
	public EvictingNodeHashTable getVarbitCache()
	{
		return VarbitComposition.cache;
	}

	public static void writePreferences(ByteStream packet)
	{
		CacheFile file = CacheFiles.openPreferences("", "oldschool", true);
		if (file == null)
		{
			return;
		}

		try
		{
			file.writeBytes(packet.data, 0, packet.position * -1275301079);
			file.closeWithSync(true);
		} catch (java.io.IOException e)
		{
			GameShell.reportError(null, e);
		}
	}


	// ---- the original methods that the 002 wrappers call ----

	public static void copy$addChatMessage(int type, String name, String message, String sender, byte guard)
	{
		ItemStore.addEntry(type, name, sender, message);
	}

	/**
	 * The chat histories by message type that copy$addChatMessage fills (ItemStore.entries), so a
	 * hook can read the line just added at index 0.
	 */
	public java.util.Map getChatLineMap()
	{
		return ItemStore.entries;
	}

	public static Sprite copy$SpriteBuffer_getSprite(Archive archive, int groupId, int fileId, int guard)
	{
		return SpriteLoader.loadSingleSprite(archive, groupId, fileId);
	}

	public static void copy$addObjects(int level, int x, int y, int id, int rotation, int type, RegionGrid scene, CollisionMap collisionMap, int guard)
	{
		SceneTiles.addLocation(level, x, y, id, rotation, type, scene, collisionMap);
	}

	public static void copy$Rasterizer2D_fillRectangleGradientAlpha(int x, int y, int w, int h, int colour1, int colour2, int alpha1, int alpha2)
	{
		SoftwareRasterizer2D.fillGradientRectSoft(x, y, w, h, colour1, colour2, alpha1, alpha2);
	}

	public static void copy$Rasterizer2D_drawGradientPixels(int x, int y, int w, int h, int colour1, int colour2, byte[] mask, int maskWidth, boolean horizontal)
	{
		SoftwareRasterizer2D.drawTiledMaskBlend(x, y, w, h, colour1, colour2, mask, maskWidth, horizontal);
	}

	// ---- state the shell and plugins read from the active client ----

	/**
	 * Whether the URL openers made at start and on reset use HTTPS (UrlConnectionOpener's
	 * is_secure).
	 */
	public boolean clientHandle;
	/**
	 * Runs preference writes off the game thread.
	 */
	public final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
	public boolean depthTestEnabled = true;
	boolean stretchedEnabled;
	boolean stretchingValid;
	WorldEntry[] worldList;
	GraphicsUtil[] rsWorldList;
	int worldCount;
	boolean unlockedFps;
	long unlockedFpsTarget;
	boolean interpolateObjectAnimations;

	public boolean isStretchedEnabled()
	{
		return stretchedEnabled;
	}

	public void setStretchedEnabled(boolean enabled)
	{
		stretchedEnabled = enabled;
	}

	public void invalidateStretching(boolean resize)
	{
		stretchingValid = false;
	}

	public boolean isResized()
	{
		return resizable;
	}

	public Dimension getRealDimensions()
	{
		return new Dimension(GameShell.gameWidth * -250679513, GameShell.gameHeight * -1725306701);
	}

	public Dimension getStretchedDimensions()
	{
		Container parent = canvas.getParent();
		return parent == null ? getRealDimensions() : new Dimension(parent.getWidth(), parent.getHeight());
	}

	public int getState()
	{
		return gameState * 2062449695;
	}

	public int getCameraPitch()
	{
		return cameraPitch * 583344695;
	}

	public int getRSGameState()
	{
		return gameState * 2062449695;
	}

	public int getGameCycle()
	{
		return cycle * -195102339;
	}

	public boolean isLoggedIn(int guard)
	{
		return gameState * 2062449695 == 30;
	}

	public boolean needsLoginScreen(int guard)
	{
		return gameState * 2062449695 < 10;
	}

	public boolean hasPendingLoginScreen(byte guard)
	{
		return loginStep != 0;
	}

	public boolean isLoginBlocked(int guard)
	{
		return loginBlocked;
	}

	public boolean isLoginDeferred(short guard)
	{
		return loginDeferred;
	}

	public boolean isLoginRedirected(int guard)
	{
		return loginRedirected;
	}

	public WorldEntry[] getWorldList()
	{
		return worldList;
	}

	public void setWorldList(GraphicsUtil[] worlds)
	{
		rsWorldList = worlds;
	}

	/**
	 * Fills slot id - 1 of the world list that setWorldList made on the running client
	 * (ClientHelper.loadWorlds adds its worlds with ids from 1) with a world of that id and list
	 * index, the player count, the activity text and the host it connects to. The ints are stored
	 * times the inverses of the multipliers GraphicsUtil's readers use.
	 */
	public static void createWorld(int id, int playerCount, String activity, String address)
	{
		GraphicsUtil world = new GraphicsUtil();
		world.id = id * -184645201;
		world.index = (id - 1) * 1669004601;
		world.rank = playerCount * 1064466805;
		world.description = activity;
		world.address = address;
		SincDecimator.gameClient.rsWorldList[id - 1] = world;
	}

	/**
	 * Sorts the world list that setWorldList made by primaryKey, ties broken by secondaryKey, with
	 * part 2's world sort (Registry.quickSort: key 1 the player count, 2 the list index, 3 the
	 * fourth flag, any other the order; direction 1 ascending). That sort always compares four
	 * keys, so the secondary key fills the last three places; repeating it changes no order.
	 */
	public void sortWorldList(int primaryKey, boolean primaryAscending, int secondaryKey, boolean secondaryAscending)
	{
		int primaryOrder = primaryAscending ? 1 : 0;
		int secondaryOrder = secondaryAscending ? 1 : 0;
		Registry.quickSort(rsWorldList, 0, rsWorldList.length - 1, new int[] {primaryKey, secondaryKey, secondaryKey, secondaryKey},
			new int[] {primaryOrder, secondaryOrder, secondaryOrder, secondaryOrder}, 1102764246);
	}

	public int getWorldCount()
	{
		return worldCount;
	}

	public void setWorldCount(int count)
	{
		worldCount = count;
	}

	public boolean isLowMemory()
	{
		return lowMemory;
	}

	public boolean isLowCpu()
	{
		return lowMemory;
	}

	public void setLowMemory(boolean low)
	{
		lowMemory = low;
	}

	public boolean isUnlockedFps()
	{
		return unlockedFps;
	}

	public long getUnlockedFpsTarget()
	{
		return unlockedFpsTarget;
	}

	public boolean isInterpolateObjectAnimations()
	{
		return interpolateObjectAnimations;
	}

	public int[] getGraphicsPixels()
	{
		return SoftwareRasterizer2D.pixels;
	}

	public int getGraphicsPixelsWidth()
	{
		return SoftwareRasterizer2D.width;
	}

	public int getGraphicsPixelsHeight()
	{
		return SoftwareRasterizer2D.height;
	}

	public int getStartX()
	{
		return SoftwareRasterizer2D.clipLeft;
	}

	public int getStartY()
	{
		return SoftwareRasterizer2D.clipTop;
	}

	public int getEndX()
	{
		return SoftwareRasterizer2D.clipRight;
	}

	public int getEndY()
	{
		return SoftwareRasterizer2D.clipBottom;
	}

	/**
	 * Runs a logout reset: the game returns to the loading state.
	 */
	public void reset(byte guard)
	{
		resetGame();
	}

	// ---- net.runelite.api.Client ----

	static int menuX;
	static int menuY;
	static int menuWidth;
	static int menuHeight;

	@Override
	public void runScript(Object... args)
	{
		ScriptEventImpl event = new ScriptEventImpl();
		event.setArguments(args);
		runScriptEvent(event);
	}

	@Override
	public void setVarcStrValue(int varcId, String value)
	{
		PacketReader.cacheHolder.setString(varcId, value);
	}

	@Override
	public void addChatMessage(ChatMessageType type, String name, String message, String sender)
	{
		ItemStore.addEntry(type.getType(), name, sender, message);
	}

	@Override
	public boolean isMenuOpen()
	{
		return menuOpen;
	}

	@Override
	public int getMenuX()
	{
		return menuX;
	}

	@Override
	public int getMenuY()
	{
		return menuY;
	}

	@Override
	public int getMenuWidth()
	{
		return menuWidth;
	}

	@Override
	public int getMenuHeight()
	{
		return menuHeight;
	}

	@Override
	public void setUsername(String name)
	{
		ClientSettings.loginUsername = name;
		onUsernameChanged(-1);
	}

	@Override
	public void setPassword(String password)
	{
		ClientSettings.loginPassword = password;
	}

	public boolean shouldRenderLoginScreenFire()
	{
		return gameState * 2062449695 < 30;
	}

	/**
	 * While locked, the scene is not rebuilt from region changes.
	 */
	static boolean sceneLocked;

	public static void setSceneLocked(boolean locked, int guard)
	{
		sceneLocked = locked;
	}

	/**
	 * The arithmetic opcodes (4000..4099) of the 002 interpreter run on the shared handler.
	 */
	public static int runOpcode(int opcode, ScriptDefinition script, boolean flag, int guard)
	{
		return ScriptOpcodes.executeOpcode(opcode, script, flag, 1158018141);
	}

	/**
	 * The animation frame set with the given id, loaded through the animation cache.
	 */
	public SkeletonCache loadSkeleton(int id)
	{
		return AnimSequence.loadModelData(id);
	}

	public byte[][][] getTileSettings()
	{
		return SceneTiles.tileFlags;
	}

	/** The overlay id of each scene tile as the tile decoder stored it, 0 meaning no overlay. */
	public short[][][] getTileOverlays()
	{
		return ViewportSlot.overlayIds;
	}

	/**
	 * The floor overlay definition with the given id: taken from its cache, or read from group 4
	 * of the config archive and kept there (the same load as ColorUtils.getTextureColor).
	 */
	public static GzHandler loadFloorOverlay(int id)
	{
		long key = id;
		GzHandler definition = (GzHandler) GzHandler.cache.get(key);
		if (definition == null)
		{
			byte[] bytes = GzHandler.archive.getFile(4, id, (byte) 1);
			definition = new GzHandler();
			if (bytes != null)
			{
				definition.decode(new Buffer2(bytes), id, -1230969930);
			}
			definition.postDecode((byte) 40);
			GzHandler.cache.put(definition, key);
		}
		return definition;
	}

	/** The login type player names are made with (ArchiveIndex.nameFormat). */
	public LoginType getLoginType()
	{
		return ArchiveIndex.nameFormat;
	}

	public PlayerName createName(String name, LoginType loginType)
	{
		return new PlayerName(name, loginType);
	}

	/** The world map screen, made once by the loading stage. */
	public Session getWorldMap()
	{
		return WavThreadFactory.waveSystem;
	}
}
