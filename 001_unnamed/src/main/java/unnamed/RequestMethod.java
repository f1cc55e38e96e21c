/*
 * Describes a request method by its name, a safe flag and a body flag, and provides shared POST,
 * GET, PUT, PATCH and DELETE instances. The class also holds two client routines. renderRegion
 * flags and then decodes a 64 by 64 block of map tiles over four levels, and handleOpcode applies
 * a numbered option change to client.options. Most methods rethrow any RuntimeException through
 * Errors.wrap with a fixed tag string. The id field holds the constructor argument multiplied by a
 * constant, and getId multiplies it by a second constant, so callers read the id through getId.
 */
package unnamed;

public class RequestMethod implements ValueSource {
	
	// ---------------------------------------------------------------------
	// Constants
	// ---------------------------------------------------------------------
	
	static final int SOME_LIMIT = 17;
	static final int MAX_DEGREES = 360;
	
	// ---------------------------------------------------------------------
	// Static fields
	// ---------------------------------------------------------------------
	
	static Layout cachedHandler;
	static int counter;
	
	// ---------------------------------------------------------------------
	// Method instances
	// ---------------------------------------------------------------------
	
	public static final RequestMethod POST   = new RequestMethod(0, "POST",   true, true);
	public static final RequestMethod GET    = new RequestMethod(1, "GET",    true, false);
	
	static final RequestMethod
			PUT    = new RequestMethod(2, "PUT",    false, true),
			PATCH  = new RequestMethod(3, "PATCH",  false, true),
			DELETE = new RequestMethod(4, "DELETE", false, true);
	
	// ---------------------------------------------------------------------
	// Fields
	// ---------------------------------------------------------------------
	
	int id;
	String name;
	boolean safe;
	boolean hasBody;
	
	// ---------------------------------------------------------------------
	// Methods
	// ---------------------------------------------------------------------
	
	/**
	 * Returns whether this method sends a request body.
	 *
	 * @return the boolean flag indicating if a body is sent.
	 */
	public boolean isEnabled(int dummy) {
		try {
			return this.hasBody;
		} catch (RuntimeException err) {
			throw Errors.wrap(err, "ag.ai()");
		}
	}
	
	public static final void renderRegion(Node3 region, byte[] data,
	                                      int offsetX, int offsetY,
	                                      int transX, int transY,
	                                      int zOffset) {
		try {
			// Flag the tiles of the 64x64 block in each level grid, if present
			if (region.collisionMaps != null) {
				// Each loop level checks zOffset against one fixed value and throws if it differs,
				// so callers must pass that value.
				if (zOffset != -1862927163)
					throw new IllegalStateException();
				
				final int FLAG_BIT = 1; // 0b00000001
				
				// 4 levels (depth)
				for (int level = 0; level < 4; level++) {
					// On each of the four levels, every tile with x in [offsetX, offsetX+64) and y
					// in [offsetY, offsetY+64) that Callback.contains reports gets addFlag with 1
					// << 30, which sets bit 30.
					Callback occl = region.collisionMaps[level];
					
					for (int x = offsetX; x < offsetX + 64; x++) {
						if (zOffset != -1862927163)
							throw new IllegalStateException();
						
						for (int y = offsetY; y < offsetY + 64; y++) {
							if (zOffset != -1862927163)
								throw new IllegalStateException();
							
							boolean hasFlag = Callback.contains(occl, x, y, -1845914854);
							if (hasFlag) {
								if (zOffset != -1862927163)
									throw new IllegalStateException();
								
								// Set the flag on this tile
								occl.addFlag(x, y, FLAG_BIT << 30, -1595343754);
							}
						}
					}
				}
			}
			
			// Main decoding routine
			ByteStream packet = new ByteStream(data);
			
			// The same stream object goes to every decodeRegion call, in level order, then x, then
			// y: 4 × 64 × 64 = 16384 calls. Unlike the loops above, a zOffset mismatch here
			// returns instead of throwing.
			for (int level = 0; level < 4; level++) {
				if (zOffset != -1862927163) {
					return;
				}
				
				for (int x = 0; x < 64; x++) {
					if (zOffset != -1862927163)
						throw new IllegalStateException();
					
					for (int y = 0; y < 64; y++) {
						if (zOffset != -1862927163)
							throw new IllegalStateException();
						
						// Passes the absolute tile coordinates (x + offsetX, y + offsetY) and also
						// those coordinates shifted by transX and transY.
						SocialManager.decodeRegion(
								region, packet,
								level,
								x + offsetX, y + offsetY,
								transX + x + offsetX, transY + y + offsetY,
								0, -1882954735
						);
					}
				}
			}
		} catch (RuntimeException err) {
			throw Errors.wrap(err, "ag.ai()");
		}
	}
	
	// ---------------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------------
	
