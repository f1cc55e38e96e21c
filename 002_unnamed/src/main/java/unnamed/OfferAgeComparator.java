/*
 * Provides a Comparator that orders Grand Exchange events by their timestamp, with several alias
 * methods over the same rule, and also holds two static helpers unrelated to that ordering. The
 * two hash helpers fold a character sequence into an int with a multiply-by-31 recurrence.
 * drawCreationScreen paints the whole title and login screen from shared static state in Camera,
 * client, MessageChannels and other holders: first the layout offsets, then the background, then a
 * panel chosen by gameState and loginIndex, then the fire, the music toggle and the world button.
 * Many branches take a check argument and throw or return early when it equals a fixed value;
 * callers here always pass the value that lets the work run.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSGrandExchangeOfferAgeComparator;

/**
 * Raw Comparator over GrandExchangeEvent objects: compare, compareOffers and the alias methods all
 * rank two events by timestamp, and the equality methods fall back to Object identity.
 */
final class OfferAgeComparator implements Comparator, RSGrandExchangeOfferAgeComparator {
   static final int DEFAULT_VALUE = 5;
   public static final String EMPTY_TEXT = "";

   /**
    * Walks the sequence once and keeps hash = hash * 31 + char, written as (hash << 5) - hash +
    * char. Overflow wraps silently in int arithmetic. Example: for "ab", 'a' (97) gives 97, then
    * 98 + 97 * 31 = 3105. check must be 331376374. Otherwise the first character throws, but an
    * empty sequence returns 0 without ever testing check.
    */
   public static int hashSequence(CharSequence seq, int check) {
      // A null seq fails at length(), and that exception and the check failure are both caught
      // below and rethrown through Errors.wrap.
      try {
         int length = seq.length();
         int hash = 0;

         for(int index = 0; index < length; ++index) {
            if(check != 331376374) {
               throw new IllegalStateException();
            }

            // Adds the char as its UTF-16 code unit, so a surrogate pair adds two separate terms.
            hash = seq.charAt(index) + (hash << 5) - hash;
         }

         return hash;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "ma.l(" + ')');
      }
   }

   /**
    * Same recurrence as hashSequence, but each char first passes through
    * CharHashing.normalize, so both methods agree only where that call returns the char
    * unchanged. check is a byte and must be 3 or more, or the first character throws. An empty
    * sequence still returns 0.
    */
   public static int hashSequenceSalted(CharSequence seq, byte check) {
      // A null seq or a failure inside CharHashing.normalize lands in the catch below and is
      // rethrown through Errors.wrap.
      try {
         int length = seq.length();
         int hash = 0;

         for(int index = 0; index < length; ++index) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            // The 268581815 passed to normalize is fixed here. Changing it changes which call is
            // made, not this recurrence.
            hash = CharHashing.normalize(seq.charAt(index), 268581815) + (hash << 5) - hash;
         }

         return hash;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "ma.n(" + ')');
      }
   }

   // Draws the title screen and the login box for the current login index.
   static void drawCreationScreen(ClippedFont texts, ClippedFont bg, ClippedFont buttons, int check) {
      // Runs before the try block, so an exception from drawTitleHook reaches the caller unwrapped
      // and none of the screen below is drawn.
      client.drawTitleHook(texts, bg, buttons);

      try {
         // Derives the horizontal layout from viewWidth and 765. xPadding is computed first,
         // loginBoxX from xPadding, and loginBoxCenterX from loginBoxX. Every x position below is
         // an offset from one of these three, so they must be set in this order before anything is
         // drawn. Each field is written and read through its own fixed multiplier, and every use
         // must keep the same constant.
         Camera.xPadding = (client.viewWidth * 949672115 - 765) / 2 * -1804434631;
         Camera.loginBoxX = Camera.xPadding * 2118756983 + 1881251382;
         LabelSection.loginBoxCenterX = Camera.loginBoxX * 1987191351 - 1660218540;
         // With the overlay open, only MapSectionType.drawMapOverlay is drawn and the method
         // returns. The background, login box, fire, music toggle and world button are all skipped
         // for that frame.
         if(Camera.overlayOpen) {
            if(check == 1786636671) {
               throw new IllegalStateException();
            }

            MapSectionType.drawMapOverlay(texts, bg, 2131724772);
            return;
         }

         // Paint order sets the stacking: the title background first, then sceneGraph 382 px right
         // of the padding, then menuState centred on that same x at y 18. Later draws cover
         // earlier ones.
         Camera.titleBackground.drawOpaque(Camera.xPadding * -1185580279, 0);
         ClientUtils.sceneGraph.drawOpaque(Camera.xPadding * -1185580279 + 382, 0);
         ActionHandler.menuState.draw(Camera.xPadding * -1185580279 + 382 - ActionHandler.menuState.width / 2, 18);

         // Loading bar, shown while the game state is 0 or 5
         loadingBar: {
            // State 0 enters the bar directly. State 5 reaches the bar only after the two check
            // tests. Any other state leaves the labelled block.
            if(client.gameState * 1478828793 != 0) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               if(client.gameState * 1478828793 != 5) {
                  break loadingBar;
               }

               if(check == 1786636671) {
                  return;
               }
            }

            // loginBoxX plus 180 serves as the text centre throughout. The bar's outer outline
            // starts 152 px left of it, the inner outline 151 px, and the fill 150 px.
            texts.drawCentered(MessageChannels.loadingText, Camera.loginBoxX * 1865803391 + 180, 225, 16777215, -1);
            SoftwareRasterizer2D.drawRectOutline(Camera.loginBoxX * 1865803391 + 180 - 152, 233, 304, 34, 9179409);
            SoftwareRasterizer2D.drawRectOutline(Camera.loginBoxX * 1865803391 + 180 - 151, 234, 302, 32, 0);
            SoftwareRasterizer2D.fillRect(Camera.loginBoxX * 1865803391 + 180 - 150, 235, Camera.loadingPercent * 591114349, 30, 9179409);
            SoftwareRasterizer2D.fillRect(Camera.loginBoxX * 1865803391 + 180 - 150 + Camera.loadingPercent * 591114349, 235, 300 - Camera.loadingPercent * 591114349, 30, 0);
            texts.drawCentered(Camera.loadingStatus, Camera.loginBoxX * 1865803391 + 180, 256, 16777215, -1);
         }

         // State 20 shows the three response lines over the login box sprite, which is centred on
         // the box centre at y 271 using half its width and height.
         if(client.gameState * 1478828793 == 20) {
            if(check == 1786636671) {
               throw new IllegalStateException();
            }

            Hash.loginBoxSprite.draw(Camera.loginBoxX * 1865803391 + 180 - Hash.loginBoxSprite.width / 2, 271 - Hash.loginBoxSprite.height / 2);
            texts.drawCentered(Camera.response1, Camera.loginBoxX * 1865803391 + 180, 201, 16776960, 0);
            texts.drawCentered(Camera.response2, Camera.loginBoxX * 1865803391 + 180, 216, 16776960, 0);
            texts.drawCentered(Camera.response3, Camera.loginBoxX * 1865803391 + 180, 231, 16776960, 0);
            // The username and password rows are skipped when loginIndex is 4 or 10 and drawn for
            // every other index.
            if(Camera.loginIndex * 830758527 != 4) {
               if(check == 1786636671) {
                  return;
               }

               if(Camera.loginIndex * 830758527 != 10) {
                  if(check == 1786636671) {
                     throw new IllegalStateException();
                  }

                  texts.draw(MessageChannels.usernameLabel, Camera.loginBoxX * 1865803391 + 180 - 110, 253, 16777215, 0);

                  String username;
                  // Drops characters from the end until the name fits in 200 px, so the start of a
                  // long name stays visible. The login-index-2 panel trims from the front instead.
                  for(username = Camera.username; texts.stringWidth(username) > 200; username = username.substring(0, username.length() - 1)) {
                  }

                  // The trimmed name passes through FontBase.escapeTags before drawing, so
                  // characters in it are not read as font markup by texts.draw.
                  texts.draw(FontBase.escapeTags(username), Camera.loginBoxX * 1865803391 + 180 - 70, 253, 16777215, 0);

                  String hiddenPassword;
                  // Builds one '*' per password character, then drops stars from the front until
                  // the row fits in 200 px. Only the length of the password reaches the screen.
                  for(hiddenPassword = KeyHandler.repeatChar('*', Camera.password.length(), -1112576285); texts.stringWidth(hiddenPassword) > 200; hiddenPassword = hiddenPassword.substring(1)) {
                  }

                  texts.draw(MessageChannels.passwordLabel + hiddenPassword, Camera.loginBoxX * 1865803391 + 180 - 108, 268, 16777215, 0);
               }
            }
         }

         // Login box contents, shown while the game state is 10, 11 or 50
         loginBox: {
            // States 10 and 11 enter the block at once. State 50 enters only after the check test,
            // and every other state skips all login panels.
            if(client.gameState * 1478828793 != 10) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               if(client.gameState * 1478828793 != 11) {
                  if(check == 1786636671) {
                     throw new IllegalStateException();
                  }

                  if(client.gameState * 1478828793 != 50) {
                     break loginBox;
                  }

                  if(check == 1786636671) {
                     throw new IllegalStateException();
                  }
               }
            }

            Hash.loginBoxSprite.draw(Camera.loginBoxX * 1865803391, 171);
            // loginIndex picks exactly one panel in the chain below. An index with no branch
            // leaves only the box sprite drawn.
            if(Camera.loginIndex * 830758527 == 0) {
               texts.drawCentered(MessageChannels.welcomeText, Camera.loginBoxX * 1865803391 + 180, 251, 16776960, 0);
               // The two buttons sit 80 px left and right of the box centre. Each sprite is drawn
               // 73 px left of its button centre, and the label is wrapped by drawLines into a 144
               // by 40 area starting at the same corner.
               int leftButtonX = Camera.loginBoxX * 1865803391 + 180 - 80 - 73;
               Camera.titleButton.drawClipped(leftButtonX, 271);
               texts.drawLines(MessageChannels.newUserButton, leftButtonX, 271, 144, 40, 16777215, 0, 1, 1, 0);
               int rightButtonX = Camera.loginBoxX * 1865803391 + 180 + 80 - 73;
               Camera.titleButton.drawClipped(rightButtonX, 271);
               texts.drawLines(MessageChannels.existingUserButton, rightButtonX, 271, 144, 40, 16777215, 0, 1, 1, 0);
            } else if(Camera.loginIndex * 830758527 == 1) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               // Index 1 shows a title, the three response lines in the second colour, and a
               // continue/cancel button pair at y 301.
               texts.drawCentered(Camera.loginTitle, Camera.loginBoxX * 1865803391 + 180, 201, 16776960, 0);
               texts.drawCentered(Camera.response1, Camera.loginBoxX * 1865803391 + 180, 236, 16777215, 0);
               texts.drawCentered(Camera.response2, Camera.loginBoxX * 1865803391 + 180, 251, 16777215, 0);
               texts.drawCentered(Camera.response3, Camera.loginBoxX * 1865803391 + 180, 266, 16777215, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 - 80 - 73, 301);
               texts.drawCentered(MessageChannels.continueButton, Camera.loginBoxX * 1865803391 + 180 - 80, 326, 16777215, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 + 80 - 73, 301);
               texts.drawCentered(MessageChannels.cancelButton, Camera.loginBoxX * 1865803391 + 180 + 80, 326, 16777215, 0);
            } else if(Camera.loginIndex * 830758527 == 2) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               // The index 2, 7 and 12 panels and the footer rectangles use loginBoxCenterX, while
               // most others use loginBoxX plus 180. Moving one base without the other shifts
               // these panels against the rest.
               texts.drawCentered(Camera.response1, LabelSection.loginBoxCenterX * -312550919, 201, 16776960, 0);
               texts.drawCentered(Camera.response2, LabelSection.loginBoxCenterX * -312550919, 216, 16776960, 0);
               texts.drawCentered(Camera.response3, LabelSection.loginBoxCenterX * -312550919, 231, 16776960, 0);
               texts.draw(MessageChannels.usernameLabel, LabelSection.loginBoxCenterX * -312550919 - 110, 253, 16777215, 0);

               String username;
               // Trims from the front, so while typing the newest characters stay visible once the
               // name is wider than 200 px.
               for(username = Camera.username; texts.stringWidth(username) > 200; username = username.substring(1)) {
               }

               StringBuilder usernameLine = new StringBuilder().append(FontBase.escapeTags(username));
               boolean usernameFocused = Camera.currentLoginField * 465493979 == 0;
               boolean cursorShown;
               // The cursor blinks on a 40-cycle period. It is shown while cycle mod 40 is below
               // 20, for example on cycles 0 to 19 and 40 to 59, and hidden on cycles 20 to 39.
               if(client.cycle * -2058959797 % 40 < 20) {
                  if(check == 1786636671) {
                     throw new IllegalStateException();
                  }

                  cursorShown = true;
               } else {
                  cursorShown = false;
               }

               String usernameCursor;
               // The cursor is a colour tag followed by TextFormat.PIPE, appended after the
               // escaped text. It is therefore not escaped itself and is drawn as markup in the
               // highlight colour.
               if(usernameFocused & cursorShown) {
                  if(check == 1786636671) {
                     return;
                  }

                  usernameCursor = WorldMapElementBase.colorTag(16776960, 1768978340) + TextFormat.PIPE;
               } else {
                  usernameCursor = "";
               }

               texts.draw(usernameLine.append(usernameCursor).toString(), LabelSection.loginBoxCenterX * -312550919 - 70, 253, 16777215, 0);

               String hiddenPassword;
               // Password stars are trimmed from the front until the row fits in 200 px, the same
               // way the username is on this panel.
               for(hiddenPassword = KeyHandler.repeatChar('*', Camera.password.length(), 181303865); texts.stringWidth(hiddenPassword) > 200; hiddenPassword = hiddenPassword.substring(1)) {
                  if(check == 1786636671) {
                     throw new IllegalStateException();
                  }
               }

               StringBuilder passwordLine = new StringBuilder().append(MessageChannels.passwordLabel).append(hiddenPassword);
               boolean passwordFocused;
               if(Camera.currentLoginField * 465493979 == 1) {
                  if(check == 1786636671) {
                     throw new IllegalStateException();
                  }

                  passwordFocused = true;
               } else {
                  passwordFocused = false;
               }

               boolean passwordCursorShown;
               if(client.cycle * -2058959797 % 40 < 20) {
                  if(check == 1786636671) {
                     throw new IllegalStateException();
                  }

                  passwordCursorShown = true;
               } else {
                  passwordCursorShown = false;
               }

               String passwordCursor;
               if(passwordFocused & passwordCursorShown) {
                  if(check == 1786636671) {
                     return;
                  }

                  passwordCursor = WorldMapElementBase.colorTag(16776960, 1768978340) + TextFormat.PIPE;
               } else {
                  passwordCursor = "";
               }

               texts.draw(passwordLine.append(passwordCursor).toString(), LabelSection.loginBoxCenterX * -312550919 - 108, 268, 16777215, 0);

               // Picks one of four checkbox sprites from two flags: checked plus hovered, checked,
               // hovered only, or plain unchecked. The label is drawn 5 px past whichever sprite
               // was chosen, using the bg font.
               int rememberX = LabelSection.loginBoxCenterX * -312550919 - 117;
               boolean rememberUsername = client.rememberUsername;
               boolean rememberHovered = Camera.rememberHovered;
               SpriteImage rememberSprite;
               if(rememberUsername) {
                  if(check == 1786636671) {
                     throw new IllegalStateException();
                  }

                  if(rememberHovered) {
                     rememberSprite = ConfigCache.checkboxCheckedHover;
                  } else {
                     rememberSprite = Camera.checkboxChecked;
                  }
               } else if(rememberHovered) {
                  if(check == 1786636671) {
                     throw new IllegalStateException();
                  }

                  rememberSprite = DefinitionLoader.checkboxHover;
               } else {
                  rememberSprite = Camera.checkboxUnchecked;
               }

               rememberSprite.drawClipped(rememberX, 277);
               bg.draw(MessageChannels.rememberUsernameLabel, rememberX + (rememberSprite.width + 5), 290, 16776960, 0);

               // The hide-username checkbox follows the same four-sprite rule, with its state read
               // from client.preferences.isUsernameHidden and its hover flag from
               // Camera.hideHovered.
               int hideX = LabelSection.loginBoxCenterX * -312550919 + 24;
               boolean hideUsername = client.preferences.isUsernameHidden((short)438);
               boolean hideHovered = Camera.hideHovered;
               SpriteImage hideSprite;
               if(hideUsername) {
                  if(hideHovered) {
                     hideSprite = ConfigCache.checkboxCheckedHover;
                  } else {
                     hideSprite = Camera.checkboxChecked;
                  }
               } else if(hideHovered) {
                  if(check == 1786636671) {
                     return;
                  }

                  hideSprite = DefinitionLoader.checkboxHover;
               } else {
                  hideSprite = Camera.checkboxUnchecked;
               }

               hideSprite.drawClipped(hideX, 277);
               bg.draw(MessageChannels.hideUsernameLabel, hideX + (hideSprite.width + 5), 290, 16776960, 0);
               Camera.titleButton.drawClipped(LabelSection.loginBoxCenterX * -312550919 - 80 - 73, 301);
               texts.drawCentered(MessageChannels.loginButton, LabelSection.loginBoxCenterX * -312550919 - 80, 326, 16777215, 0);
               Camera.titleButton.drawClipped(LabelSection.loginBoxCenterX * -312550919 + 80 - 73, 301);
               texts.drawCentered(MessageChannels.cancelButton, LabelSection.loginBoxCenterX * -312550919 + 80, 326, 16777215, 0);

               String footer;
               // A footerMode of 2 selects the alternate footer text. Every other value, including
               // 0 and negative values, falls to the default text.
               switch(Camera.footerMode * 1374593207) {
               case 2:
                  footer = MessageChannels.footerTextAlt;
                  break;
               default:
                  footer = MessageChannels.footerTextDefault;
                  break;
               }

               TileLayer.footerText = footer;
               LinkBounds.footerArea = new Rect(LabelSection.loginBoxCenterX * -312550919, 357, bg.stringWidth(TileLayer.footerText), 11);
               ClientHelper.altFooterArea = new Rect(LabelSection.loginBoxCenterX * -312550919, 357, bg.stringWidth(MessageChannels.altFooterText), 11);
               bg.drawCentered(TileLayer.footerText, LabelSection.loginBoxCenterX * -312550919, 357, 16777215, 0);
            } else if(3 == Camera.loginIndex * 830758527) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               // Index 3 stacks two full-width button sprites at y 256 and 306, each 73 px left of
               // the centre, with labels in the buttons font.
               texts.drawCentered(MessageChannels.choiceTitle, Camera.loginBoxX * 1865803391 + 180, 201, 16776960, 0);
               bg.drawCentered(MessageChannels.choiceLine1, Camera.loginBoxX * 1865803391 + 180, 221, 16776960, 0);
               bg.drawCentered(MessageChannels.choiceLine2, Camera.loginBoxX * 1865803391 + 180, 236, 16776960, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 - 73, 256);
               buttons.drawCentered(MessageChannels.tryAgainButton, Camera.loginBoxX * 1865803391 + 180, 281, 16777215, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 - 73, 306);
               buttons.drawCentered(MessageChannels.forgottenPasswordButton, Camera.loginBoxX * 1865803391 + 180, 331, 16777215, 0);
            } else if(4 == Camera.loginIndex * 830758527) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               texts.drawCentered(MessageChannels.authenticatorTitle, Camera.loginBoxX * 1865803391 + 180, 201, 16776960, 0);
               texts.drawCentered(Camera.response1, Camera.loginBoxX * 1865803391 + 180, 236, 16777215, 0);
               texts.drawCentered(Camera.response2, Camera.loginBoxX * 1865803391 + 180, 251, 16777215, 0);
               texts.drawCentered(Camera.response3, Camera.loginBoxX * 1865803391 + 180, 266, 16777215, 0);
               String pinLabel = MessageChannels.pinLabel;
               // The code row shows one '*' per character of inputText and, unlike the password
               // row, is never trimmed. Its cursor blinks with no focus test.
               String hiddenCode = KeyHandler.repeatChar('*', Camera.inputText.length(), -332500729);
               StringBuilder codeLine = new StringBuilder().append(pinLabel).append(hiddenCode);
               String codeCursor;
               if(client.cycle * -2058959797 % 40 < 20) {
                  if(check == 1786636671) {
                     throw new IllegalStateException();
                  }

                  codeCursor = WorldMapElementBase.colorTag(16776960, 1768978340) + TextFormat.PIPE;
               } else {
                  codeCursor = "";
               }

               texts.draw(codeLine.append(codeCursor).toString(), Camera.loginBoxX * 1865803391 + 180 - 108, 281, 16777215, 0);
               texts.draw(MessageChannels.trustLine1, Camera.loginBoxX * 1865803391 + 180 - 9, 273, 16776960, 0);
               texts.draw(MessageChannels.trustLine2, Camera.loginBoxX * 1865803391 + 180 - 9, 288, 16776960, 0);
               // The trust checkbox goes 15 px to the right of the measured second trust line. Its
               // y is 288 minus the font ascent, so its top lines up with the top of that text
               // line.
               int trustX = Camera.loginBoxX * 1865803391 + 180 - 9 + texts.stringWidth(MessageChannels.trustLine2) + 15;
               int trustY = 288 - texts.ascent;
               SpriteImage trustSprite;
               if(Camera.trustComputer) {
                  if(check == 1786636671) {
                     throw new IllegalStateException();
                  }

                  trustSprite = Camera.checkboxChecked;
               } else {
                  trustSprite = Camera.checkboxUnchecked;
               }

               trustSprite.drawClipped(trustX, trustY);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 - 80 - 73, 301);
               texts.drawCentered(MessageChannels.continueButton, Camera.loginBoxX * 1865803391 + 180 - 80, 326, 16777215, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 + 80 - 73, 301);
               texts.drawCentered(MessageChannels.cancelButton, Camera.loginBoxX * 1865803391 + 180 + 80, 326, 16777215, 0);
               bg.drawCentered(MessageChannels.authenticatorLink, Camera.loginBoxX * 1865803391 + 180, 357, 255, 0);
            } else if(5 == Camera.loginIndex * 830758527) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               // Index 5 draws the three response lines in the buttons font, then the email field
               // on row 280.
               texts.drawCentered(MessageChannels.recoveryTitle, Camera.loginBoxX * 1865803391 + 180, 201, 16776960, 0);
               buttons.drawCentered(Camera.response1, Camera.loginBoxX * 1865803391 + 180, 221, 16776960, 0);
               buttons.drawCentered(Camera.response2, Camera.loginBoxX * 1865803391 + 180, 236, 16776960, 0);
               buttons.drawCentered(Camera.response3, Camera.loginBoxX * 1865803391 + 180, 251, 16776960, 0);
               texts.draw(MessageChannels.emailLabel, Camera.loginBoxX * 1865803391 + 180 - 145, 280, 16777215, 0);

               String email;
               // The email field shows Camera.username trimmed from the front to 174 px, and its
               // cursor blinks with no focus test.
               for(email = Camera.username; texts.stringWidth(email) > 174; email = email.substring(1)) {
               }

               texts.draw(FontBase.escapeTags(email) + (client.cycle * -2058959797 % 40 < 20 ? WorldMapElementBase.colorTag(16776960, 1768978340) + TextFormat.PIPE : ""), Camera.loginBoxX * 1865803391 + 180 - 34, 280, 16777215, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 - 80 - 73, 301);
               texts.drawCentered(MessageChannels.recoverButton, Camera.loginBoxX * 1865803391 + 180 - 80, 326, 16777215, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 + 80 - 73, 301);
               texts.drawCentered(MessageChannels.backButton, Camera.loginBoxX * 1865803391 + 180 + 80, 326, 16777215, 0);
               bg.drawCentered(MessageChannels.altFooterText, LabelSection.loginBoxCenterX * -312550919, 356, 268435455, 0);
            } else if(6 == Camera.loginIndex * 830758527) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               // Index 6 has only the three response lines and a single centred back button.
               texts.drawCentered(Camera.response1, Camera.loginBoxX * 1865803391 + 180, 201, 16776960, 0);
               texts.drawCentered(Camera.response2, Camera.loginBoxX * 1865803391 + 180, 216, 16776960, 0);
               texts.drawCentered(Camera.response3, Camera.loginBoxX * 1865803391 + 180, 231, 16776960, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 - 73, 301);
               texts.drawCentered(MessageChannels.backButton, Camera.loginBoxX * 1865803391 + 180, 326, 16777215, 0);
            } else if(Camera.loginIndex * 830758527 == 7) {
               if(check == 1786636671) {
                  return;
               }

               // The digit-entry panel is drawn only when codeEntryEnabled is set and
               // codeEntryLocked is clear. Otherwise control falls through to the three notice
               // lines with a notice/back button pair, the same content as index 26.
               if(SoundManager.codeEntryEnabled) {
                  if(check == 1786636671) {
                     throw new IllegalStateException();
                  }

                  if(!client.codeEntryLocked) {
                     if(check == 1786636671) {
                        throw new IllegalStateException();
                     }

                     texts.drawCentered(Camera.response1, LabelSection.loginBoxCenterX * -312550919, 201, 16776960, 0);
                     texts.drawCentered(Camera.response2, LabelSection.loginBoxCenterX * -312550919, 216, 16776960, 0);
                     texts.drawCentered(Camera.response3, LabelSection.loginBoxCenterX * -312550919, 231, 16776960, 0);
                     // Traced from centre c, the boxes start at c-150, c-115, c-65, c-30, c+20,
                     // c+55, c+90 and c+125. Each box is 30 by 40, the step is 35 px, or 50 px
                     // after the second and fourth box, and the slash is drawn 13 px left of the
                     // next box.
                     int digitX = LabelSection.loginBoxCenterX * -312550919 - 150;

                     // Eight digit boxes, with a separator after the second and fourth
                     for(int digit = 0; digit < 8; ++digit) {
                        if(check == 1786636671) {
                           throw new IllegalStateException();
                        }

                        Camera.titleButton.drawScaled(digitX, 241, 30, 40);
                        boolean active;
                        // Only the box whose index equals the scaled activeDigit can show the
                        // blinking cursor, and only during the visible half of the blink period.
                        if(digit == Camera.activeDigit * -312548173) {
                           if(check == 1786636671) {
                              throw new IllegalStateException();
                           }

                           active = true;
                        } else {
                           active = false;
                        }

                        boolean cursorShown;
                        if(client.cycle * -2058959797 % 40 < 20) {
                           if(check == 1786636671) {
                              throw new IllegalStateException();
                           }

                           cursorShown = true;
                        } else {
                           cursorShown = false;
                        }

                        boolean showCursor = active & cursorShown;
                        StringBuilder digitLine = new StringBuilder();
                        String digitText;
                        // An empty slot in Camera.digits is drawn as blank text, so the array may
                        // hold nulls for digits not yet entered.
                        if(Camera.digits[digit] == null) {
                           if(check == 1786636671) {
                              return;
                           }

                           digitText = "";
                        } else {
                           digitText = Camera.digits[digit];
                        }

                        texts.draw(digitLine.append(digitText).append(showCursor ? WorldMapElementBase.colorTag(16776960, 1768978340) + TextFormat.PIPE : "").toString(), digitX + 10, 268, 16777215, 0);
                        if(digit != 1) {
                           if(check == 1786636671) {
                              throw new IllegalStateException();
                           }

                           if(3 != digit) {
                              digitX += 35;
                              continue;
                           }
                        }

                        digitX += 50;
                        texts.draw(FontBase.escapeTags("/"), digitX - 13, 268, 16777215, 0);
                     }

                     Camera.titleButton.drawClipped(LabelSection.loginBoxCenterX * -312550919 - 80 - 73, 301);
                     texts.drawCentered("Submit", LabelSection.loginBoxCenterX * -312550919 - 80, 326, 16777215, 0);
                     Camera.titleButton.drawClipped(LabelSection.loginBoxCenterX * -312550919 + 80 - 73, 301);
                     texts.drawCentered(MessageChannels.cancelButton, LabelSection.loginBoxCenterX * -312550919 + 80, 326, 16777215, 0);
                     // Leaving the labelled block here skips the notice fallback below. Without
                     // this break the fallback text would be drawn over the digit boxes.
                     break loginBox;
                  }
               }

               texts.drawCentered(MessageChannels.noticeLine1, Camera.loginBoxX * 1865803391 + 180, 216, 16776960, 0);
               buttons.drawCentered(MessageChannels.noticeLine2, Camera.loginBoxX * 1865803391 + 180, 231, 16776960, 0);
               buttons.drawCentered(MessageChannels.noticeLine3, Camera.loginBoxX * 1865803391 + 180, 246, 16776960, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 - 80 - 73, 301);
               texts.drawCentered(MessageChannels.noticeButton, Camera.loginBoxX * 1865803391 + 180 - 80, 326, 16777215, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 + 80 - 73, 301);
               texts.drawCentered(MessageChannels.backButton, Camera.loginBoxX * 1865803391 + 180 + 80, 326, 16777215, 0);
            } else if(Camera.loginIndex * 830758527 == 8) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               texts.drawCentered(MessageChannels.warningLine1, Camera.loginBoxX * 1865803391 + 180, 216, 16776960, 0);
               buttons.drawCentered(MessageChannels.warningLine2, Camera.loginBoxX * 1865803391 + 180, 231, 16776960, 0);
               buttons.drawCentered(MessageChannels.warningLine3, Camera.loginBoxX * 1865803391 + 180, 246, 16776960, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 - 80 - 73, 301);
               texts.drawCentered(MessageChannels.warningButton, Camera.loginBoxX * 1865803391 + 180 - 80, 326, 16777215, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 + 80 - 73, 301);
               texts.drawCentered(MessageChannels.backButton, Camera.loginBoxX * 1865803391 + 180 + 80, 326, 16777215, 0);
            } else if(9 == Camera.loginIndex * 830758527) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               texts.drawCentered(Camera.response1, Camera.loginBoxX * 1865803391 + 180, 221, 16776960, 0);
               texts.drawCentered(Camera.response2, Camera.loginBoxX * 1865803391 + 180, 246, 16776960, 0);
               texts.drawCentered(Camera.response3, Camera.loginBoxX * 1865803391 + 180, 271, 16776960, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 - 73, 291);
               texts.drawCentered(MessageChannels.tryAgainButton, Camera.loginBoxX * 1865803391 + 180, 316, 16777215, 0);
            } else if(Camera.loginIndex * 830758527 == 10) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               int boxCenter = Camera.loginBoxX * 1865803391 + 180;
               texts.drawCentered(MessageChannels.welcomeText, Camera.loginBoxX * 1865803391 + 180, 209, 16776960, 0);
               Fonts.bannerSprite.draw(boxCenter - 109, 229);
               // Without a status message the status sprite sits lower at y 247. With one, the
               // sprite moves up to y 234 and the message is drawn at y 282.
               if(Camera.statusMessage.isEmpty()) {
                  TitleSprites.statusSprite.drawClipped(boxCenter - 48, 247);
               } else {
                  TitleSprites.statusSprite.drawClipped(boxCenter - 48, 234);
                  texts.drawCentered(Camera.statusMessage, boxCenter, 282, 16776960, 0);
               }
            } else if(Camera.loginIndex * 830758527 == 12) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               int boxCenter = LabelSection.loginBoxCenterX * -312550919;
               // Index 12 draws four message lines in the buttons font, 17 px apart, above a
               // confirm/decline pair at y 291.
               buttons.drawCentered(MessageChannels.messageLine1, boxCenter, 216, 16777215, 0);
               buttons.drawCentered(MessageChannels.messageLine2, boxCenter, 233, 16777215, 0);
               buttons.drawCentered(MessageChannels.messageLine3, boxCenter, 250, 16777215, 0);
               buttons.drawCentered(MessageChannels.messageLine4, boxCenter, 267, 16777215, 0);
               Camera.titleButton.drawClipped(LabelSection.loginBoxCenterX * -312550919 - 80 - 73, 291);
               texts.drawCentered(MessageChannels.confirmButton, LabelSection.loginBoxCenterX * -312550919 - 80, 316, 16777215, 0);
               Camera.titleButton.drawClipped(LabelSection.loginBoxCenterX * -312550919 + 80 - 73, 291);
               texts.drawCentered(MessageChannels.declineButton, LabelSection.loginBoxCenterX * -312550919 + 80, 316, 16777215, 0);
            } else if(13 == Camera.loginIndex * 830758527) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               // Index 13 shows two lines and a single back button.
               buttons.drawCentered(MessageChannels.closedLine1, Camera.loginBoxX * 1865803391 + 180, 231, 16777215, 0);
               buttons.drawCentered(MessageChannels.closedLine2, Camera.loginBoxX * 1865803391 + 180, 251, 16777215, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 - 73, 291);
               texts.drawCentered(MessageChannels.backButton, Camera.loginBoxX * 1865803391 + 180, 316, 16777215, 0);
            } else if(14 == Camera.loginIndex * 830758527) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               String firstLine;
               String secondLine;
               String thirdLine;
               // messageType 0, 1 and 2 each select their own three lines. Any other value calls
               // LoginActions.setEnabled(false, ...) and draws blank lines. Because this runs
               // during drawing, the call repeats on every frame while such a type stays set.
               switch(Camera.messageType * 2070143889) {
               case 0:
                  firstLine = MessageChannels.reasonALine1;
                  secondLine = MessageChannels.reasonALine2;
                  thirdLine = MessageChannels.reasonALine3;
                  break;
               case 1:
                  firstLine = MessageChannels.reasonBLine1;
                  secondLine = MessageChannels.reasonBLine2;
                  thirdLine = MessageChannels.reasonBLine3;
                  break;
               case 2:
                  firstLine = MessageChannels.reasonCLine1;
                  secondLine = MessageChannels.reasonCLine2;
                  thirdLine = MessageChannels.reasonCLine3;
                  break;
               default:
                  LoginActions.setEnabled(false, 904059871);
                  firstLine = "";
                  secondLine = "";
                  thirdLine = "";
                  break;
               }

               texts.drawCentered(firstLine, Camera.loginBoxX * 1865803391 + 180, 201, 16776960, 0);
               texts.drawCentered(secondLine, Camera.loginBoxX * 1865803391 + 180, 221, 16776960, 0);
               texts.drawCentered(thirdLine, Camera.loginBoxX * 1865803391 + 180, 241, 16776960, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 - 73, 256);
               String actionText;
               // Only messageType 1 gets its own action label. Types 0, 2 and any unknown type
               // share the default label.
               if(1 == Camera.messageType * 2070143889) {
                  if(check == 1786636671) {
                     throw new IllegalStateException();
                  }

                  actionText = MessageChannels.reasonBButton;
               } else {
                  actionText = MessageChannels.defaultReasonButton;
               }

               texts.drawCentered(actionText, Camera.loginBoxX * 1865803391 + 180, 281, 16777215, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 - 73, 306);
               texts.drawCentered(MessageChannels.backButton, Camera.loginBoxX * 1865803391 + 180, 331, 16777215, 0);
            } else if(24 == Camera.loginIndex * 830758527) {
               if(check == 1786636671) {
                  return;
               }

               // Index 24 shows the three response lines in the second colour and a single OK
               // button at y 281.
               texts.drawCentered(Camera.response1, Camera.loginBoxX * 1865803391 + 180, 221, 16777215, 0);
               texts.drawCentered(Camera.response2, Camera.loginBoxX * 1865803391 + 180, 236, 16777215, 0);
               texts.drawCentered(Camera.response3, Camera.loginBoxX * 1865803391 + 180, 251, 16777215, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 - 73, 281);
               texts.drawCentered(MessageChannels.okButton, Camera.loginBoxX * 1865803391 + 180, 306, 16777215, 0);
            } else if(Camera.loginIndex * 830758527 == 26) {
               if(check == 1786636671) {
                  return;
               }

               // Index 26 draws the same notice lines and buttons as the index 7 fallback, so text
               // changes there apply to both.
               texts.drawCentered(MessageChannels.noticeLine1, Camera.loginBoxX * 1865803391 + 180, 216, 16776960, 0);
               buttons.drawCentered(MessageChannels.noticeLine2, Camera.loginBoxX * 1865803391 + 180, 231, 16776960, 0);
               buttons.drawCentered(MessageChannels.noticeLine3, Camera.loginBoxX * 1865803391 + 180, 246, 16776960, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 - 80 - 73, 301);
               texts.drawCentered(MessageChannels.noticeButton, Camera.loginBoxX * 1865803391 + 180 - 80, 326, 16777215, 0);
               Camera.titleButton.drawClipped(Camera.loginBoxX * 1865803391 + 180 + 80 - 73, 301);
               texts.drawCentered(MessageChannels.backButton, Camera.loginBoxX * 1865803391 + 180 + 80, 326, 16777215, 0);
            }
         }

         // From gameState 10 upward the fire is drawn at both edges. The current clip is saved
         // into the four-int array and narrowed to the 765 px column for the full canvas height.
         // The two calls cover 22 px outside the left edge and 22 px past the right edge less 128.
         // The saved clip must be restored afterwards, or the music toggle and everything drawn
         // after this method would stay clipped.
         if(client.gameState * 1478828793 >= 10) {
            if(check == 1786636671) {
               return;
            }

            int[] clip = new int[4];
            SoftwareRasterizer2D.saveClip(clip);
            SoftwareRasterizer2D.setClip(Camera.xPadding * -1185580279, 0, Camera.xPadding * -1185580279 + 765, Canvas.height * -1659069287);
            ScriptFrame.pool.renderLoginFire(Camera.xPadding * -1185580279 - 22, client.cycle * -2058959797, 531628471);
            ScriptFrame.pool.renderLoginFire(Camera.xPadding * -1185580279 + 765 + 22 - 128, client.cycle * -2058959797, 531628471);
            SoftwareRasterizer2D.restoreClip(clip);
         }

         // Index 1 of muteSprites is used when music is enabled and index 0 otherwise, so the
         // array needs at least two entries. The toggle is drawn 40 px in from the right edge of
         // the 765 px column at y 463.
         SpriteImage[] musicSprites = Camera.muteSprites;
         int musicIndex;
         if(client.preferences.isMusicEnabled(1585419909)) {
            if(check == 1786636671) {
               throw new IllegalStateException();
            }

            musicIndex = 1;
         } else {
            musicIndex = 0;
         }

         musicSprites[musicIndex].drawClipped(Camera.xPadding * -1185580279 + 765 - 40, 463);

         // The world button appears only above gameState 5 and only while KeyMap.current equals
         // CollationMode.DEFAULT_MODE.
         if(client.gameState * 1478828793 > 5) {
            if(check == 1786636671) {
               throw new IllegalStateException();
            }

            if(KeyMap.current == CollationMode.DEFAULT_MODE) {
               if(check == 1786636671) {
                  throw new IllegalStateException();
               }

               if(Camera.worldSelectButton != null) {
                  if(check == 1786636671) {
                     return;
                  }

                  int buttonX = Camera.xPadding * -1185580279 + 5;
                  Camera.worldSelectButton.drawClipped(buttonX, 463);
                  // The label is worldLabel, a space and the scaled worldId, centred 50 px right
                  // of the button's left edge. The line beneath reads loadingWorldsText while
                  // CharFolder.cachedState is set and switchWorldText otherwise.
                  texts.drawCentered(MessageChannels.worldLabel + " " + client.worldId * 986258055, 50 + buttonX, 478, 16777215, 0);
                  if(CharFolder.cachedState != null) {
                     bg.drawCentered(MessageChannels.loadingWorldsText, buttonX + 50, 492, 16777215, 0);
                  } else {
                     bg.drawCentered(MessageChannels.switchWorldText, 50 + buttonX, 492, 16777215, 0);
                  }
               } else {
                  // When the sprite is not yet loaded it is looked up under "sl_button", and
                  // nothing is drawn this frame. The button first shows on a later frame, and the
                  // lookup is repeated on each frame for as long as it yields null.
                  Camera.worldSelectButton = VarcIntLoader.lookup(WorldMapEvent.currentContext, "sl_button", "", 749635841);
               }
            }
         }

         return;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "ma.p(" + ')');
      }
   }

   /**
    * Casts both arguments to GrandExchangeEvent. A wrong type throws ClassCastException, which is
    * wrapped by Errors.wrap before it reaches the sort or collection that called compare.
    */
   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareOffers((GrandExchangeEvent)first, (GrandExchangeEvent)second, 331918730);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "ma.compare(" + ')');
      }
   }

   /**
    * Delegates to Object.equals, so two comparators are equal only when they are the same
    * instance. The same holds for matchesIdentity, equals and equalsByIdentity below.
    */
   public boolean isSameAs(Object object) {
      return super.equals(object);
   }

   public boolean matchesIdentity(Object object) {
      return super.equals(object);
   }

   @Override
   public boolean equals(Object object) {
      try {
         return super.equals(object);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "ma.equals(" + ')');
      }
   }

   public boolean equalsByIdentity(Object b) {
      return super.equals(b);
   }

   /**
    * Compares the two timestamps, each multiplied by the same long constant, and returns -1, 0 or
    * 1 from the products, so a sort using this comparator runs in ascending order of them.
    * Example: a product of 10 for first and 20 for second gives -1, and equal products give 0.
    * check must be 331918730, but only the less-than branch tests it.
    */
   int compareOffers(GrandExchangeEvent first, GrandExchangeEvent second, int check) {
      try {
         int result;
         if(first.timestamp * 2110626999825614057L < second.timestamp * 2110626999825614057L) {
            if(check != 331918730) {
               throw new IllegalStateException();
            }

            result = -1;
         } else {
            result = first.timestamp * 2110626999825614057L == second.timestamp * 2110626999825614057L ? 0 : 1;
         }

         return result;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "ma.f(" + ')');
      }
   }

   /**
    * Same result as compare, with no wrapping of a ClassCastException or of a failure inside
    * compareOffers.
    */
   public int compareObjects(Object object1, Object object2) {
      return this.compareOffers((GrandExchangeEvent)object1, (GrandExchangeEvent)object2, 331918730);
   }

   public int compareOfferObjects(Object object1, Object object2) {
      return this.compareOffers((GrandExchangeEvent)object1, (GrandExchangeEvent)object2, 331918730);
   }

   /**
    * Repeats the compareOffers rule inline, with no check argument and no exception wrapping.
    * compareAges and compareByTime below give identical results.
    */
   int compareTimestamps(GrandExchangeEvent first, GrandExchangeEvent second) {
      return first.timestamp * 2110626999825614057L < second.timestamp * 2110626999825614057L ? -1
            : first.timestamp * 2110626999825614057L == second.timestamp * 2110626999825614057L ? 0 : 1;
   }

   int compareAges(GrandExchangeEvent first, GrandExchangeEvent second) {
      return first.timestamp * 2110626999825614057L < second.timestamp * 2110626999825614057L ? -1
            : first.timestamp * 2110626999825614057L == second.timestamp * 2110626999825614057L ? 0 : 1;
   }

   int compareByTime(GrandExchangeEvent first, GrandExchangeEvent second) {
      return first.timestamp * 2110626999825614057L < second.timestamp * 2110626999825614057L ? -1
            : first.timestamp * 2110626999825614057L == second.timestamp * 2110626999825614057L ? 0 : 1;
   }

   /**
    * Another entry point to compareOffers with the passing check value, without the wrapping that
    * compare adds.
    */
   public int compareObjectsByAge(Object object1, Object object2) {
      return this.compareOffers((GrandExchangeEvent)object1, (GrandExchangeEvent)object2, 331918730);
   }
}
