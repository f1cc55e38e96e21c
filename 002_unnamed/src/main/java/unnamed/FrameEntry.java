package unnamed;

import net.runelite.rs.api.RSAnimation;

/**
 * One frame of an AnimationFrameSet, decoded against its header's base table.
 */
public class FrameEntry extends AnimFrameSet implements RSAnimation {

	public FrameEntry(byte[] data, FrameHeader header) {
		super(data, header.table);
	}
}
