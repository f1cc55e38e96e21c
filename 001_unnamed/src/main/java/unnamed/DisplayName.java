/*
 * Wraps a name string in two forms: the raw text as given, and a plain copy with markup tags
 * removed by Text.removeTags. Equality, hashing and ordering all read only the plain copy. A null
 * plain text equals only another null, and in ordering it sorts after any non-null text. toString
 * and the raw getters return the tagged text. removeEntry is a separate static helper that deletes
 * an entry from an EntryCache.
 */
package unnamed;

import net.runelite.client.util.Text;

public class DisplayName implements Comparable {
   static final int MAX_LENGTH = 256;

   /**
    * Text exactly as passed to the constructor, tags included.
    */
   String rawText;

   /**
    * Tag-stripped copy of rawText, so names that differ only in tags are equal: "<col=ff0000>abc"
    * and "abc" both give "abc".
    */
   String plainText;

   /**
    * Both fields are set once here and never reassigned in this class, so hashCode stays stable
    * while an instance sits in a hash-based collection.
    */
   public DisplayName(String text) {
      this.rawText = text;
      PlayerName.clean(text);
      Text.removeTags(this.rawText);
      this.plainText = Text.removeTags(this.rawText);
   }

   /**
    * Builds a fresh four-element array on each call, so a caller can change it without affecting
    * later calls.
    */
   public static RectFactory[] values(byte dummy) {
      try {
         return new RectFactory[]{RectFactory.PRIMARY, RectFactory.SECONDARY, RectFactory.TERTIARY, RectFactory.QUATERNARY};
      } catch(RuntimeException e) {
         throw Errors.wrap(e, "xm.ap()");
      }
   }

   public String getPlainText(int dummy) {
      try {
         return this.plainText;
      } catch(RuntimeException e) {
         throw Errors.wrap(e, "xm.ap()");
      }
   }

   public DisplayName(String text, Category2 category) {
      this.rawText = text;
      PlayerName.clean(text);
      Text.removeTags(this.rawText);
      this.plainText = Text.removeTags(this.rawText);
   }

   public static void removeEntry(EntryCache cache, Entry entry) {
      // dereferences a null cache on purpose so that it fails here
      if(cache == null) {
         cache.size();
      }

      // A result of -1 means the entry is absent; in that case nothing is removed or unlinked.
      int index = cache.indexOfEntry(entry, (byte)-120);
      if(-1 == index) {
         return;
      } else {
         // The index slot is removed before the entry is unlinked.
         cache.removeIndex(index, (byte)1);
         EntryCache.unlinkEntry(cache, entry, 873152264);
      }
   }

   /**
    * Static form of equals; for a non-null name it gives the same result as name.equals(other).
    */
   public static boolean sameText(DisplayName name, Object other) {
      if(name == null) {
         name.matchesRaw(other);
      }

      if(other instanceof DisplayName) {
         DisplayName otherName = (DisplayName)other;
         if(name.plainText == null) {
            return otherName.plainText == null;
         } else if(otherName.plainText == null) {
            return false;
         } else if(name.hashCode() != otherName.hashCode()) {
            return false;
         } else {
            return name.plainText.equals(otherName.plainText);
         }
      } else {
         return false;
      }
   }

   /**
    * Every caller in this class passes -1272671100 as check, so the IllegalStateException branches
    * are reached only when another caller passes something else. A null second argument fails on
    * its field read, and the RuntimeException handler passes that failure to Errors.wrap.
    */
   public static int compareText(DisplayName first, DisplayName second, int check) {
      if(first == null) {
         first.compareSafe(first, check);
      }

      try {
         String firstText = first.plainText;
         if(firstText == null) {
            if(check != -1272671100) {
               throw new IllegalStateException();
            } else if(second.plainText == null) {
               // Null sorts last: (null, "abc") gives 1, (null, null) gives 0, and ("abc", null)
               // gives -1 below.
               return 0;
            } else {
               return 1;
            }
         } else {
            String secondText = second.plainText;
            if(secondText == null) {
               if(check != -1272671100) {
                  throw new IllegalStateException();
               }
               return -1;
            }
            // For example, "abc" against "abd" gives 'c' - 'd' = -1.
            return firstText.compareTo(secondText);
         }
      } catch(RuntimeException e) {
         throw Errors.wrap(e, "xm.ai()");
      }
   }

   /**
    * Returns the tagged text, not the plain one; toString and getRawTextCopy both go through here.
    */
   public static String rawTextOf(DisplayName name, int dummy) {
      if(name == null) {
         name.getPlainText(dummy);
      }

      try {
         return name.rawText;
      } catch(RuntimeException e) {
         throw Errors.wrap(e, "xm.ap()");
      }
   }

   /**
    * Gives the same value as hashCode(): 0 for a null plain text, otherwise the String hash.
    */
   public static int textHash(DisplayName name) {
      return name.plainText == null?0:name.plainText.hashCode();
   }

   /**
    * Same null-last ordering as compareText, but with no check argument and no exception wrapping.
    */
   public static int compareByText(DisplayName first, DisplayName second) {
      if(first == null) {
         first.getRawText();
      }

      String firstText = first.plainText;
      if(firstText == null) {
         return second.plainText == null?0:1;
      } else {
         String secondText = second.plainText;
         return secondText == null?-1:firstText.compareTo(secondText);
      }
   }

