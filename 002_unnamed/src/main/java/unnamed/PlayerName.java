package unnamed;

import net.runelite.rs.api.RSUsername;

/**
 * A player name as typed or received, with its cleaned form used for comparisons: lower case,
 * with each run of spaces, underscores or hyphens turned into one underscore and none at either
 * end. A name that cleans to nothing, or to more than 12 characters, is not valid.
 */
public class PlayerName implements RSUsername {

	final String name;
	final String cleanName;

	public PlayerName(String name, LoginType loginType) {
		this.name = name;
		this.cleanName = clean(name);
	}

	static String clean(String name) {
		if (name == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(name.length());
		boolean gap = false;
		for (int i = 0; i < name.length(); i++) {
			char ch = name.charAt(i);
			if (Character.isWhitespace(ch) || ch == '\u00a0' || ch == '_' || ch == '-') {
				gap = out.length() > 0;
			} else {
				if (gap) {
					out.append('_');
					gap = false;
				}
				out.append(Character.toLowerCase(ch));
			}
		}
		return out.length() == 0 || out.length() > 12 ? null : out.toString();
	}

	public boolean isValid(byte guard) {
		return this.cleanName != null;
	}

	/**
	 * The name as typed or received, for display (the chat line prefixes use it).
	 */
	public String getName(short guard) {
		return this.name;
	}

	/**
	 * Same as getName; the player update blocks call this form.
	 */
	public String getFormatted(short guard) {
		return this.name;
	}

	/**
	 * Orders by the cleaned name; a name that cleans to nothing sorts after every valid one.
	 */
	public int compareWith(PlayerName other, byte guard) {
		if (this.cleanName == null) {
			return other.cleanName == null ? 0 : 1;
		}
		return other.cleanName == null ? -1 : this.cleanName.compareTo(other.cleanName);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PlayerName)) {
			return false;
		}
		PlayerName that = (PlayerName) other;
		return this.cleanName == null ? that.cleanName == null && java.util.Objects.equals(this.name, that.name) : this.cleanName.equals(that.cleanName);
	}

	@Override
	public int hashCode() {
		return this.cleanName == null ? 0 : this.cleanName.hashCode();
	}

	@Override
	public String toString() {
		return this.name;
	}
}
