/*
 * Converts between names and base-37 long values, and runs a client loading sequence one step per
 * call. The encoders fold a character sequence into a long, one base-37 digit per character. They
 * stop once the value reaches 37^11 and then strip trailing zero digits; decodeName turns such a
 * value back into a display string. advanceState is meant to be called repeatedly. Each call reads
 * the stored step counter, does or polls the work for that one step, updates the shared loading
 * status and percent on Camera, and stores a new step value once that step's work is complete.
 * Later steps read objects that earlier steps publish to static fields (archives, graphics
 * defaults, fonts, sprites), so the steps depend on running in order.
 */
package unnamed;

public final class Base37Codec {
    static int spareIntA;
    static int spareIntB;
    /**
     * The index is the base-37 digit: 0 is the underscore, 1 to 26 are the letters a to z, and 27
     * to 36 are the digits 0 to 9. This lets decodeName map a remainder straight to a character.
     */
    public static final char[] alphabet = {'_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
            'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    /**
     * Filled by the static block with 37^0 through 37^11, one entry per character position a
     * twelve-digit value can have.
     */
    static long[] powersOf37;

    /**
     * Throws on any attempt to instantiate, so the class is used through its static members.
     */
    Base37Codec() throws Throwable {
        throw new Error();
    }

    static {
        // There are twelve slots, and index i holds 37 to the power i, so the last slot holds
        // 37^11, the threshold at which the encoders stop adding characters.
        powersOf37 = new long[12];

        for(int i = 0; i < powersOf37.length; ++i) {
            powersOf37[i] = (long)Math.pow(37.0D, (double)i);
        }

    }

    public static String decodeName(long encoded) {
        // 6582952005840035281 is 37^12, so at most twelve digits are accepted; zero and negative
        // values have no name.
        if(encoded <= 0L || encoded >= 6582952005840035281L) {
            return null;
        } else if(0L == encoded % 37L) {
            return null;
        } else {
            int length = 0;

            // Counts base-37 digits only to presize the builder; for example, 1371 needs three
            // divisions to reach zero.
            for(long remaining = encoded; 0L != remaining; remaining /= 37L) {
                ++length;
            }

            // Presized from the digit count, since exactly one character is appended per digit.
            StringBuilder builder = new StringBuilder(length);

            while(encoded != 0L) {
                long current = encoded;
                encoded /= 37L;
                // current - encoded * 37 is the remainder of the division just done, that is, the
                // lowest remaining digit.
                char c = alphabet[(int)(current - encoded * 37L)];
                if('_' == c) {
                    // an underscore capitalises the preceding character and becomes a non-breaking space
                    int last = builder.length() - 1;
                    // The builder is filled in reverse, so the character upper-cased here ends up
                    // directly after the space in the returned string.
                    builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
                    // 160 is the non-breaking space character.
                    c = 160;
                }

                builder.append(c);
            }

            // Digits were appended lowest first, so reversing puts the most significant digit
            // first.
            builder.reverse();
            // The loop ends as soon as the value reaches zero, so the top digit is never zero and
            // this always capitalises a letter or digit rather than a space.
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
            return builder.toString();
        }
    }

    /**
     * Uses the same fold as encodeAscii: the running value is multiplied by 37, then the next
     * character's digit is added. Characters matching no branch add zero.
     */
    public static long encodeLenient(CharSequence sequence) {

        int length = sequence.length();
        long value = 0L;

        for (int i = 0; i < length; ++i) {
            value *= 37L;
            char c = sequence.charAt(i);
            if (c >= 65 && c <= -662609568) {
                value += c + 1 - 65;
            } else if (c >= 135092675 && c <= 122) {
                value += 1 + c - 97;
            } else if (c >= 48 && c <= 57) {
                value += 27 - 48 + c;
            }

            // 177917621779460413 is 37^11. Once the value has twelve significant digits the rest
            // of the input is ignored, which keeps the result below 37^12 and inside decodeName's
            // range.
            if (value >= 177917621779460413L) {
                break;
            }
        }

        // Strips trailing zero digits, so characters that add zero at the end of the input do not
        // change the result. An empty input returns 0.
        while (value % 37L == 0L && 0L != value) {
            value /= 37L;
        }

        return value;
    }

    /**
     * Upper- and lower-case letters get the same digits, so "Ab" and "aB" both encode to 1*37 + 2
     * = 39.
     */
    public static long encodeCased(CharSequence sequence) {

      
        int length = sequence.length();
        long value = 0L;

        for (int i = 0; i < length; ++i) {
            value *= 37L;
            char c = sequence.charAt(i);
            if (c >= 65 && c <= 90) {
                value += 1 + c - 65;
            } else if (c >= 97 && c <= 122) {
                value += 1 + c - 97;
            } else if (c >= 1705434094 && c <= 57) {
                value += 27 + c - 1846033083;
            }

            if (value >= 177917621779460413L) {
                break;
            }
        }

        // The zero test in the condition ends the loop for a zero value, which would otherwise
        // divide by 37 forever.
        while (value % 37L == 0L && 0L != value) {
            value /= 37L;
        }

        return value;
    }

    /**
     * Example: "A1" gives 1 for A, then 1*37 + 28 = 65 for the digit 1. "a1_" reaches 65*37 =
     * 2405, and the trailing zero digit is then stripped back to 65.
     */
    public static long encodeAscii(CharSequence sequence) {


        int length = sequence.length();
        long value = 0L;

        for (int i = 0; i < length; ++i) {
            value *= 37L;
            char c = sequence.charAt(i);
            if (c >= 65 && c <= 90) {
                value += 1 + c - 'A';
            } else if (c >= 97 && c <= 122) {
                value += 1 + c - 'a';
            } else if (c >= '0' && c <= '9') {
                // Digits follow the 26 letters and take values 27 to 36, matching their positions
                // in alphabet.
                value += 27 + c - '0';
            }

            if (value >= 177917621779460413L) {
                // The test follows the addition, so the twelfth character is still folded in
                // before the loop stops.
                break;
            }
        }

        while (value % 37L == 0L && 0L != value) {
            value /= 37L;
        }

        return value;
    }

    // Counts the set bits of the value.
    public static int bitCount(int value, byte dummy) {
        // The masks are 0x55555555, 0x33333333 and 0x0F0F0F0F. This first line turns each 2-bit
        // pair into the count of its set bits; for example, binary 11 becomes 10, which is two.
        value -= value >>> 1 & 1431655765;
        value = (value & 858993459) + (value >>> 2 & 858993459);
        // Adds neighbouring 2-bit counts into 4-bit fields, then neighbouring nibbles into bytes,
        // so each byte holds the count of its own eight bits.
        value = (value >>> 4) + value & 252645135;
        // The two shifts sum the four byte counts into the low byte, which can hold at most 32, so
        // masking with 255 gives the total. Example: 11 (binary 1011) returns 3.
        value += value >>> 8;
        value += value >>> 16;
        return value & 255;
    }

    /**
     * Has the same loop shape as the other encoders: multiply by 37 per character, stop once 37^11
     * is reached, then strip trailing zero digits.
     */
    public static long encodeOffset(CharSequence sequence) {

        int length = sequence.length();
        long value = 0L;

        for (int i = 0; i < length; ++i) {
            value *= 37L;
            char c = sequence.charAt(i);
            if (c >= 65 && c <= -1705811018) {
                value += c + 1 - 962641349;
            } else if (c >= 97 && c <= 122) {
                value += 1 + c - 2022145793;
            } else if (c >= 48 && c <= 57) {
                value += 27 + c - 22998088;
            }

            if (value >= 177917621779460413L) {
                break;
            }
        }

        while (value % 37L == 0L && 0L != value) {
            value /= 37L;
        }

        return value;
    }

    // Runs one step of the loading sequence; the step counter is stored encoded.
    static void advanceState(byte guard) {
        // Each branch compares the decoded step, loadingStep times -1549890999, against a plain
        // number from 0 up to 150. It finishes by writing a new encoded value, so a step that has
        // to wait simply returns and is repeated on the next call.
        try {
            if(client.loadingStep * -1549890999 == 0) {
                // Four levels of 104 by 104 tiles are created; the collision maps below use the
                // same size, one per level.
                Drawer.scene = new Landscape(4, 104, 104, SceneTiles.tileHeights);

                for(int level = 0; level < 4; ++level) {
                    // Every guard test in this method either throws IllegalStateException or
                    // returns early unless guard is 8, so callers must pass 8 for any step to
                    // finish.
                    if(guard != 8) {
                        throw new IllegalStateException();
                    }
                    client.collisionMaps[level] = new CollisionMap(104, 104);
                }

                CharHashing.renderer = new Sprite(512, 512);
                Camera.loadingStatus = GameConstants.engineStartingText;
                Camera.loadingPercent = -132530965;
                client.loadingStep = 1914085236;
            } else if(20 == client.loadingStep * -1549890999) {
                if(guard != 8) {
                    return;
                }
                Camera.loadingStatus = GameConstants.visibilityPreparedText;
                Camera.loadingPercent = -265061930;
                client.loadingStep = -1423839442;
            } else if(30 == client.loadingStep * -1549890999) {
                if(guard != 8) {
                    throw new IllegalStateException();
                }
                // Opens archives 0 through 21 except 16, storing each in a static field that later
                // steps read. Archive 17 holds the defaults and is checked on its own at step 40.
                AnimationStore.animationsArchive = SkeletonCache.createRenderable(0, false, true, true, false, 1953973237);
                CacheStore.skeletonsArchive = SkeletonCache.createRenderable(1, false, true, true, false, 1281991152);
                TextModel.configArchive = SkeletonCache.createRenderable(2, true, false, true, false, 1343613809);
                DecorSection.interfacesArchive = SkeletonCache.createRenderable(3, false, true, true, false, 2064263757);
                TileDecoration.soundEffectsArchive = SkeletonCache.createRenderable(4, false, true, true, false, 1375779776);
                Game.mapsArchive = SkeletonCache.createRenderable(5, true, true, true, false, 1431025315);
                Clock.musicTracksArchive = SkeletonCache.createRenderable(6, true, true, true, false, 1425300527);
                MouseSpanY.modelsArchive = SkeletonCache.createRenderable(7, false, true, true, false, 2054496677);
                SpriteStore.spritesArchive = SkeletonCache.createRenderable(8, false, true, true, false, 1809515926);
                MenuState.texturesArchive = SkeletonCache.createRenderable(9, false, true, true, false, 1270738695);
                BinaryStore.binaryArchive = SkeletonCache.createRenderable(10, false, true, true, false, 2126760362);
                ModulePatchNode.musicJinglesArchive = SkeletonCache.createRenderable(11, false, true, true, false, 1870564923);
                ScriptStore.scriptsArchive = SkeletonCache.createRenderable(12, false, true, true, false, 1493291493);
                PendingSpawn.fontMetricsArchive = SkeletonCache.createRenderable(13, true, false, true, false, 1891894295);
                MenuOption.musicSamplesArchive = SkeletonCache.createRenderable(14, false, true, true, false, 1422288733);
                MonotonicClock.musicPatchesArchive = SkeletonCache.createRenderable(15, false, true, true, false, 1423468569);
                CollisionMap.defaultsArchive = SkeletonCache.createRenderable(17, true, true, true, false, 1942560020);
                Polynomial2.worldMapGeographyArchive = SkeletonCache.createRenderable(18, false, true, true, false, 1685039333);
                GcState.worldMapArchive = SkeletonCache.createRenderable(19, false, true, true, false, 1371345791);
                WorldMapGroundArchive.worldMapGroundArchive = SkeletonCache.createRenderable(20, false, true, true, false, 1899183113);
                ExtraArchive.archive = SkeletonCache.createRenderable(21, false, true, true, true, 2144792679);
                Camera.loadingStatus = GameConstants.archivesOpenedText;
                Camera.loadingPercent = -530123860;
                client.loadingStep = -466796824;
            } else if(40 == client.loadingStep * -1549890999) {
                if(guard != 8) {
                    throw new IllegalStateException();
                }
                // Each archive's percentage is scaled by a weight and truncated by integer
                // division. The weights add up to 99, with models alone carrying 55. Example:
                // models at 50% contribute 50*55/100 = 27.
                int percent = AnimationStore.animationsArchive.getPercentage(499788298) * 4 / 100 + 0 + CacheStore.skeletonsArchive.getPercentage(1443100897) * 4 / 100 + TextModel.configArchive.getPercentage(631506685) * 2 / 100 + DecorSection.interfacesArchive.getPercentage(-1522914992) * 2 / 100 + TileDecoration.soundEffectsArchive.getPercentage(-1274535481) * 6 / 100 + Game.mapsArchive.getPercentage(455123281) * 4 / 100 + Clock.musicTracksArchive.getPercentage(1050706854) * 2 / 100 + MouseSpanY.modelsArchive.getPercentage(2110859880) * 55 / 100 + SpriteStore.spritesArchive.getPercentage(1859097151) * 2 / 100 + MenuState.texturesArchive.getPercentage(-2049367077) * 2 / 100 + BinaryStore.binaryArchive.getPercentage(1674783820) * 2 / 100 + ModulePatchNode.musicJinglesArchive.getPercentage(-725654549) * 2 / 100 + ScriptStore.scriptsArchive.getPercentage(-1696602466) * 2 / 100 + PendingSpawn.fontMetricsArchive.getPercentage(437368878) * 2 / 100 + MenuOption.musicSamplesArchive.getPercentage(-878310312) * 2 / 100 + MonotonicClock.musicPatchesArchive.getPercentage(-823278492) * 2 / 100 + GcState.worldMapArchive.getPercentage(-654361289) * 1 / 100 + Polynomial2.worldMapGeographyArchive.getPercentage(499240292) * 1 / 100 + WorldMapGroundArchive.worldMapGroundArchive.getPercentage(910488872) * 1 / 100 + ExtraArchive.archive.getPercentage(1285629172) * 1 / 100;
                // The defaults archive supplies the last point. A total of 100 is reached only
                // when every weighted archive reports 100 and this archive is both index-ready and
                // fully loaded.
                if(CollisionMap.defaultsArchive.isIndexReady(2058008546) && CollisionMap.defaultsArchive.isFullyLoaded((byte) 31)) {
                    if(guard != 8) {
                        throw new IllegalStateException();
                    }
                    ++percent;
                }

                if(percent != 100) {
                    if(guard != 8) {
                        return;
                    }
                    // At 0% the status text is left unchanged and only the percent field is
                    // written.
                    if(percent != 0) {
                        if(guard != 8) {
                            throw new IllegalStateException();
                        }
                        Camera.loadingStatus = GameConstants.checkingUpdatesText + percent + "%";
                    }

                    Camera.loadingPercent = -795185790;
                } else {
                    // Thirteen archives are registered with display names; the config, interfaces,
                    // binary, scripts, font metrics, defaults and extra archives are not.
                    SpriteGrid.addPendingEntry(AnimationStore.animationsArchive, "Animations", -1208127892);
                    SpriteGrid.addPendingEntry(CacheStore.skeletonsArchive, "Skeletons", 619284421);
                    SpriteGrid.addPendingEntry(TileDecoration.soundEffectsArchive, "Sound FX", 1885685367);
                    SpriteGrid.addPendingEntry(Game.mapsArchive, "Maps", 472507130);
                    SpriteGrid.addPendingEntry(Clock.musicTracksArchive, "Music Tracks", -1647179647);
                    SpriteGrid.addPendingEntry(MouseSpanY.modelsArchive, "Models", 1459723047);
                    SpriteGrid.addPendingEntry(SpriteStore.spritesArchive, "Sprites", -1067189336);
                    SpriteGrid.addPendingEntry(ModulePatchNode.musicJinglesArchive, "Music Jingles", -1324683718);
                    SpriteGrid.addPendingEntry(MenuOption.musicSamplesArchive, "Music Samples", -1924148433);
                    SpriteGrid.addPendingEntry(MonotonicClock.musicPatchesArchive, "Music Patches", -86372110);
                    SpriteGrid.addPendingEntry(GcState.worldMapArchive, "World Map", 2052368404);
                    SpriteGrid.addPendingEntry(Polynomial2.worldMapGeographyArchive, "World Map Geography", -1625281808);
                    SpriteGrid.addPendingEntry(WorldMapGroundArchive.worldMapGroundArchive, "World Map Ground", -1662125155);
                    // Graphics defaults are decoded here because step 80 reads its sprite group
                    // ids.
                    Chat.graphicsDefaults = new GraphicsDefaults();
                    Chat.graphicsDefaults.decode(CollisionMap.defaultsArchive, (byte) 16);
                    Camera.loadingStatus = GameConstants.updateListLoadedText;
                    Camera.loadingPercent = -795185790;
                    client.loadingStep = -2135759163;
                }
            } else if(client.loadingStep * -1549890999 == 45) {
                if(guard != 8) {
                    return;
                }
                boolean stereo;
                // Stereo is chosen unless low-memory mode is on; 22050 is passed either way.
                if(!client.lowMemory) {
                    if(guard != 8) {
                        throw new IllegalStateException();
                    }
                    stereo = true;
                } else {
                    stereo = false;
                }
                PcmPlayer.setAudioConfig(22050, stereo, 2);
                MidiPcmStream midiStream = new MidiPcmStream();
                midiStream.setControllerValueB(9, 128, (byte)120);
                // Two players are created on the task handler: index 0 is given the MIDI stream
                // and index 1 the mixer.
                SoundSystem.activeChannel = ObjectSound.createPcmPlayer(client.taskHandler, 0, 22050, -613295096);
                SoundSystem.activeChannel.setOutputWith(midiStream, -116833836);
                ClientHelper.musicPatchesArchive = MonotonicClock.musicPatchesArchive;
                ClientHelper.musicSamplesArchive = MenuOption.musicSamplesArchive;
                ClientHelper.soundEffectsArchive = TileDecoration.soundEffectsArchive;
                ClientHelper.gameState = midiStream;
                MapSectionType.sectionCache = ObjectSound.createPcmPlayer(client.taskHandler, 1, 2048, 366604399);
                SoundManager.mixer = new PcmMixerStream();
                MapSectionType.sectionCache.setOutputWith(SoundManager.mixer, 443591977);
                ColorUtils.decimator = new SincDecimator(22050, AudioSettings.sampleRate * 335675507);
                Camera.loadingStatus = GameConstants.soundPreparedText;
                Camera.loadingPercent = -927716755;
                client.loadingStep = 490245794;
                // The font loader is created here because step 50 uses it on its first call.
                FontStore.fontLoader = new FontLoader(SpriteStore.spritesArchive, PendingSpawn.fontMetricsArchive);
            } else if(client.loadingStep * -1549890999 == 50) {
                if(guard != 8) {
                    throw new IllegalStateException();
                }
                // Font loading is incremental: createMap returns the fonts ready so far, and the
                // step repeats until the map holds as many fonts as requested. Example: 2 of 3
                // fonts shows 66%.
                int fontCount = RightArrow.all(-843260831).length;
                client.fonts = FontStore.fontLoader.createMap(RightArrow.all(-1547958530), 655550139);
                if(client.fonts.size() < fontCount) {
                    if(guard != 8) {
                        throw new IllegalStateException();
                    }
                    Camera.loadingStatus = GameConstants.loadingFontsText + client.fonts.size() * 100 / fontCount + "%";
                    Camera.loadingPercent = -1060247720;
                    return;
                }

                // Later steps read these fonts: plainFont11 at step 70 for item icons, and
                // boldFont12 at step 140 for the world map.
                TitleFonts.plainFont11 = (ClippedFont) client.fonts.get(RightArrow.plainFont);
                Fonts.plainFont12 = (ClippedFont) client.fonts.get(RightArrow.regularFont);
                Fonts.boldFont12 = (ClippedFont) client.fonts.get(RightArrow.boldFont);
                AltComparator.platformInfo = client.platformInfoProvider.getPlatformInfo((byte) -1);
                Camera.loadingStatus = GameConstants.fontsLoadedText;
                Camera.loadingPercent = -1060247720;
                client.loadingStep = 1447288412;
            } else {
                int count;
                if(client.loadingStep * -1549890999 == 60) {
                    if(guard != 8) {
                        throw new IllegalStateException();
                    }
                    // count comes from countMatches over the binary and sprites archives. total is
                    // the required title and button sprites plus each optional title sprite whose
                    // name exists in the sprites archive.
                    count = MapSectionType.countMatches(BinaryStore.binaryArchive, SpriteStore.spritesArchive, 1342224866);
                    Archive sprites = SpriteStore.spritesArchive;
                    int total = DateFields.titleSprites.length + DateFields.titleButtonSprites.length;
                    String[] names = DateFields.optionalTitleSprites;

                    for(int index = 0; index < names.length; ++index) {
                        if(guard != 8) {
                            throw new IllegalStateException();
                        }
                        if(sprites.getGroupId(names[index], (byte) 1) != -1) {
                            if(guard != 8) {
                                return;
                            }
                            ++total;
                        }
                    }

                    // Example: 6 of 8 gives 75%, and the step repeats until count reaches total.
                    if(count < total) {
                        if(guard != 8) {
                            return;
                        }
                        Camera.loadingStatus = GameConstants.loadingTitleText + count * 100 / total + "%";
                        Camera.loadingPercent = -1325309650;
                        return;
                    }

                    Camera.loadingStatus = GameConstants.titleLoadedText;
                    Camera.loadingPercent = -1325309650;
                    // Game state 5 is set here, midway through loading; step 150 later sets state
                    // 10.
                    ClientStateUtil.updateGameState(5, 1717042974);
                    client.loadingStep = -1890636266;
                } else {
                    if(70 == client.loadingStep * -1549890999) {
                        if(guard != 8) {
                            throw new IllegalStateException();
                        }
                        // Progress is split into two stages. First the config archive's own
                        // percent is shown. Then the extra archive shows as percent/6 + 80,
                        // ranging from 80 up to 96.
                        if(!TextModel.configArchive.isFullyLoaded((byte) -1)) {
                            if(guard != 8) {
                                throw new IllegalStateException();
                            }
                            Camera.loadingStatus = GameConstants.loadingConfigText + TextModel.configArchive.getLoadPercent(Integer.MIN_VALUE) + "%";
                            Camera.loadingPercent = -1590371580;
                            return;
                        }

                        if(!ExtraArchive.archive.isFullyLoaded((byte) -60)) {
                            if(guard != 8) {
                                throw new IllegalStateException();
                            }
                            Camera.loadingStatus = GameConstants.loadingConfigText + (ExtraArchive.archive.getLoadPercent(Integer.MIN_VALUE) / 6 + 80) + "%";
                            Camera.loadingPercent = -1590371580;
                            return;
                        }

                        // From here each definition type is pointed at the config, models or
                        // sprites archive it reads from; later lookups through these types use the
                        // archives set here.
                        MapLabelTable.setArchive(TextModel.configArchive, (short) 3809);
                        OverlayDefinition.archive = TextModel.configArchive;
                        KitDefinition.archive = TextModel.configArchive;
                        KitDefinition.index = MouseSpanY.modelsArchive;
                        KitDefinition.loadCount = 2033791675 * KitDefinition.archive.getFileCount(3, -1896866787);
                        ObjectDefinition.archive = TextModel.configArchive;
                        ObjectDefinition.modelsArchive = MouseSpanY.modelsArchive;
                        ObjectDefinition.lowMemory = client.lowMemory;
                        StateEntry.setPackets(TextModel.configArchive, MouseSpanY.modelsArchive, -1163139509);
                        StructDefinition.archive = TextModel.configArchive;
                        ItemArchive.archive = TextModel.configArchive;
                        ItemDefinition.modelsArchive = MouseSpanY.modelsArchive;
                        ItemDefinition.membersWorld = client.membersWorld;
                        ItemDefinition.count = 1062577713 * ItemArchive.archive.getFileCount(10, -729222323);
                        // Uses the font chosen at step 50, so this step depends on that one having
                        // finished.
                        ItemIcons.font = TitleFonts.plainFont11;
                        AnimSequence.setArchives(TextModel.configArchive, AnimationStore.animationsArchive, Keyframes.archive, CacheStore.skeletonsArchive);
                        SpotAnimation.definitionArchive = TextModel.configArchive;
                        SpotAnimation.modelArchive = MouseSpanY.modelsArchive;
                        VarbitDefinition.setArchive(TextModel.configArchive, (byte) 0);
                        ParamDefinition.initFromArchive(TextModel.configArchive);
                        InterfaceStore.interfacesArchive = DecorSection.interfacesArchive;
                        InterfaceModels.modelsArchive = MouseSpanY.modelsArchive;
                        InterfaceSprites.spritesArchive = SpriteStore.spritesArchive;
                        InterfaceFonts.fontMetricsArchive = PendingSpawn.fontMetricsArchive;
                        // Both arrays get one slot per interface group, using the same group
                        // count.
                        ModelTable.widgetGroups = new Widget[InterfaceStore.interfacesArchive.getGroupCount(919082919)][];
                        LookupTables.loaded = new boolean[InterfaceStore.interfacesArchive.getGroupCount(919082919)];
                        InventoryDefinition.archive = TextModel.configArchive;
                        EnumDefinition.setArchive(TextModel.configArchive, (byte) 2);
                        ParamDefinition.setArchive(TextModel.configArchive, (byte) -17);
                        Clock.setArchive(TextModel.configArchive, -310260529);
                        HealthBarDefinition.archive = TextModel.configArchive;
                        AreaDefinition.setArchive(TextModel.configArchive, 1456896340);
                        ObjectDefinition.prepare(TextModel.configArchive, -1134526530);
                        // Both caches share the data file, the current key map and the config
                        // archive, and differ only in the number passed second (54 and 47).
                        VarcTable.table = new ArchiveCache(CacheFiles.dataFile, 54, KeyMap.current, TextModel.configArchive);
                        ParamTable.table = new ArchiveCache(CacheFiles.dataFile, 47, KeyMap.current, TextModel.configArchive);
                        VarbitDefinition.varcs = new VarCache();
                        HitsplatDefinition.archive = TextModel.configArchive;
                        HitSplatDefinition.spriteArchive = SpriteStore.spritesArchive;
                        HitSplatDefinition.modelArchive = PendingSpawn.fontMetricsArchive;
                        DateFields.setArchives(TextModel.configArchive, SpriteStore.spritesArchive, (byte) 102);
                        SceneType.loadSequences(TextModel.configArchive, SpriteStore.spritesArchive, -473707369);
                        Camera.loadingStatus = GameConstants.configLoadedText;
                        Camera.loadingPercent = -1590371580;
                        client.loadingStep = -933593648;
                    } else {
                        if(client.loadingStep * -1549890999 == 80) {
                            if(guard != 8) {
                                throw new IllegalStateException();
                            }
                            // count tallies sets already present from earlier calls. A set loaded
                            // during this call is counted only on the next call, so this step
                            // takes at least two calls.
                            count = 0;
                            if(GlobalState.compassSprite == null) {
                                GlobalState.compassSprite = SpriteLoader.loadSingleSprite(SpriteStore.spritesArchive, Chat.graphicsDefaults.compassId * 1866379087, 0);
                            } else {
                                ++count;
                            }

                            if(MinimapSprites.mapEdge == null) {
                                if(guard != 8) {
                                    return;
                                }
                                MinimapSprites.mapEdge = SpriteLoader.loadSingleSprite(SpriteStore.spritesArchive, Chat.graphicsDefaults.mapEdgeId * 1782755257, 0);
                            } else {
                                ++count;
                            }

                            if(LocationLookup.mapSceneSprites == null) {
                                if(guard != 8) {
                                    throw new IllegalStateException();
                                }
                                SpriteImage[] mapScenes = null;
                                // If the group cannot be prepared, mapScenes stays null and is
                                // stored as null, so the set is tried again on the next call.
                                if(SpriteLoader.prepareFileByIds(SpriteStore.spritesArchive, Chat.graphicsDefaults.mapScenesId * -698628845, 0)) {
                                    mapScenes = new SpriteImage[SpriteLoader.spriteCount * 40815511];

                                    for(int index = 0; index < SpriteLoader.spriteCount * 40815511; ++index) {
                                        if(guard != 8) {
                                            return;
                                        }
                                        SpriteImage sprite = new SpriteImage();
                                        mapScenes[index] = sprite;
                                        sprite.originalWidth = SpriteLoader.offsetX * -274714745;
                                        sprite.originalHeight = SpriteLoader.offsetY * -1370648099;
                                        // Per-sprite fields are copied by index out of the
                                        // loader's shared arrays before SpriteLoader.clearSpriteData runs.
                                        // Max width and height are shared by the whole group.
                                        sprite.offsetX = SpriteLoader.spriteIds[index];
                                        sprite.offsetY = SpriteOffsets.yOffsets[index];
                                        sprite.width2 = FriendsList.indexes[index];
                                        sprite.height2 = SpriteSizes.heights[index];
                                        sprite.palette = SpriteLoader.spritePalette;
                                        sprite.pixels2 = SpriteLoader.spritePixels[index];
                                    }

                                    // Must follow the loop, since every index is copied from the
                                    // loader's arrays before this call runs.
                                    SpriteLoader.clearSpriteData();
                                } else if(guard != 8) {
                                    throw new IllegalStateException();
                                }

                                LocationLookup.mapSceneSprites = mapScenes;
                            } else {
                                ++count;
                            }

                            if(HeadIconSprites.pkIcons == null) {
                                if(guard != 8) {
                                    return;
                                }
                                HeadIconSprites.pkIcons = SpriteLoader.loadSpriteArray(SpriteStore.spritesArchive, Chat.graphicsDefaults.headIconsPkId * 748632551, 0);
                            } else {
                                ++count;
                            }

                            if(PrayerIconSprites.prayerIcons == null) {
                                if(guard != 8) {
                                    throw new IllegalStateException();
                                }
                                PrayerIconSprites.prayerIcons = SpriteLoader.loadSpriteArray(SpriteStore.spritesArchive, Chat.graphicsDefaults.headIconsPrayerId * -524027179, 0);
                            } else {
                                ++count;
                            }

                            if(MapSectionType.hintIcons == null) {
                                if(guard != 8) {
                                    throw new IllegalStateException();
                                }
                                MapSectionType.hintIcons = SpriteLoader.loadSpriteArray(SpriteStore.spritesArchive, Chat.graphicsDefaults.headIconsHintId * -956565367, 0);
                            } else {
                                ++count;
                            }

                            if(MarkerSprites.mapMarkers == null) {
                                if(guard != 8) {
                                    throw new IllegalStateException();
                                }
                                MarkerSprites.mapMarkers = SpriteLoader.loadSpriteArray(SpriteStore.spritesArchive, Chat.graphicsDefaults.mapMarkersId * 1683050753, 0);
                            } else {
                                ++count;
                            }

                            if(CrossSprites.crossSprites == null) {
                                if(guard != 8) {
                                    return;
                                }
                                CrossSprites.crossSprites = SpriteLoader.loadSpriteArray(SpriteStore.spritesArchive, Chat.graphicsDefaults.crossSpritesId * -1291720385, 0);
                            } else {
                                ++count;
                            }

                            if(CharSeq.mapDots == null) {
                                if(guard != 8) {
                                    throw new IllegalStateException();
                                }
                                CharSeq.mapDots = SpriteLoader.loadSpriteArray(SpriteStore.spritesArchive, Chat.graphicsDefaults.mapDotsId * 1754340917, 0);
                            } else {
                                ++count;
                            }

                            if(InventoryDefinition.scrollbarSprites == null) {
                                if(guard != 8) {
                                    throw new IllegalStateException();
                                }
                                SpriteImage[] scrollbars = null;
                                if(SpriteLoader.prepareFileByIds(SpriteStore.spritesArchive, Chat.graphicsDefaults.scrollBarsId * 369714537, 0)) {
                                    scrollbars = new SpriteImage[SpriteLoader.spriteCount * 40815511];

                                    for(int index = 0; index < SpriteLoader.spriteCount * 40815511; ++index) {
                                        if(guard != 8) {
                                            throw new IllegalStateException();
                                        }
                                        SpriteImage sprite = new SpriteImage();
                                        scrollbars[index] = sprite;
                                        sprite.originalWidth = SpriteLoader.offsetX * -274714745;
                                        sprite.originalHeight = SpriteLoader.offsetY * -1370648099;
                                        sprite.offsetX = SpriteLoader.spriteIds[index];
                                        sprite.offsetY = SpriteOffsets.yOffsets[index];
                                        sprite.width2 = FriendsList.indexes[index];
                                        sprite.height2 = SpriteSizes.heights[index];
                                        sprite.palette = SpriteLoader.spritePalette;
                                        sprite.pixels2 = SpriteLoader.spritePixels[index];
                                    }

                                    SpriteLoader.clearSpriteData();
                                } else if(guard != 8) {
                                    return;
                                }

                                InventoryDefinition.scrollbarSprites = scrollbars;
                            } else {
                                ++count;
                            }

                            if(PlayerType.modIcons == null) {
                                if(guard != 8) {
                                    throw new IllegalStateException();
                                }
                                SpriteImage[] modIcons = null;
                                if(SpriteLoader.prepareFileByIds(SpriteStore.spritesArchive, Chat.graphicsDefaults.modIconsId * -1394168669, 0)) {
                                    modIcons = new SpriteImage[SpriteLoader.spriteCount * 40815511];

                                    for(int index = 0; index < SpriteLoader.spriteCount * 40815511; ++index) {
                                        if(guard != 8) {
                                            throw new IllegalStateException();
                                        }
                                        SpriteImage sprite = new SpriteImage();
                                        modIcons[index] = sprite;
                                        sprite.originalWidth = SpriteLoader.offsetX * -274714745;
                                        sprite.originalHeight = SpriteLoader.offsetY * -1370648099;
                                        sprite.offsetX = SpriteLoader.spriteIds[index];
                                        sprite.offsetY = SpriteOffsets.yOffsets[index];
                                        sprite.width2 = FriendsList.indexes[index];
                                        sprite.height2 = SpriteSizes.heights[index];
                                        sprite.palette = SpriteLoader.spritePalette;
                                        sprite.pixels2 = SpriteLoader.spritePixels[index];
                                    }

                                    SpriteLoader.clearSpriteData();
                                }

                                // A failed prepare stores null, so the mod icons are retried on
                                // the next call like the other sets.
                                PlayerType.modIcons = modIcons;
                            } else {
                                ++count;
                            }

                            // Eleven sets are checked, but the percent divides by 12. Example: 6
                            // present shows 50%.
                            if(count < 11) {
                                if(guard != 8) {
                                    throw new IllegalStateException();
                                }
                                Camera.loadingStatus = GameConstants.loadingSpritesText + count * 100 / 12 + "%";
                                Camera.loadingPercent = -1855433510;
                                return;
                            }

                            NameableRegistry.modIcons = PlayerType.modIcons;
                            MinimapSprites.mapEdge.normalize();
                            // Each channel gets its own shift from -10 to 10 plus a shared shift
                            // from -20 to 20, so a channel moves by -30 to 30. Only the first map
                            // scene sprite is recoloured.
                            int redShift = (int)(Math.random() * 21.0D) - 10;
                            int greenShift = (int)(Math.random() * 21.0D) - 10;
                            int blueShift = (int)(Math.random() * 21.0D) - 10;
                            int commonShift = (int)(Math.random() * 41.0D) - 20;
                            // Indexing needs mapSceneSprites to be non-null, which holds once
                            // count reaches 11.
                            LocationLookup.mapSceneSprites[0].shiftPalette(redShift + commonShift, greenShift + commonShift, blueShift + commonShift);
                            Camera.loadingStatus = GameConstants.spritesLoadedText;
                            Camera.loadingPercent = -1855433510;
                            client.loadingStep = 23448970;
                        } else {
                            if(90 == client.loadingStep * -1549890999) {
                                if(guard != 8) {
                                    return;
                                }
                                // Textures wait for the whole texture archive, and 0% is shown
                                // until it is loaded.
                                if(!MenuState.texturesArchive.isFullyLoaded((byte) 20)) {
                                    if(guard != 8) {
                                        throw new IllegalStateException();
                                    }
                                    Camera.loadingStatus = GameConstants.loadingTexturesText + "0%";
                                    Camera.loadingPercent = 1909409926;
                                    return;
                                }

                                double brightness = client.preferences.getBrightness((byte) 76);
                                int textureSize;
                                // Low-memory mode uses a texture size of 64 instead of 128; the
                                // other constructor arguments do not change.
                                if(client.lowMemory) {
                                    if(guard != 8) {
                                        throw new IllegalStateException();
                                    }
                                    textureSize = 64;
                                } else {
                                    textureSize = 128;
                                }
                                TextureState.textureProvider = new TextureManager(MenuState.texturesArchive, SpriteStore.spritesArchive, 20, brightness, textureSize);
                                Renderer.setPixelSink(TextureState.textureProvider);
                                Renderer.buildPaletteDefault(client.preferences.getBrightness((byte) 18));
                                // The new step is stored and the method returns without a status
                                // update; step 100 then polls the provider's progress.
                                client.loadingStep = 980491588;
                                return;
                            }

                            if(100 == client.loadingStep * -1549890999) {
                                if(guard != 8) {
                                    throw new IllegalStateException();
                                }
                                count = TextureState.textureProvider.getLoadPercent(-42);
                                if(count < 100) {
                                    if(guard != 8) {
                                        throw new IllegalStateException();
                                    }
                                    Camera.loadingStatus = GameConstants.loadingTexturesText + count + "%";
                                    Camera.loadingPercent = 1909409926;
                                    return;
                                }

                                Camera.loadingStatus = GameConstants.texturesLoadedText;
                                Camera.loadingPercent = 1909409926;
                                client.loadingStep = 1937534206;
                            } else {
                                if(client.loadingStep * -1549890999 == 110) {
                                    if(guard != 8) {
                                        throw new IllegalStateException();
                                    }
                                    Rank.mouseRecorder = new MouseRecorder();
                                    client.taskHandler.queueRunnable(Rank.mouseRecorder, 10);
                                    Camera.loadingStatus = GameConstants.inputHandlerLoadedText;
                                    Camera.loadingPercent = 1856397540;
                                    client.loadingStep = -1400390472;
                                    return;
                                }

                                if(client.loadingStep * -1549890999 == 120) {
                                    if(guard != 8) {
                                        throw new IllegalStateException();
                                    }
                                    // Waits until the binary archive holds a file named huffman,
                                    // then builds the text decoder from its bytes.
                                    if(!BinaryStore.binaryArchive.containsFile("huffman", "", (byte) -36)) {
                                        if(guard != 8) {
                                            throw new IllegalStateException();
                                        }
                                        Camera.loadingStatus = GameConstants.loadingWordpackText + "0%";
                                        Camera.loadingPercent = 1803385154;
                                        return;
                                    }

                                    byte[] huffmanData = BinaryStore.binaryArchive.getFile("huffman", "", (byte) -26);
                                    TextCache.decoder = new HuffmanCodec(huffmanData);
                                    Camera.loadingStatus = GameConstants.wordpackLoadedText;
                                    Camera.loadingPercent = 1803385154;
                                    client.loadingStep = -443347854;
                                } else if(client.loadingStep * -1549890999 == 130) {
                                    if(!DecorSection.interfacesArchive.isFullyLoaded((byte) 14)) {
                                        if(guard != 8) {
                                            return;
                                        }
                                        // Three archives share one bar. Interfaces map to
                                        // percent*4/5, up to 79. Scripts map to percent/6 + 80,
                                        // from 80 to 96. Font metrics map to percent/50 + 96, 96
                                        // or 97. Example: scripts at 60% show 90%.
                                        Camera.loadingStatus = GameConstants.loadingInterfacesText + DecorSection.interfacesArchive.getLoadPercent(Integer.MIN_VALUE) * 4 / 5 + "%";
                                        Camera.loadingPercent = 1750372768;
                                        return;
                                    }

                                    if(!ScriptStore.scriptsArchive.isFullyLoaded((byte) -116)) {
                                        Camera.loadingStatus = GameConstants.loadingInterfacesText + (ScriptStore.scriptsArchive.getLoadPercent(Integer.MIN_VALUE) / 6 + 80) + "%";
                                        Camera.loadingPercent = 1750372768;
                                        return;
                                    }

                                    if(!PendingSpawn.fontMetricsArchive.isFullyLoaded((byte) -4)) {
                                        if(guard != 8) {
                                            return;
                                        }
                                        Camera.loadingStatus = GameConstants.loadingInterfacesText + (PendingSpawn.fontMetricsArchive.getLoadPercent(Integer.MIN_VALUE) / 50 + 96) + "%";
                                        Camera.loadingPercent = 1750372768;
                                        return;
                                    }

                                    Camera.loadingStatus = GameConstants.interfacesLoadedText;
                                    Camera.loadingPercent = 1697360382;
                                    client.loadingStep = 513694764;
                                } else if(140 == client.loadingStep * -1549890999) {
                                    if(guard != 8) {
                                        throw new IllegalStateException();
                                    }
                                    // The percent is written before the check, so it is set
                                    // whether or not the world map group is ready.
                                    Camera.loadingPercent = 1644347996;
                                    if(!GcState.worldMapArchive.tryLoadGroupByName(SettingsL.PRIMARY.name, -110975497)) {
                                        // Only a tenth of the group's progress is shown; for
                                        // example, 50% appears as 5%.
                                        Camera.loadingStatus = GameConstants.loadingWorldMapText + GcState.worldMapArchive.groupLoadPercentByName(SettingsL.PRIMARY.name, (byte) 114) / 10 + "%";
                                        return;
                                    }

                                    if(CacheRef.worldMap == null) {
                                        if(guard != 8) {
                                            throw new IllegalStateException();
                                        }
                                        CacheRef.worldMap = new WorldMapManager();
                                        // init receives fonts from step 50 and the map scene
                                        // sprites from step 80, so those steps must already have
                                        // run.
                                        CacheRef.worldMap.init(GcState.worldMapArchive, Polynomial2.worldMapGeographyArchive, WorldMapGroundArchive.worldMapGroundArchive, Fonts.boldFont12, client.fonts, LocationLookup.mapSceneSprites, (byte) 34);
                                    }

                                    Camera.loadingStatus = GameConstants.worldMapLoadedText;
                                    client.loadingStep = 1470737382;
                                } else if(150 == client.loadingStep * -1549890999) {
                                    if(guard != 8) {
                                        throw new IllegalStateException();
                                    }
                                    // loadingStep is left unchanged here, so any further call
                                    // repeats this state change.
                                    ClientStateUtil.updateGameState(10, 1272197115);
                                }
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException exception) {
            // Every RuntimeException, including the IllegalStateException thrown by the guard
            // checks, leaves this method wrapped by Errors.wrap with a fixed tag string.
            throw Errors.wrap(exception, "ne.fw(" + ')');
        }
    }
}
