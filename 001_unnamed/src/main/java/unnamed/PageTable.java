/*
 * Holds an optional array of page strings and a small encoded flag word, alongside several plain
 * int fields. Page lookups check for a null array and an out-of-range index and return null or
 * false rather than throwing. Flags are stored multiplied by 1999897029, and the bit tests
 * multiply the stored word by -1501047539 before masking, examining only bits 0 to 4. Methods
 * taking a guard compare it with fixed constants and, for some values, throw an
 * IllegalStateException that is rethrown through Errors.wrap with a short tag.
 */
package unnamed;

public final class PageTable extends ListNode {
   static final int primeFactor = 31;
   public static final int maxPages = 50;
   static final String refreshTokenKey = "JX_REFRESH_TOKEN";
   static ClanChannelImpl pageCache;
   int mode = 0;
   int hash = -1028800563;
   // Stored in encoded form; decoded by multiplying with -1501047539
   int flags = 1867265755;
   int value;
   int index;
   int mask;
   int mask2;
   int slot;
   int limit;
   int offset;
   int size;
   int capacity;
   int lastIndex;
   int ordinal;
   String[] pages;
   static int instanceCount;

   public static boolean checkFlag(PageTable table, int bit, int guard) {
      if(table == null) {
         table.testFlag(bit, bit);
      }

      if(bit < 0) {
         return true;
      } else {
         boolean result;
         try {
            // A guard equal to -306781355 skips the test and throws IllegalStateException, which
            // the catch wraps. Any other guard runs the bit test. Negative bits have already
            // returned true before the guard is looked at.
            if(guard != -306781355) {
               if(bit > 4) {
                  return true;
               }

               // Example: if the decoded word is 5 (binary 101), bits 0 and 2 report true, bit 1
               // reports false, and bit 7 reports true through the bit > 4 branch.
               if((table.flags * -1501047539 & 1 << bit) == 0) {
                  return false;
               }

               result = true;
               if(guard == -306781355) {
                  throw new IllegalStateException();
               }

               return result;
            }

            throw new IllegalStateException();
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "cc.an(" + ')');
         }
      }
   }

   public static void writeFlags(PageTable table, int flags, byte guard) {
      if(table == null) {
         table.setValue(flags, guard);
      }

      // Uses the same multiplier as setFlags and setValue, so all three store the same encoded
      // word for a given input.
      int encoded = flags * 1999897029;

      try {
         table.flags = encoded;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cc.ap(" + ')');
      }
   }

   public void setFlags(int flags) {
      this.flags = flags * 1999897029;
   }

   public String getPage(int index) {
      // With a three-element array, index 3 or -1 returns null, and so does an in-range null
      // element. This getter cannot tell those cases apart, but the hasPage-style checks report
      // false for all of them too.
      if(this.pages != null && index >= 0 && index < this.pages.length) {
         return this.pages[index];
      } else {
         return null;
      }
   }

   public String getPageName(int index) {
      if(this.pages != null && index >= 0 && index < this.pages.length) {
         return this.pages[index];
      } else {
         return null;
      }
   }

   public boolean isFlagSet(int bit) {
      return bit < 0?true:(bit > 4?true:(1 << bit & this.flags * -1501047539) != 0);
   }

   public boolean isMaskSet(int bit) {
      return bit < 0?true:(bit > 4?true:(1 << bit & this.flags * -1501047539) != 0);
   }

   public boolean hasPage(int index, int guard) {
      try {
         if(this.pages != null) {
            // Every step requires guard to be exactly 269484304. With any other value, a non-null
            // pages array makes the call throw, while a null array still returns false.
            if(guard != 269484304) {
               throw new IllegalStateException();
            }

            if(index >= 0) {
               if(guard != 269484304) {
                  throw new IllegalStateException();
               }

               if(index < this.pages.length) {
                  if(guard != 269484304) {
                     throw new IllegalStateException();
                  }

                  if(this.pages[index] != null) {
                     if(guard != 269484304) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cc.ai(" + ')');
      }
   }

   public void storePages(String[] pages, int guard) {
      try {
         // Keeps the caller's array itself, not a copy, so later changes to its elements show
         // through every page getter.
         this.pages = pages;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cc.aj(" + ')');
      }
   }

   public String pageAt(int index) {
      if(this.pages != null && index >= 0 && index < this.pages.length) {
         return this.pages[index];
      } else {
         return null;
      }
   }

   public String pageOrNull(int index, int guard) {
      try {
         if(this.pages != null && index >= 0) {
            // The guard is only checked once pages is non-null and index is non-negative, so a
            // large guard still gets null back for a null array or a negative index.
            if(guard >= 62932728) {
               throw new IllegalStateException();
            } else if(index < this.pages.length) {
               return this.pages[index];
            } else {
               return null;
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cc.al(" + ')');
      }
   }

   public void setPages(String[] pages) {
      this.pages = pages;
   }

   public boolean testFlag(int bit, int guard) {
      if(bit < 0) {
         return true;
      } else {
         boolean result;
         try {
            if(guard != -306781355) {
               if(bit > 4) {
                  return true;
               }

               // Same field and decoding factor as checkFlag.
               if((1 << bit & this.flags * -1501047539) == 0) {
                  return false;
               }

               result = true;
               if(guard == -306781355) {
                  throw new IllegalStateException();
               }

               return result;
            }

            throw new IllegalStateException();
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "cc.an(" + ')');
         }
      }
   }

   public void setValue(int value, byte guard) {
      // Same field and multiplier as writeFlags (both tagged cc.ap).
      int encoded = value * 1999897029;

      try {
         this.flags = encoded;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cc.ap(" + ')');
      }
   }

   public boolean hasPageAt(int index) {
      return this.pages != null && index >= 0 && index < this.pages.length? this.pages[index] != null:false;
   }

   public boolean isPagePresent(int index) {
      return this.pages != null && index >= 0 && index < this.pages.length?this.pages[index] != null:false;
   }

   public String readPage(int index) {
      if(this.pages != null && index >= 0 && index < this.pages.length) {
         return this.pages[index];
      } else {
         return null;
      }
   }

   public void setMode(int mode) {
      // Stored multiplied by -744076393, in the same encoded style as flags, rather than as the
      // plain argument.
      this.mode = mode * -744076393;
   }

   public int getPageHash() {
      // The hash field is held in encoded form, and this getter returns it multiplied by
      // 1567800059.
      return this.hash * 1567800059;
   }
}
