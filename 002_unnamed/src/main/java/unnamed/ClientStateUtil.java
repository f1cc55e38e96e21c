/*
 * Moves the client from its current game state to a requested one, running the teardown and setup
 * each transition needs, and converts HSL colours to packed RGB ints. updateGameState first
 * handles what the old state leaves behind (session, load-screen caches, loading counters), then
 * resets login fields and the socket for the requested state, and finally loads, keeps or releases
 * title-screen assets. It then stores the new state and calls gameStateChanged and onLoaded. The
 * three hsl methods have the same body and share no state with updateGameState.
 */
package unnamed;

import java.io.IOException;

public class ClientStateUtil {
   public static final int LIMIT = 99;

   /**
    * The constructor always throws, so the class is used only through its static members.
    */
   ClientStateUtil() throws Throwable {
      throw new Error();
   }

   /**
    * Applies a transition to state. When opaque is at most 918356161 the method never stores the
    * new state: it either returns after onLoaded or throws IllegalStateException, although for
    * state 20 the login fields are reset before the throw. For larger values, every path that
    * changes state stores client.gameState as state times 770441033 and then calls
    * gameStateChanged(-1) and onLoaded(state), in that order.
    */
   static void updateGameState(int state, int opaque) {
      try {
         // A request for the state already held (the current value read as gameState times
         // 1478828793) only calls onLoaded; none of the teardown or setup below runs.
         if(client.gameState * 1478828793 == state) {
            if(opaque <= 918356161) {
               client.onLoaded(state);
               return;
            }

            client.onLoaded(state);
            return;
         }

         // Leaving state 30 clears the session before the new state's setup continues.
         if(1478828793 * client.gameState == 30) {
            if(opaque <= 918356161) {
               client.onLoaded(state);
               return;
            }

            client.session.clear();
         }

         if(1478828793 * client.gameState == 0) {
            if(opaque <= 918356161) {
               throw new IllegalStateException();
            }

            // Leaving state 0 drops the load screen's cached image and font.
            GameShell.activeInstance.clearCaches((byte) -20714);
         }

         int mode = 0;

         // The labelled block covers the requested states 20, 40, 45 and 50; any other state
         // breaks out at the check for 50 and skips the login reset.
         loginReset: {
            if(20 != state) {
               if(opaque <= 918356161) {
                  client.onLoaded(state);
                  return;
               }

               if(state != 40) {
                  if(opaque <= 918356161) {
                     client.onLoaded(state);
                     return;
                  }

                  if(state != 45) {
                     if(opaque <= 918356161) {
                        throw new IllegalStateException();
                     }

                     if(50 != state) {
                        break loginReset;
                     }

                     if(opaque <= 918356161) {
                        throw new IllegalStateException();
                     }
                  }
               }
            }

            // Each of these four states restarts login: state code, step and timer go to 0 and the
            // animation cache is reset with the requested state.
            Mode.setStateCode(0, (byte)0);

            client.loginStep = 0;
            client.loginTimer = 0;
            client.animationCache.reset(state, (byte)-21);
            // ClientFlags is deactivated for 40, 45 and 50 but left as it is for 20.
            if(20 != state) {
               if(opaque <= 918356161) {
                  throw new IllegalStateException();
               }

               ClientFlags.setActive(false, -2109177487);
            }
         }

         if(state != 20) {
            if(opaque <= 918356161) {
               throw new IllegalStateException();
            }

            // For any requested state other than 20 and 40, an open AttackOption.socket is closed
            // and set to null.
            if(40 != state && AttackOption.socket != null) {
               if(opaque <= 918356161) {
                  throw new IllegalStateException();
               }

               AttackOption.socket.close((byte)2);

               AttackOption.socket = null;
            }
         }

         // Leaving state 25 zeroes the loading cycle, step and progress and sets the target and
         // limit to fixed constants.
         if(1478828793 * client.gameState == 25) {
            client.loadingCycle = 0;

            client.loadingStep = 0;
            client.loadingTarget = -1298861709;

            client.loadingProgress = 0;
            client.loadingLimit = -1437340577;
         }

         // States 5 and 10 skip this block and reach the title-screen load at the end with the
         // flag true; every other requested state returns inside it.
         if(5 != state) {
            if(state != 10) {
               // titleMode stays 4 for state 11 and for state 20 reached from 11; state 20 reached
               // from any other state uses 0.
               int titleMode = 4;
               Archive archive;
               if(state == 20) {
                  if(opaque <= 918356161) {
                     throw new IllegalStateException();
                  }

                  if(11 == 1478828793 * client.gameState) {
                     if(opaque <= 918356161) {
                        throw new IllegalStateException();
                     }
                  } else {
                     titleMode = 0;
                  }

                  archive = BinaryStore.binaryArchive;
               } else {
                  if(state != 11) {
                     if(state == 50) {
                        if(opaque <= 918356161) {
                           throw new IllegalStateException();
                        }

                        // State 50 shows its message and loads the title screen with mode 7,
                        // bypassing the titleMode choice.
                        LoginResponseText.setMessage("", "Updating date of birth...", "", -1841301661);

                        TitleScreenLoader.loadTitleScreen(BinaryStore.binaryArchive, SpriteStore.spritesArchive, false, 7, (short)222);

                        client.gameState = 770441033 * state;
                        client.gameStateChanged(-1);

                        client.onLoaded(state);
                        return;
                     }

                     // For any remaining state, nothing is released if the title screen is not
                     // loaded; the state is only stored.
                     if(!Camera.titleLoaded) {
                        if(opaque <= 918356161) {
                           throw new IllegalStateException();
                        }

                        client.gameState = 770441033 * state;

                        client.gameStateChanged(-1);
                        client.onLoaded(state);
                        return;
                     }

                     // Release the title screen assets
                     Camera.runeSprites = null;

                     Camera.titleBackground = null;
                     StringSplitter.shared = null;

                     TitleBox.sprite = null;

                     client.setLeftTitleSprite(-1);
                     ClientUtils.sceneGraph = null;

                     client.setRightTitleSprite(-1);
                     Camera.titleButton = null;

                     Camera.worldSelectButton = null;

                     Context2.leftArrow = null;

                     MessageBuffer.rightArrow = null;
                     WidgetLayout.sprites = null;

                     TextInputField.sprites = null;

                     ExpiringCache.slots = null;
                     KeyHandler.keyBindings = null;

                     Camera.muteSprites = null;

                     // After the title sprites are dropped, pooled buffers are released and
                     // setDefaults(2) runs before the connection is touched.
                     ScriptFrame.pool.releaseBuffers();

                     ClientHelper.setDefaults(2);
                     if(NetCache.connection == null) {
                        if(opaque <= 918356161) {
                           client.onLoaded(state);
                           return;
                        }
                     } else {
                        // With a connection open, a 4-byte buffer filled by writeByte(2) and
                        // writeMedium(0) is sent whole. If the write fails, the connection is
                        // closed with any error from close ignored, errorCount is adjusted and the
                        // field set to null, so the transition still completes.
                        try {
                           Buffer2 buffer = new Buffer2(4);

                           buffer.writeByte(2, (short)2306);
                           buffer.writeMedium(0, (byte)0);

                           NetCache.connection.write(buffer.array, 0, 4, (short)30654);
                        } catch (IOException e) {
                           try {
                              NetCache.connection.close((byte)2);
                           } catch (Exception ignored) {
                              ;
                           }

                           NetCache.errorCount -= 1578658631;

                           NetCache.connection = null;
                        }
                     }

                     // Clearing titleLoaded makes the next call for such a state take the
                     // store-only path above unless the flag is set again.
                     Camera.titleLoaded = false;

                     client.gameState = 770441033 * state;

                     client.gameStateChanged(-1);
                     client.onLoaded(state);
                     return;
                  }

                  archive = BinaryStore.binaryArchive;
               }

               // States 11 and 20 both load from binaryArchive with the flag false and the
               // titleMode chosen above.
               TitleScreenLoader.loadTitleScreen(archive, SpriteStore.spritesArchive, false, titleMode, (short)222);
               client.gameState = 770441033 * state;
               client.gameStateChanged(-1);
               client.onLoaded(state);
               return;
            }

            if(opaque <= 918356161) {
               throw new IllegalStateException();
            }
         }

         // Mode stays 0 when the attempt threshold is met and becomes 12 otherwise.
         if(TaskCallable.meetsThreshold((byte)79)) {
            if(opaque <= 918356161) {
               throw new IllegalStateException();
            }
         } else {
            mode = 12;
         }

         // States 5 and 10 load with the flag true and mode 0 or 12.
         TitleScreenLoader.loadTitleScreen(BinaryStore.binaryArchive, SpriteStore.spritesArchive, true, mode, (short)222);
         client.gameState = 770441033 * state;

         client.gameStateChanged(-1);
         client.onLoaded(state);
      } catch (RuntimeException e) {
         // Any RuntimeException, including the IllegalStateException thrown by the checks above,
         // is rethrown through Errors.wrap with a fixed tag string.
         throw Errors.wrap(e, "iq.fi(" + ')');
      }
   }

