/*
 * Models a zone as one 8 by 8 cell in two coordinate frames, gated by a range of planes, and also
 * draws a scrollable world-selection panel. A read method fills the ten int fields from a
 * ByteStream, and each ends by calling postLoad. The contains methods test a plane and point
 * against the first frame. The containsPoint methods test a point against the second frame. The
 * toCoords and getCentre methods move a point between the frames after the matching test passes,
 * and return null when it fails; the clamp methods grow an EntityPosition box to reach the zone's
 * second-frame origin. The static drawSidePanel is separate: it loads sprite arrays once into
 * shared static fields, then lays out a grid of WorldEntry cells and shows a tooltip for the
 * hovered one.
 */
package unnamed;

public class ZoneBounds implements Boundable {

   static final int SCALE_FACTOR = 1076101504;
   static FontRef drawTarget;
   /**
    * Each field is used through a multiplication by a fixed constant. In the first frame, x spans
    * tileY shifted by 6 plus subY shifted by 3, and y spans subZ shifted by 6 plus tileZ shifted
    * by 3. In the second frame, x uses tileX and subX and y uses tileW and subW the same way. The
    * 16-bit fields carry the units of 64 and the 8-bit fields the units of 8.
    */
   int tileW;
   int subZ;
   int tileZ;
   int subX;
   int tileX;
   int subW;
   int tileY;
   /**
    * Lower plane bound, inclusive; together with planeSpan it gives the half-open plane range
    * [minPlane, minPlane + planeSpan) tested by each contains method.
    */
   int minPlane;
   int subY;
   int planeSpan;

   /**
    * Hook called as the last step of every read method in this class; its body is empty, so it
    * currently changes nothing after a read.
    */
   public void postLoad(byte flag) {
   }

   public void onReset() {
   }