	public RequestMethod(int id, String displayName, boolean safe, boolean hasBody) {
		// The id is stored multiplied by a constant rather than as given; getId and getIdScaled
		// apply the second constant when reading it.
		this.id = 981121855 * id;
		this.name = displayName;
		this.safe = safe;
		this.hasBody = hasBody;
	}
	
	// ---------------------------------------------------------------------
	// Opcode handling method
	// ---------------------------------------------------------------------
	
	public static final boolean handleOpcode(CacheStore archive, int dummy) {
		try {
			// The opcode is the stored content type multiplied by a constant, and the branches
			// below test that product.
			int opcode = 1644965835 * archive.contentType;
			
			// Opcode 205 sets resetDelay and reports that the opcode was handled.
			if (205 == opcode) {
				if (dummy >= -1640094837)
					throw new IllegalStateException();
				
				client.resetDelay = -1761250506;
				return true;
			}
			
			if (opcode >= 300) {
				if (dummy >= -1640094837)
					throw new IllegalStateException();
				
				if (opcode <= 313) {
					if (dummy >= -1640094837)
						throw new IllegalStateException();
					
					// For 300 to 313 the index is (opcode - 300) / 2, and the flag is true for odd
					// opcodes: 305 gives index 2 and true, while 306 gives index 3 and false.
					int center = (opcode - 300) / 2;
					boolean flagFirst = (opcode & 1) == 1;
					
					if (dummy >= -1640094837)
						throw new IllegalStateException();
					
					client.options.setPrimary(center, flagFirst, (byte) 93);
				}
			}
			
			// These range branches do not return, so opcodes 300 to 325 reach the final return
			// false after their change has been applied.
			if (314 <= opcode && opcode <= 323) {
				if (dummy >= -1640094837)
					throw new IllegalStateException();
				
				// For 314 to 323 the index is (opcode - 314) / 2, and odd opcodes set the flag:
				// 317 gives index 1 and true.
				int center = (opcode - 314) / 2;
				boolean flagSecond = (opcode & 1) == 1;
				
				if (dummy >= -1640094837)
					throw new IllegalStateException();
				
				client.options.setSecondary(center, flagSecond, (byte) 0);
			}
			
			// Opcodes 324 and 325 select mode 0 and mode 1.
			if (324 == opcode) {
				client.options.setMode(0, (byte) 1);
			}
			
			if (opcode == 325) {
				if (dummy >= -1640094837)
					throw new IllegalStateException();
				
				client.options.setMode(1, (byte) 1);
			}
			
			// Opcode 326 builds a settings packet with the writer's session keys, serializes the
			// current options into its payload and queues it on the client's packet writer.
			if (opcode == 326) {
				if (dummy >= -1640094837)
					throw new IllegalStateException();
				
				ClientPacketKind packet = ClientPacketKind.settingsUpdate;
				PacketWriter writer = client.packetWriter;
				
				PooledBuffer buffer = PacketFactory.createPacket(packet, writer.sessionKeys, (byte) 21);
				
				client.options.writeTo(buffer.payload, -1723457576);
				writer.queuePacket(buffer, (byte) -128);
				
				return true;
			}
			
			// Opcodes with no matching branch, such as 0 or 400, return false.
			return false;
		} catch (RuntimeException err) {
			throw Errors.wrap(err, "ag.nd()");
		}
	}
	
	public static boolean isSafeMethod(RequestMethod method, int dummy) {
		// A non-null method returns its safe flag directly.
		if (null != method) {
			try {
				return method.safe;
			} catch (RuntimeException err) {
				throw Errors.wrap(err, "ag.ap()");
			}
		}
		
		return method.isSafe(dummy);
	}
	
	// ---------------------------------------------------------------------
	// ValueSource implementation
	// ---------------------------------------------------------------------
	
	public int getIdShifted() {
		// Uses a different multiplier than getId, so it does not return the same value as getId.
		return -1915419072 * id;
	}
	
	public int getIdScaled() {
		return 968537279 * id;
	}
	
	public boolean hasBodyFlag() {
		return hasBody;
	}
	
	public String getName() {
		return name;
	}
	
	public String getDisplayName() {
		return name;
	}
	
	@Override
	public int getId(byte dummy) {
		try {
			return 968537279 * this.id;
		} catch (RuntimeException err) {
			throw Errors.wrap(err, "ag.aj()");
		}
	}
	
	public boolean isSafeFlag() {
		return safe;
	}
	
	public String getMethodName() {
		return name;
	}
	
	public String getLabel(int dummy) {
		try {
			return name;
		} catch (RuntimeException err) {
			throw Errors.wrap(err, "ag.an()");
		}
	}
	
	public boolean isSafe(int dummy) {
		try {
			return this.safe;
		} catch (RuntimeException err) {
			throw Errors.wrap(err, "ag.ap()");
		}
	}
	
	public boolean hasBodyCheck() {
		return hasBody;
	}
	
	public boolean hasBodyState() {
		return hasBody;
	}
	
}