   /**
    * Converts hue, saturation and lightness, each on a 0 to 1 scale, to an int with red shifted
    * left 16, green shifted left 8 and blue in the low bits, each channel scaled by 256 and
    * truncated. With saturation 0 every channel equals lightness: for lightness 0.5 each becomes
    * 128, giving (128<<16)+(128<<8)+128 = 8421504.
    */
   public static final int hslToRgb(double hue, double saturation, double lightness) {
      double r;
      double g;
      double q;
      if (saturation != 0.0D) {
         // q is the top of the channel range and p = 2*lightness - q the bottom; for lightness
         // 0.25 and saturation 1, q is 0.5 and p is 0.
         if (lightness < 0.5D) {
            q = lightness * (1.0D + saturation);
         } else {
            q = saturation + lightness - saturation * lightness;
         }
         double p = lightness * 2.0D - q;
         // Red samples the hue a third ahead and blue a third behind, each wrapped back into 0 to
         // 1; green uses the hue itself.
         double tr = hue + 0.3333333333333333D;
         if (tr > 1.0D) {
            tr--;
         }
         double tb = hue - 0.3333333333333333D;
         if (tb < 0.0D) {
            tb++;
         }
         // Each channel rises linearly from p over the first sixth, stays at q up to one half,
         // falls back until two thirds and is p beyond that.
         if (tr * 6.0D < 1.0D) {
            r = p + (q - p) * 6.0D * tr;
         } else {
            if (tr * 2.0D < 1.0D) {
               r = q;
            } else {
               if (tr * 3.0D < 2.0D) {
                  r = p + (0.6666666666666666D - tr) * (q - p) * 6.0D;
               } else {
                  r = p;
               }
            }
         }
         if (hue * 6.0D < 1.0D) {
            g = p + (q - p) * 6.0D * hue;
         } else {
            if (hue * 2.0D < 1.0D) {
               g = q;
            } else {
               if (hue * 3.0D < 2.0D) {
                  g = p + (0.6666666666666666D - hue) * (q - p) * 6.0D;
               } else {
                  g = p;
               }
            }
         }
         // q doubles as the blue result: when tb lies in [1/6, 1/2) no branch assigns it, so blue
         // keeps the value q, matching the middle case of red and green.
         if (tb * 6.0D < 1.0D) {
            q = p + (q - p) * 6.0D * tb;
         } else {
            if (!(tb * 2.0D < 1.0D)) {
               if (3.0D * tb < 2.0D) {
                  q = p + (0.6666666666666666D - tb) * (q - p) * 6.0D;
               } else {
                  q = p;
               }
            }
         }
      } else {
         q = lightness;
         r = lightness;
         g = lightness;
      }
      return ((int) (r * 256.0D) << 16) + ((int) (g * 256.0D) << 8) + (int) (q * 256.0D);
   }

