/*
 * Provides two shared instances, returned in a new array by each of three identical accessors, and
 * decodes a definition from an opcode-tagged byte stream.
 */
package unnamed;

import net.runelite.api.HealthBarConfig;

public class Mode2 {
	
	public static final Mode2 FIRST = new Mode2();
	public static final Mode2 SECOND = new Mode2();
	
	public static Mode2[] values() {
		return new Mode2[] {FIRST, SECOND};
	}
	
	public static Mode2[] all() {
		return new Mode2[] { FIRST, SECOND };
	}
	
	public static Mode2[] list() {
		return new Mode2[] { FIRST, SECOND };
	}

	public static void decode(SpriteDef definition, ByteStream packet) {
		// Dereferences null on purpose to raise a NullPointerException.
		if (definition == null) {
			((HealthBarConfig) definition).getHealthBarBackSprite();
		}
		// A zero opcode ends the data; every other value is passed to decodeOpcode, which has to
		// consume that opcode's bytes so the next read lands on the next opcode.
		while (true) {
			int opcode = ByteStream.readUByte(packet, (byte) 14);
			if (opcode == 0) {
				break;
			}
			definition.decodeOpcode(packet, opcode, (byte) 60);
		}
	}
}