   /**
    * Maps a first-frame point into the second frame. x goes through two MathUtil4.offsetOf steps,
    * first with tileY and tileX and then with subY and subX. y is shifted by an amount built from
    * tileW, subZ, subW and tileZ. The result is a fresh two-element array, [x, y].
    */
   @Override
   public int[] getCornersChecked(int plane, int x, int y, int check) {
      try {
         // Out-of-zone input gives null, unless check equals the one value that throws instead;
         // the in-zone test itself passes its own check value, so it does not throw.
         if(!this.containsTile(plane, x, y, -1924101275)) {
            if(check == -864957376) {
               throw new IllegalStateException();
            }

            return null;
         }

         int[] coords = new int[2];
         // The first offsetOf result feeds the second, so the order of these two calls matters for
         // coords[0].
         int offsetX = MathUtil4.offsetOf(this.tileY, -1778027072, this.tileX * 1951061056, x);
         coords[0] = MathUtil4.offsetOf(this.subY, 1692059432, this.subX * -891793000, offsetX);
         // Unlike x, y needs no helper: the whole offset is plain integer arithmetic, added to y
         // on the next line.
         int offsetY = this.subW * -283609896 - this.tileZ * 46118392;
         coords[1] = this.tileW * -1379875648 - this.subZ * 1296257216 + y + offsetY;
         return coords;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ln.ai(" + ')');
      }
   }

   /**
    * True only if plane lies in [minPlane, minPlane + planeSpan) and x and y each fall in a closed
    * 8-wide first-frame range. For example, if tileY works out to 2 and subY to 3, x must lie in
    * 128 + 24 = 152 through 159. Every caller in this class passes a check value below
    * -1816016193, so the throwing branches are not taken.
    */
   @Override
   public boolean containsTile(int plane, int x, int y, int check) {
      try {
         boolean contained = false;
         // A plane below the range skips everything and falls through to the final return false.
         if(plane >= this.minPlane * -1477353883) {
            if(check >= -1816016193) {
               throw new IllegalStateException();
            }

            // A plane at or past minPlane + planeSpan is excluded, so a span of 0 matches no
            // plane.
            if(plane < this.minPlane * -1477353883 + this.planeSpan * 570372601) {
               // Lower x edge; the upper edge checked next is the same sum plus 7, giving an
               // inclusive 8-unit range.
               if(x >= (this.tileY * 1381504471 << 6) + (this.subY * 748378341 << 3)) {
                  if(check >= -1816016193) {
                     throw new IllegalStateException();
                  }

                  if(x <= (this.subY * 748378341 << 3) + (this.tileY * 1381504471 << 6) + 7) {
                     if(check >= -1816016193) {
                        throw new IllegalStateException();
                     }

                     // The y range mirrors x, but here the 64-unit term comes from subZ and the
                     // 8-unit term from tileZ.
                     if(y >= (this.tileZ * 1079506623 << 3) + (this.subZ * 624233795 << 6)) {
                        if(check >= -1816016193) {
                           throw new IllegalStateException();
                        }

                        if(y <= (this.tileZ * 1079506623 << 3) + (this.subZ * 624233795 << 6) + 7) {
                           if(check >= -1816016193) {
                              throw new IllegalStateException();
                           }

                           contained = true;
                        }
                     }
                  }
               }

               // Reached whenever the plane is in range. contained stays false if any x or y edge
               // failed.
               return contained;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ln.aj(" + ')');
      }
   }

   /**
    * Tests only x and y against the second frame's 8 by 8 cell, with no plane check. The x lower
    * edge is tileX shifted by 6 plus subX shifted by 3; y uses tileW and subW the same way. The
    * callers here pass check values above -987760494, so they never hit the throws.
    */
   @Override
   public boolean containsPoint(int x, int y, int check) {
      try {
         if(x >= (this.tileX * -1513018543 << 6) + (this.subX * -1185215949 << 3) && x <= (this.subX * -1185215949 << 3) + (this.tileX * -1513018543 << 6) + 7) {
            if(check <= -987760494) {
               throw new IllegalStateException();
            }

            if(y >= (this.tileW * -88669421 << 6) + (this.subW * 1038290587 << 3)) {
               if(check <= -987760494) {
                  throw new IllegalStateException();
               }

               if(y <= (this.subW * 1038290587 << 3) + (this.tileW * -88669421 << 6) + 7) {
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ln.an(" + ')');
      }
   }

   /**
    * Grows the box so it reaches the zone's tileX column and tileW row. A minimum above the origin
    * is pulled down to it, and a maximum below it is pushed up. A box already covering the origin
    * is left unchanged.
    */
   public void clampRectB(EntityPosition position) {
      if(position.minX * 368158575 > this.tileX * -1513018543) {
         position.minX = this.tileX * 358807871;
      }

      if(693973791 * position.maxX < this.tileX * -1513018543) {
         position.maxX = this.tileX * -1307589745;
      }

      if(222590089 * position.minY > this.tileW * -88669421) {
         position.minY = this.tileW * -837547077;
      }

      if(-407700871 * position.maxY < this.tileW * -88669421) {
         position.maxY = this.tileW * 1155417835;
      }

   }

   public boolean containsStrict(int plane, int x, int y) {
      return plane >= -1477353883 * this.minPlane && plane < this.minPlane * -1477353883 + 570372601 * this.planeSpan && x >= (748378341 * this.subY << 3) + (this.tileY * 1381504471 << 6) && x <= (748378341 * this.subY << 3) + (this.tileY * 1381504471 << 6) + 7 && y >= (624233795 * this.subZ << 6) + (this.tileZ * 1079506623 << 3) && y <= (624233795 * this.subZ << 6) + (1079506623 * this.tileZ << 3) + 7;
   }

   /**
    * Draws the whole world-selection screen with its left edge at panelX: a header with a legend
    * and four sort columns, then a grid of world cells, then a tooltip for the hovered world. It
    * reads and writes shared static state in ClientSettings, WorldEntry, Pair and
    * MouseInputHandler. When check is not 1701118053, some branches throw IllegalStateException
    * and others return before the screen is finished.
    */
   public static void drawSidePanel(FontRef headerFont, FontRef bodyFont, int check) {
      try {
         // Each sprite array is loaded by name from PfComparator.scriptCache only while its static
         // field is null, so the loads happen on the first call and later calls reuse the stored
         // arrays.
         if(PackedTable.sprites == null) {
            PackedTable.sprites = AccountRecord.loadModelArray(PfComparator.scriptCache, "sl_back", "", 1789615666);
         }

         if(MidiPlayer.sharedBuffers == null) {
            if(check != 1701118053) {
               return;
            }

            MidiPlayer.sharedBuffers = Slot.load(PfComparator.scriptCache, "sl_flags", "", -375184576);
         }

         if(ClientSettings.arrowSprites == null) {
            if(check != 1701118053) {
               return;
            }

            ClientSettings.arrowSprites = Slot.load(PfComparator.scriptCache, "sl_arrows", "", 1549155054);
         }

         if(ClientScriptRunner.models == null) {
            if(check != 1701118053) {
               throw new IllegalStateException();
            }

            ClientScriptRunner.models = Slot.load(PfComparator.scriptCache, "sl_stars", "", -235458450);
         }

         if(Actions.sprite == null) {
            if(check != 1701118053) {
               throw new IllegalStateException();
            }

            Actions.sprite = ClientUtils.resolveEntry(PfComparator.scriptCache, "leftarrow", "", -1652847828);
         }

         if(RightArrow.sprite == null) {
            if(check != 1701118053) {
               throw new IllegalStateException();
            }

            RightArrow.sprite = ClientUtils.resolveEntry(PfComparator.scriptCache, "rightarrow", "", -1824428690);
         }

         // Clears the 765 by 480 area under the 23-pixel header, then fills the header with two
         // gradients: the first 125 pixels behind the title, and the remaining 640 pixels behind
         // the legend and sort controls.
         Rasterizer2.fillRect(-558458943 * ClientSettings.panelX, 23, 765, 480, 0);
         Rasterizer2.fillGradientRect(-558458943 * ClientSettings.panelX, 0, 125, 23, 12425273, 9135624);
         Rasterizer2.fillGradientRect(-558458943 * ClientSettings.panelX + 125, 0, 640, 23, 5197647, 2697513);
         headerFont.drawText(Constants.titleText, ClientSettings.panelX * -558458943 + 62, 15, 0, -1);
         // The legend draws models[1] beside highLabel on the upper line and models[0] beside
         // lowLabel on the lower line. It is skipped if the "sl_stars" load produced null.
         if(ClientScriptRunner.models != null) {
            Layout.drawClipped(ClientScriptRunner.models[1], ClientSettings.panelX * -558458943 + 140, 1);
            bodyFont.drawString(Constants.highLabel, ClientSettings.panelX * -558458943 + 152, 10, 16777215, -1);
            Layout.drawClipped(ClientScriptRunner.models[0], ClientSettings.panelX * -558458943 + 140, 12);
            bodyFont.drawString(Constants.lowLabel, ClientSettings.panelX * -558458943 + 152, 21, 16777215, -1);
         }

         // There are four sort columns at 280, 390, 500 and 610 past panelX. Each column draws two
         // arrows and then its label 32 pixels to the right. The first arrow is sprite 2 only when
         // sortKeys[0] matches the column and sortDirections[0] is 0, otherwise sprite 0. The
         // second arrow, 15 pixels further right, is sprite 3 when the column matches and the
         // direction is 1, otherwise sprite 1.
         if(ClientSettings.arrowSprites != null) {
            int arrowX = ClientSettings.panelX * -558458943 + 280;
            if(WorldEntry.sortKeys[0] == 0 && WorldEntry.sortDirections[0] == 0) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               Layout.drawClipped(ClientSettings.arrowSprites[2], arrowX, 4);
            } else {
               Layout.drawClipped(ClientSettings.arrowSprites[0], arrowX, 4);
            }

            // The second arrow of the first column: sprite 3 only for key 0 with direction 1.
            if(WorldEntry.sortKeys[0] == 0) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               if(WorldEntry.sortDirections[0] == 1) {
                  if(check != 1701118053) {
                     throw new IllegalStateException();
                  }

                  Layout.drawClipped(ClientSettings.arrowSprites[3], ClientSettings.panelX * -558458943 + 295, 4);
               } else {
                  Layout.drawClipped(ClientSettings.arrowSprites[1], ClientSettings.panelX * -558458943 + 295, 4);
               }
            } else {
               Layout.drawClipped(ClientSettings.arrowSprites[1], ClientSettings.panelX * -558458943 + 295, 4);
            }

            headerFont.drawString(Constants.optionOne, ClientSettings.panelX * -558458943 + 312, 17, 16777215, -1);
            arrowX = ClientSettings.panelX * -558458943 + 390;
            // The second column does the same with key 1. Its nested form gives the same sprite
            // choices as the combined condition used for the first column.
            if(1 == WorldEntry.sortKeys[0]) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               if(WorldEntry.sortDirections[0] == 0) {
                  if(check != 1701118053) {
                     throw new IllegalStateException();
                  }

                  Layout.drawClipped(ClientSettings.arrowSprites[2], arrowX, 4);
               } else {
                  Layout.drawClipped(ClientSettings.arrowSprites[0], arrowX, 4);
               }
            } else {
               Layout.drawClipped(ClientSettings.arrowSprites[0], arrowX, 4);
            }

            if(WorldEntry.sortKeys[0] == 1) {
               if(check != 1701118053) {
                  return;
               }

               if(WorldEntry.sortDirections[0] == 1) {
                  if(check != 1701118053) {
                     return;
                  }

                  Layout.drawClipped(ClientSettings.arrowSprites[3], ClientSettings.panelX * -558458943 + 405, 4);
               } else {
                  Layout.drawClipped(ClientSettings.arrowSprites[1], ClientSettings.panelX * -558458943 + 405, 4);
               }
            } else {
               Layout.drawClipped(ClientSettings.arrowSprites[1], ClientSettings.panelX * -558458943 + 405, 4);
            }

            headerFont.drawString(Constants.optionTwo, ClientSettings.panelX * -558458943 + 422, 17, 16777215, -1);
            arrowX = ClientSettings.panelX * -558458943 + 500;
            if(2 == WorldEntry.sortKeys[0] && WorldEntry.sortDirections[0] == 0) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               Layout.drawClipped(ClientSettings.arrowSprites[2], arrowX, 4);
            } else {
               Layout.drawClipped(ClientSettings.arrowSprites[0], arrowX, 4);
            }

            if(WorldEntry.sortKeys[0] == 2) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               if(1 == WorldEntry.sortDirections[0]) {
                  if(check != 1701118053) {
                     throw new IllegalStateException();
                  }

                  Layout.drawClipped(ClientSettings.arrowSprites[3], ClientSettings.panelX * -558458943 + 515, 4);
               } else {
                  Layout.drawClipped(ClientSettings.arrowSprites[1], ClientSettings.panelX * -558458943 + 515, 4);
               }
            } else {
               Layout.drawClipped(ClientSettings.arrowSprites[1], ClientSettings.panelX * -558458943 + 515, 4);
            }

            headerFont.drawString(Constants.optionThree, ClientSettings.panelX * -558458943 + 532, 17, 16777215, -1);
            arrowX = ClientSettings.panelX * -558458943 + 610;
            if(WorldEntry.sortKeys[0] == 3 && WorldEntry.sortDirections[0] == 0) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               Layout.drawClipped(ClientSettings.arrowSprites[2], arrowX, 4);
            } else {
               Layout.drawClipped(ClientSettings.arrowSprites[0], arrowX, 4);
            }

            if(WorldEntry.sortKeys[0] == 3 && WorldEntry.sortDirections[0] == 1) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               Layout.drawClipped(ClientSettings.arrowSprites[3], ClientSettings.panelX * -558458943 + 625, 4);
            } else {
               Layout.drawClipped(ClientSettings.arrowSprites[1], ClientSettings.panelX * -558458943 + 625, 4);
            }

            headerFont.drawString(Constants.optionFour, ClientSettings.panelX * -558458943 + 642, 17, 16777215, -1);
         }

         // A black 50 by 16 box near the header's right end forms the backdrop for the footer
         // text.
         Rasterizer2.fillRect(-558458943 * ClientSettings.panelX + 708, 4, 50, 16, 0);
         bodyFont.drawText(Constants.footerText, ClientSettings.panelX * -558458943 + 733, 16, 16777215, -1);
         // hoveredIndex is overwritten with a fixed value on every call, before the grid is drawn.
         // It only takes a cell's index when a selectable cell is under the saved mouse position
         // in this same call.
         ClientSettings.hoveredIndex = -1460607289;
         // Without the background sprites, no cell can be drawn, so the call ends here with only
         // the header drawn.
         if(PackedTable.sprites == null) {
            return;
         }

         // shrink the grid until dropping a column or a row would no longer fit every world
         int columns = 7;
         int rows = 24;
         // Example with a world count of 30, starting from 7 by 24. Each pass drops one column and
         // up to two rows while the cells still hold 30, giving 6 by 22, then 5 by 20, 4 by 18 and
         // 3 by 16. From 3 by 16 the next pass gives 2 by 15, since 14 rows times 2 columns is
         // only 28. The pass after that changes nothing, so the loop stops at 2 columns by 15
         // rows.
         while(true) {
            int fitColumns;
            if((columns - 1) * rows >= WorldEntry.worldCount * 642460741) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               fitColumns = columns - 1;
            } else {
               fitColumns = columns;
            }

            int fitRows;
            if((rows - 1) * fitColumns >= WorldEntry.worldCount * 642460741) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               fitRows = rows - 1;
            } else {
               fitRows = rows;
            }

            // The third test can drop one more row on the same pass, which is why rows can shrink
            // by two per iteration.
            if((fitRows - 1) * fitColumns >= WorldEntry.worldCount * 642460741) {
               if(check != 1701118053) {
                  return;
               }

               --fitRows;
            }

            // The loop ends only on a pass where neither the column count nor the row count
            // changed.
            if(fitRows == rows) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               if(fitColumns == columns) {
                  if(check != 1701118053) {
                     return;
                  }

                  break;
               }
            }

            columns = fitColumns;
            rows = fitRows;
         }