   /**
    * Same computation and packing as hslToRgb, step for step, so both return the same int for the
    * same inputs.
    */
   public static final int hslToRgbAlt(double hue, double saturation, double lightness) {
      double r;
      double g;
      double q;
      if (saturation != 0.0D) {
         if (lightness < 0.5D) {
            q = lightness * (1.0D + saturation);
         } else {
            q = saturation + lightness - saturation * lightness;
         }
         double p = lightness * 2.0D - q;
         double tr = hue + 0.3333333333333333D;
         if (tr > 1.0D) {
            tr--;
         }
         double tb = hue - 0.3333333333333333D;
         if (tb < 0.0D) {
            tb++;
         }
         if (tr * 6.0D < 1.0D) {
            r = p + (q - p) * 6.0D * tr;
         } else {
            if (tr * 2.0D < 1.0D) {
               r = q;
            } else {
               if (tr * 3.0D < 2.0D) {
                  r = p + (0.6666666666666666D - tr) * (q - p) * 6.0D;
               } else {
                  r = p;
               }
            }
         }
         if (hue * 6.0D < 1.0D) {
            g = p + (q - p) * 6.0D * hue;
         } else {
            if (hue * 2.0D < 1.0D) {
               g = q;
            } else {
               if (hue * 3.0D < 2.0D) {
                  g = p + (0.6666666666666666D - hue) * (q - p) * 6.0D;
               } else {
                  g = p;
               }
            }
         }
         if (tb * 6.0D < 1.0D) {
            q = p + (q - p) * 6.0D * tb;
         } else {
            if (!(tb * 2.0D < 1.0D)) {
               if (3.0D * tb < 2.0D) {
                  q = p + (0.6666666666666666D - tb) * (q - p) * 6.0D;
               } else {
                  q = p;
               }
            }
         }
      } else {
         q = lightness;
         r = lightness;
         g = lightness;
      }
      return ((int) (r * 256.0D) << 16) + ((int) (g * 256.0D) << 8) + (int) (q * 256.0D);
   }

