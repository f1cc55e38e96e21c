/*
 * Collects outgoing packets in an IntrusiveRing and writes them to a Stream connection in batches.
 * The queue methods append a PooledBuffer, store its written length in the packet, rewind its
 * payload and add that length to queuedBytes. Most flush methods then copy packets from the front
 * of the ring into outBuffer until the next one would not fit, send outBuffer in one write, and
 * clear and release each sent packet. Closing a connection calls setMode on it and nulls the
 * shared connection field, while the attach, assign and detach methods only change the field.
 * sendWorldCommand finds another player by name and queues a packet for it through
 * client.packetWriter.
 */
package unnamed;

import java.io.IOException;

public class PacketWriter {
	public static final int BUFFER_CAPACITY = 104;
	/**
	 * Written by LocationLookup's focus tracking; nothing reads it.
	 */
	static int unusedCounter;
	static final int MAX_PACKET_SIZE = 24624;
	ScriptVarType primaryConnection;
	ScriptVarType secondaryConnection;
	public IsaacCipher sessionKeys;
	int pendingCount;
	ScriptVarType tertiaryConnection;
	Stream connection;
	/**
	 * Packets waiting to be sent, in queue order; the queue methods append and the flushes take
	 * from the front.
	 */
	IntrusiveRing packetQueue = new IntrusiveRing();
	/**
	 * Running total of queued payload bytes, held multiplied by a constant like the other counters
	 * here. The queue methods add to it, flushes subtract each sent packet, and the clear methods
	 * zero it; a flush does nothing while it is not positive.
	 */
	int queuedBytes = 0;
	/**
	 * Staging buffer: a flush packs as many queued packets as fit, starting from position 0, then
	 * writes it to the connection in a single call.
	 */
	ByteStream outBuffer = new ByteStream(5000);
	IsaacBitBuffer inBuffer = new IsaacBitBuffer(40000);
	ScriptVarType quaternaryConnection = null;
	int pendingBytes = 0;
	boolean connected = true;
	int remainingBytes = 0;
	/**
	 * Zeroed after each send by the flushes that are gated on queuedBytes; flushPendingChecked
	 * sends only while this is positive.
	 */
	int flushedCount = 0;
	int readyBytes = 0;

	/**
	 * The same steps as queuePacket without the error wrapping; queueCopyStatic is identical.
	 */
	public static void queuePacketStatic(PacketWriter writer, PooledBuffer packet) {
		writer.packetQueue.appendNode(packet);
		ByteStream buffer = packet.payload;
		int size = buffer.position;
		// flags records the payload length, taken from the write position and multiplied by a
		// constant; a flush copies that many bytes from the start of payload.data, and the
		// position is reset to 0.
		packet.flags = size * -1824562795;
		buffer.position = 0;
		writer.queuedBytes = writer.queuedBytes + size * -909154711;
	}

	/**
	 * Drops the connection reference without calling setMode, unlike closeConnectionStatic.
	 */
	public static void clearConnectionStatic(PacketWriter writer, int i) {
		if (writer == null) {
			writer.flushReady(i);
		}
		try {
			writer.connection = null;
		} catch (RuntimeException error) {
			throw Errors.wrap(error, "dn.al()");
		}
	}

	/**
	 * Calls setMode on an open connection before clearing the field; with no connection it does
	 * nothing.
	 */
	public static void closeConnectionStatic(PacketWriter writer) {
		if (writer == null) {
			writer.resetCounters();
		}
		Stream connection = writer.connection;
		if (connection != null) {
			connection.setMode(-654891696);
			writer.connection = null;
		}
	}

	/**
	 * Returns the cache's own connected flag, not this writer's field of the same name.
	 */
	public static boolean isConnectedStatic(Cache cache) {
		if (cache == null) {
			cache.validate();
		}
		return cache.connected;
	}

	public static void queueCopyStatic(PacketWriter writer, PooledBuffer packet) {
		writer.packetQueue.appendNode(packet);
		ByteStream buffer = packet.payload;
		int size = buffer.position;
		packet.flags = size * -1824562795;
		buffer.position = 0;
		writer.queuedBytes = writer.queuedBytes + size * -909154711;
	}

