package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Decodes a small sequence record: frames (opcode 1), frame step (2), priority (5), and reads the
 * values back with the multipliers the scene and widget code use.
 */
public class AnimSequenceTest
{
	@Test
	public void decodesFramesStepAndPriority()
	{
		byte[] data = {
			1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 1, 0, 1,
			2, 0, 1,
			5, 7,
			0
		};
		AnimSequence sequence = new AnimSequence();
		AnimSequence.decodeSequence(sequence, new ByteStream(data), 1496217707);

		assertArrayEquals(new int[] {3, 4}, sequence.frameLengths);
		assertArrayEquals(new int[] {(1 << 16) + 5, (1 << 16) + 6}, sequence.frames);
		assertEquals(1, sequence.frameStep * 1840097905);
		assertEquals(1, sequence.getFrameStep());
		assertEquals(7, sequence.priority * -1915224377);
	}
}
