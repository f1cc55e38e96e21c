/*
 * Holds two final references and compares them as values: sides are tested with equals, two nulls
 * count as equal, and hashCode adds the first side's hash to 31 times the second's, using 0 for a
 * null side. matches, sameAs, matchesPair, equalsPair and sameAsPair give the same result as
 * equals. computeHash matches hashCode, and every text method yields the same "first, second"
 * string. The static resetState does separate work on client.chatLog, clearing it and writing a
 * cancel entry into slot 0.
 */
package unnamed;

import java.awt.FontMetrics;

public class Pair {

   public final Object first;
   public final Object second;
   static WorldEntry[] cache;
   static FontMetrics metrics;


   public Pair(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   public static void resetState(byte mode) {
      try {
         // Sets the chat log count to 0 and refreshes. Slot 0 then gets identifier -1, the cancel
         // label as its option, an empty target, action 1006, a false flag and no sub-menu.
         ChatLog chat = client.chatLog;
         chat.count = 0;
         chat.refresh(-1);
         client.chatLogOpen = false;
         ChatLog chat2 = client.chatLog;
         chat2.identifiers[0] = -1;
         chat2.options[0] = Constants.cancelLabel;
         ChatLog chat3 = client.chatLog;
         chat3.targets[0] = "";
         chat3.actions[0] = 1006;
         chat3.flags[0] = false;
         chat3.subMenus[0] = null;
         // The closing refresh runs after slot 0 has been filled, so it sees the new entry.
         chat3.count = -1286620329;
         chat3.refresh(-1);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vk.li(" + ')');
      }
   }

   public String describe() {
      // String concatenation prints a null side as "null"; for example a pair of 1 and null gives
      // "1, null".
      return this.first + ", " + this.second;
   }

   public String toText() {
      return this.first + ", " + this.second;
   }

   /**
    * Example: a first side hashing to 3 and a second hashing to 2 gives 3 + 2 * 31 = 65; a null
    * first side gives 62, and two null sides give 0.
    */
   public int computeHash() {
      int hash = 0;
      if(this.first != null) {
         hash = this.first.hashCode();
      }

      if(this.second != null) {
         hash = hash + this.second.hashCode() * 31;
      }

      return hash;
   }

   public int computeHashAlt() {
      int hash = 0;
      if(this.first != null) {
         hash = this.first.hashCode();
      }

      if(this.second != null) {
         // Uses a different multiplier than hashCode, so its values do not match hashCode's; a
         // second side hashing to 1 adds -855052575, and the int sum can wrap.
         hash = hash + this.second.hashCode() * -855052575;
      }

      return hash;
   }

   @Override
   public boolean equals(Object other) {
      try {
         // A subclass of Pair also passes the instanceof test, so only the two fields decide the
         // result.
         if(other != null && other instanceof Pair) {
            Pair pair = (Pair)other;
            // A null side equals only a null side; a non-null side uses its own equals, so the
            // result follows that object's notion of equality.
            if(this.first == null) {
               if(pair.first != null) {
                  return false;
               }
            } else if(!this.first.equals(pair.first)) {
               return false;
            }

            if(this.second == null) {
               if(pair.second != null) {
                  return false;
               }
            } else if(!this.second.equals(pair.second)) {
               return false;
            }

            // Both sides matched: a pair of null and "a" equals another pair of null and "a", but
            // not a pair of "" and "a".
            return true;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vk.equals(" + ')');
      }
   }

   /**
    * Same test as equals, without the exception wrapping.
    */
   public boolean matches(Object other) {
      if(other != null && other instanceof Pair) {
         Pair pair = (Pair)other;
         if(this.first == null) {
            if(pair.first != null) {
               return false;
            }
         } else if(!this.first.equals(pair.first)) {
            return false;
         }

         if(this.second == null) {
            if(pair.second != null) {
               return false;
            }
         } else if(!this.second.equals(pair.second)) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   public boolean sameAs(Object other) {
      if(other != null && other instanceof Pair) {
         Pair pair = (Pair)other;
         if(this.first == null) {
            if(pair.first != null) {
               return false;
            }
         } else if(!this.first.equals(pair.first)) {
            return false;
         }

         if(this.second == null) {
            if(pair.second != null) {
               return false;
            }
         } else if(!this.second.equals(pair.second)) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Agrees with equals: pairs that are equal have sides that are equal by equals, so their
      // side hashes and this sum match as long as the side objects keep the equals and hashCode
      // contract.
      try {
         int hash = 0;
         if(this.first != null) {
            hash = this.first.hashCode();
         }

         if(this.second != null) {
            hash = hash + this.second.hashCode() * 31;
         }

         return hash;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vk.hashCode(" + ')');
      }
   }

   @Override
   public String toString() {
      try {
         // The same text as describe; a failure here can come only from a side's toString, reached
         // through the concatenation.
         return this.first + ", " + this.second;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vk.toString(" + ')');
      }
   }

   public String toPairString() {
      return this.first + ", " + this.second;
   }

   public String toLogString() {
      return this.first + ", " + this.second;
   }

   public String toDebugString() {
      return this.first + ", " + this.second;
   }

   /**
    * The same test as equals, written with nested ifs; the two agree case by case.
    */
   public boolean matchesPair(Object obj) {
      if (null == obj || !(obj instanceof Pair)) { 
         return false; 
      } else {
         Pair other = (Pair) obj; 
         if (this.first == null) {
            if (other.first != null) { 
               return false; 
            }
         } else {
            if (!this.first.equals(other.first)) { 
               return false; 
            }
         }

         if (this.second == null) {
            if (other.second != null) { 
               return false; 
            }
         } else {
            if (!this.second.equals(other.second)) { 
               return false; 
            }
         }

         return true; 
      }
   }

   public boolean equalsPair(Object obj) {
      if (null == obj || !(obj instanceof Pair)) { 
         return false; 
      } else {
         Pair other = (Pair) obj; 
         if (this.first == null) {
            if (other.first != null) { 
               return false; 
            }
         } else {
            if (!this.first.equals(other.first)) { 
               return false; 
            }
         }

         if (this.second == null) {
            if (other.second != null) { 
               return false; 
            }
         } else {
            if (!this.second.equals(other.second)) { 
               return false; 
            }
         }

         return true; 
      }
   }

   public boolean sameAsPair(Object obj) {
      if (null == obj || !(obj instanceof Pair)) { 
         return false; 
      } else {
         Pair other = (Pair) obj; 
         if (this.first == null) {
            if (other.first != null) { 
               return false; 
            }
         } else {
            if (!this.first.equals(other.first)) { 
               return false; 
            }
         }

         if (this.second == null) {
            if (other.second != null) { 
               return false; 
            }
         } else {
            if (!this.second.equals(other.second)) { 
               return false; 
            }
         }

         return true; 
      }
   }
}