	/**
	 * Looks for an active player slot whose name matches text and queues one packet for that
	 * player, with the packet kind and field encoding chosen by mode. guard must be below
	 * -1991410574 for anything to be sent; at or above it the method throws IllegalStateException,
	 * or returns quietly when no players are active. A RuntimeException is rethrown through
	 * Errors.wrap.
	 */
	public static void sendWorldCommand(int mode, String text, int guard) {
		try {
			EntityManager entities = client.entities;
			int count = entities.activeCount * -2126448481;
			int[] slotIds = entities.slotIds;
			// Built once from text, so every player name is compared with equals against the same
			// DisplayName.
			DisplayName target = new DisplayName(text, ComparatorChain.cacheLoader);
			Node3 world = OwnerNode.localPlayer.getWorldView(-28572530);
			// A null world reports text with a note and sends nothing.
			if (world == null) {
				if (guard < -1991410574) {
					PfSortComparator.report(4, "", Constants.WORLD_PREFIX + text + ", current world null.", (byte) 15);
					return;
				}
				throw new IllegalStateException();
			}
			for (int index = 0; index < count; index++) {
				if (guard >= -1991410574) {
					throw new IllegalStateException();
				}
				Actor2 handler = (Actor2) world.players.get(slotIds[index]);
				if (handler != null) {
					if (guard >= -1991410574) {
						throw new IllegalStateException();
					}
					// The local player is skipped even when its name matches.
					if (handler != OwnerNode.localPlayer) {
						if (guard >= -1991410574) {
							throw new IllegalStateException();
						}
						DisplayName handlerName = handler.name;
						if (handlerName != null && handlerName.equals(target)) {
							if (guard >= -1991410574) {
								throw new IllegalStateException();
							}
							// Only the first matching player is acted on, because every path below
							// returns; a mode other than 1, 4, 6 or 7 sends nothing and makes no
							// report.
							if (1 == mode) {
								if (guard >= -1991410574) {
									throw new IllegalStateException();
								}
								ClientPacketKind kind = ClientPacketKind.Kind10;
								PacketWriter writer = client.packetWriter;
								PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) 40);
								// Modes 1 and 6 write the slot id with writeShortOffset and then a
								// zero with writeNegByte, and differ only in packet kind. Mode 7
								// ends with writeTagged instead, and mode 4 pairs writeShortPlus
								// with writeTagged.
								packet.payload.writeShortOffset(slotIds[index], -681352197);
								ByteStream.writeNegByte(packet.payload, 0, -2039543730);
								writer.queuePacket(packet, (byte) -128);
							} else if (4 == mode) {
								if (guard >= -1991410574) {
									return;
								}
								ClientPacketKind kind = ClientPacketKind.Kind100;
								PacketWriter writer = client.packetWriter;
								PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) 22);
								packet.payload.writeShortPlus(slotIds[index], -593271675);
								packet.payload.writeTagged(0, (byte) 62);
								writer.queuePacket(packet, (byte) -128);
							} else if (mode == 6) {
								ClientPacketKind kind = ClientPacketKind.Kind1;
								PacketWriter writer = client.packetWriter;
								PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) -74);
								packet.payload.writeShortOffset(slotIds[index], -681352197);
								ByteStream.writeNegByte(packet.payload, 0, -1797885027);
								writer.queuePacket(packet, (byte) -128);
							} else if (7 == mode) {
								if (guard >= -1991410574) {
									throw new IllegalStateException();
								}
								ClientPacketKind kind = ClientPacketKind.Kind12;
								PacketWriter writer = client.packetWriter;
								PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) 40);
								packet.payload.writeShortOffset(slotIds[index], -681352197);
								packet.payload.writeTagged(0, (byte) 30);
								writer.queuePacket(packet, (byte) -128);
							}
							return;
						}
					}
				}
			}
			if (guard >= -1991410574) {
				return;
			}
			// Reached when no other player's name matches text, including when no players are
			// active.
			PfSortComparator.report(4, "", Constants.WORLD_PREFIX + text, (byte) 15);
		} catch (RuntimeException error) {
			throw Errors.wrap(error, "dn.lp()");
		}
	}

	/**
	 * Drops every queued packet and zeroes queuedBytes; the dropped packets are not passed to
	 * releaseWithFlag.
	 */
	public static void clearQueueStatic(PacketWriter writer, byte b) {
		if (writer == null) {
			writer.clearPackets(b);
		} else {
			try {
				writer.packetQueue.clearAll();
				writer.queuedBytes = 0;
			} catch (RuntimeException error) {
				throw Errors.wrap(error, "dn.ap()");
			}
		}
	}

	/**
	 * Closes an open connection like closeConnection, but throws IllegalStateException when i
	 * equals 300762287.
	 */
	public static void flushConnectionStatic(PacketWriter writer, int i) {
		if (writer == null) {
			writer.flushPendingChecked(i);
			return;
		}
		try {
			Stream connection = writer.connection;
			if (connection != null) {
				if (i == 300762287) {
					throw new IllegalStateException();
				}
				connection.setMode(259824599);
				writer.connection = null;
			}
		} catch (RuntimeException error) {
			throw Errors.wrap(error, "dn.ai()");
		}
	}

	public void setConnection(Stream connection, byte b) {
		try {
			this.connection = connection;
		} catch (RuntimeException error) {
			throw Errors.wrap(error, "dn.aa()");
		}
	}

	public Stream getConnection() {
		return this.connection;
	}

	/**
	 * Returns the same field as getConnection; the catch only adds context to a RuntimeException.
	 */
	public Stream getConnectionSafe(byte b) {
		try {
			return this.connection;
		} catch (RuntimeException error) {
			throw Errors.wrap(error, "dn.ac()");
		}
	}

	/**
	 * Sends only when a connection is set and queuedBytes is positive. Because outBuffer is
	 * refilled from position 0 on each call, at most one buffer's worth goes out per flush: with a
	 * 5000-byte array, queued packets of 3000 and 2500 bytes need two flushes.
	 */
	public final void flushOutput() throws IOException {
		if (this.connection != null && this.queuedBytes * 520261313 > 0) {
			this.outBuffer.position = 0;
			while (true) {
				PooledBuffer packet = (PooledBuffer) this.packetQueue.takeFirst();
				if (packet == null) {
					break;
				}
				int size = packet.flags;
				// Stops at the first packet that does not fit in the space left in outBuffer.
				// unlink runs only after a copy, so that packet is not unlinked here and keeps its
				// place at the front.
				if (size * 940379717 > this.outBuffer.data.length - this.outBuffer.position * -1275301079) {
					break;
				}
				this.outBuffer.writeBytes(packet.payload.data, 0, size * 940379717, -1969863788);
				// Subtracts the sent length, so queuedBytes counts only the packets still waiting.
				this.queuedBytes = this.queuedBytes - packet.flags * -1898584955;
				StartSongTask.unlink(packet);
				packet.payload.clearTo(647752701);
				// The payload is cleared before the packet goes back through releaseWithFlag.
				PooledBuffer.releaseWithFlag(packet, (byte) 50);
			}
			// One write covers the whole batch; if even the first packet did not fit, the length
			// written is zero.
			this.connection.writeBytes(this.outBuffer.data, 0, this.outBuffer.position * -1275301079, (byte) 50);
			this.flushedCount = 0;
		}
	}

	public void closeConnection() {
		Stream connection = this.connection;
		if (connection != null) {
			connection.setMode(-439653560);
			this.connection = null;
		}
	}

	/**
	 * clearQueue, resetQueue and resetCounters share this body.
	 */
	public final void clearQueue() {
		this.packetQueue.clearAll();
		this.queuedBytes = 0;
	}

	public final void resetQueue() {
		this.packetQueue.clearAll();
		this.queuedBytes = 0;
	}

	/**
	 * Keyed on other counters: it sends only when flushedCount is positive, takes packets with
	 * pollHead, sizes them by sizeKey, subtracts from remainingBytes and zeroes pendingCount
	 * instead of flushedCount. Once a connection is set, i must exceed 519551740, or the method
	 * throws IllegalStateException.
	 */
	public void flushPendingChecked(int i) {
		try {
			try {
				if (this.connection != null) {
					if (i <= 519551740) {
						throw new IllegalStateException();
					}
					if (this.flushedCount * 520261313 > 0) {
						if (i <= 519551740) {
							throw new IllegalStateException();
						}
						this.outBuffer.position = 0;
						while (true) {
							PooledBuffer packet = (PooledBuffer) this.packetQueue.pollHead();
							if (packet == null) {
								if (i <= 519551740) {
									throw new IllegalStateException();
								}
								break;
							}
							int sizeKey = packet.sizeKey;
							if (sizeKey * 940379717 > this.outBuffer.data.length - this.outBuffer.position * -1275301079) {
								if (i <= 519551740) {
									throw new IllegalStateException();
								}
								break;
							}
							this.outBuffer.writeBytes(packet.payload.data, 0, sizeKey * 940379717, -1932272012);
							this.remainingBytes = this.remainingBytes - packet.sizeKey * -1898584955;
							StartSongTask.unlink(packet);
							packet.payload.writeVarIntSmart2(1494039360);
							PooledBuffer.releaseWithFlag(packet, (byte) 107);
						}
						this.connection.writeBytes(this.outBuffer.data, 0, this.outBuffer.position * -1275301079, (byte) 50);
						this.pendingCount = 0;
					}
				}
			} catch (RuntimeException error) {
				throw Errors.wrap(error, "dn.aj()");
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Batches like flushOutput, but once a connection is set, i must exceed 519551740, or the
	 * method throws IllegalStateException before anything is sent.
	 */
	public final void flushPending(int i) throws IOException {
		try {
			if (this.connection == null) {
				return;
			}
			if (i <= 519551740) {
				throw new IllegalStateException();
			}
			if (this.queuedBytes * 520261313 <= 0) {
				return;
			}
			if (i <= 519551740) {
				throw new IllegalStateException();
			}
			this.outBuffer.position = 0;
			while (true) {
				PooledBuffer packet = (PooledBuffer) this.packetQueue.takeFirst();
				if (packet == null) {
					if (i <= 519551740) {
						throw new IllegalStateException();
					}
					break;
				}
				int size = packet.flags;
				if (size * 940379717 > this.outBuffer.data.length - this.outBuffer.position * -1275301079) {
					if (i <= 519551740) {
						throw new IllegalStateException();
					}
					break;
				}
				this.outBuffer.writeBytes(packet.payload.data, 0, size * 940379717, -1932272012);
				this.queuedBytes = this.queuedBytes - packet.flags * -1898584955;
				StartSongTask.unlink(packet);
				packet.payload.clearTo(1494039360);
				PooledBuffer.releaseWithFlag(packet, (byte) 107);
			}
			this.connection.writeBytes(this.outBuffer.data, 0, this.outBuffer.position * -1275301079, (byte) 50);
			this.flushedCount = 0;
		} catch (RuntimeException error) {
			throw Errors.wrap(error, "dn.aj()");
		}
	}

	/**
	 * Same as flushPending except that each sent payload gets writeVarIntSmart2 instead of
	 * clearTo, and checked exceptions leave through rethrow.
	 */
	public void flushReady(int i) {
		try {
			try {
				if (this.connection == null) {
					return;
				} else if (i <= 519551740) {
					throw new IllegalStateException();
				} else if (this.queuedBytes * 520261313 <= 0) {
					return;
				} else if (i <= 519551740) {
					throw new IllegalStateException();
				} else {
					this.outBuffer.position = 0;
					while (true) {
						PooledBuffer packet = (PooledBuffer) this.packetQueue.takeFirst();
						if (packet == null) {
							if (i <= 519551740) {
								throw new IllegalStateException();
							}
							break;
						}
						int sizeKey = packet.flags;
						if (sizeKey * 940379717 > this.outBuffer.data.length - this.outBuffer.position * -1275301079) {
							if (i <= 519551740) {
								throw new IllegalStateException();
							}
							break;
						}
						this.outBuffer.writeBytes(packet.payload.data, 0, sizeKey * 940379717, -1932272012);
						this.queuedBytes = this.queuedBytes - packet.flags * -1898584955;
						StartSongTask.unlink(packet);
						packet.payload.writeVarIntSmart2(1494039360);
						PooledBuffer.releaseWithFlag(packet, (byte) 107);
					}
					this.connection.writeBytes(this.outBuffer.data, 0, this.outBuffer.position * -1275301079, (byte) 50);
					this.flushedCount = 0;
				}
			} catch (RuntimeException error) {
				throw Errors.wrap(error, "dn.aj()");
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Same batching as flushOutput; only the constants passed to the helpers differ.
	 */
	public final void flushReadyOutput() throws IOException {
		if (this.connection != null && this.queuedBytes * 520261313 > 0) {
			this.outBuffer.position = 0;
			while (true) {
				PooledBuffer packet = (PooledBuffer) this.packetQueue.takeFirst();
				if (packet == null) {
					break;
				}
				int size = packet.flags;
				if (size * 940379717 > this.outBuffer.data.length - this.outBuffer.position * -1275301079) {
					break;
				}
				this.outBuffer.writeBytes(packet.payload.data, 0, size * 940379717, -2137048675);
				this.queuedBytes = this.queuedBytes - packet.flags * -1898584955;
				StartSongTask.unlink(packet);
				packet.payload.clearTo(-1144379870);
				PooledBuffer.releaseWithFlag(packet, (byte) 68);
			}
			this.connection.writeBytes(this.outBuffer.data, 0, this.outBuffer.position * -1275301079, (byte) 50);
			this.flushedCount = 0;
		}
	}

	public final void queuePacket(PooledBuffer packet, byte b) {
		try {
			this.packetQueue.appendNode(packet);
			ByteStream buffer = packet.payload;
			int size = buffer.position;
			packet.flags = size * -1824562795;
			buffer.position = 0;
			this.queuedBytes = this.queuedBytes + size * -909154711;
		} catch (RuntimeException error) {
			throw Errors.wrap(error, "dn.an()");
		}
	}

	/**
	 * Queues a packet of the second part: its written bytes are copied into a packet of this
	 * writer's own kind, which the flush sends like any other.
	 */
	public final void queuePacket(PacketHolder packet, byte b) {
		int size = packet.buffer.offset * -612074329;
		PooledBuffer copy = new PooledBuffer();
		// The copy is a new PooledBuffer whose payload is sized exactly to the holder's written
		// bytes, not one taken from the pool.
		copy.payload = new IsaacBitBuffer(size);
		copy.payload.writeBytes(packet.buffer.array, 0, size, -1932272012);
		queuePacket(copy, b);
	}

	public void detachConnection() {
		this.connection = null;
	}

	/**
	 * Unlike clearQueue, this calls clear() and also zeroes pendingCount.
	 */
	public final void clearPackets(byte b) {
		try {
			this.packetQueue.clear();
			this.pendingCount = 0;
			this.queuedBytes = 0;
		} catch (RuntimeException error) {
			throw Errors.wrap(error, "dn.ap()");
		}
	}

	public void attachConnection(Stream connection) {
		this.connection = connection;
	}

	/**
	 * Same batching as flushOutput.
	 */
	public final void flushQueued() throws IOException {
		if (this.connection != null && this.queuedBytes * 520261313 > 0) {
			this.outBuffer.position = 0;
			while (true) {
				PooledBuffer packet = (PooledBuffer) this.packetQueue.takeFirst();
				if (packet == null) {
					break;
				}
				int size = packet.flags;
				if (size * 940379717 > this.outBuffer.data.length - this.outBuffer.position * -1275301079) {
					break;
				}
				this.outBuffer.writeBytes(packet.payload.data, 0, size * 940379717, -2001944302);
				this.queuedBytes = this.queuedBytes - packet.flags * -1898584955;
				StartSongTask.unlink(packet);
				packet.payload.clearTo(-1362359662);
				PooledBuffer.releaseWithFlag(packet, (byte) 35);
			}
			this.connection.writeBytes(this.outBuffer.data, 0, this.outBuffer.position * -1275301079, (byte) 50);
			this.flushedCount = 0;
		}
	}

	public void detachConnectionQuietly() {
		this.connection = null;
	}

	/**
	 * closeConnectionNow and disconnect match closeConnection apart from the setMode argument.
	 */
	public void closeConnectionNow() {
		Stream connection = this.connection;
		if (connection != null) {
			connection.setMode(561736214);
			this.connection = null;
		}
	}

	public final void resetCounters() {
		this.packetQueue.clearAll();
		this.queuedBytes = 0;
	}

	public void disconnect() {
		Stream connection = this.connection;
		if (connection != null) {
			connection.setMode(-619174265);
			this.connection = null;
		}
	}

	public Stream currentConnection() {
		return this.connection;
	}

	public void assignConnection(Stream connection) {
		this.connection = connection;
	}

	/**
	 * Public queue entry without error wrapping; the same steps as queuePacket.
	 */
	public final void enqueuePacket(PooledBuffer packet) {
		this.packetQueue.appendNode(packet);
		ByteStream buffer = packet.payload;
		int size = buffer.position;
		packet.flags = size * -1824562795;
		buffer.position = 0;
		this.queuedBytes = this.queuedBytes + size * -909154711;
	}

	/**
	 * The unchecked cast to T lets any Throwable, including a checked one, be thrown from a method
	 * that does not declare it. The RuntimeException return type is never produced; it only lets
	 * callers write throw rethrow(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
