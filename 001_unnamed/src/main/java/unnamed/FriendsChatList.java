/*
 * Holds a friends chat channel as an EntryCache of ChatMember entries, built with super(2048),
 * along with the owner, channel name, kick rank and the local player's rank. The full-channel
 * readers (readMembers, readState, readChannel, loadChannel) parse a header and then rebuild the
 * member list. The single-member readers (readMemberChecked, readMemberUpdate, applyMemberUpdate,
 * readUpdate) add, update or remove one member using one shared wire layout. Every member written
 * goes through refreshRank, which copies the member's rank into myRank when its name is the local
 * player's. Removals and renames post FriendsChatMemberLeft and FriendsChatMemberJoined events
 * through the client callbacks.
 */
package unnamed;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

public class FriendsChatList
    extends EntryCache implements FriendsChatManager {
  /**
   * Starts with no owner or name and zero ranks; counter starts at the same step that each member
   * placement adds to it.
   */
  public FriendsChatList(Category2 context, PlayerContext localPlayer) {
    super(2048);
    this.myRank = 0;
    this.kickRank = 0;
    this.name = null;
    this.owner = null;
    this.counter = 846221747;
    this.context = context;
    this.localPlayer = localPlayer;
  }

  /**
   * Returns the string length plus one, for example 4 for "abc"; a null text fails, and the
   * exception is rethrown through Errors.wrap.
   */
  public static int lengthWithTerminator(String text, int check) {
    int length;
    try {
      length = text.length();
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "sq.bh()");
    }
    return length + 1;
  }

  /**
   * The entry factories and array allocators here all produce ChatMember, which lets the readers
   * cast any cached entry to ChatMember.
   */
  @Override
  public Entry createEntry() {
    return new ChatMember();
  }

  @Override
  public String getName() {
    return this.name;
  }

  /**
   * Maps the raw kick-rank byte to FriendsChatRank; unlike myRank, kickRank is stored unscaled.
   */
  @Override
  public FriendsChatRank getKickRank() {
    return FriendsChatRank.valueOf(
        this.getKickRankValue());
  }

  public byte getKickRankValue() {
    return this.kickRank;
  }

  /**
   * myRank is held scaled; this multiplies it back before getMyRank passes it to
   * FriendsChatRank.valueOf.
   */
  public int getMyRankValue() {
    return this.myRank * 1806065849;
  }

  @Override
  public String getOwner() {
    return this.owner;
  }

  @Override
  public FriendsChatRank getMyRank() {
    return FriendsChatRank.valueOf(
        this.getMyRankValue());
  }

  @Override
  public Entry[] newElements(int size, int check) {
    try {
      return new ChatMember[size];
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "sq.aj()");
    }
  }

  @Override
  public Entry[] allocate(int size) {
    return new ChatMember[size];
  }

  @Override
  public Entry[] newArray(int size) {
    return new ChatMember[size];
  }

  @Override
  public Entry createDefaultEntry() {
    return new ChatMember();
  }

  @Override
  public Entry newEntry(byte check) {
    try {
      return new ChatMember();
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "sq.ap()");
    }
  }

  /**
   * Reads a whole channel in wire order: owner string, then the channel name packed in a long and
   * decoded by ChunkType.decodeName, then the kick rank byte and a member count. A check of 1000
   * throws IllegalStateException on a -1 count or on any member pass.
   */
  public final void readMembers(ByteStream buf, short check) {
    try {
      setOwnerName(this, buf.readCStringAlt((byte) 20), (byte) 14);
      setNameStatic(this, ChunkType.decodeName(buf.readLong(2042835015)), 261798949);
      this.kickRank =
          buf.readByteRaw(587875902);
      int memberCount =
          buf.readSmartShortChecked((byte) -83);
      // A count of -1 updates only the header and keeps the current members.
      if (-1 == memberCount) {
        if (check == 1000) {
          throw new IllegalStateException();
        }
        return;
      }

      // The list is reset only when a member count follows, and each member is then looked up or
      // created by name.
      this.reset(2063580697);
      for (int i = 0; i < memberCount; i++) {
        if (check == 1000) {
          throw new IllegalStateException();
        }

        ChatMember member = (ChatMember) this.lookupOrCreate(new DisplayName(
            buf.readCStringAlt((byte) -71), this.context), -1958564263);
        // Per member, the world comes first, then the rank byte. counter advances by its fixed
        // step on each placement, so every member gets a fresh derived value.
        member.setPositionChecked(
            buf.readUShort(635591507), (this.counter += 846221747) * 1026475387 - 1, -986901278);
        member.flags = buf.readByteRaw(587875902) * 633256399;
        // Each member carries one more string, which is read and discarded so the stream stays
        // aligned with the next member.
        buf.readCStringAlt((byte) -41);
        this.refreshRank(member, -1230092492);
      }
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "sq.ah()");
    }
  }

  public final void clearMembersFromSelf() {
    for (int i = 0; i < this.sizeOf(1168630001); ++i) {
      ChatMember.clearMemberState((ChatMember) this.getAt(i, (byte) 43), (byte) -128);
    }
  }

  public final void setOwner(String name) {
    this.owner = Utils.stripPrefix(name, -330686398);
  }

  public final void assignOwner(String name) {
    this.owner = Utils.stripPrefix(name, -330686398);
  }

  public final void setName(String name) {
    this.name = Utils.stripPrefix(name, -330686398);
  }

  public final void assignName(String name) {
    this.name = Utils.stripPrefix(name, -330686398);
  }

  public final void updateName(String name) {
    this.name = Utils.stripPrefix(name, -330686398);
  }

  /**
   * Applies one member change read as name, world and action byte. A check at or below 69206016
   * throws IllegalStateException as soon as a guarded branch is reached.
   */
  public final void readMemberChecked(ByteStream buf, int check) {
    try {
      DisplayName displacedName = new DisplayName(
          buf.readCStringAlt((byte) -45),
          this.context);
      int world = buf.readUShort(1729750046);
      byte action = buf.readByteRaw(587875902);
      // -128 marks a member leaving the channel
      if (action == -128) {
        if (check <= 69206016) {
          throw new IllegalStateException();
        }

        // A leave on an empty list is ignored. Otherwise the member is removed only if its stored
        // world matches the message's world, so a leave reported from another world keeps the
        // entry.
        if (this.sizeOf(1168630001) == 0) {
          return;
        }
        final PlayerActor member = (ChatMember) this.findByKey(displacedName, -2076256938);
        if (member != null) {
          if (check <= 69206016) {
            throw new IllegalStateException();
          }

          if (member.getX(-1193390800) == world) {
            if (check <= 69206016) {
              throw new IllegalStateException();
            }

            this.removeEntry(member, (byte) 45);
          }
        }
      } else {
        // A join or update carries an extra string that is read and skipped.
        buf.readCStringAlt((byte) 19);

        ChatMember target = (ChatMember) this.findByKey(displacedName, -1011059840);
        if (target == null) {
          // A new name is added only while the size does not exceed the scaled capacity; an
          // existing member is updated regardless.
          if (this.sizeOf(1168630001) > this.capacity * 272550841) {
            if (check <= 69206016) {
              throw new IllegalStateException();
            }
            return;
          }
          target = (ChatMember) this.lookupOrCreate(displacedName, 892317343);
        }

        target.setPositionChecked(world, (this.counter += 846221747) * 1026475387 - 1, -1372445922);
        // The action byte is kept scaled in flags, and refreshRank turns it into myRank for the
        // local player.
        target.flags = action * 633256399;
        this.refreshRank(target, -1169957100);
      }
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "sq.ag()");
    }
  }

  /**
   * Same parsing and effects as readMemberChecked, without the check guards or exception wrapping.
   */
  public final void readMemberUpdate(ByteStream buf) {
    DisplayName displacedName = new DisplayName(buf.readCStringAlt((byte) 24), this.context);
    int world = buf.readUShort(-1319629916);
    byte action = buf.readByteRaw(587875902);
    if (action == -128) {
      if (this.sizeOf(1168630001) == 0) {
        return;
      }

      final PlayerActor member = (ChatMember) this.findByKey(displacedName, 1781194603);
      if (member != null && member.getX(-1628224429) == world) {
        this.removeEntry(member, (byte) 51);
      }
    } else {
      buf.readCStringAlt((byte) -33);
      ChatMember target = (ChatMember) this.findByKey(displacedName, -1165648936);
      if (target == null) {
        if (this.sizeOf(1168630001) > this.capacity * 272550841) {
          return;
        }

        target = (ChatMember) this.lookupOrCreate(displacedName, -58376160);
      }

      target.setPositionChecked(world, (this.counter += 846221747) * 1026475387 - 1, -465244972);
      target.flags = action * 633256399;
      this.refreshRank(target, -810245434);
    }
  }

  /**
   * Same parsing and effects as readMemberUpdate.
   */
  public final void applyMemberUpdate(ByteStream buf) {
    DisplayName displacedName = new DisplayName(buf.readCStringAlt((byte) -33), this.context);
    int world = buf.readUShort(-1733848316);
    byte action = buf.readByteRaw(587875902);
    if (action == -128) {
      if (this.sizeOf(1168630001) == 0) {
        return;
      }

      final PlayerActor member = (ChatMember) this.findByKey(displacedName, -1901992085);
      if (member != null && member.getX(666780118) == world) {
        this.removeEntry(member, (byte) 59);
      }
    } else {
      buf.readCStringAlt((byte) 23);
      ChatMember target = (ChatMember) this.findByKey(displacedName, 1670600604);
      if (target == null) {
        if (this.sizeOf(1168630001) > this.capacity * 272550841) {
          return;
        }

        target = (ChatMember) this.lookupOrCreate(displacedName, -1518496682);
      }

      target.setPositionChecked(world, (this.counter += 846221747) * 1026475387 - 1, -1479303878);
      target.flags = action * 633256399;
      this.refreshRank(target, -1565188598);
    }
  }

  /**
   * Compares the member's display name with the local player's name. On a match, the member's
   * flags are rescaled into myRank so that getMyRank reports the local player's rank.
   */
  public final void refreshRank(ChatMember member, int check) {
    try {
      if (member.getDisplayName(899940869).equals(
          this.localPlayer.getLocalName((byte) 65))) {
        this.myRank = member.flags * 1166145831;
      }
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "sq.ad()");
    }
  }

  /**
   * Static form of setOwnerByte: stores the owner after Utils.stripPrefix and wraps any
   * RuntimeException.
   */
  public static void setOwnerName(FriendsChatList list, String owner, byte check) {
    if (list == null) {
      list.setOwnerByte(owner, check);
    }

    try {
      list.owner = Utils.stripPrefix(owner, -330686398);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "sq.am()");
    }
  }

  public final void setOwnerByte(String owner, byte check) {
    try {
      this.owner = Utils.stripPrefix(owner, -330686398);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "sq.am()");
    }
  }

  /**
   * Static form of setNameAlt: stores the name after Utils.stripPrefix and wraps any
   * RuntimeException.
   */
  public static void setNameStatic(FriendsChatList list, String name, int check) {
    if (list == null) {
      list.setNameAlt(name, check);
    }

    try {
      list.name = Utils.stripPrefix(name, -330686398);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "sq.an()");
    }
  }

  public final void setNameAlt(String name, int check) {
    try {
      this.name = Utils.stripPrefix(name, -330686398);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "sq.an()");
    }
  }

  /**
   * Looks the removed entry up by its key and, if found, posts a deferred FriendsChatMemberLeft; a
   * miss posts nothing.
   */
  @Override
  public void onRemove(Entry entry) {
    FriendsChatMember leavingMember =
        (FriendsChatMember)
            this.find(
                entry.getKey());
    if (leavingMember == null) {
      return;
    }
    FriendsChatMemberLeft leftEvent =
        new FriendsChatMemberLeft(leavingMember);
    ReflectLinker.activeClient.getCallbacks().postDeferred(
        leftEvent);
  }

  /**
   * Posts a deferred FriendsChatMemberJoined for the member found under the old name; if none is
   * found, nothing is posted.
   */
  @Override
  public void onRename(DisplayName oldName, DisplayName newName) {
    FriendsChatMember renamingMember =
        (FriendsChatMember)
            this.find(
                oldName);
    if (renamingMember == null) {
      return;
    }
    FriendsChatMemberJoined joinedEvent =
        new FriendsChatMemberJoined(renamingMember);
    ReflectLinker.activeClient.getCallbacks().postDeferred(joinedEvent);
  }

  /**
   * Static copy of readChannel's parsing, applied to the given list.
   */
  public static void readState(FriendsChatList list, ByteStream buf) {
    if (list == null) {
      list.clearMembersFromSelf();
    }

    setOwnerName(list, buf.readCStringAlt((byte) 13), (byte) 14);
    setNameStatic(list, ChunkType.decodeName(buf.readLong(1524186319)), 1703128064);
    list.kickRank = buf.readByteRaw(587875902);
    int memberCount = buf.readSmartShortChecked((byte) -95);
    if (-1 == memberCount) {
      return;
    }

    list.reset(201127787);
    for (int i = 0; i < memberCount; i++) {
      ChatMember member =
          (ChatMember)
              list.lookupOrCreate(
                  new DisplayName(
                      buf.readCStringAlt((byte) 76), list.context),
                  252788424);
      member.setPositionChecked(
          buf.readUShort(-630769308), (list.counter += 846221747) * 1026475387 - 1, -1492980430);
      member.flags = buf.readByteRaw(587875902) * 633256399;
      buf.readCStringAlt((byte) -6);
      list.refreshRank(member, -774201602);
    }
  }

  /**
   * Same header and member parsing as readMembers, without the check guard or wrapping.
   */
  public final void readChannel(ByteStream buf) {
    setOwnerName(this, buf.readCStringAlt((byte) -34), (byte) 14);
    setNameStatic(this, ChunkType.decodeName(buf.readLong(1843725343)), 1028795446);
    this.kickRank = buf.readByteRaw(587875902);
    int memberCount = buf.readSmartShortChecked((byte) -92);
    if (-1 == memberCount) {
      return;
    }

    this.reset(1330047609);
    for (int i = 0; i < memberCount; i++) {
      ChatMember member = (ChatMember) this.lookupOrCreate(
          new DisplayName(buf.readCStringAlt((byte) 10), this.context), -1630084693);
      member.setPositionChecked(
          buf.readUShort(1196126049), (this.counter += 846221747) * 1026475387 - 1, -962993213);
      member.flags = buf.readByteRaw(587875902) * 633256399;
      buf.readCStringAlt((byte) 29);
      this.refreshRank(member, -2124783902);
    }
  }

  /**
   * Identical parsing to readChannel.
   */
  public final void loadChannel(ByteStream buf) {
    setOwnerName(this, buf.readCStringAlt((byte) 35), (byte) 14);
    setNameStatic(this, ChunkType.decodeName(buf.readLong(1268549313)), 151456174);
    this.kickRank = buf.readByteRaw(587875902);
    int memberCount = buf.readSmartShortChecked((byte) 11);
    if (-1 == memberCount) {
      return;
    }

    this.reset(1946126913);
    for (int i = 0; i < memberCount; i++) {
      ChatMember member = (ChatMember) this.lookupOrCreate(
          new DisplayName(buf.readCStringAlt((byte) -9), this.context), -220639864);
      member.setPositionChecked(
          buf.readUShort(1907376811), (this.counter += 846221747) * 1026475387 - 1, -548674934);
      member.flags = buf.readByteRaw(587875902) * 633256399;
      buf.readCStringAlt((byte) -71);
      this.refreshRank(member, -3802564);
    }
  }

  /**
   * Runs ChatMember.clearMemberState on every cached member; sizeOf is re-read on each pass.
   */
  public final void clearMembers() {
    for (int i = 0; i < this.sizeOf(1168630001); ++i) {
      ChatMember.clearMemberState((ChatMember) this.getAt(i, (byte) -43), (byte) -21);
    }
  }

  /**
   * Same as clearMembers, with any RuntimeException rethrown through Errors.wrap.
   */
  public final void clearAllMembers(byte check) {
    int i = 0;
    try {
      for (; i < this.sizeOf(1168630001); ++i) {
        ChatMember.clearMemberState((ChatMember) this.getAt(i, (byte) 17), (byte) -32);
      }
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "sq.au()");
    }
  }

  /**
   * Static form of resetList for the given list.
   */
  public static void resetListStatic(FriendsChatList list, int check) {
    if (list == null) {
      list.resetList(check);
      return;
    }

    int idx = 0;
    try {
      for (; idx < list.sizeOf(1168630001); ++idx) {
        if (check != 700549413) {
          throw new IllegalStateException();
        }

        ChatMember.releaseMember((ChatMember) list.getAt(idx, (byte) -30), (byte) -26);
      }
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "sq.ar()");
    }
  }

  /**
   * Runs ChatMember.releaseMember on every cached member.
   */
  public final void resetMembers() {
    for (int i = 0; i < this.sizeOf(1168630001); ++i) {
      ChatMember.releaseMember((ChatMember) this.getAt(i, (byte) -17), (byte) -65);
    }
  }

  /**
   * Unguarded twin of refreshRank.
   */
  public final void refreshRankIfLocal(ChatMember member) {
    if (member.getDisplayName(-27944644).equals(
        this.localPlayer.getLocalName((byte) 65))) {
      this.myRank = member.flags * 1166145831;
    }
  }

  /**
   * Releases every member. A check other than 700549413 throws IllegalStateException, wrapped by
   * Errors.wrap, as soon as the list holds an entry; an empty list never throws.
   */
  public final void resetList(int check) {
    int idx = 0;
    try {
      for (; idx < this.sizeOf(1168630001); ++idx) {
        if (check != 700549413) {
          throw new IllegalStateException();
        }

        ChatMember.releaseMember((ChatMember) this.getAt(idx, (byte) -30), (byte) -26);
      }
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "sq.ar()");
    }
  }

  /**
   * Static form of readMemberUpdate, operating on the given list.
   */
  public static void readUpdate(FriendsChatList list, ByteStream buf) {
    if (list == null) {
      list.getName();
    }

    DisplayName displacedName = new DisplayName(buf.readCStringAlt((byte) -8), list.context);
    int world = buf.readUShort(517345001);
    byte action = buf.readByteRaw(587875902);
    if (action == -128) {
      if (list.sizeOf(1168630001) == 0) {
        return;
      }

      final PlayerActor member = (ChatMember) list.findByKey(displacedName, 57168140);
      if (member != null && member.getX(-1678499921) == world) {
        list.removeEntry(member, (byte) 28);
      }
    } else {
      buf.readCStringAlt((byte) 3);
      ChatMember target = (ChatMember) list.findByKey(displacedName, 1022949889);
      if (target == null) {
        if (list.sizeOf(1168630001) > list.capacity * 272550841) {
          return;
        }

        target = (ChatMember) list.lookupOrCreate(displacedName, 918494091);
      }

      target.setPositionChecked(world, (list.counter += 846221747) * 1026475387 - 1, -2002477971);
      target.flags = action * 633256399;
      list.refreshRank(target, -1760084698);
    }
  }

  // Integer fields hold values multiplied by fixed encoding constants.
  public byte kickRank;
  /**
   * Channel name after Utils.stripPrefix; null until a channel header is read.
   */
  public String name;
  /**
   * Owner name after Utils.stripPrefix; null until a channel header is read.
   */
  public String owner;
  /**
   * Passed into every DisplayName built from a member name.
   */
  final Category2 context;
  /**
   * Source of the local name that refreshRank compares against.
   */
  final PlayerContext localPlayer;
  /**
   * Advanced by a fixed step on each member placement; the value given to setPositionChecked is
   * derived from it.
   */
  int counter;
  /**
   * Local player's rank, held scaled; after construction it is written only by refreshRank and
   * refreshRankIfLocal.
   */
  public int myRank;
}
