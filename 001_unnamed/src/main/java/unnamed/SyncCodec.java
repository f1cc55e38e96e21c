/*
 * Abstract list node declaring five ways to read a record from a ByteStream and two ways to apply
 * it to a ClanChannelImpl. FlagSync is one implementation, where every reader keeps the same field
 * and both writers make the same channel call.
 */
package unnamed;

public abstract class SyncCodec extends ListNode {
	final static int MAX_LOOP = 30;
	public static final String ERROR_SUFFIX = "persists, please contact Example Games Support.";

	public abstract void writeDefault(ClanChannelImpl stream);

	public abstract void readDefault(ByteStream stream);

	public abstract void readOptional(ByteStream stream);

	public abstract void writeWithFlag(ClanChannelImpl stream, byte dummy);

	public abstract void readExtended(ByteStream stream);

	public abstract void readAlternate(ByteStream stream);

	public abstract void readWithFlag(ByteStream stream, int dummy);
}