   /**
    * Also identical to hslToRgb in every step and in the packed result.
    */
   public static final int hslToRgbAlt2(double hue, double saturation, double lightness) {
      double r;
      double g;
      double q;
      if (saturation != 0.0D) {
         if (lightness < 0.5D) {
            q = lightness * (1.0D + saturation);
         } else {
            q = saturation + lightness - saturation * lightness;
         }
         double p = lightness * 2.0D - q;
         double tr = hue + 0.3333333333333333D;
         if (tr > 1.0D) {
            tr--;
         }
         double tb = hue - 0.3333333333333333D;
         if (tb < 0.0D) {
            tb++;
         }
         if (tr * 6.0D < 1.0D) {
            r = p + (q - p) * 6.0D * tr;
         } else {
            if (tr * 2.0D < 1.0D) {
               r = q;
            } else {
               if (tr * 3.0D < 2.0D) {
                  r = p + (0.6666666666666666D - tr) * (q - p) * 6.0D;
               } else {
                  r = p;
               }
            }
         }
         if (hue * 6.0D < 1.0D) {
            g = p + (q - p) * 6.0D * hue;
         } else {
            if (hue * 2.0D < 1.0D) {
               g = q;
            } else {
               if (hue * 3.0D < 2.0D) {
                  g = p + (0.6666666666666666D - hue) * (q - p) * 6.0D;
               } else {
                  g = p;
               }
            }
         }
         if (tb * 6.0D < 1.0D) {
            q = p + (q - p) * 6.0D * tb;
         } else {
            if (!(tb * 2.0D < 1.0D)) {
               if (3.0D * tb < 2.0D) {
                  q = p + (0.6666666666666666D - tb) * (q - p) * 6.0D;
               } else {
                  q = p;
               }
            }
         }
      } else {
         q = lightness;
         r = lightness;
         g = lightness;
      }
      return ((int) (r * 256.0D) << 16) + ((int) (g * 256.0D) << 8) + (int) (q * 256.0D);
   }
}
