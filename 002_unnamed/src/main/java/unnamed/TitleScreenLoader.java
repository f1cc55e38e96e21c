/*
 * Loads and draws the title screen. If Camera.titleLoaded is already set, the only work is
 * switching LookupBatch to state 4 when targetLayout is 4. Otherwise it sets or resets layout
 * state, decodes the background and interface sprites from the two archives, resets login fields,
 * and sends a short packet on any open NetCache connection. It then marks the screen loaded and
 * draws it centred. titleLoaded is set only near the end, so a failure earlier leaves it clear and
 * the next call repeats the whole load.
 */
package unnamed;

import java.io.IOException;

public class TitleScreenLoader implements TitleComponent {
    static final int DEFAULT_LAYOUT = 4;
    public static final int LAYOUT_TITLE = 2;

    static void loadTitleScreen(Archive titleArchive, Archive interfaceArchive, boolean fullReset, int targetLayout, short dummyIfBlock) {
        try {
            if (Camera.titleLoaded) {
                if (dummyIfBlock != 222) {
                    throw new IllegalStateException();
                }

                if (targetLayout == 4) {
                    LookupBatch.setState(4, -1054258097);
                }

            } else {
                // targetLayout 0 resets HeightMap state, honouring fullReset, and any other value
                // goes straight to LookupBatch.setState.
                if (targetLayout == 0) {
                    if (dummyIfBlock != 222) {
                        throw new IllegalStateException();
                    }

                    HeightMap.resetState(fullReset, 2146891302);
                } else {
                    LookupBatch.setState(targetLayout, -1054258097);
                }

                SoftwareRasterizer2D.clearPixels();
                Camera.titleBackground = ScriptImageOps.decodeImage(titleArchive.getFile("title.jpg", "", (byte) -103));
                client.setLeftTitleSprite(-1);
                // The scene graph starts as a copy of the background and is later drawn 382 pixels
                // to the right of it.
                ClientUtils.sceneGraph = Camera.titleBackground.copy();
                client.setRightTitleSprite(-1);
                GameReset.setLogoMode(interfaceArchive, client.titleLoadFlags * -1447111149, 2087246757);
                TitleBox.sprite = VarcIntLoader.lookup(interfaceArchive, "titlebox", "", 749635841);
                Camera.titleButton = VarcIntLoader.lookup(interfaceArchive, "titlebutton", "", 749635841);
                LargeButton.sprite = VarcIntLoader.lookup(interfaceArchive, "titlebutton_large", "", 749635841);
                PlayNowText.sprite = VarcIntLoader.lookup(interfaceArchive, "play_now_text", "", 749635841);
                VarcIntLoader.lookup(interfaceArchive, "titlebutton_wide42,1", "", 749635841);
                Camera.runeSprites = CurveTrack.loadFrames(interfaceArchive, "runes", "", -1496251818);
                Camera.muteSprites = CurveTrack.loadFrames(interfaceArchive, "title_mute", "", -103465636);
                Camera.radioSprite0 = VarcIntLoader.lookup(interfaceArchive, "options_radio_buttons,0", "", 749635841);
                OptionSprites.radioSprite4 = VarcIntLoader.lookup(interfaceArchive, "options_radio_buttons,4", "", 749635841);
                Camera.radioSprite2 = VarcIntLoader.lookup(interfaceArchive, "options_radio_buttons,2", "", 749635841);
                OptionIcons.radioSprite6 = VarcIntLoader.lookup(interfaceArchive, "options_radio_buttons,6", "", 749635841);
                // Radio button width and height come from the first radio sprite, so that sprite
                // must have loaded before this point.
                OptionLayout.radioWidth = Camera.radioSprite0.width * -1065895583;
                OptionMetrics.radioHeight = Camera.radioSprite0.height * -376675263;
                ScriptFrame.pool = new LoginScreenFire(Camera.runeSprites);
                // Only a full reset clears the username, the password and the eight-entry
                // worldNames array, so a partial reload keeps what was typed.
                if (fullReset) {
                    if (dummyIfBlock != 222) {
                        throw new IllegalStateException();
                    }

                    Camera.username = "";
                    client.onUsernameChanged(-1);
                    Camera.password = "";
                    Camera.worldNames = new String[8];
                    Camera.worldIndex = 0;
                }

                IndexComparator.counter = 0;
                Camera.inputText = "";
                Camera.screenReady = true;
                Camera.fadeDone = false;
                client.worldSelectionScreenToggled(-1);
                if (!client.preferences.isActive(1585419909)) {
                    if (dummyIfBlock != 222) {
                        return;
                    }

                    WorldMapScaleMasks.loadScaleConfig(2, VarpEntry.cacheList, "scape main", "", 255, false, -54351095);
                } else {
                    ClientHelper.setDefaults(2);
                }

                if (NetCache.connection == null) {
                    if (dummyIfBlock != 222) {
                        throw new IllegalStateException();
                    }
                } else {
                    try {
                        // A four-byte buffer holding opcode 3 and value 0 is written in full from
                        // offset 0.
                        Buffer2 packet = new Buffer2(4);
                        packet.writeOpcode(3, (short) -49);
                        packet.writeValue(0, (byte) 0);
                        NetCache.connection.write(packet.array, 0, 4, (short) 19910);
                    } catch (IOException ioException) {
                        // A failed write drops the connection. It is closed with close errors
                        // ignored, the error counter is adjusted, and the reference is nulled so
                        // later code sees no connection.
                        try {
                            NetCache.connection.close((byte) 2);
                        } catch (Exception closeException) {
                            // Failures while closing the broken connection are ignored.
                        }

                        NetCache.errorCount -= 1578658631;
                        NetCache.connection = null;
                    }
                }

                Camera.titleLoaded = true;
                // Centre the 765 pixel wide title area on the canvas.
                Camera.xPadding = (client.viewWidth * 949672115 - 765) / 2 * -1804434631;
                Camera.loginBoxX = Camera.xPadding * 2118756983 + 1881251382;
                LabelSection.loginBoxCenterX = Camera.loginBoxX * 1987191351 - 1660218540;
                Camera.titleBackground.draw(Camera.xPadding * -1185580279, 0);
                ClientUtils.sceneGraph.draw(Camera.xPadding * -1185580279 + 382, 0);
                // The label is drawn at y 18, centred horizontally on the copy's left edge at
                // padding plus 382.
                Layout.drawClipped(StringSplitter.shared, Camera.xPadding * -1185580279 + 382 - StringSplitter.shared.width / 2, 18);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dq.w(" + ')');
        }
    }
}
