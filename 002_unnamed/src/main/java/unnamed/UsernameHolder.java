/*
 * Declares accessors for PlayerName values: four fixed getters and one by index.
 */
package unnamed;

import net.runelite.rs.api.RSUsernamed;

public interface UsernameHolder extends RSUsernamed {
	PlayerName getNameOne();

	PlayerName getNameTwo();

	PlayerName getNameThree();

	PlayerName getNameFour();

	public PlayerName getNameAt(int index);
}