   /**
    * Casts without a type check, so an argument that is not a DisplayName throws
    * ClassCastException; compareAsc and compareObjectTo do the same.
    */
   public int compareWith(Object other) {
      return compareText(this, (DisplayName)other, -1272671100);
   }

   public int compareAsc(Object other) {
      return compareText(this, (DisplayName)other, -1272671100);
   }

   /**
    * The same null-last ordering, written inline; a null other throws NullPointerException.
    */
   public int comparePlain(DisplayName other) {
      return this.plainText == null?(other.plainText == null?0:1):(other.plainText == null?-1:this.plainText.compareTo(other.plainText));
   }

   public int compareToText(DisplayName other) {
      return this.plainText == null?(other.plainText == null?0:1):(other.plainText == null?-1:this.plainText.compareTo(other.plainText));
   }

   public String getRawText() {
      return this.rawText;
   }

   /**
    * Instance form of compareText with the same check rule. When either plain text is null, any
    * check other than -1272671100 throws. Two non-null texts are compared whatever check is.
    */
   public int compareSafe(DisplayName other, int check) {
      try {
         if(this.plainText == null) {
            if(check != -1272671100) {
               throw new IllegalStateException();
            }
            return other.plainText == null?0:1;
         }
         if(other.plainText == null) {
            if(check != -1272671100) {
               throw new IllegalStateException();
            }
            return -1;
         }
         return this.plainText.compareTo(other.plainText);
      } catch(RuntimeException e) {
         throw Errors.wrap(e, "xm.ai()");
      }
   }

   public String getPlainTextSafe(int dummy) {
      try {
         return this.plainText;
      } catch(RuntimeException e) {
         throw Errors.wrap(e, "xm.aj()");
      }
   }

   public String getRawTextCopy() {
      return rawTextOf(this, 525324031);
   }

   public int compareObjectTo(Object other) {
      return compareText(this, (DisplayName)other, -1272671100);
   }

   /**
    * Returns false whenever plainText is null, whatever check is. With text present it returns
    * true only when check is below -654684761 and throws otherwise; for example, check 0 throws.
    */
   public boolean hasPlainText(int check) {
      try {
         if(this.plainText != null) {
            if(check >= -654684761) {
               throw new IllegalStateException();
            }
            return true;
         }
         return false;
      } catch(RuntimeException e) {
         throw Errors.wrap(e, "xm.an()");
      }
   }

   public String getPlainTextValue() {
      return this.plainText;
   }

   public int plainTextHash() {
      return this.plainText == null?0:this.plainText.hashCode();
   }

   /**
    * Implements the raw Comparable, so sorted collections use the null-last plain-text order. A
    * ClassCastException from an argument of another type is passed to Errors.wrap.
    */
   @Override
   public int compareTo(Object other) {
      try {
         return compareText(this, (DisplayName)other, -1272671100);
      } catch(RuntimeException e) {
         throw Errors.wrap(e, "xm.compareTo()");
      }
   }

   /**
    * Agrees with hashCode because both read only plainText; differences in rawText tags do not
    * matter.
    */
   @Override
   public boolean equals(Object other) {
      try {
         if(other instanceof DisplayName) {
            DisplayName otherName = (DisplayName)other;
            if(this.plainText == null) {
               return otherName.plainText == null;
            } else if(otherName.plainText == null) {
               return false;
            } else if(this.hashCode() != otherName.hashCode()) {
               return false;
            } else {
               return this.plainText.equals(otherName.plainText);
            }
         } else {
            return false;
         }
      } catch(RuntimeException e) {
         throw Errors.wrap(e, "xm.equals()");
      }
   }

   public boolean matches(Object other) {
      if(other instanceof DisplayName) {
         DisplayName otherName = (DisplayName)other;
         if(this.plainText == null) {
            return otherName.plainText == null;
         } else if(otherName.plainText == null) {
            return false;
         } else if(this.hashCode() != otherName.hashCode()) {
            return false;
         } else {
            return this.plainText.equals(otherName.plainText);
         }
      } else {
         return false;
      }
   }

   public boolean matchesRaw(Object other) {
      try {
         if(other instanceof DisplayName) {
            DisplayName otherName = (DisplayName)other;
            if(this.plainText == null) {
               return otherName.plainText == null;
            } else if(otherName.plainText == null) {
               return false;
            } else if(this.hashCode() != otherName.plainTextHash()) {
               return false;
            } else {
               return this.plainText.equals(otherName.plainText);
            }
         } else {
            return false;
         }
      } catch(RuntimeException e) {
         throw Errors.wrap(e, "xm.equals()");
      }
   }

   @Override
   public int hashCode() {
      try {
         return this.plainText == null?0:this.plainText.hashCode();
      } catch(RuntimeException e) {
         throw Errors.wrap(e, "xm.hashCode()");
      }
   }

   public String getRawTextValue() {
      return this.rawText;
   }

   /**
    * Returns rawText with its tags, so two equal names can print differently.
    */
   @Override
   public String toString() {
      try {
         return rawTextOf(this, 1318195369);
      } catch(RuntimeException e) {
         throw Errors.wrap(e, "xm.toString()");
      }
   }

   public String getPlainTextOnly() {
      return this.plainText;
   }
}
