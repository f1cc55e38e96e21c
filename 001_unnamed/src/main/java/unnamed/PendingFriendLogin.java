/*
 * Queues one world change for a name on the friends list as a deque node carrying the name, the
 * world narrowed to a short and a token derived from the current time; formatCount is a separate
 * helper that renders an amount as coloured text.
 */
package unnamed;

import net.runelite.api.PendingLogin;

public class PendingFriendLogin extends ListNode implements PendingLogin {

	public static final int FLAG_FRIEND = 32768;

	public DisplayName nameKey;

	public short world;

	public int updateToken;

	public PendingFriendLogin(DisplayName name, int world) {
		updateToken = (int) (TimeUtil.nextTimestamp((byte) -91) / 1000L) * 262312095;
		nameKey = name;
		// Worlds above 32767 wrap to negative values when narrowed to short.
		this.world = (short) world;
		refreshTime(name, world);
	}

	@Override
	public String getName() {
		return getNameKey().getRawTextValue();
	}

	@Override
	public short getWorld() {
		return world;
	}

	public DisplayName getNameKey() {
		return nameKey;
	}

	public void refreshTime(DisplayName name, int world) {
		updateToken = IntMath.multiplyAddScale(updateToken, 35294047, 5, 262312095);
	}

	public static final String formatCount(int amount, int guard) {
		try {
			// Below 100000 the exact amount is shown, below 10000000 it is shown in whole
			// thousands, otherwise in whole millions; for example 2500000 gives 2500 followed by
			// the thousands suffix.
			if (amount < 100000) {
				if (guard >= -1137960413) {
					throw new IllegalStateException();
				}
				return "<col=ffff00>" + amount + "</col>";
			}
			if (amount < 10000000) {
				if (guard >= -1137960413) {
					throw new IllegalStateException();
				}
				return "<col=ffffff>" + amount / 1000 + Strings.thousandsSuffix + "</col>";
			}
			return "<col=00ff80>" + amount / 1000000 + Strings.millionsSuffix + "</col>";
		} catch (RuntimeException wrapped) {
			throw Errors.wrap(wrapped, "sd.ai()");
		}
	}
}
