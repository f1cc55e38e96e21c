package unnamed;

public interface Codec {

  public void encodeValue(Object value, ByteStream stream);

  public void encodeValueWith(Object value, ByteStream stream, int mode);

  public Object decodeValueAlt(ByteStream stream);

  public Object decodeValue(ByteStream stream);

  public Object decodeValueWith(ByteStream stream, byte mode);

  /**
   * Reads one value in the same layout as decodeValueWith, from a part-two Buffer2 (the form
   * part two's value codecs take, which ValueType.decodeValue calls). The flags are not read.
   */
  public Object readWithFlag(Buffer2 buffer, byte flags);

  /**
   * Writes value >> 8, then value, each cut to a byte, so bits above 16 are dropped.
   */
  static void writeShort(ByteStream stream, int value) {
    if (stream == null) {
      stream.writeIntMixed2(value);
    }
    byte[] buffer = stream.data;
    int position = stream.position;
    buffer[((stream.position = (1396955417 + position)) * -1275301079) - 1] = (byte) (value >> 8);
    buffer[((stream.position = (position - 1501056462)) * -1275301079) - 1] = (byte) value;
  }

  /**
   * The static form of FriendsChatList.refreshRankIfLocal: copies member's rank into myRank only when member's name equals the local player's name.
   */
  public static void updateIfMatch(FriendsChatList entity, ChatMember member) {
    if (null == entity) {
      entity.refreshRankIfLocal(member);
    } else if (member.getDisplayName(-89469810).equals(entity.localPlayer.getLocalName((byte) 65))) {
      entity.myRank = member.flags * 1166145831;
    }
  }
}