         // Cells are 88 by 19 pixels. The free space is split into columns + 1 (or rows + 1) gaps,
         // and each gap is capped at 5. In the 2 by 15 example: width 765 - 176 = 589, so gapX =
         // 589 / 3, capped to 5; height 480 - 285 = 195, so gapY = 195 / 16 = 12, capped to 5.
         int freeWidth = 765 - columns * 88;
         int gapX = freeWidth / (columns + 1);
         if(gapX > 5) {
            gapX = 5;
         }

         int freeHeight = 480 - 19 * rows;
         int gapY = freeHeight / (rows + 1);
         if(gapY > 5) {
            if(check != 1701118053) {
               throw new IllegalStateException();
            }

            gapY = 5;
         }

         // The margins center the grid in whatever width and height the gaps leave over. In the
         // example, marginX = (589 - 5) / 2 = 292 and marginY = (195 - 70) / 2 = 62.
         int marginX = (freeWidth - (columns - 1) * gapX) / 2;
         int marginY = (freeHeight - (rows - 1) * gapY) / 2;
         // maxScroll is the number of grid columns needed for all worlds, rounded up, minus the
         // visible columns. For 30 worlds in 15 rows and 2 columns it is 44 / 15 - 2 = 0, so no
         // scrolling is possible.
         ClientSettings.maxScroll = (((642460741 * WorldEntry.worldCount + rows - 1) / rows - columns) * -442493181);
         // The left arrow appears only once the view has scrolled. The right arrow appears only
         // while scrollOffset is below maxScroll. Both are centered vertically on the game height.
         if(Actions.sprite != null && 1138797359 * ClientSettings.scrollOffset > 0) {
            if(check != 1701118053) {
               throw new IllegalStateException();
            }

            Layout.drawClipped(Actions.sprite, 8, -1725306701 * GameShell.gameHeight / 2 - Actions.sprite.height / 2);
         }

