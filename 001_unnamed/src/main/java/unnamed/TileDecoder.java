/*
 * Decodes a packed byte layout into 128 slots of per-slot values, then resolves each slot's code
 * into a loaded value on demand. The constructor reads, in strict stream order, zero-terminated
 * run-length lists, per-group tables, two optional piecewise-linear curves and per-group scalar
 * fields. It expands the runs across the 128 slots into codes, textures, brightness, groups and
 * levels. The resolve methods walk a BitSet of slots, load each nonzero code through RegionCache,
 * keep non-empty results in overlays and zero those codes, so repeated calls only retry unresolved
 * slots. discardCodes and clearCodes drop the codes array, which later resolve calls still read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;

public class TileDecoder extends ListNode {
	static final int initialCapacity = 8;
	public static final int shiftBits = 13;
	static boolean initialized;
	/**
	 * Holds each non-empty value loaded by a resolve call, in load order; a code that reappears
	 * after a different code is loaded and appended again.
	 */
	ArrayList entries = new ArrayList(8);
	LazyValue[] overlays = new LazyValue[128];
	/**
	 * The low byte and the high byte are separate running sums of stream bytes, and bit 15 is set
	 * from bit 1 of code minus one.
	 */
	short[] packedValues = new short[128];
	byte[] levels = new byte[128];
	byte[] brightness = new byte[128];
	Tables[] groups = new Tables[128];
	byte[] textures = new byte[128];
	/**
	 * A value of 0 means no value or already resolved. Otherwise code minus one keeps a loader
	 * selector in bit 0, a flag in bit 1 and an id from bit 2 up.
	 */
	int[] codes = new int[128];
	int tileCount;
	public TileDecoder(byte[] data) {
		ByteStream stream = new ByteStream(data);
		// run lengths terminated by a zero byte
		int n2;
		for(n2 = 0; stream.data[stream.position * -1275301079 + n2] != 0; ++n2) {
			;
		}
		byte[] b1 = new byte[n2];
		for(int k = 0; k < n2; ++k) {
			b1[k] = stream.readByteRaw(587875902);
		}
		// mark1 is one byte past the terminator, so n1 indexes the first per-run value. The skip
		// covers n2 + 1 values because the final, endless run also takes one. Example: b1 = {3, 5}
		// uses value 0 for 3 coded slots, value 1 for 5, and value 2 for the rest, so three bytes
		// are skipped.
		int mark1 = stream.position + 1396955417;
		// per-run values follow the terminator and are read directly later
		int n1 = mark1 * -1275301079;
		stream.position = (n2 + 1) * 1396955417 + mark1;
		int n7;
		for(n7 = 0; stream.data[stream.position * -1275301079 + n7] != 0; ++n7) {
			;
		}
		byte[] b2 = new byte[n7];
		for(int n8 = 0; n8 < n7; ++n8) {
			b2[n8] = stream.readByteRaw(587875902);
		}
		int mark2 = stream.position + 1396955417;
		int n3 = mark2 * -1275301079;
		stream.position = (n7 + 1) * 1396955417 + mark2;
		int n10;
		for(n10 = 0; stream.data[stream.position * -1275301079 + n10] != 0; ++n10) {
			;
		}
		byte[] b3 = new byte[n10];
		for(int n11 = 0; n11 < n10; ++n11) {
			b3[n11] = stream.readByteRaw(587875902);
		}
		// Unlike the first two lists, b3 has no per-run values stored after it; only its
		// terminator is skipped.
		stream.position += 1396955417;
		int n12 = n10 + 1;
		byte[] b4 = new byte[n12];
		// b4 maps each b3 run to a group. Indexes 0 and 1 are groups 0 and 1; a 0 byte opens a new
		// group, and a nonzero byte picks an earlier group, decremented when not above the current
		// one. Example: bytes 0, 2 give b4 = {0, 1, 2, 1} and three groups. With no b3 runs there
		// is one group.
		if(n12 > 1) {
			b4[1] = 1;
			int n13 = 1;
			int n14 = 2;
			for(int n15 = 2; n15 < n12; ++n15) {
				int n17 = ByteStream.readUByte(stream, (byte)-45);
				if(n17 == 0) {
					n13 = n14++;
				} else {
					if(n17 <= n13) {
						--n17;
					}
					n13 = n17;
				}
				b4[n15] = (byte)n13;
			}
			n12 = n14;
		}
		// One Tables per group: buffer holds size1 byte pairs, and data holds size2 pairs plus a
		// leading pair whose second byte is preset to 64.
		Tables[] array7 = new Tables[n12];
		for(int n18 = 0; n18 < n12; ++n18) {
			final Tables entry = new Tables();
			array7[n18] = entry;
			int size1 = ByteStream.readUByte(stream, (byte)-1);
			if(size1 > 0) {
				entry.buffer = new byte[size1 * 2];
			}
			int size2 = ByteStream.readUByte(stream, (byte)27);
			if(size2 > 0) {
				entry.data = new byte[2 + size2 * 2];
				entry.data[1] = 64;
			}
		}
		int n20 = ByteStream.readUByte(stream, (byte)76);
		// These are the level and brightness curves, held as (position, value) byte pairs; a zero
		// count leaves a curve null and skips its later sections.
		byte[] a = (n20 > 0) ? new byte[n20 * 2] : null;
		int n21 = ByteStream.readUByte(stream, (byte)23);
		byte[] a2 = (n21 > 0) ? new byte[n21 * 2] : null;
		int n22;
		for(n22 = 0; stream.data[stream.position * -1275301079 + n22] != 0; ++n22) {
			;
		}
		byte[] array12 = new byte[n22];
		for(int n23 = 0; n23 < n22; ++n23) {
			array12[n23] = stream.readByteRaw(587875902);
		}
		stream.position += 1396955417;
		int n24 = 0;
		// There are two running-sum passes. Example: bytes 1, 1 then 0, 2 give slot 0 the value 1
		// and slot 1 the value 2 + (2 << 8) = 0x202.
		for(int n25 = 0; n25 < 128; ++n25) {
			final int n26 = ByteStream.readUByte(stream, (byte)50);
			n24 += n26;
			packedValues[n25] = (short)n24;
		}
		int n27 = 0;
		for(int n28 = 0; n28 < 128; ++n28) {
			final int n29 = ByteStream.readUByte(stream, (byte)2);
			n27 += n29;
			packedValues[n28] += (short)(n27 << 8);
		}
		int n30 = 0;
		int n31 = 0;
		int n32 = 0;
		// The array12 runs cover all 128 slots, and each run start reads a varint code. Once the
		// list runs out, the run length is -1 and never reaches zero, so one code fills the
		// remaining slots.
		for(int n33 = 0; n33 < 128; ++n33) {
			if(n30 == 0) {
				if(n31 < n22) {
					n30 = array12[n31];
					++n31;
				} else {
					n30 = -1;
				}
				n32 = stream.readVarIntStrict((byte)-17);
			}
			final short[] packedValues = this.packedValues;
			final int n34 = n33;
			packedValues[n34] += (short)((n32 - 1 & 0x2) << 14);
			codes[n33] = n32;
			--n30;
		}
		int n35 = 0;
		int n36 = 0;
		int n37 = 0;
		// The b1 runs advance only over slots with a nonzero code. Each run start takes the next
		// value byte after the first list and subtracts one.
		for(int n38 = 0; n38 < 128; ++n38) {
			if(codes[n38] != 0) {
				if(n35 == 0) {
					if(n36 < n2) {
						n35 = b1[n36];
						++n36;
					} else {
						n35 = -1;
					}
					n37 = stream.data[n1] - 1;
					++n1;
				}
				textures[n38] = (byte)n37;
				--n35;
			}
		}
		int n41 = 0;
		int n42 = 0;
		int n43 = 0;
		for(int n44 = 0; n44 < 128; ++n44) {
			if(codes[n44] != 0) {
				if(n41 == 0) {
					if(n42 < n7) {
						n41 = b2[n42];
						++n42;
					} else {
						n41 = -1;
					}
					// By precedence this is (byte + 16) << 2, so byte 0 gives 64 and byte 16 gives
					// 128.
					n43 = stream.data[n3] + 16 << 2;
					++n3;
				}
				brightness[n44] = (byte)n43;
				--n41;
			}
		}
		int n47 = 0;
		int n48 = 0;
		Tables loc50 = null;
		for(int n49 = 0; n49 < 128; ++n49) {
			if(codes[n49] != 0) {
				if(n47 == 0) {
					// The group is looked up before n48 advances. Once b3 runs out, n48 stays at
					// n10, so the last b4 entry serves every remaining coded slot.
					loc50 = array7[b4[n48]];
					if(n48 < n10) {
						n47 = b3[n48];
						++n48;
					} else {
						n47 = -1;
					}
				}
				groups[n49] = loc50;
				--n47;
			}
		}
		int n51 = 0;
		int n52 = 0;
		int n53 = 0;
		// Levels reuse the array12 runs of the codes pass. A byte plus one is read at a run start
		// only when that slot's code is positive; otherwise the previous level carries on, and
		// slots before any read get 0.
		for(int n54 = 0; n54 < 128; ++n54) {
			if(n51 == 0) {
				int n55;
				if(n52 < n22) {
					n55 = array12[n52];
					++n52;
				} else {
					n55 = -1;
				}
				if(codes[n54] > 0) {
					n53 = ByteStream.readUByte(stream, (byte)-13) + 1;
				}
				n51 = n55;
			}
			levels[n54] = (byte)n53;
			--n51;
		}
		// Stores one more than the stored byte, scaled like the other stored counts.
		tileCount = (1 + ByteStream.readUByte(stream, (byte)57)) * -1125999017;
		for(int n57 = 0; n57 < n12; ++n57) {
			final Tables entry3 = array7[n57];
			if(entry3.buffer != null) {
				for(int n58 = 1; n58 < entry3.buffer.length; n58 += 2) {
					entry3.buffer[n58] = stream.readByteRaw(587875902);
				}
			}
			if(entry3.data != null) {
				// Odd bytes are filled from index 3 to length minus 3, so data[1] keeps its preset
				// 64 and the last odd byte stays 0.
				for(int n59 = 3; n59 < -2 + entry3.data.length; n59 += 2) {
					entry3.data[n59] = stream.readByteRaw(587875902);
				}
			}
		}
		if(a != null) {
			for(int n60 = 1; n60 < a.length; n60 += 2) {
				a[n60] = stream.readByteRaw(587875902);
			}
		}
		if(a2 != null) {
			for(int n61 = 1; n61 < a2.length; n61 += 2) {
				a2[n61] = stream.readByteRaw(587875902);
			}
		}
		for(int n62 = 0; n62 < n12; ++n62) {
			final Tables entry4 = array7[n62];
			if(entry4.data == null) {
				continue;
			}
			int n63 = 0;
			// Even bytes from index 2 become strictly increasing positions, each the previous one
			// plus one plus the stored byte; bytes 0, 0, 3 give 1, 2, 6.
			for(int n64 = 2; n64 < entry4.data.length; n64 += 2) {
				final int n65 = n63 + 1;
				byte[] array20;
				int n66 = ByteStream.readUByte(stream, (byte)45);
				array20 = entry4.data;
				final int n67 = n66 = n65 + n66;
				array20[n64] = (byte)n67;
				n63 = n66;
			}
		}
		for(int n68 = 0; n68 < n12; ++n68) {
			final Tables table = array7[n68];
			if(table.buffer == null) {
				continue;
			}
			int n69 = 0;
			for(int n70 = 2; n70 < table.buffer.length; n70 += 2) {
				final int n71 = n69 + 1;
				byte[] array21;
				int n72 = ByteStream.readUByte(stream, (byte)94);
				array21 = table.buffer;
				final int n73 = n72 = n71 + n72;
				array21[n70] = (byte)n73;
				n69 = n72;
			}
		}
		if(a != null) {
			// a[0] is taken as read, and each later position adds one plus its byte.
			int n74 = ByteStream.readUByte(stream, (byte)-12);
			a[0] = (byte)n74;
			for(int n75 = 2; n75 < a.length; n75 += 2) {
				final int n76 = n74 + 1;
				n74 = n76 + ByteStream.readUByte(stream, (byte)-57);
				a[n75] = (byte)n74;
			}
			int n77 = a[0];
			int n78 = a[1];
			// Scaling is (level * factor + 32) >> 6, so factor 64 keeps a level and 32 halves it:
			// 100 becomes (3200 + 32) >> 6 = 50. Slots before the first point use a[1].
			for(int n79 = 0; n79 < n77; ++n79) {
				final byte[] levels = this.levels;
				final int n80 = n79;
				levels[n80] = (byte)(levels[n80] * n78 + 32 >> 6);
			}
			// scale levels along the piecewise-linear curve held in a
			for(int n81 = 2; n81 < a.length; n81 += 2) {
				final int n82 = a[n81];
				final int n83 = a[n81 + 1];
				final int span = n82 - n77;
				// The factor is interpolated with rounding: n85 starts at factor * span plus half
				// a span and moves by the factor difference per slot, with the n87 sign term
				// adjusting division of negative sums. Example: from position 10, factor 64, to
				// position 14, factor 32, gives factors 64, 56, 48, 40 for slots 10 to 13.
				int n85 = span / 2 + n78 * span;
				for(; n77 < n82; ++n77) {
					final int n87 = n85 >>> 31;
					final int n88 = (n87 + n85) / span - n87;
					final byte[] levels2 = this.levels;
					final int n89 = n77;
					levels2[n89] = (byte)(n88 * levels2[n89] + 32 >> 6);
					n85 += n83 - n78;
				}
				n77 = n82;
				n78 = n83;
			}
			// Slots from the last point onward use the last factor.
			for(int n90 = n77; n90 < 128; ++n90) {
				final byte[] levels3 = this.levels;
				final int n91 = n90;
				levels3[n91] = (byte)(levels3[n91] * n78 + 32 >> 6);
			}
		}
		if(a2 != null) {
			int n92 = ByteStream.readUByte(stream, (byte)-76);
			a2[0] = (byte)n92;
			for(int n93 = 2; n93 < a2.length; n93 += 2) {
				final int n94 = n92 + 1;
				n92 = n94 + ByteStream.readUByte(stream, (byte)-74);
				a2[n93] = (byte)n92;
			}
			int n95 = a2[0];
			// Curve values are doubled into brightness offsets, added to the unsigned brightness
			// and clamped to 0..128; slots before the first point use the first offset.
			int n96 = a2[1] << 1;
			for(int n97 = 0; n97 < n95; ++n97) {
				final byte[] brightness = this.brightness;
				final int n98 = n97;
				int n99 = (brightness[n98] & 0xFF) + n96;
				if(n99 < 0) {
					n99 = 0;
				}
				if(n99 > 128) {
					n99 = 128;
				}
				brightness[n98] = (byte)n99;
			}
			// offset brightness along the piecewise-linear curve held in a2, clamped to 0..128
			for(int n100 = 2; n100 < a2.length; n100 += 2) {
				final int n101 = a2[n100];
				final int n102 = a2[n100 + 1] << 1;
				final int span = n101 - n95;
				int n104 = span / 2 + span * n96;
				for(; n95 < n101; ++n95) {
					final int n106 = n104 >>> 31;
					final int n107 = (n106 + n104) / span - n106;
					final byte[] brightness2 = this.brightness;
					final int n108 = n95;
					int n109 = (brightness2[n108] & 0xFF) + n107;
					if(n109 < 0) {
						n109 = 0;
					}
					if(n109 > 128) {
						n109 = 128;
					}
					brightness2[n108] = (byte)n109;
					n104 += n102 - n96;
				}
				n95 = n101;
				n96 = n102;
			}
			for(int n110 = n95; n110 < 128; ++n110) {
				final byte[] brightness3 = this.brightness;
				final int n111 = n110;
				int n112 = (brightness3[n111] & 0xFF) + n96;
				if(n112 < 0) {
					n112 = 0;
				}
				if(n112 > 128) {
					n112 = 128;
				}
				brightness3[n111] = (byte)n112;
			}
		}
		// Per-group scalar fields follow in a fixed order, and some appear only when an earlier
		// field is nonzero: readPos after capacity, offset after length, writePos after offset.
		// Reordering these loops misreads every byte after them.
		for(int n113 = 0; n113 < n12; ++n113) {
			array7[n113].capacity = ByteStream.readUByte(stream, (byte)52) * 1642708325;
		}
		for(int n114 = 0; n114 < n12; ++n114) {
			final Tables entry5 = array7[n114];
			if(entry5.buffer != null) {
				entry5.markPos = ByteStream.readUByte(stream, (byte)70) * -2120073043;
			}
			if(entry5.data != null) {
				entry5.limit = ByteStream.readUByte(stream, (byte)11) * -2076860893;
			}
			if(-1695994771 * entry5.capacity > 0) {
				entry5.readPos = ByteStream.readUByte(stream, (byte)-29) * 377337171;
			}
		}
		for(int n115 = 0; n115 < n12; ++n115) {
			array7[n115].length = ByteStream.readUByte(stream, (byte)42) * 1850733873;
		}
		for(int n116 = 0; n116 < n12; ++n116) {
			final Tables entry6 = array7[n116];
			if(-853720111 * entry6.length > 0) {
				entry6.offset = ByteStream.readUByte(stream, (byte)2) * -1775233667;
			}
		}
		for(int n117 = 0; n117 < n12; ++n117) {
			final Tables entry7 = array7[n117];
			if(1325714389 * entry7.offset > 0) {
				entry7.writePos = ByteStream.readUByte(stream, (byte)-53) * -1621838299;
			}
		}
	}
	/**
	 * For content types 324 and 325, while the saved sprite is -1 the widget's sprite and
	 * alternate sprite are first saved on the client. Type 324 then shows the saved sprite when
	 * the options flag is 1 and the alternate otherwise; type 325 does the reverse. Types 327 and
	 * 328 set a fixed rotationX and zoom, with different model ids.
	 */
	public static final void handleCameraOp(CacheStore widget, int n) {
		try {
			final int n2 = 1644965835 * widget.contentType;
			if(324 == n2) {
				if(1454406263 * client.savedSpriteId == -1) {
					if(n >= -2056545603) {
						return;
					}
					client.savedSpriteId = widget.spriteId * -1014773773;
					client.savedAlternateSpriteId = widget.alternateSpriteId * 1373815395;
				}
				if(1 == client.options.flag * 557987011) {
					if(n >= -2056545603) {
						throw new IllegalStateException();
					}
					widget.spriteId = client.savedSpriteId * 230238523;
				} else {
					widget.spriteId = client.savedAlternateSpriteId * -841729443;
				}
				return;
			}
			if(325 == n2) {
				if(n >= -2056545603) {
					throw new IllegalStateException();
				}
				if(-1 == 1454406263 * client.savedSpriteId) {
					if(n >= -2056545603) {
						throw new IllegalStateException();
					}
					client.savedSpriteId = widget.spriteId * -1014773773;
					client.savedAlternateSpriteId = widget.alternateSpriteId * 1373815395;
				}
				if(1 == client.options.flag * 557987011) {
					if(n >= -2056545603) {
						return;
					}
					widget.spriteId = client.savedAlternateSpriteId * -841729443;
				} else {
					widget.spriteId = client.savedSpriteId * 230238523;
				}
				return;
			}
			if(n2 == 327) {
				widget.rotationX = 1579559358;
				// The sine of the cycle over 40, scaled by 256, is masked to 11 bits, so -1 wraps
				// to 2047.
				widget.rotationY = ((int)(Math.sin(-195102339 * client.cycle / 40.0) * 256.0) & 0x7FF) * 187579239;
				widget.modelZoom = -1038057287;
				widget.modelId = 0;
				return;
			}
			if(328 == n2) {
				if(n >= -2056545603) {
					throw new IllegalStateException();
				}
				widget.rotationX = 1579559358;
				widget.rotationY = ((int)(Math.sin(client.cycle * -195102339 / 40.0) * 256.0) & 0x7FF) * 187579239;
				widget.modelZoom = -1038057287;
				widget.modelId = 1554705435;
			}
		} catch(RuntimeException ex) {
			throw Errors.wrap(ex, "nw.ni()");
		}
	}
	public static void checkWidget(TlsSocket widget, boolean flag) {
		if(widget == null) {
			widget.reset();
		}
	}
	/**
	 * Copies transform into the panel's baseCache and sets both dirty flags.
	 */
	public static void applyPanelLayout(ModelBuffer panel, Matrix4 transform) {
		Matrix4.copyInto(panel.baseCache, transform, -1662681798);
		panel.dirtyA = true;
		panel.dirtyB = true;
	}
	public static boolean resolveOverlaysStatic(TileDecoder tile, RegionCache region, BitSet dirty) {
		if(tile == null) {
			tile.resolveOverlays(region, dirty);
		}
		LazyValue lazy = new LazyValue();
		// Set bits are walked in runs: nextClearBit ends each run, and the next search starts at
		// that clear bit.
		int next = dirty.nextSetBit(0);
		boolean complete = true;
		int cachedCode = 0;
		int end;
		for(; next != -1; next = dirty.nextSetBit(end)) {
			end = dirty.nextClearBit(next);
			for(; next < end; ++next) {
				if(dirty.get(next)) {
					int code = tile.codes[next];
					if(code != 0) {
						// A load happens only when the code differs from the previous one. Because
						// the previous code starts at 0, the first coded slot always loads and the
						// initial placeholder is never stored.
						if(code != cachedCode) {
							int meta = code - 1;
							// Bit 0 of code minus one chooses a sprite fetch or a tile load, and
							// the id is taken from bit 2 up.
							if((meta & 1) == 0) {
								lazy = new LazyValue(RegionCache.fetchSprite(region, meta >> 2, (short)-26816));
							} else {
								lazy = region.loadTile(meta >> 2, -1351651374);
							}
							// An empty result clears complete and stays out of entries, and the
							// slot keeps its code so a later call can retry it.
							if(lazy.isEmptyChecked((byte)96)) {
								complete = false;
							} else {
								tile.entries.add(tile.entries.size(), lazy);
							}
							cachedCode = code;
						}
						// A resolved slot keeps its value in overlays, and its code is zeroed so
						// later passes skip it; consecutive slots with the same code share one
						// LazyValue.
						if(!lazy.isEmptyChecked((byte)95)) {
							tile.overlays[next] = lazy;
							tile.codes[next] = 0;
						}
					}
				}
			}
		}
		// The result is true only if no load in this pass came back empty.
		return complete;
	}
	/**
	 * Once codes is null, any resolve call whose dirty set has a set bit throws
	 * NullPointerException at the code lookup.
	 */
	public void discardCodes(int guard) {
		try {
			this.codes = null;
		} catch(RuntimeException ex) {
			throw Errors.wrap(ex, "nw.aj()");
		}
	}
	public void clearCodes() {
		this.codes = null;
	}
	/**
	 * Resolves slots the same way as resolveOverlaysStatic, on this instance.
	 */
	public boolean resolveOverlays(RegionCache region, BitSet dirty) {
		LazyValue lazy = new LazyValue();
		int next = dirty.nextSetBit(0);
		boolean complete = true;
		int last = 0;
		int end;
		for(; next != -1; next = dirty.nextSetBit(end)) {
			end = dirty.nextClearBit(next);
			for(; next < end; ++next) {
				if(dirty.get(next)) {
					int code = this.codes[next];
					if(code != 0) {
						if(code != last) {
							int meta = code - 1;
							if((meta & 1) == 0) {
								lazy = new LazyValue(RegionCache.fetchSprite(region, meta >> 2, (short)-3948));
							} else {
								lazy = region.loadTile(meta >> 2, 306158032);
							}
							if(lazy.isEmptyChecked((byte)104)) {
								complete = false;
							} else {
								this.entries.add(this.entries.size(), lazy);
							}
							last = code;
						}
						if(!lazy.isEmptyChecked((byte)4)) {
							this.overlays[next] = lazy;
							this.codes[next] = 0;
						}
					}
				}
			}
		}
		return complete;
	}
	/**
	 * Resolves slots the same way as resolveOverlays; a RuntimeException is wrapped with the tag
	 * "nw.ap()".
	 */
	public boolean resolveOverlaysChecked(RegionCache region, BitSet dirty, int guard) {
		try {
			LazyValue lazy = new LazyValue();
			int next = dirty.nextSetBit(0);
			boolean complete = true;
			int last = 0;
			int end;
			for(; next != -1; next = dirty.nextSetBit(end)) {
				if(guard >= -988336549) {
					throw new IllegalStateException();
				}
				end = dirty.nextClearBit(next);
				for(; next < end; ++next) {
					if(guard >= -988336549) {
						throw new IllegalStateException();
					}
					if(dirty.get(next)) {
						if(guard >= -988336549) {
							throw new IllegalStateException();
						}
						int code = this.codes[next];
						if(code != 0) {
							if(guard >= -988336549) {
								throw new IllegalStateException();
							}
							if(code != last) {
								if(guard >= -988336549) {
									throw new IllegalStateException();
								}
								int meta = code - 1;
								if((meta & 1) == 0) {
									if(guard >= -988336549) {
										throw new IllegalStateException();
									}
									lazy = new LazyValue(RegionCache.fetchSprite(region, meta >> 2, (short)-2050));
								} else {
									lazy = region.loadTile(meta >> 2, -1412463801);
								}
								if(lazy.isEmptyChecked((byte)88)) {
									if(guard >= -988336549) {
										throw new IllegalStateException();
									}
									complete = false;
								} else {
									this.entries.add(this.entries.size(), lazy);
								}
								last = code;
							}
							if(!lazy.isEmptyChecked((byte)20)) {
								if(guard >= -988336549) {
									throw new IllegalStateException();
								}
								this.overlays[next] = lazy;
								this.codes[next] = 0;
							}
						}
					}
				}
			}
			return complete;
		} catch(RuntimeException ex) {
			throw Errors.wrap(ex, "nw.ap()");
		}
	}
}
