/*
 * Drives the client's startup as a state machine. Each call to loadingStep looks at
 * client.loadState, does the work for that one stage, and then either returns to be called again
 * or moves on with LoadStages.setState. Progress is reported through CharSequenceUtil.setProgress.
 * The stages run in this order: archives, audio, fonts, title assets, the remaining archives,
 * definitions, sprites, textures, input, the Huffman table, interfaces and the world map, with
 * TileDecoder.initialized choosing the next stage at two points. Results go into static fields of
 * other classes, so later stages rely on fields set by earlier ones. gcPercent samples a
 * collector's accumulated time between calls, and the last helpers clear a shared cache and test a
 * renderable's bounds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import seed.SeedMixer;

/**
 * Only static members are used: the constructor always throws.
 */
public class GameLoader extends Definition {
   static final int SIZE = 256;
   public static final int CODE = 39;
   /**
    * Shared by all callers of this class; clearCache empties it, and nothing else in this class
    * touches it.
    */
   static LruCache cache = new LruCache(64);

   // Runs the current loading stage and switches to the next one once it is complete.
   public static void loadingStep(int key) {
      // Each branch compares client.loadState with one PoolRegistry stage and ends in a return, so
      // at most one stage's work runs per call. Whenever key equals 852588594, a branch throws
      // IllegalStateException or returns early; for any other key the stage runs normally.
      try {
         PoolRegistry start = PoolRegistry.poolStart;
         // Stage values are copied into locals at several points. A matching branch always
         // returns, so these copies can't go stale before the next comparison is made.
         PoolRegistry state = client.loadState;
         if (start == state) {
            if (key == 852588594) {
               throw new IllegalStateException();
            }
            // Opens the eight archives the first stages need. The boolean flags passed to
            // createRenderable differ per archive, and each id is the DataType code times the same
            // constant.
            SoundEffects.archive = SkeletonCache.createRenderable(DataType.SOUND_EFFECTS.code * -897419331, false, true, true, false, -534466592);
            MusicTracks.archive = SkeletonCache.createRenderable(DataType.MUSIC_TRACKS.code * -897419331, true, true, true, false, -748171446);
            Sprites.archive = SkeletonCache.createRenderable(DataType.SPRITES.code * -897419331, false, true, true, false, 1410978378);
            // Mode.registry holds the binary archive, which the title stage and the Huffman stage
            // later read by file name.
            Mode.registry = SkeletonCache.createRenderable(DataType.BINARY.code * -897419331, false, true, true, false, -1129614105);
            // ResourceCache2.cacheStore holds the font archive, later passed to FontLoader,
            // ModelCache2 and the widget fonts.
            ResourceCache2.cacheStore = SkeletonCache.createRenderable(DataType.FONTS.code * -897419331, true, false, true, false, 1014922282);
            MusicSamples.archive = SkeletonCache.createRenderable(DataType.MUSIC_SAMPLES.code * -897419331, false, true, true, false, -1478445675);
            VarCache.musicPatches = SkeletonCache.createRenderable(DataType.MUSIC_PATCHES.code * -897419331, false, true, true, false, 714556174);
            DataType.defaultsArchive = SkeletonCache.createRenderable(DataType.DEFAULTS.code * -897419331, true, true, true, false, -332742379);
            CharSequenceUtil.setProgress(20, Constants.SOUND_START_MESSAGE, -739749205);
            // The next call waits in poolBaseWait until these archives report they are ready.
            LoadStages.setState(PoolRegistry.poolBaseWait, -1451334217);
            return;
         }

         PoolRegistry baseWait = PoolRegistry.poolBaseWait;
         // Used only as the loop counter in the audio stage below.
         int channel = 0;
         if (state == baseWait) {
            if (key == 852588594) {
               throw new IllegalStateException();
            }
            // The weights 53, 5, 36, 1, 1, 2 and 1 add up to 99, and the defaults archive adds the
            // last 1. Each term is truncated on its own, so a term only reaches its full weight at
            // 100 percent, and a weight-1 archive adds 0 until it is complete. The total is
            // therefore 100 only when every archive is fully ready. Example: sprites at 50 adds
            // 50*36/100 = 18.
            int progress = SoundEffects.archive.percentReady(1812723925) * 53 / 100 + MusicTracks.archive.percentReady(797489448) * 5 / 100
                  + Sprites.archive.percentReady(1809345012) * 36 / 100 + Mode.registry.percentReady(1965150680) / 100 + ResourceCache2.cacheStore.percentReady(1145015128) / 100
                  + MusicSamples.archive.percentReady(1357515765) * 2 / 100 + VarCache.musicPatches.percentReady(805860202) / 100;
            int defaultsLoaded;
            // The defaults archive counts as a single point, and only once its index is ready and
            // the archive is complete.
            if (DataType.defaultsArchive.isIndexReady((byte) -117)) {
               if (key == 852588594) {
                  return;
               }
               if (DataType.defaultsArchive.isComplete(-1394886153)) {
                  defaultsLoaded = 1;
               } else {
                  defaultsLoaded = 0;
               }
            } else {
               defaultsLoaded = 0;
            }
            int total = progress + defaultsLoaded;
            // Below 100 the stage stays where it is. When the total is exactly 0 no message is
            // set, so the previous text stays on screen.
            if (100 != total) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               if (total != 0) {
                  if (key == 852588594) {
                     throw new IllegalStateException();
                  }
                  CharSequenceUtil.setProgress(30, Constants.PROGRESS_PREFIX + total + "%", -1573444713);
               }
               return;
            }
            // Once every archive is ready, each is registered under a display name. The defaults
            // archive is then loaded into a new SpriteIdTable, which the sprites stage later reads
            // its ids from.
            OrderComparator.addEntry(SoundEffects.archive, "Sound FX", (byte)-85);
            OrderComparator.addEntry(MusicTracks.archive, "Music Tracks", (byte)-31);
            OrderComparator.addEntry(Sprites.archive, "Sprites", (byte)-106);
            OrderComparator.addEntry(MusicSamples.archive, "Music Samples", (byte)-79);
            OrderComparator.addEntry(VarCache.musicPatches, "Music Patches", (byte)-121);
            (ScriptOpcodes3.textTable = new SpriteIdTable()).load(DataType.defaultsArchive, 784420122);
            CharSequenceUtil.setProgress(40, Constants.MAP_DONE_MESSAGE, -1863488243);
            LoadStages.setState(PoolRegistry.poolAudio, -1451334217);
            return;
         }

         if (client.loadState == PoolRegistry.poolAudio) {
            if (key == 852588594) {
               throw new IllegalStateException();
            }
            boolean highDetail;
            // highDetail is simply the inverse of client.lowDetail and goes into the audio config
            // at a fixed 22050 rate.
            if (!client.lowDetail) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               highDetail = true;
            } else {
               highDetail = false;
            }
            PcmPlayer.setAudioConfig(22050, highDetail, 2);
            // Collects the three MidiPlayer streams created below; it is published as
            // ClientHelper.musicStreams.
            ArrayList list = new ArrayList<>(3);
            Cache.pcmPlayer = ObjectDefinition.createCachedBuffer(GameShell.engineLoader, 0, 2048, -786099370);
            // SoundManager.mixer becomes the first sub-stream of the local mixer. The three
            // channel streams are appended after it, and the local mixer is then made the player's
            // output.
            SoundManager.mixer = new PcmMixerStream();
            PcmMixerStream mixer = new PcmMixerStream();
            mixer.appendSubStream(SoundManager.mixer);
            // Three sound channels are created on the shared player. Each one is mixed in and also
            // kept in ClientHelper.musicStreams, in creation order.
            for (; channel < 3; channel++) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               PcmPlayer player = Cache.pcmPlayer;
               MidiPlayer stream = new MidiPlayer(player);
               stream.setDefaultProgramLocked(9, 128, -1920583486);
               mixer.appendSubStream(stream);
               list.add(stream);
            }
            // The output is attached only after all four sub-streams are in the mixer.
            Cache.pcmPlayer.setOutputWith(mixer, (byte) 76);
            Archive patches = VarCache.musicPatches;
            Archive samples = MusicSamples.archive;
            Archive effects = SoundEffects.archive;
            // The three archives and the stream list are published together in ClientHelper before
            // the stage ends.
            ClientHelper.musicPatchesArchive = patches;
            ClientHelper.musicSamplesArchive = samples;
            ClientHelper.soundEffectsArchive = effects;
            ClientHelper.musicStreams = list;
            int outputRate = AudioSettings.sampleRate * 335675507;
            // Converts from the fixed 22050 rate set above to the output rate derived from
            // AudioSettings.sampleRate.
            AudioState.decimator = new Resampler(22050, outputRate);
            CharSequenceUtil.setProgress(60, Constants.AUDIO_READY_MESSAGE, -889574617);
            LoadStages.setState(PoolRegistry.poolFonts, -1451334217);
            return;
         }

         PoolRegistry fonts = PoolRegistry.poolFonts;
         PoolRegistry current = client.loadState;
         if (fonts == current) {
            if (key == 852588594) {
               return;
            }
            // The FontLoader is built on the first call of this stage and reused on later calls
            // while fonts are still arriving.
            if (TitleFonts.loader == null) {
               if (key == 852588594) {
                  return;
               }
               Archive sprites = Sprites.archive;
               Archive fontArchive = ResourceCache2.cacheStore;
               TitleFonts.loader = new FontLoader(sprites, fontArchive);
            }
            int length = RightArrow.all(487820194).length;
            // load runs again on every pass, and its result replaces client.loadedFiles. The stage
            // waits until that collection holds as many entries as RightArrow.all() lists.
            // Example: 3 of 4 fonts shows 3*100/4 = 75%.
            if ((client.loadedFiles = TitleFonts.loader.load(RightArrow.all(932841105), 1975308889)).size() < length) {
               CharSequenceUtil.setProgress(80, Constants.FONT_PREFIX + client.loadedFiles.size() * 100 / length + "%", -772367574);
               return;
            }
            // The three fonts are fetched from the loaded collection by the keys held in
            // RightArrow.
            EntityPosition.drawTarget = (FontRef) client.loadedFiles.get(RightArrow.plainFont);
            FontRegular.font = (FontRef) client.loadedFiles.get(RightArrow.regularFont);
            FriendListEntry.renderer = (FontRef) client.loadedFiles.get(RightArrow.boldFont);
            // The object created here gets its two seeds later, in the poolNonary stage.
            Models.titleScreen = client.platformInfoProvider.create(-1702265326);
            TitleScreen.initialize(-1);
            CharSequenceUtil.setProgress(80, Constants.FONT_DONE_MESSAGE, -1813477988);
            LoadStages.setState(PoolRegistry.poolTitle, -1451334217);
            return;
         }

         if (current == PoolRegistry.poolTitle) {
            if (key == 852588594) {
               throw new IllegalStateException();
            }
            // Counts the title files already present: every binary file, every required sprite,
            // and each optional sprite whose group exists (getGroupId is not -1) and whose file is
            // there.
            Archive binary = Mode.registry;
            Archive sprites = Sprites.archive;
            String[] binaryFiles = TitleAssets.binaryFiles;
            int loaded = 0;
            for (int index = 0; index < binaryFiles.length; index++) {
               if (binary.hasFile(binaryFiles[index], "", -1066816098)) {
                  if (key == 852588594) {
                     return;
                  }
                  loaded++;
               }
            }
            String[] spriteFiles = TitleAssets.spriteFiles;
            for (int index = 0; index < spriteFiles.length; index++) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               if (sprites.hasFile(spriteFiles[index], "", -1706848492)) {
                  if (key == 852588594) {
                     throw new IllegalStateException();
                  }
                  loaded++;
               }
            }
            String[] optionalSprites = TitleAssets.optionalSprites;
            for (int index = 0; index < optionalSprites.length; index++) {
               if (key == 852588594) {
                  return;
               }
               String name = optionalSprites[index];
               if (sprites.getGroupId(name, (byte) -78) != -1) {
                  if (key == 852588594) {
                     throw new IllegalStateException();
                  }
                  if (sprites.hasFile(name, "", -1420697212)) {
                     if (key == 852588594) {
                        throw new IllegalStateException();
                     }
                     loaded++;
                  }
               }
            }
            // The count must reach TitleAssets.total. Example: with 6 of 8 present, the display
            // shows 6*100/8 = 75%.
            int required = TitleAssets.total(Sprites.archive, 598380860);
            if (loaded < required) {
               if (key == 852588594) {
                  return;
               }
               CharSequenceUtil.setProgress(90, Constants.TITLE_PREFIX + loaded * 100 / required + "%", -967351694);
               return;
            }
            // 100% is reported before either branch is taken.
            CharSequenceUtil.setProgress(100, Constants.TITLE_DONE_MESSAGE, -1237126275);
            // When TileDecoder.initialized is set, the client mode becomes 5 and loading parks in
            // poolTertiary. Otherwise it goes on to poolOpen to open the remaining archives.
            if (TileDecoder.initialized) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               ClientMode.set(5, (byte) 94);
               LoadStages.setState(PoolRegistry.poolTertiary, -1451334217);
            } else {
               LoadStages.setState(PoolRegistry.poolOpen, -1451334217);
            }
            return;
         }

         PoolRegistry paused = PoolRegistry.poolTertiary;
         // This method never leaves poolTertiary: every call here only sets client mode 10.
         if (paused == client.loadState) {
            if (key == 852588594) {
               throw new IllegalStateException();
            }
            ClientMode.set(10, (byte) 111);
            return;
         }

         PoolRegistry open = PoolRegistry.poolOpen;
         PoolRegistry next = client.loadState;
         if (open == next) {
            if (key == 852588594) {
               throw new IllegalStateException();
            }
            // Opens the content archives. Keyframes is the only one here created with the fifth
            // argument set to true.
            Animations.archive = SkeletonCache.createRenderable(DataType.ANIMATIONS.code * -897419331, false, true, true, false, 1094717626);
            Keyframes.archive = SkeletonCache.createRenderable(DataType.ANIMATION_KEYFRAMES.code * -897419331, false, true, true, true, -1305684541);
            Skeletons.archive = SkeletonCache.createRenderable(DataType.SKELETONS.code * -897419331, false, true, true, false, 1146952721);
            Configs.archive = SkeletonCache.createRenderable(DataType.CONFIGS.code * -897419331, true, false, true, false, 2051715285);
            ScriptOpcodes3.outputSink = SkeletonCache.createRenderable(DataType.INTERFACES.code * -897419331, false, true, true, false, -1619421829);
            Maps.archive = SkeletonCache.createRenderable(DataType.MAPS.code * -897419331, true, true, true, false, 395960276);
            Models.archive = SkeletonCache.createRenderable(DataType.MODELS.code * -897419331, false, true, true, false, -454062995);
            NamedToken.cache = SkeletonCache.createRenderable(DataType.TEXTURES.code * -897419331, false, true, true, false, -362646677);
            Jingles.archive = SkeletonCache.createRenderable(DataType.MUSIC_JINGLES.code * -897419331, false, true, true, false, -700929677);
            ScriptStore.scriptsArchive = SkeletonCache.createRenderable(DataType.CLIENT_DATA.code * -897419331, false, true, true, false, 1061710795);
            StateConstants.audioPlayer = SkeletonCache.createRenderable(DataType.WORLD_MAP_GEOGRAPHY.code * -897419331, false, true, true, false, 938366760);
            WorkItem.worldMapArchive = SkeletonCache.createRenderable(DataType.WORLD_MAP.code * -897419331, false, true, true, false, 1336804015);
            LazyValue.cache = SkeletonCache.createRenderable(DataType.WORLD_MAP_GROUND.code * -897419331, false, true, true, false, -558601316);
            BinaryData.sharedCache = SkeletonCache.createRenderable(DataType.AUXILIARY.code * -897419331, false, true, true, false, 22036075);
            // The secondary archive is built directly with an Archive constructor, not through
            // createRenderable, and uses BitPacker.reader and ScriptOpcodes3.inputHandler.
            int archiveId = DataType.SECONDARY.code * -897419331;
            RandomAccessStore dataFile = ConfigH.mainDataStore;
            PageSource disk;
            // Without a data file the secondary archive gets no disk, and the Archive below is
            // built with a null disk. The index file is picked by the same archiveId as the
            // archive.
            if (dataFile != null) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               disk = new PageSource(archiveId, dataFile, ConfigH.indexBuffers[archiveId], 1000000);
            } else {
               disk = null;
            }
            ModeConstants.cache = new Archive(disk, BitPacker.reader, ScriptOpcodes3.inputHandler, archiveId, false, true, true, true, true);
            CharSequenceUtil.setProgress(20, Constants.SOUND_START_MESSAGE, -2015510822);
            LoadStages.setState(PoolRegistry.poolPrimary, -1451334217);
            return;
         }

         if (next == PoolRegistry.poolPrimary) {
            if (key == 852588594) {
               throw new IllegalStateException();
            }
            // The fifteen weights 4, 1, 2, 1, 1, 10, 65, 1, 1, 6, 1, 2, 2, 1 and 2 add up to 100,
            // and models carry most of it. As in the first wait stage, each term truncates, so
            // progress equals 100 only when all fifteen archives are fully ready.
            int progress = Animations.archive.percentReady(621293972) * 4 / 100 + Keyframes.archive.percentReady(1536678765) / 100 + Skeletons.archive.percentReady(2080787206) * 2 / 100
                  + Configs.archive.percentReady(589650506) / 100 + ScriptOpcodes3.outputSink.percentReady(1989508379) / 100 + Maps.archive.percentReady(1562350719) * 10 / 100
                  + Models.archive.percentReady(1262819681) * 65 / 100 + NamedToken.cache.percentReady(2137854751) / 100 + Jingles.archive.percentReady(1126158456) / 100
                  + ScriptStore.scriptsArchive.percentReady(1851115355) * 6 / 100 + WorkItem.worldMapArchive.percentReady(1710694759) / 100 + StateConstants.audioPlayer.percentReady(1634291777) * 2 / 100
                  + LazyValue.cache.percentReady(607387038) * 2 / 100 + BinaryData.sharedCache.percentReady(714663822) / 100 + ModeConstants.cache.percentReady(1165303219) * 2 / 100;
            // At 0 no message is set, and the stage just returns.
            if (progress != 100) {
               if (progress != 0) {
                  if (key == 852588594) {
                     throw new IllegalStateException();
                  }
                  CharSequenceUtil.setProgress(30, Constants.PROGRESS_PREFIX + progress + "%", -2021257268);
               }
               return;
            }
            // Nine of these archives are registered by display name here; the other six opened in
            // poolOpen are not.
            OrderComparator.addEntry(Animations.archive, "Animations", (byte)-23);
            OrderComparator.addEntry(Keyframes.archive, "Animation Keyframes", (byte)-48);
            OrderComparator.addEntry(Skeletons.archive, "Skeletons", (byte)-124);
            OrderComparator.addEntry(Maps.archive, "Maps", (byte)-76);
            OrderComparator.addEntry(Models.archive, "Models", (byte)-98);
            OrderComparator.addEntry(Jingles.archive, "Music Jingles", (byte)-51);
            OrderComparator.addEntry(WorkItem.worldMapArchive, "World Map", (byte)-111);
            OrderComparator.addEntry(StateConstants.audioPlayer, "World Map Geography", (byte)-22);
            OrderComparator.addEntry(LazyValue.cache, "World Map Ground", (byte)-102);
            CharSequenceUtil.setProgress(30, Constants.MAP_DONE_MESSAGE, -2122212781);
            LoadStages.setState(PoolRegistry.poolDuodenary, -1451334217);
            return;
         }

         if (client.loadState == PoolRegistry.poolDuodenary) {
            if (key == 852588594) {
               return;
            }
            // Builds the color table from the entity registry with 104, 104 and the level read
            // from preferences, then creates a fresh 512 by 512 Sprite in Rank.frame.
            OverlayDefinition.colorTable = EntityRegistry.placeEntryIn(client.entityRegistry, 104, 104, client.preferences.getLevel(-819637604), (byte) -8);
            Rank.frame = new Sprite(512, 512);
            CharSequenceUtil.setProgress(30, Constants.MAP_START_MESSAGE, -1747166286);
            LoadStages.setState(PoolRegistry.poolNonary, -1451334217);
            return;
         }

         if (PoolRegistry.poolNonary == client.loadState) {
            // The configs archive must be complete first; while it isn't, its load percent is
            // shown unchanged.
            if (!Configs.archive.isComplete(-1966323860)) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               CharSequenceUtil.setProgress(40, Constants.CACHE_PREFIX + Archive.loadPercent(Configs.archive, 1570176546) + "%", -1263903461);
               return;
            }

            if (!BinaryData.sharedCache.isComplete(1809428020)) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               // The percentage of BinaryData.sharedCache is mapped into 80..96: 60% shows
               // 60/6 + 80 = 90%.
               CharSequenceUtil.setProgress(40, Constants.CACHE_PREFIX + (Archive.loadPercent(BinaryData.sharedCache, 1674216443) / 6 + 80) + "%", -878986155);
               return;
            }

            // All the definition setup below reads Configs.archive, so it only runs after both
            // completeness checks above have passed. Many of the calls also take Models, Sprites,
            // Animations or the font archive, all opened in earlier stages.
            ItemStore.setSession(Configs.archive, -1010700983);
            CurveKey.setStream(Configs.archive, (byte)34);
            Archive configs = Configs.archive;
            Archive models = Models.archive;
            KitDefinition.archive = configs;
            KitDefinition.index = models;
            // Stores the group count of group 3, multiplied by a constant as it is stored.
            ObjectDefinition2.sharedCounter = configs.getGroupCount(3, -1777475009) * -1806846013;
            Archive locConfigs = Configs.archive;
            Archive locModels = Models.archive;
            boolean lowDetail = client.lowDetail;
            LocType.configs = locConfigs;
            LocModels.models = locModels;
            LocType.lowDetail = lowDetail;
            StateEntry.setPackets(Configs.archive, Models.archive, -130015486);
            ColorIndexLookup.archive = Configs.archive;
            OverlayLoader.load(Configs.archive, Models.archive, client.frameFlags, EntityPosition.drawTarget, (byte) 23);
            AnimSequence.setArchives(Configs.archive, Animations.archive, Keyframes.archive, Skeletons.archive);
            Archive objectConfigs = Configs.archive;
            Archive objectModels = Models.archive;
            ObjectDefinition3.objectArchive = objectConfigs;
            ObjectDefinition3.modelArchive = objectModels;
            TextModel.configArchive = Configs.archive;
            ParamDefinition.initFromArchive(Configs.archive, -1116749936);
            Archive interfaces = ScriptOpcodes3.outputSink;
            Archive interfaceModels = Models.archive;
            Archive interfaceSprites = Sprites.archive;
            Archive interfaceFonts = ResourceCache2.cacheStore;
            Archive secondary = ModeConstants.cache;
            // ModelCache2 takes the interface archive together with the models, sprites, fonts and
            // secondary archives.
            Cache.modelCache = new ModelCache2(interfaces, interfaceModels, interfaceSprites, interfaceFonts, secondary);
            CurveTable.storePackStore(Configs.archive, 638715219);
            Scheduler.archive = Configs.archive;
            LocDefinition.archive = Configs.archive;
            PacketLengthKind.apply(Configs.archive, -1710506864);
            PageUtils.setHandler(Configs.archive, 509732699);
            MarkerCommand.archive = ConfigDefinition.archive = Configs.archive;
            UiBuilder.build(Configs.archive, -610796991);
            RequestWorker worker = RightArrow.worker;
            CollationMode requests = KeyMap.current;
            Archive varcConfigs = Configs.archive;
            // This store and the next one share the same worker and request source and differ only
            // in the number passed, 54 and 47.
            VarcView.store = new ArchiveStore(worker, 54, requests, varcConfigs);
            RequestWorker varpWorker = RightArrow.worker;
            CollationMode varpRequests = KeyMap.current;
            Archive varpConfigs = Configs.archive;
            VarpView.store = new ArchiveStore(varpWorker, 47, varpRequests, varpConfigs);
            ClientCaches.varCache = new VarCache();
            Archive widgetConfigs = Configs.archive;
            Archive widgetSprites = Sprites.archive;
            Archive widgetFonts = ResourceCache2.cacheStore;
            WidgetConfigs.configs = widgetConfigs;
            WidgetSprites.sprites = widgetSprites;
            WidgetFonts.fonts = widgetFonts;
            PlatformInfo titleScreen = Models.titleScreen;
            // seedBase comes from the hash of the signers of AppContext.instance.owner's class.
            // For an unsigned class getSigners returns null, and Arrays.hashCode(null) is 0.
            int seedBase = (Arrays.hashCode(AppContext.instance.owner.getClass().getSigners()) >> 2) * 301847296 - 594763776;
            // mixedSeed mixes that base with a flag taken from GameShell.$assertionsOff;
            // clientSeed on the next line comes from client.nextSeed().
            titleScreen.mixedSeed = SeedMixer.mix(GameShell.$assertionsOff ? 1 : 0, 1, 1189527552, seedBase);
            titleScreen.clientSeed = client.nextSeed();
            DateFields.setArchives(Configs.archive, Sprites.archive, 309025478);
            Archive iconConfigs = Configs.archive;
            MapElementDef.spriteArchive = Sprites.archive;
            // HeightMap.elements is sized by the entry count of group 35 in the configs archive,
            // and each entry is fetched from that same group.
            int count = iconConfigs.getGroupCount(35, -2020078666);
            Definitions.iconCount = -1025069909 * count;
            HeightMap.elements = new MapElementDef[count];
            for (int index = 0; index < Definitions.iconCount * -296751613; index++) {
               if (key == 852588594) {
                  return;
               }
               byte[] data = Archive.takeFile(iconConfigs, 35, index, -138984167);
               // Every slot gets a MapElementDef, even when takeFile returns null. In that case
               // the entry stays undecoded, so no slot in HeightMap.elements is null after this
               // loop.
               HeightMap.elements[index] = new MapElementDef(index);
               if (data != null) {
                  // Attributes are decoded from the file bytes first; computeBoundsChecked runs
                  // only after that decode.
                  HeightMap.elements[index].readAttributesVerified(new Buffer2(data), -1209033784);
                  HeightMap.elements[index].computeBoundsChecked(-142199298);
               }
            }
            // Definitions are set up in a single call, and progress jumps to 50.
            CharSequenceUtil.setProgress(50, Constants.MODEL_DONE_MESSAGE, -1123204265);
            LoadStages.setState(PoolRegistry.poolUndenary, -1451334217);
            return;
         }

         PoolRegistry spritesStage = PoolRegistry.poolUndenary;
         PoolRegistry stage = client.loadState;
         if (spritesStage == stage) {
            if (key == 852588594) {
               throw new IllegalStateException();
            }
            // ready counts how many of the eleven sprite slots were already filled when this call
            // began. An empty slot is loaded now but only counted on a later call, so this stage
            // takes at least two calls.
            int ready;
            if (TimingSampler.cachedFrame == null) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               // Each slot's id comes from the SpriteIdTable loaded in poolBaseWait, scaled by its
               // own constant.
               TimingSampler.cachedFrame = IntHashTable.getCachedSprite(Sprites.archive, ScriptOpcodes3.textTable.frameId * 454829303, 0, (byte) 99);
               ready = 0;
            } else {
               ready = 1;
            }

            if (ServerUrls.edgeSprite == null) {
               if (key == 852588594) {
                  return;
               }
               ServerUrls.edgeSprite = IntHashTable.getCachedSprite(Sprites.archive, ScriptOpcodes3.textTable.edgeId * 1494529275, 0, (byte) 28);
            } else {
               ++ready;
            }

            if (DataType.sceneSprites == null) {
               DataType.sceneSprites = SpriteArchive.loadLayouts(Sprites.archive, ScriptOpcodes3.textTable.sceneId * -1445050151, 0);
            } else {
               ++ready;
            }

            if (SkeletonCache.cachedModels == null) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               SkeletonCache.cachedModels = ExpiringCache.loadTables(Sprites.archive, ScriptOpcodes3.textTable.iconSetId * 1693420037, 0, -953413690);
            } else {
               ++ready;
            }

            if (MouseInputHandler.eventQueue == null) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               MouseInputHandler.eventQueue = ExpiringCache.loadTables(Sprites.archive, ScriptOpcodes3.textTable.overheadId * 1547157943, 0, -1909733034);
            } else {
               ++ready;
            }

            if (BitPacker.slots == null) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               BitPacker.slots = ExpiringCache.loadTables(Sprites.archive, ScriptOpcodes3.textTable.hintId * -686775403, 0, -1710658948);
            } else {
               ++ready;
            }

            if (OwnerNode.markerSprites == null) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               OwnerNode.markerSprites = ExpiringCache.loadTables(Sprites.archive, ScriptOpcodes3.textTable.markerId * -1399935551, 0, -780692798);
            } else {
               ++ready;
            }

            if (StateHelper.sharedDefs == null) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               StateHelper.sharedDefs = ExpiringCache.loadTables(Sprites.archive, ScriptOpcodes3.textTable.crossId * -98215633, 0, 232454155);
            } else {
               ++ready;
            }

            if (ItemStore.slots == null) {
               ItemStore.slots = ExpiringCache.loadTables(Sprites.archive, ScriptOpcodes3.textTable.dotId * -93119203, 0, 353829586);
            } else {
               ++ready;
            }

            if (ClanChannelUser.entries == null) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               ClanChannelUser.entries = SpriteArchive.loadLayouts(Sprites.archive, ScriptOpcodes3.textTable.scrollbarId * 1503883711, 0);
            } else {
               ++ready;
            }

            if (TaskQueue.workerSlots == null) {
               TaskQueue.workerSlots = SpriteArchive.loadLayouts(Sprites.archive, ScriptOpcodes3.textTable.badgeId * -42548993, 0);
            } else {
               ++ready;
            }

            // Progress is ready*100/12. With 6 slots filled it shows 50%, with 10 filled it shows
            // 83%, and at 11 the stage moves on.
            if (ready < 11) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               CharSequenceUtil.setProgress(70, Constants.CONFIG_PREFIX + ready * 100 / 12 + "%", -736506808);
               return;
            }
            // FontBase.sharedSlots is given the same array reference as TaskQueue.workerSlots.
            FontBase.sharedSlots = TaskQueue.workerSlots;
            // Each channel gets a random offset in -10..10 plus a common shift in -20..20, so the
            // tint applied to the first scene sprite's palette lies in -30..30 per channel.
            // Example: red 4 with shift -7 gives -3.
            ServerUrls.edgeSprite.normalize();
            int red = (int)(Math.random() * 21.0) - 10;
            int green = (int)(Math.random() * 21.0) - 10;
            int blue = (int)(Math.random() * 21.0) - 10;
            int shift = (int)(Math.random() * 41.0) - 20;
            DataType.sceneSprites[0].tintPalette(red + shift, green + shift, blue + shift);
            CharSequenceUtil.setProgress(60, Constants.INTERFACE_MESSAGE, -1437535537);
            LoadStages.setState(PoolRegistry.poolSexdenary, -1451334217);
            return;
         }

         if (stage == PoolRegistry.poolSexdenary) {
            if (key == 852588594) {
               throw new IllegalStateException();
            }
            // While the texture archive is incomplete, the display shows a fixed 0%.
            if (!NamedToken.cache.isComplete(-2049318891)) {
               if (key == 852588594) {
                  return;
               }
               CharSequenceUtil.setProgress(70, Constants.TEXTURE_PREFIX + "0%", -1084418079);
               return;
            }

            Archive textures = NamedToken.cache;
            Archive textureSprites = Sprites.archive;
            double brightness = Cache.computeRatio(client.preferences, (byte) 37);
            int textureSize;
            // Texture size is 64 in low detail and 128 otherwise. The brightness ratio from
            // preferences is computed once here and again for the palette.
            if (client.lowDetail) {
               if (key == 852588594) {
                  return;
               }
               textureSize = 64;
            } else {
               textureSize = 128;
            }
            // The new TextureManager is stored in client.textureManager and set as the renderer's
            // pixel sink in one step; the next stage polls its sprite load percentage.
            Renderer.setPixelSink(client.textureManager = new TextureManager(textures, textureSprites, 20, brightness, textureSize));
            Renderer.buildPaletteDefault(Cache.computeRatio(client.preferences, (byte) 37));
            LoadStages.setState(PoolRegistry.poolTextures, -1451334217);
            return;
         }

         if (client.loadState == PoolRegistry.poolTextures) {
            if (key == 852588594) {
               throw new IllegalStateException();
            }
            int percent = TextureManager.getSpriteLoadPercent(client.textureManager, -1149354793);
            if (percent < 100) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               CharSequenceUtil.setProgress(80, Constants.TEXTURE_PREFIX + percent + "%", -719213846);
               return;
            }

            CharSequenceUtil.setProgress(90, Constants.MAP_PENDING_MESSAGE, -938206815);
            LoadStages.setState(PoolRegistry.poolInput, -1451334217);
            return;
         }

         if (client.loadState == PoolRegistry.poolInput) {
            // A MouseRecorder is created and queued on the engine loader with 10. This stage
            // always finishes in one call.
            Rank.mouseRecorder = new MouseRecorder();
            GameShell.engineLoader.queueTask(Rank.mouseRecorder, 10, 25417241);
            CharSequenceUtil.setProgress(92, Constants.SETUP_MESSAGE, -979485513);
            LoadStages.setState(PoolRegistry.poolHuffman, -1451334217);
            return;
         }

         if (PoolRegistry.poolHuffman == client.loadState) {
            if (key == 852588594) {
               throw new IllegalStateException();
            }
            // Waits until the huffman file exists in the binary archive, then builds a
            // HuffmanCodec from its bytes and installs it with StateHelper.setHandler.
            if (!Mode.registry.hasFile("huffman", "", -2062275599)) {
               CharSequenceUtil.setProgress(94, Constants.HUFFMAN_PREFIX + "0%", -1124437201);
               return;
            }

            byte[] data = Mode.registry.readFile("huffman", "", -841497815);
            StateHelper.setHandler(new HuffmanCodec(data), -1336494519);
            CharSequenceUtil.setProgress(94, Constants.HUFFMAN_DONE, -1342928585);
            LoadStages.setState(PoolRegistry.poolInterfaces, -1451334217);
            return;
         }

         if (PoolRegistry.poolInterfaces == client.loadState) {
            if (key == 852588594) {
               throw new IllegalStateException();
            }
            // Four archives are awaited in order, each mapped into its own slice of the display.
            // Interfaces and the secondary archive use 0..80 (percent*4/5), scripts use 80..96 and
            // fonts use 96..98. Example: fonts at 50 shows 50/50 + 96 = 97%.
            if (!ScriptOpcodes3.outputSink.isComplete(-1226857165)) {
               CharSequenceUtil.setProgress(96, Constants.CACHE_PREFIX2 + Archive.loadPercent(ScriptOpcodes3.outputSink, 549183329) * 4 / 5 + "%", -1228619117);
               return;
            }

            if (!ModeConstants.cache.isComplete(-1457581210)) {
               if (key == 852588594) {
                  return;
               }
               CharSequenceUtil.setProgress(96, Constants.CACHE_PREFIX2 + Archive.loadPercent(ModeConstants.cache, 2078200223) * 4 / 5 + "%", -818503076);
               return;
            }

            if (!ScriptStore.scriptsArchive.isComplete(-402885760)) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               CharSequenceUtil.setProgress(96, Constants.CACHE_PREFIX2 + (Archive.loadPercent(ScriptStore.scriptsArchive, 1023684023) / 6 + 80) + "%", -1012784276);
               return;
            }

            if (!ResourceCache2.cacheStore.isComplete(-951289235)) {
               CharSequenceUtil.setProgress(96, Constants.CACHE_PREFIX2 + (Archive.loadPercent(ResourceCache2.cacheStore, 2038967422) / 50 + 96) + "%", -1460421026);
               return;
            }

            CharSequenceUtil.setProgress(98, Constants.VERSION_MESSAGE, -903205404);
            // version.dat is optional. Without it client.scriptVersion keeps its previous value and
            // loading still continues.
            if (ScriptStore.scriptsArchive.hasFileAlt("version.dat", "", 2005102300)) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               // readUShort yields 0..65535; the value is stored multiplied by a constant.
               client.scriptVersion = new ByteStream(ScriptStore.scriptsArchive.readFile("version.dat", "", -841497815)).readUShort(1240998160) * 1790910985;
            }

            LoadStages.setState(PoolRegistry.poolWorldMap, -1451334217);
            return;
         }

         PoolRegistry worldMap = PoolRegistry.poolWorldMap;
         PoolRegistry last = client.loadState;
         if (worldMap == last) {
            if (key == 852588594) {
               throw new IllegalStateException();
            }
            // World map settings are awaited only when the world map archive has at least one
            // entry. An empty archive goes straight to the session setup.
            if (WorkItem.worldMapArchive.getCount((byte) 10) > 0) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               Archive mapArchive = WorkItem.worldMapArchive;
               SettingsL settings = SettingsL.PRIMARY;
               if (!mapArchive.isLoaded(settings.name, (byte) -4)) {
                  if (key == 852588594) {
                     throw new IllegalStateException();
                  }
                  // The load percent is mapped into 0..10 here, so 70 shows as 7%.
                  CharSequenceUtil.setProgress(100, Constants.MAP_PREFIX + WorkItem.worldMapArchive.getLoadPercentOf(settings.name, -11615509) / 10 + "%", -1636584965);
                  return;
               }
            }

            // The Session is created and initialised once, from the three world map archives, the
            // bold font, the loaded font collection and the scene sprites.
            if (WavThreadFactory.waveSystem == null) {
               if (key == 852588594) {
                  return;
               }
               (WavThreadFactory.waveSystem = new Session()).init(WorkItem.worldMapArchive, StateConstants.audioPlayer, LazyValue.cache, FriendListEntry.renderer, client.loadedFiles, DataType.sceneSprites, 97651075);
            }

            CharSequenceUtil.setProgress(100, Constants.READY_MESSAGE, -1041968863);
            // As at the title stage, TileDecoder.initialized chooses the next stage: poolFinal
            // when it is set, otherwise the poolTertiary stage held in paused.
            if (TileDecoder.initialized) {
               if (key == 852588594) {
                  throw new IllegalStateException();
               }
               LoadStages.setState(PoolRegistry.poolFinal, -1451334217);
            } else {
               LoadStages.setState(paused, -1451334217);
            }

            // client.redrawPending is cleared on both branches.
            client.redrawPending = false;
            return;
         }

         if (last == PoolRegistry.poolFinal) {
            if (key == 852588594) {
               return;
            }
            // This stage sets no new load stage, so every later call repeats this work: clearing
            // AbstractSceneLayer.loaded, setting client mode 20 and switching to
            // StateConstants.finalScene.
            AbstractSceneLayer.loaded = false;
            ClientMode.set(20, (byte) 102);
            Widget2.setCurrentScene(StateConstants.finalScene, -447441409);
         }
         return;
      } catch (RuntimeException e) {
         // A RuntimeException from any stage is rethrown through Errors.wrap with a tag string
         // added.
         throw Errors.wrap(e, "hx.hy()");
      }
   }

   // Share of the time since the previous sample that was spent in garbage collection, in percent.
   public static int gcPercent(byte key) {
      // Returns 0 when no collector is available, on the first sample, and when no time has
      // elapsed between samples.
      try {
         GcProbe.Collector collector = ObjectDefinition2.collector;
         // The lookup is skipped while the cached collector is still valid. Otherwise a
         // replacement is searched for, and any Throwable during the search is ignored so that
         // sampling can go on.
         lookup: {
            if (collector != null) {
               if (key == 2) {
                  throw new IllegalStateException();
               }
               if (collector.isValid()) {
                  break lookup;
               }
               if (key == 2) {
                  throw new IllegalStateException();
               }
            }
            try {
               int collectorCount = GcProbe.Stats.count;
               Iterator iterator = Collections.emptyList().iterator();
               while (iterator.hasNext()) {
                  if (key == 2) {
                     throw new IllegalStateException();
                  }
                  GcProbe.Collector candidate = (GcProbe.Collector) iterator.next();
                  if (candidate.isValid()) {
                     if (key == 2) {
                        throw new IllegalStateException();
                     }
                     ObjectDefinition2.collector = candidate;
                     GameShell.lastSampleTime = 5844639837711461087L;
                     GameShell.lastCollectionTime = -8074979439566992755L;
                  }
               }
            } catch (Throwable e) {}
         }

         GcProbe.Collector active = ObjectDefinition2.collector;
         int percent = 0;
         if (active != null) {
            if (key == 2) {
               throw new IllegalStateException();
            }
            long now = TimeUtil.nextTimestamp((byte) -80);
            long collectionTime = ObjectDefinition2.collector.collectionTime();
            long lastCollection = GameShell.lastCollectionTime;
            // Both stored times are multiplied by one constant when written and by another when
            // read. A stored collection time that reads back as -1 means there is no earlier
            // sample, so only the baseline gets recorded.
            if (-1L != lastCollection * 9063708969508075451L) {
               if (key == 2) {
                  throw new IllegalStateException();
               }
               long collected = collectionTime - lastCollection * 9063708969508075451L;
               long elapsed = now - GameShell.lastSampleTime * 6815346372791054049L;
               if (elapsed != 0L) {
                  if (key == 2) {
                     throw new IllegalStateException();
                  }
                  // The result is the change in collection time as a share of the change in
                  // timestamp. Example: 30 more units of collection over 600 units of time gives
                  // 30*100/600 = 5.
                  percent = (int) (collected * 100L / elapsed);
               }
            }
            // Both baselines are updated after every sample, so each call measures only the
            // interval since the previous call.
            GameShell.lastCollectionTime = collectionTime * 8074979439566992755L;
            GameShell.lastSampleTime = now * -5844639837711461087L;
         }
         return percent;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "hx.ac()");
      }
   }

   /**
    * Empties the shared cache field; nothing else is reset.
    */
   public static void clearCache() {
      cache.clear();
   }

   /**
    * Asks target whether its own bounds intersect the rectangle given by x, y, width and height,
    * and returns whatever intersects reports.
    */
   public static boolean testBounds(Renderable target, int x, int y, int width, int height) {
      return target.intersects(target.bounds, x, y, width, height);
   }

   /**
    * Any attempt to construct this class throws Error.
    */
   public GameLoader() throws Throwable {
      throw new Error();
   }
}