         if(RightArrow.sprite != null && 1138797359 * ClientSettings.scrollOffset < -494498901 * ClientSettings.maxScroll) {
            if(check != 1701118053) {
               throw new IllegalStateException();
            }

            Layout.drawClipped(RightArrow.sprite, GameShell.gameWidth * -250679513 - RightArrow.sprite.width - 8, -1725306701 * GameShell.gameHeight / 2 - RightArrow.sprite.height / 2);
         }

         int top = 23 + marginY;
         int cellX = ClientSettings.panelX * -558458943 + marginX;
         // The grid is filled column by column, so the first world shown is the first one in the
         // scrolled-to column: scrollOffset times rows.
         int column = ClientSettings.scrollOffset * 1138797359;
         int index = column * rows;
         int cellY = top;
         boolean hovered = false;
         int row = 0;

         // The loop stops after the last world, or once it has filled as many columns past the
         // scroll position as are visible.
         while(index < WorldEntry.worldCount * 642460741) {
            if(column - ClientSettings.scrollOffset * 1138797359 >= columns) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }
               break;
            }

            WorldEntry world = Pair.cache[index];
            // A player count of -1 shows noneLabel and a count above 1980 shows maxLabel. Cells in
            // either case cannot be selected, so they get no hover highlight or tooltip.
            String population = Integer.toString(world.playerCount * -608310465);
            boolean selectable;
            if(-608310465 * world.playerCount == -1) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               population = Constants.noneLabel;
               selectable = false;
            } else if(world.playerCount * -608310465 <= 1980) {
               selectable = true;
            } else {
               if(check != 1701118053) {
                  return;
               }

               population = Constants.maxLabel;
               selectable = false;
            }

            // The world-type tests run in a fixed order and the first match sets the category;
            // each category has a flagged variant. Only league worlds get red id text (16711680 is
            // 0xFF0000); every other case uses black.
            Category category = null;
            int textColor;
            if(WorldEntry.isSkillWorld(world, 831723289)) {
               if(check != 1701118053) {
                  return;
               }

               if(WorldEntry.isFlaggedWorld(world, -1218526946)) {
                  if(check != 1701118053) {
                     return;
                  }

                  category = Category.PRIMARY_ALT;
               } else {
                  category = Category.PRIMARY;
               }

               textColor = 0;
            } else if(world.isMinigameWorld(-1766452576)) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               if(WorldEntry.isFlaggedWorld(world, -751950885)) {
                  if(check != 1701118053) {
                     throw new IllegalStateException();
                  }

                  category = Category.MINIGAME_ALT;
               } else {
                  category = Category.MINIGAME;
               }

               textColor = 0;
            } else if(world.isLeagueWorld(-1010782609)) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               if(WorldEntry.isFlaggedWorld(world, -316690216)) {
                  if(check != 1701118053) {
                     throw new IllegalStateException();
                  }

                  category = Category.LEAGUE_ALT;
               } else {
                  category = Category.LEAGUE;
               }

               textColor = 16711680;
            } else if(world.isEventWorld((byte)108)) {
               if(check != 1701118053) {
                  return;
               }

               if(WorldEntry.isFlaggedWorld(world, 682047798)) {
                  if(check != 1701118053) {
                     throw new IllegalStateException();
                  }

                  category = Category.EVENT_ALT;
               } else {
                  category = Category.EVENT;
               }

               textColor = 0;
            } else if(world.isTournamentWorld(2004348249)) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               if(WorldEntry.isFlaggedWorld(world, -373785693)) {
                  category = Category.TOURNAMENT_ALT;
               } else {
                  category = Category.TOURNAMENT;
               }

               textColor = 0;
            } else if(world.isQuestWorld(-1191091695)) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               if(WorldEntry.isFlaggedWorld(world, 263584507)) {
                  if(check != 1701118053) {
                     throw new IllegalStateException();
                  }

                  category = Category.QUEST_ALT;
               } else {
                  category = Category.QUEST;
               }

               textColor = 0;
            } else if(world.isBountyWorld(-895676329)) {
               if(check != 1701118053) {
                  return;
               }

               if(WorldEntry.isFlaggedWorld(world, 438756405)) {
                  if(check != 1701118053) {
                     return;
                  }

                  category = Category.BOUNTY_ALT;
               } else {
                  category = Category.BOUNTY;
               }

               textColor = 0;
            } else {
               textColor = 0;
            }

            // fall back to the default background when there is no sprite for the category
            boolean useDefault = true;
            if(category != null) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               // A category is used only if its value indexes into the loaded background sprites.
               // Otherwise, and also when no type test matched, the default category is used.
               if(category.value * 1413942161 < PackedTable.sprites.length) {
                  useDefault = false;
               } else if(check != 1701118053) {
                  throw new IllegalStateException();
               }
            }

            if(useDefault) {
               if(WorldEntry.isFlaggedWorld(world, -1898305425)) {
                  if(check != 1701118053) {
                     throw new IllegalStateException();
                  }

                  category = Category.DEFAULT_ALT;
               } else {
                  category = Category.DEFAULT;
               }
            }

            // A cell counts as hovered when the saved mouse position lies in the half-open box
            // [cellX, cellX + 88) by [cellY, cellY + 19). Each miss falls back to a plain draw of
            // the same sprite.
            if(MouseInputHandler.savedX * -41687009 >= cellX) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               if(MouseInputHandler.savedY * -1952176513 >= cellY && MouseInputHandler.savedX * -41687009 < cellX + 88) {
                  if(check != 1701118053) {
                     throw new IllegalStateException();
                  }

                  if(MouseInputHandler.savedY * -1952176513 < 19 + cellY) {
                     if(check != 1701118053) {
                        throw new IllegalStateException();
                     }

                     // Only a selectable cell records hoveredIndex and is drawn highlighted with
                     // alpha 128 and white. If several hovered cells are selectable, the last one
                     // drawn wins.
                     if(selectable) {
                        if(check != 1701118053) {
                           throw new IllegalStateException();
                        }

                        ClientSettings.hoveredIndex = 1460607289 * index;
                        PackedTable.sprites[category.value * 1413942161].drawHighlighted(cellX, cellY, 128, 16777215);
                        hovered = true;
                     } else {
                        PackedTable.sprites[category.value * 1413942161].draw(cellX, cellY);
                     }
                  } else {
                     PackedTable.sprites[category.value * 1413942161].draw(cellX, cellY);
                  }
               } else {
                  PackedTable.sprites[category.value * 1413942161].draw(cellX, cellY);
               }
            } else {
               PackedTable.sprites[category.value * 1413942161].draw(cellX, cellY);
            }

            if(MidiPlayer.sharedBuffers != null) {
               if(check != 1701118053) {
                  return;
               }

               // The flag sprites form two blocks of eight: world.location picks the entry, and
               // flagged worlds add 8 to reach the second block.
               int flagOffset = WorldEntry.isFlaggedWorld(world, -1656811249) ? 8 : 0;
               Layout.drawClipped(MidiPlayer.sharedBuffers[world.location * 674314283 + flagOffset], cellX + 29, cellY);
            }

            // The world id is drawn in the category's text color, and the population string in a
            // fixed color to its right, both on a baseline 14 pixels into the cell.
            headerFont.drawText(Integer.toString(world.id * -1876409233), cellX + 15, cellY + 14, textColor, -1);
            bodyFont.drawText(population, cellX + 60, cellY + 14, 268435455, -1);
            // The next cell goes one cell height plus gapY lower. After rows cells, the column
            // wraps: cellX moves right by 88 + gapX and cellY returns to the top.
            cellY = gapY + 19 + cellY;
            ++row;
            if(row >= rows) {
               if(check != 1701118053) {
                  throw new IllegalStateException();
               }

               ++column;
               cellX = 88 + gapX + cellX;
               cellY = top;
               row = 0;
            }

            ++index;
         }

         if(hovered) {
            // The tooltip is the hovered world's activity text in a box 6 pixels wider than the
            // text and ascent + 8 pixels tall. The box is centered horizontally on the mouse and
            // drawn 25 pixels below it. If it would pass the bottom edge at 480,
            // Offsets.computeOffset supplies a new y from the mouse position, the 25-pixel gap and
            // the box height.
            int tooltipWidth = bodyFont.stringWidth(Pair.cache[ClientSettings.hoveredIndex * -1362492151].activity) + 6;
            int tooltipHeight = bodyFont.ascent + 8;
            int tooltipY = MouseInputHandler.savedY * -1952176513 + 25;
            if(tooltipHeight + tooltipY > 480) {
               if(check != 1701118053) {
                  return;
               }

               tooltipY = Offsets.computeOffset(MouseInputHandler.savedY, -1952176513, 25, tooltipHeight);
            }

            Rasterizer2.fillRect(MouseInputHandler.savedX * -41687009 - tooltipWidth / 2, tooltipY, tooltipWidth, tooltipHeight, 16777120);
            Rasterizer2.drawRectOutline(MouseInputHandler.savedX * -41687009 - tooltipWidth / 2, tooltipY, tooltipWidth, tooltipHeight, 0);
            bodyFont.drawText(Pair.cache[ClientSettings.hoveredIndex * -1362492151].activity, MouseInputHandler.savedX * -41687009, tooltipY + bodyFont.ascent + 4, 0, -1);
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ln.ae(" + ')');
      }
   }

   /**
    * The wire layout is 14 bytes in fixed order: two unsigned bytes (minPlane, planeSpan), then
    * four pairs of an unsigned short and an unsigned byte (tileY/subY, subZ/tileZ, tileX/subX,
    * tileW/subW). Each field is stored multiplied by a constant. The other read methods use the
    * same layout with some different multipliers.
    */
   public void readData(ByteStream packet) {
      this.minPlane = ByteStream.readUByte(packet, (byte)-12) * 576136045;
      this.planeSpan = ByteStream.readUByte(packet, (byte)-39) * 1589690441;
      this.tileY = packet.readUShort(45900827) * -1777422873;
      this.subY = ByteStream.readUByte(packet, (byte)-27) * 713860333;
      this.subZ = packet.readUShort(1646823958) * 2013508068;
      this.tileZ = ByteStream.readUByte(packet, (byte)-124) * 304367779;
      this.tileX = packet.readUShort(-2136705312) * -25098890;
      this.subX = ByteStream.readUByte(packet, (byte)55) * 1783562491;
      this.tileW = packet.readUShort(1383716474) * 1016792127;
      this.subW = ByteStream.readUByte(packet, (byte)93) * -1442895981;
      this.postLoad((byte)-63);
   }

   /**
    * Same 14-byte field order as readData. Any RuntimeException from the stream is wrapped by
    * Errors.wrap before it is rethrown.
    */
   @Override
   public void readVersioned(ByteStream packet, int check) {
      try {
         this.minPlane = ByteStream.readUByte(packet, (byte)11) * 576136045;
         this.planeSpan = ByteStream.readUByte(packet, (byte)7) * 1589690441;
         this.tileY = packet.readUShort(355073137) * -1777422873;
         this.subY = ByteStream.readUByte(packet, (byte)-43) * 713860333;
         this.subZ = packet.readUShort(1892913927) * 1358227307;
         this.tileZ = ByteStream.readUByte(packet, (byte)52) * 29784383;
         this.tileX = packet.readUShort(-1138166816) * -1326252623;
         this.subX = ByteStream.readUByte(packet, (byte)-62) * 1783562491;
         this.tileW = packet.readUShort(1200735199) * 1416314651;
         this.subW = ByteStream.readUByte(packet, (byte)8) * -1442895981;
         this.postLoad((byte)42);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ln.ac(" + ')');
      }
   }

   /**
    * Same plane and first-frame box test as containsTile, with no check parameter, so it can only
    * return a boolean.
    */
   public boolean contains(int plane, int x, int y) {
      return plane >= -1477353883 * this.minPlane && plane < this.minPlane * -1477353883 + 570372601 * this.planeSpan && x >= (1381504471 * this.tileY << 6) + (748378341 * this.subY << 3) && x <= (1381504471 * this.tileY << 6) + (748378341 * this.subY << 3) + 7 && y >= (1079506623 * this.tileZ << 3) + (624233795 * this.subZ << 6) && y <= (624233795 * this.subZ << 6) + (1079506623 * this.tileZ << 3) + 7;
   }

   /**
    * Reads the same 14-byte sequence; several fields are multiplied by constants that differ from
    * readData's.
    */
   public void readAlternate(ByteStream packet) {
      this.minPlane = ByteStream.readUByte(packet, (byte)-4) * -2042856340;
      this.planeSpan = ByteStream.readUByte(packet, (byte)-66) * 1589690441;
      this.tileY = packet.readUShort(-307475155) * 2105423189;
      this.subY = ByteStream.readUByte(packet, (byte)27) * 713860333;
      this.subZ = packet.readUShort(1284222941) * 754802480;
      this.tileZ = ByteStream.readUByte(packet, (byte)-14) * 29784383;
      this.tileX = packet.readUShort(-1881518390) * 424183670;
      this.subX = ByteStream.readUByte(packet, (byte)-15) * -1187549182;
      this.tileW = packet.readUShort(-1239031371) * 1416314651;
      this.subW = ByteStream.readUByte(packet, (byte)-104) * -298713300;
      this.postLoad((byte)-35);
   }

   /**
    * Same byte order again, with yet another set of multipliers on most fields.
    */
   public void readLegacy(ByteStream packet) {
      this.minPlane = ByteStream.readUByte(packet, (byte)-15) * -1308935122;
      this.planeSpan = ByteStream.readUByte(packet, (byte)-56) * 1692642673;
      this.tileY = packet.readUShort(-692058570) * 487407207;
      this.subY = ByteStream.readUByte(packet, (byte)-78) * 713860333;
      this.subZ = packet.readUShort(25118792) * 1388266548;
      this.tileZ = ByteStream.readUByte(packet, (byte)-90) * -346247351;
      this.tileX = packet.readUShort(-1416332749) * -1326252623;
      this.subX = ByteStream.readUByte(packet, (byte)83) * -605262655;
      this.tileW = packet.readUShort(-920165691) * -2005229389;
      this.subW = ByteStream.readUByte(packet, (byte)-22) * -1442895981;
      this.postLoad((byte)-47);
   }

   /**
    * Same mapping as getCornersChecked, but it only ever returns null or the array and never
    * throws for an out-of-zone point. Note that subX uses a different multiplier here than in the
    * other variants.
    */
   public int[] toCoords(int plane, int x, int y) {
      if(!this.containsTile(plane, x, y, -1881638061)) {
         return null;
      } else {
         int[] coords = new int[2];
         int offsetX = MathUtil4.offsetOf(this.tileY, -1778027072, this.tileX * 1951061056, x);
         coords[0] = MathUtil4.offsetOf(this.subY, 1692059432, this.subX * -1918922685, offsetX);
         int offsetY = this.subW * -283609896 - this.tileZ * 46118392;
         coords[1] = this.tileW * -1379875648 - this.subZ * 1296257216 + y + offsetY;
         return coords;
      }
   }

   public int[] toCoordsAlt(int plane, int x, int y) {
      if(!this.containsTile(plane, x, y, -2022068604)) {
         return null;
      } else {
         int[] coords = new int[2];
         int offsetX = MathUtil4.offsetOf(this.tileY, -1778027072, this.tileX * 1951061056, x);
         coords[0] = MathUtil4.offsetOf(this.subY, 1692059432, this.subX * -891793000, offsetX);
         int offsetY = this.subW * -283609896 - this.tileZ * 46118392;
         coords[1] = this.tileW * -1379875648 - this.subZ * 1296257216 + y + offsetY;
         return coords;
      }
   }

   /**
    * Same box-growing steps as clampRectB: each of the four edges is adjusted on its own, so any
    * subset may change in one call.
    */
   public void clampRectC(EntityPosition position) {
      if(position.minX * 368158575 > this.tileX * -1513018543) {
         position.minX = this.tileX * 358807871;
      }

      if(693973791 * position.maxX < this.tileX * -1513018543) {
         position.maxX = this.tileX * -1307589745;
      }

      if(222590089 * position.minY > this.tileW * -88669421) {
         position.minY = this.tileW * -837547077;
      }

      if(-407700871 * position.maxY < this.tileW * -88669421) {
         position.maxY = this.tileW * 1155417835;
      }

   }

   /**
    * Reverses the frame mapping for a point inside the second-frame cell. x passes through two
    * offsetOf steps with tileX/tileY and then subX/subY, and y through two with tileW/subZ and
    * then subW/tileZ. The TilePosition's plane comes from minPlane alone.
    */
   public TilePosition tileAtFlat(int x, int y) {
      if(!this.containsPoint(x, y, 856582008)) {
         return null;
      }

      int offsetX = MathUtil4.offsetOf(this.tileX, 1951061056, this.tileY * 1104895614, x);
      int localX = MathUtil4.offsetOf(this.subX, 1184287994, this.subY * 1692059432, offsetX);
      int offsetY = MathUtil4.offsetOf(this.tileW, -1379875648, this.subZ * 1296257216, y);
      int localY = MathUtil4.offsetOf(this.subW, -283609896, this.tileZ * 349381074, offsetY);
      return new TilePosition(-236293750 * this.minPlane, localX, localY);
   }

   /**
    * Same result and null rule as toCoordsAlt; the containsTile check value differs but is still
    * below that method's throwing threshold.
    */
   public int[] toCoordsB(int plane, int x, int y) {
      if(!this.containsTile(plane, x, y, -1832328396)) {
         return null;
      } else {
         int[] coords = new int[2];
         int offsetX = MathUtil4.offsetOf(this.tileY, -1778027072, this.tileX * 1951061056, x);
         coords[0] = MathUtil4.offsetOf(this.subY, 1692059432, this.subX * -891793000, offsetX);
         int offsetY = this.subW * -283609896 - this.tileZ * 46118392;
         coords[1] = this.tileW * -1379875648 - this.subZ * 1296257216 + y + offsetY;
         return coords;
      }
   }

   /**
    * Same field order as the other read methods; ends with postLoad like each of them.
    */
   public void readBounds(ByteStream packet) {
      this.minPlane = ByteStream.readUByte(packet, (byte)26) * 576136045;
      this.planeSpan = ByteStream.readUByte(packet, (byte)42) * 1589690441;
      this.tileY = packet.readUShort(-390511659) * -1777422873;
      this.subY = ByteStream.readUByte(packet, (byte)80) * 713860333;
      this.subZ = packet.readUShort(-364713106) * 1358227307;
      this.tileZ = ByteStream.readUByte(packet, (byte)-114) * 29784383;
      this.tileX = packet.readUShort(911951363) * -1326252623;
      this.subX = ByteStream.readUByte(packet, (byte)57) * 1783562491;
      this.tileW = packet.readUShort(1169341939) * 1416314651;
      this.subW = ByteStream.readUByte(packet, (byte)-41) * -1442895981;
      this.postLoad((byte)-36);
   }

   /**
    * Same idea as containsPoint's x and y test, without the check parameter. Several edges here
    * use different multipliers on subX, tileX and subW.
    */
   public boolean containsPoint2D(int x, int y) {
      return x >= (this.tileX * -1513018543 << 6) + (1951795576 * this.subX << 3) && x <= (this.subX * -1790896095 << 3) + (this.tileX * -1015724011 << 6) + 7 && y >= (this.tileW * -88669421 << 6) + (this.subW * 28003369 << 3) && y <= (this.subW * 1038290587 << 3) + (this.tileW * -88669421 << 6) + 7;
   }

   public boolean containsPoint2DAlt(int x, int y) {
      return x >= (this.tileX * -1513018543 << 6) + (1916110669 * this.subX << 3) && x <= (this.subX * 1707235519 << 3) + (this.tileX * 345558145 << 6) + 7 && y >= (1906792565 * this.tileW << 6) + (this.subW * 1038290587 << 3) && y <= (this.subW * 1038290587 << 3) + (this.tileW * -88669421 << 6) + 7;
   }

   /**
    * Maps a second-frame point back to the first frame using the same two-step offsetOf chain as
    * tileAtFlat. Its plane is minPlane, the lowest plane of the range. Out-of-zone input returns
    * null, unless check is at or below -1418465971, in which case it throws.
    */
   @Override
   public TilePosition getCentre(int x, int y, int check) {
      try {
         if(!this.containsPoint(x, y, 888152804)) {
            if(check <= -1418465971) {
               throw new IllegalStateException();
            }

            return null;
         }

         int offsetX = MathUtil4.offsetOf(this.tileX, 1951061056, this.tileY * -1778027072, x);
         int localX = MathUtil4.offsetOf(this.subX, -891793000, this.subY * 1692059432, offsetX);
         int offsetY = MathUtil4.offsetOf(this.tileW, -1379875648, this.subZ * 1296257216, y);
         int localY = MathUtil4.offsetOf(this.subW, -283609896, this.tileZ * 46118392, offsetY);
         return new TilePosition(-1477353883 * this.minPlane, localX, localY);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ln.al(" + ')');
      }
   }

   /**
    * Same four independent edge adjustments as clampRectB.
    */
   public void clampRect(EntityPosition position) {
      if(position.minX * 368158575 > this.tileX * -1513018543) {
         position.minX = this.tileX * 358807871;
      }

      if(693973791 * position.maxX < this.tileX * -1513018543) {
         position.maxX = this.tileX * -1307589745;
      }

      if(222590089 * position.minY > this.tileW * -88669421) {
         position.minY = this.tileW * -837547077;
      }

      if(-407700871 * position.maxY < this.tileW * -88669421) {
         position.maxY = this.tileW * 1155417835;
      }

   }

   public void clampRectAlt(EntityPosition position) {
      if(368158575 * position.minX > this.tileX * -1513018543) {
         position.minX = this.tileX * 358807871;
      }

      if(693973791 * position.maxX < this.tileX * -1513018543) {
         position.maxX = this.tileX * -1307589745;
      }

      if(222590089 * position.minY > this.tileW * -88669421) {
         position.minY = this.tileW * -837547077;
      }

      if(-407700871 * position.maxY < this.tileW * -88669421) {
         position.maxY = this.tileW * 1155417835;
      }

   }

   /**
    * Same edge growing as clampRect, but when check equals -242504637 and the minX or maxY edge
    * needs changing, the method returns at that point. Any later edges are then left unadjusted.
    */
   @Override
   public void clampPosition(EntityPosition position, int check) {
      try {
         if(position.minX * 368158575 > this.tileX * -1513018543) {
            if(check == -242504637) {
               return;
            }

            position.minX = this.tileX * 358807871;
         }

         if(693973791 * position.maxX < this.tileX * -1513018543) {
            position.maxX = this.tileX * -1307589745;
         }

         if(222590089 * position.minY > this.tileW * -88669421) {
            position.minY = this.tileW * -837547077;
         }

         if(position.maxY * -407700871 < this.tileW * -88669421) {
            if(check == -242504637) {
               return;
            }

            position.maxY = this.tileW * 1155417835;
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ln.ap(" + ')');
      }
   }

   /**
    * Same plane and box test as contains; several edges use other multipliers on tileY, subY,
    * tileZ and subZ.
    */
   public boolean containsAlt(int plane, int x, int y) {
      return plane >= -1477353883 * this.minPlane && plane < this.minPlane * -1477353883 + 570372601 * this.planeSpan && x >= (257925341 * this.tileY << 6) + (748378341 * this.subY << 3) && x <= (this.subY * -273599356 << 3) + (this.tileY * 1381504471 << 6) + 7 && y >= (511772498 * this.tileZ << 3) + (1135056987 * this.subZ << 6) && y <= (this.tileZ * 2123763305 << 3) + (this.subZ * 892132117 << 6) + 7;
   }
}
