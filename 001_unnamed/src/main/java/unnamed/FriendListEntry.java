/*
 * Orders friend-list entries for sorting. All six interface overrides delegate to compareFriends,
 * and compareRank repeats the same ordering. In that ordering, an entry whose x matches the
 * client's current world comes first. Then comes a nonzero x before a zero one, online before
 * offline, and ignored before not ignored. The final tie-break is a difference of y values.
 * Integer fields are compared only after each side is multiplied by its fixed factor, so every
 * test multiplies both operands first.
 */
package unnamed;

import net.runelite.api.Friend;

public class FriendListEntry
    extends PlayerActor implements Friend {
  static final int MAX_SIZE = 200;
  // The bold font, set by the boot loader once the fonts are loaded.
  public static FontRef renderer;
  public static SharedState sharedState;
  /**
   * Sort key tested after the online key ties: an ignored entry sorts ahead of one that is not.
   */
  boolean ignored;
  /**
   * Sort key tested once the world and x keys tie: online entries sort ahead of offline ones.
   */
  boolean online;

  /**
   * Single-expression form of the ordering in compareFriends, with no check argument and no
   * exception wrapping; a negative result puts first earlier. Example: neither entry is on the
   * current world, both have nonzero x, both are online, neither is ignored, and the scaled y
   * values are 5 and 3; the result is 5 - 3 = 2, so second sorts first.
   */
  public static int compareRank(FriendListEntry first, FriendListEntry second) {
    return client.currentWorld * -71837669 == first.x * -654684761 && client.currentWorld * -71837669 != second.x * -654684761 ?
        -1 :
        (client.currentWorld * -71837669 == second.x * -654684761 && client.currentWorld * -71837669 != first.x * -654684761 ?
            1 :
            (first.x * -654684761 != 0 && second.x * -654684761 == 0 ?
                -1 :
                (second.x * -654684761 != 0 && first.x * -654684761 == 0 ?
                    1 :
                    (first.online && !second.online ?
                        -1 :
                        (!first.online && second.online ?
                            1 :
                            (first.ignored && !second.ignored ?
                                -1 :
                                (!first.ignored && second.ignored ?
                                    1 :
                                    (first.x * -654684761 != 0 ?
                                        first.y * -1974840189 - second.y * -1974840189 :
                                        second.y * -1974840189 - first.y * -1974840189))))))));
  }

  /**
   * Returns a negative value when first belongs before second. It tests the keys in a fixed order
   * and returns at the first key that differs. A check of -693296560 throws IllegalStateException
   * on the first guarded branch reached. Any RuntimeException, such as one from a null second, is
   * rethrown through Errors.wrap with a tag.
   */
  public static int compareFriends(FriendListEntry first, FriendListEntry second, int check) {
    if (first == null) {
      first.compareInstance(first, check);
    }
    int secondY;
    int firstY;
    try {
      int world = client.currentWorld;
      int firstX = first.x;
      // An entry on the client's current world wins unless both are on it; when both are, control
      // falls through to the next key.
      if (world * -71837669 == firstX * -654684761) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        if (world * -71837669 != second.x * -654684761) {
          if (check == -693296560) {
            throw new IllegalStateException();
          }
          return -1;
        }
      }
      int encodedWorld = world * -71837669;
      int secondX = second.x;
      if (encodedWorld == secondX * -654684761) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        if (world * -71837669 != firstX * -654684761) {
          if (check == -693296560) {
            throw new IllegalStateException();
          }
          return 1;
        }
      }
      // The world test has tied here, so a nonzero x outranks a zero one.
      if (firstX * -654684761 != 0) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        if (secondX * -654684761 == 0) {
          if (check == -693296560) {
            throw new IllegalStateException();
          }
          return -1;
        }
      }
      if (secondX * -654684761 != 0 && firstX * -654684761 == 0) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        return 1;
      }
      // Online status counts only when the world and x tests tie.
      boolean firstOnline = first.online;
      if (firstOnline) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        if (!second.online) {
          if (check == -693296560) {
            throw new IllegalStateException();
          }
          return -1;
        }
      }
      if (!firstOnline) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        if (second.online) {
          if (check == -693296560) {
            throw new IllegalStateException();
          }
          return 1;
        }
      }
      // Ignored status counts only after the online tie; the ignored entry sorts first.
      boolean firstIgnored = first.ignored;
      if (firstIgnored) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        if (!second.ignored) {
          if (check == -693296560) {
            throw new IllegalStateException();
          }
          return -1;
        }
      }
      if (!firstIgnored) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        if (second.ignored) {
          return 1;
        }
      }
      // Here the two x values are both zero or both nonzero. Nonzero sorts by ascending y, and
      // zero sorts by descending y.
      if (firstX * -654684761 != 0) {
        return first.y * -1974840189 - second.y * -1974840189;
      }
      secondY = second.y * -1974840189;
      firstY = first.y;
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "ss.ap()");
    }
    // Descending order: if the scaled y of first is 5 and of second is 3, this returns 3 - 5 = -2,
    // so first sorts earlier.
    return secondY - firstY * -1974840189;
  }

  /**
   * For a non-null name, returns DisplayName.rawTextOf(name).
   */
  public static String formatName(DisplayName name) {
    return name == null ? name.getPlainTextOnly() : DisplayName.rawTextOf(name, 1005967017);
  }

  /**
   * For a non-null tokenizer, passes its scaled widthValue and the three flags to
   * EdgeFlags.testMaskedFlags and returns that result.
   */
  public static boolean evaluateTokenizer(EdgeFlags tokenizer, boolean primary, boolean secondary, boolean tertiary) {
    if (tokenizer == null) {
      return tokenizer.testEdgeS(primary, primary, primary);
    }
    return EdgeFlags.testMaskedFlags(tokenizer, tokenizer.widthValue * 1256904109, primary, secondary, tertiary, -1700148269);
  }

  /**
   * The comparison overrides differ only in the check value they pass. None of them passes
   * -693296560, so compareFriends never throws IllegalStateException for them. Each casts its
   * argument; a ClassCastException is wrapped by Errors.wrap only in compareSorted and compareTo.
   */
  @Override
  public int compareWithKey(Object friend) {
    return compareFriends(this, (FriendListEntry) friend, -153244462);
  }

  @Override
  public int compareSorted(Entry friend, byte check) {
    try {
      return compareFriends(this, (FriendListEntry) friend, 238910028);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "ss.aj()");
    }
  }

  @Override
  public int compareWithObject(Object friend) {
    return compareFriends(this, (FriendListEntry) friend, -455160087);
  }

  /**
   * Variant ordering that tests this x against client.lastWorld and the other's x against
   * client.nextWorld. It then tests other.y against client.homeWorld and this x against
   * client.loginWorld, before the nonzero-x key.
   */
  public int compareInstance(FriendListEntry other, int check) {
    int myX;
    int otherRank;
    try {
      int encodedLast = client.lastWorld * -71837669;
      int myRank = this.x;
      if (encodedLast == myRank * -654684761) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        if (client.nextWorld * -71837669 != other.x * -654684761) {
          if (check == -693296560) {
            throw new IllegalStateException();
          }
          return -1;
        }
      }
      int encodedHome = client.homeWorld * -71837669;
      int otherY = other.y;
      if (encodedHome == otherY * -654684761) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        if (client.loginWorld * -71837669 != this.x * -654684761) {
          if (check == -693296560) {
            throw new IllegalStateException();
          }
          return 1;
        }
      }
      if (myRank * -654684761 != 0) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        if (other.x * -654684761 == 0) {
          if (check == -693296560) {
            throw new IllegalStateException();
          }
          return -1;
        }
      }
      if (other.x * -654684761 != 0 && myRank * -654684761 == 0) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        return 1;
      }
      // In this variant the ignored and online keys interleave. This entry ignored and the other
      // not ignored returns -1, and this offline with the other online returns 1. After that, this
      // entry's ignored flag is weighed against the other's online flag.
      boolean myIgnored = this.ignored;
      if (myIgnored) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        if (!other.ignored) {
          if (check == -693296560) {
            throw new IllegalStateException();
          }
          return -1;
        }
      }
      if (!online) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        if (other.online) {
          if (check == -693296560) {
            throw new IllegalStateException();
          }
          return 1;
        }
      }
      if (myIgnored) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        if (!other.online) {
          if (check == -693296560) {
            throw new IllegalStateException();
          }
          return -1;
        }
      }
      if (!myIgnored) {
        if (check == -693296560) {
          throw new IllegalStateException();
        }
        if (other.online) {
          return 1;
        }
      }
      // Final y tie-break as in compareFriends, using other.y read earlier: ascending when this x
      // is nonzero, descending otherwise.
      myX = this.x;
      if (-654684761 * myX != 0) {
        return myX * -1974840189 - otherY * -1974840189;
      }
      otherRank = other.y;
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "ss.ap()");
    }
    return otherRank * -1974840189 - myX * -1974840189;
  }

  @Override
  public int compareAsObject(Object friend) {
    return compareFriends(this, (FriendListEntry) friend, -1426302519);
  }

  @Override
  public int compareWithSort(Entry friend) {
    return compareFriends(this, (FriendListEntry) friend, 220041886);
  }

  @Override
  public int compareTo(Object that) {
    try {
      return compareFriends(this, (FriendListEntry) that, 905314729);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "ss.compareTo()");
    }
  }
}
