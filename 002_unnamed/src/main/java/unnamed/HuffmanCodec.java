/*
 * Builds a prefix code from a table of per-symbol bit lengths and uses it to pack bytes into a bit
 * stream and unpack them again; static helpers for cache shutdown, a MIDI command queue and a
 * sprite lookup sit alongside. The constructor fills codeBits with each symbol's code, aligned to
 * bit 31, and lays out decodeTree as a flat array, and no method in this class changes these
 * tables afterwards. Every compress and encode method reads codeBits and codeLengths and writes
 * codes top bit first from a whole-byte offset in the destination. Every decompress and decode
 * method walks decodeTree with eight steps per source byte. The stream has no end marker, so
 * decoders run until they have produced the output count the caller passes in, and encoders return
 * the bytes written for the caller to keep.
 */
package unnamed;

import net.runelite.rs.api.RSHuffman;

public class HuffmanCodec implements RSHuffman {
   static final int MAX_CODE_LENGTH = 74;
   static final int CODE_BITS = 9;
   /**
    * Per symbol, the code placed in the top bits of an int with its first bit at bit 31 and every
    * bit below its length zero; a 2-bit code 10 is stored as 0x80000000. Symbols with length 0
    * keep 0 here.
    */
   int[] codeBits;
   /**
    * Bit length of each symbol's code, indexed by symbol; 0 means the symbol has no code and the
    * encoders throw on it. The constructor stores the caller's array itself, so later writes to
    * that array change what the encoders emit while decodeTree stays as built.
    */
   byte[] codeLengths;
   /**
    * Flat decode tree with the root at index 0. For an inner node at n, the child for bit 0 is at
    * n + 1 and decodeTree[n] holds the index of the child for bit 1; a leaf holds ~symbol, which
    * is always negative, so a negative entry marks a leaf.
    */
   int[] decodeTree;

   /**
    * Assigns codes in symbol order: each symbol with a nonzero length takes the next free code of
    * that length, and the free codes of the other lengths are then moved past it so no later code
    * starts with it. Lengths must lie in 0..32, because codes has one slot per length up to 32 and
    * a larger or negative length indexes outside it.
    */
   public HuffmanCodec(byte[] codeLengths) {
      int maxCode = codeLengths.length;
      this.codeBits = new int[maxCode];
      this.codeLengths = codeLengths;
      // codes[L] is the next free code of length L, in the same top-aligned form as codeBits.
      // Index 0 is never written, so it stays 0 and is what length 1 falls back to once its slot
      // is used up.
      int[] codes = new int[33];
      this.decodeTree = new int[8];
      // One past the highest decodeTree index used so far; a newly needed bit-1 child is placed
      // here, so children always sit after their parents.
      int treeLength = 0;

      // Example with lengths {1, 2, 2}: symbol 0 gets 0x00000000 (code 0), symbol 1 gets
      // 0x80000000 (code 10) and symbol 2 gets 0xC0000000 (code 11), and decodeTree ends as [2,
      // -1, 4, -2, -3, 0, 0, 0]. The root goes on a 0 bit to index 1, the leaf for symbol 0, and
      // on a 1 bit to index 2, whose children are leaf 3 for symbol 1 and leaf 4 for symbol 2.
      for(int code = 0; code < maxCode; ++code) {
         byte codeLength = codeLengths[code];
         if(codeLength != 0) {
            // The lowest bit of an L-bit code in top-aligned form, at bit 32 - L; for L = 2 it is
            // 0x40000000, and for L = 32 it is 1.
            int codeBits2 = 1 << 32 - codeLength;
            int firstCode = codes[codeLength];
            this.codeBits[code] = firstCode;
            int ic;
            int previousCode;
            // If that bit is clear, the next code of this length is the same prefix with the bit
            // set, as 0x80000000 becomes 0xC0000000 for L = 2.
            if((firstCode & codeBits2) == 0) {
               previousCode = firstCode | codeBits2;

               // Shorter lengths whose next free code equals the code just taken would now yield a
               // prefix of it, so each moves on: one whose lowest bit is clear gets it set and the
               // scan goes one length shorter; one whose bit is already set takes the next free
               // code of one length less and the scan stops. In the example, symbol 1 finds
               // codes[1] at 0x80000000 with its bit set, so codes[1] becomes codes[0], which is
               // 0.
               for(ic = codeLength - 1; ic >= 1; --ic) {
                  int otherCode = codes[ic];
                  if(firstCode != otherCode) {
                     break;
                  }

                  int otherCodeBits = 1 << 32 - ic;
                  if((otherCode & otherCodeBits) != 0) {
                     codes[ic] = codes[ic - 1];
                     break;
                  }

                  codes[ic] = otherCodeBits | otherCode;
               }
            } else {
               // If the bit is already set, the next code of this length comes from the next free
               // code one length shorter; for symbol 2 in the example that is codes[1], which is
               // 0.
               previousCode = codes[codeLength - 1];
            }

            codes[codeLength] = previousCode;

            // Longer lengths whose next free code still equals the code just taken would start
            // with it, so they move to the same next value; in the example, symbol 0 moves
            // codes[2..32] from 0 to 0x80000000.
            for(ic = codeLength + 1; ic <= 32; ++ic) {
               if(codes[ic] == firstCode) {
                  codes[ic] = previousCode;
               }
            }

            // Places the code in decodeTree by walking from the root over its bits from the top,
            // creating bit-1 children as needed; bit-0 children need no link because they sit at
            // the next index.
            ic = 0;

            for(int i = 0; i < codeLength; ++i) {
               // Integer.MIN_VALUE >>> i is bit 31 - i, the code's i-th bit counted from its
               // start.
               if((Integer.MIN_VALUE >>> i & firstCode) != 0) {
                  // A 0 entry means no bit-1 child yet. Index 0 is the root and is never anyone's
                  // child, so 0 can mark a missing link; the new child goes at treeLength.
                  if(this.decodeTree[ic] == 0) {
                     this.decodeTree[ic] = treeLength;
                  }

                  ic = this.decodeTree[ic];
               } else {
                  ++ic;
               }

               // ic is at most the current length here, whether it came from ++ic or from a link
               // to treeLength, so one doubling always makes room before the next read or the leaf
               // write.
               if(ic >= this.decodeTree.length) {
                  int[] newTree = new int[this.decodeTree.length * 2];

                  for(int j = 0; j < this.decodeTree.length; ++j) {
                     newTree[j] = this.decodeTree[j];
                  }

                  this.decodeTree = newTree;
               }
            }

            // The node reached after the last bit becomes the leaf; ~code is negative even for
            // symbol 0 (~0 = -1), so decoders can tell it from a link.
            this.decodeTree[ic] = ~code;
            // Keeps treeLength one past the highest slot used, so a later bit-1 child cannot be
            // placed on this leaf.
            if(ic >= treeLength) {
               treeLength = ic + 1;
            }
         }
      }

   }

   /**
    * Closes the main index, then each table row handle up to the loop bound, then the index and
    * data files, all through closeChecked with the same argument.
    */
   public static void clearCaches(int signature) {
      try {
         CacheFiles.mainIndex.closeChecked(-498134096);

         // The loop bound is CacheFiles.cacheCount multiplied by the literal shown. A signature
         // equal to 1985055789 returns at the top of the first pass, when the loop runs at all,
         // after only the main index has been closed; any other value closes the rows in index
         // order.
         for(int i = 0; i < 1493789117 * CacheFiles.cacheCount; ++i) {
          if (signature == 1985055789)
              return;

            // RestRequest.tableRows is read from index 0 up to the bound, so a shorter array
            // throws ArrayIndexOutOfBoundsException, which the catch below takes along with the
            // closes still to come.
            RestRequest.tableRows[i].closeChecked(-498134096);
         }

         CacheFiles.indexFile.closeChecked(-498134096);
         CacheFiles.dataFile.closeChecked(-498134096);
      } catch (Exception e) {
         // Any exception from a close ends the method here, so every close after the failing one
         // is skipped and the caller gets no sign of it.
         ;
      }

   }

   /**
    * Decodes dstLength symbols into dst from dstOffset, reading src from byte srcOffset with the
    * top bit of each byte first, and returns how many source bytes it read, counting the byte
    * where the last symbol ended. Each symbol's bits walk decodeTree from the root; a leaf writes
    * its symbol and restarts the walk at the root.
    */
   int decompress(byte[] src, int srcOffset, byte[] dst, int dstOffset, int dstLength) {
      // A zero count returns 0 without reading src, even if srcOffset is out of range.
      if(dstLength == 0) {
         return 0;
      } else {
         // From here dstLength is the index one past the last byte to write, not a count.
         dstLength += dstOffset;
         // bitPos counts source bytes, starting at srcOffset, and currentBit is the decodeTree
         // node reached so far.
         int bitPos = srcOffset;
         int currentBit = 0;

         // The loop ends only when the output is complete, so input that runs out first reads past
         // src and throws ArrayIndexOutOfBoundsException.
         while(true) {
            byte currentByte = src[bitPos];
            // Bit 7 is tested through the sign, since a byte with its top bit set is negative; a 1
            // follows decodeTree[currentBit] and a 0 moves to currentBit + 1.
            if(currentByte < 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            // A negative entry is a leaf: its complement is the symbol, cast to byte, and the walk
            // resets to the root. The count check follows every emit, so decoding can stop in the
            // middle of a byte.
            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            // The next seven steps repeat the same move and leaf check for bits 6 down to 0, using
            // masks 64, 32, 16, 8, 4, 2 and 1.
            if(0 == (currentByte & 64)) {
               ++currentBit;
            } else {
               currentBit = this.decodeTree[currentBit];
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if(0 == (currentByte & 32)) {
               ++currentBit;
            } else {
               currentBit = this.decodeTree[currentBit];
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if(0 == (currentByte & 16)) {
               ++currentBit;
            } else {
               currentBit = this.decodeTree[currentBit];
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if(0 == (currentByte & 8)) {
               ++currentBit;
            } else {
               currentBit = this.decodeTree[currentBit];
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if(0 == (currentByte & 4)) {
               ++currentBit;
            } else {
               currentBit = this.decodeTree[currentBit];
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if(0 == (currentByte & 2)) {
               ++currentBit;
            } else {
               currentBit = this.decodeTree[currentBit];
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if(0 == (currentByte & 1)) {
               ++currentBit;
            } else {
               currentBit = this.decodeTree[currentBit];
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            // All eight bits were used without finishing the output, so the next byte starts; a
            // symbol whose bits span bytes carries its node over in currentBit.
            ++bitPos;
         }

         // The break leaves bitPos on the byte that finished the output, so it is counted here.
         // With the constructor's example codes, src {0xB0} (bits 1011) and dstLength 2 give
         // symbol 1 from bits 10 and symbol 2 from bits 11, then break after the fourth bit;
         // bitPos goes from srcOffset to srcOffset + 1 and 1 is returned.
         ++bitPos;
         return bitPos - srcOffset;
      }
   }

   /**
    * Packs nSourceBytes symbols from src into dst starting at byte dstOffset, top bit first, and
    * returns how many bytes it touched, the last one possibly partly filled. It writes whole bytes
    * built in lastByte rather than reading dst, so bytes from dstOffset on are overwritten, not
    * merged with what was there. Any flag other than -1335914650 throws IllegalStateException on
    * the first symbol; with no symbols the method returns 0 whatever the flag.
    */
   int compress(byte[] src, int srcOffset, int nSourceBytes, byte[] dst, int dstOffset, int flag) {
      try {
         // Here bitPos counts bits, starting at the first bit of byte dstOffset, so the first
         // symbol always begins on a byte boundary.
         int bitPos = dstOffset << 3;
         int lastByte = 0;

         for(int i = srcOffset + nSourceBytes; srcOffset < i; ++srcOffset) {
            if(flag != -1335914650) {
               throw new IllegalStateException();
            }

            // The byte is taken as 0..255 and indexes codeBits and codeLengths, so a value at or
            // past the table length throws ArrayIndexOutOfBoundsException.
            int symbol = src[srcOffset] & 255;
            int code = this.codeBits[symbol];
            byte len = this.codeLengths[symbol];
            // A symbol without a code throws with its number as the message; the bytes for the
            // earlier symbols stay written in dst.
            if(len == 0) {
               if(flag != -1335914650) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("" + symbol);
            }

            // bytePos is the byte holding the code's first bit and bitOffset the bits already used
            // in it; nTrgBytes is the index of the byte holding its last bit. For bitPos 2 and len
            // 2 all bits fit in byte 0, so nTrgBytes is 0; for bitPos 7 and len 10 it is bytePos +
            // 2.
            int bytePos = bitPos >> 3;
            int bitOffset = bitPos & 7;
            int nTrgBytes = bytePos + (bitOffset + len - 1 >> 3);
            // Shifting the top-aligned code right by 24 + bitOffset leaves its first 8 - bitOffset
            // bits in the low bits of the first byte, just after the bits already there.
            int shiftBits = 24 + bitOffset;
            // a partly filled byte keeps the bits written for the previous symbol
            lastByte = lastByte & -bitOffset >> 31 | code >>> shiftBits;
            dst[bytePos] = (byte)lastByte;
            // Each further byte the code reaches takes its next 8 bits, using a shift 8 smaller
            // than before; the byte cast drops the bits above them.
            if(bytePos < nTrgBytes) {
               ++bytePos;
               shiftBits -= 8;
               lastByte = code >>> shiftBits;
               dst[bytePos] = (byte)lastByte;
               if(bytePos < nTrgBytes) {
                  if(flag != -1335914650) {
                     throw new IllegalStateException();
                  }
   
                  ++bytePos;
                  shiftBits -= 8;
                  lastByte = code >>> shiftBits;
                  dst[bytePos] = (byte)lastByte;
                  if(bytePos < nTrgBytes) {
                     ++bytePos;
                     shiftBits -= 8;
                     lastByte = code >>> shiftBits;
                     dst[bytePos] = (byte)lastByte;
                     if(bytePos < nTrgBytes) {
                        ++bytePos;
                        shiftBits -= 8;
                        // A fifth byte is reached only when bitOffset is above 0 and the code
                        // spills past four bytes, at most 7 + 32 = 39 bits; shiftBits is then
                        // bitOffset - 8, so the left shift by 8 - bitOffset moves the code's last
                        // bits to the top of the byte.
                        lastByte = code << -shiftBits;
                        dst[bytePos] = (byte)lastByte;
                     }
                  }
               }
            }

            bitPos += len;
         }

         // Adding 7 before dividing rounds a partly filled last byte up; in the example bitPos 4
         // gives (4 + 7) >> 3 = 1 byte.
         bitPos += 7;
         return (bitPos >> 3) - dstOffset;
      } catch (RuntimeException e) {
         // Every RuntimeException from the loop, including the flag check's IllegalStateException
         // and the missing-code error, leaves through Errors.wrap with this tag.
         throw Errors.wrap(e, "kg.f(" + ')');
      }
   }

   /**
    * Same walk, stop rule and return value as decompress, with each bit test written as a nonzero
    * check on its mask.
    */
   int decompressLoose(byte[] src, int srcOffset, byte[] dst, int dstOffset, int dstLength) {
      if(dstLength == 0) {
         return 0;
      } else {
         dstLength += dstOffset;
         int bitPos = srcOffset;
         int currentBit = 0;

         while(true) {
            byte currentByte = src[bitPos];
            if(currentByte < 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 64) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 32) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 16) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 8) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 4) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 2) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 1) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            ++bitPos;
         }

         ++bitPos;
         return bitPos - srcOffset;
      }
   }

   /**
    * Same packing and return value as compress, without the flag check or the Errors.wrap around
    * failures, so a missing code or a bad index reaches the caller as first thrown.
    */
   int compressPlain(byte[] src, int srcOffset, int nSourceBytes, byte[] dst, int dstOffset) {
      int bitPos = dstOffset << 3;
      int i = srcOffset + nSourceBytes;
      int lastByte = 0;

      while(srcOffset < i) {
         int symbol = src[srcOffset] & 255;
         int code = this.codeBits[symbol];
         byte len = this.codeLengths[symbol];
         if(len == 0) {
            throw new RuntimeException("" + symbol);
         }

         int bytePos = bitPos >> 3;
         int bitOffset = bitPos & 7;
         int nTrgBytes = bytePos + (bitOffset + len - 1 >> 3);
         int shiftBits = bitOffset + 24;
         lastByte = lastByte & -bitOffset >> 31 | code >>> shiftBits;
         dst[bytePos] = (byte)lastByte;
         if(bytePos < nTrgBytes) {
            ++bytePos;
            shiftBits -= 8;
            lastByte = code >>> shiftBits;
            dst[bytePos] = (byte)lastByte;
            if(bytePos < nTrgBytes) {
               ++bytePos;
               shiftBits -= 8;
               lastByte = code >>> shiftBits;
               dst[bytePos] = (byte)lastByte;
               if(bytePos < nTrgBytes) {
                  ++bytePos;
                  shiftBits -= 8;
                  lastByte = code >>> shiftBits;
                  dst[bytePos] = (byte)lastByte;
                  if(bytePos < nTrgBytes) {
                     ++bytePos;
                     shiftBits -= 8;
                     lastByte = code << -shiftBits;
                     dst[bytePos] = (byte)lastByte;
                  }
               }
            }
         }

         bitPos += len;
         ++srcOffset;
      }

      bitPos += 7;
      return (bitPos >> 3) - dstOffset;
   }

   /**
    * Walks decodeTree with eight tests per source byte and the same emit, reset, count check and
    * return value as decompress; a nonzero test follows the bit-1 link and a zero one moves to the
    * next index.
    */
   int decompressMasked(byte[] src, int srcOffset, byte[] dst, int dstOffset, int dstLength) {
      if(dstLength == 0) {
         return 0;
      } else {
         dstLength += dstOffset;
         int bitPos = srcOffset;
         int currentBit = 0;

         while(true) {
            byte currentByte = src[bitPos];
            if(currentByte < 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((0x17fdf7d8 & currentByte) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((0xcf0c9943 & currentByte) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 16) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 8) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 4) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 2) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 1) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            ++bitPos;
         }

         ++bitPos;
         return bitPos - srcOffset;
      }
   }

   /**
    * Same walk, stop rule and return value as decompress, including the count of the byte where
    * output ended.
    */
   int decompressTable(byte[] src, int srcOffset, byte[] dst, int dstOffset, int dstLength) {
      if(dstLength == 0) {
         return 0;
      } else {
         dstLength += dstOffset;
         int bitPos = srcOffset;
         int currentBit = 0;

         while(true) {
            byte currentByte = src[bitPos];
            if(currentByte < 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 64) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 32) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 16) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 8) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 4) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 2) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 1) == 0) {
               ++currentBit;
            } else {
               currentBit = this.decodeTree[currentBit];
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            ++bitPos;
         }

         ++bitPos;
         return bitPos - srcOffset;
      }
   }

   /**
    * Same walk, stop rule and return value as decompress; only the form of some bit tests differs.
    */
   int decompressWide(byte[] src, int srcOffset, byte[] dst, int dstOffset, int dstLength) {
      if(dstLength == 0) {
         return 0;
      } else {
         dstLength += dstOffset;
         int bitPos = srcOffset;
         int currentBit = 0;

         while(true) {
            byte currentByte = src[bitPos];
            if(currentByte < 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 64) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 32) == 0) {
               ++currentBit;
            } else {
               currentBit = this.decodeTree[currentBit];
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 16) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 8) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 4) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 2) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            if((currentByte & 1) != 0) {
               currentBit = this.decodeTree[currentBit];
            } else {
               ++currentBit;
            }

            if(this.decodeTree[currentBit] < 0) {
               dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
               currentBit = 0;
               if(dstOffset >= dstLength) {
                  break;
               }
            }

            ++bitPos;
         }

         ++bitPos;
         return bitPos - srcOffset;
      }
   }

   /**
    * Same packing and return value as compressPlain: the lastByte carry, the shift schedule and
    * the rounding up of the last byte all match.
    */
   int compressMasked(byte[] src, int srcOffset, int nSourceBytes, byte[] dst, int dstOffset) {
      int bitPos = dstOffset << 3;
      int i = srcOffset + nSourceBytes;
      int lastByte = 0;

      while(srcOffset < i) {
         int symbol = src[srcOffset] & 255;
         int code = this.codeBits[symbol];
         byte len = this.codeLengths[symbol];
         if(len == 0) {
            throw new RuntimeException("" + symbol);
         }

         int bytePos = bitPos >> 3;
         int bitOffset = bitPos & 7;
         int nTrgBytes = bytePos + (bitOffset + len - 1 >> 3);
         int shiftBits = bitOffset + 24;
         lastByte = lastByte & -bitOffset >> 31 | code >>> shiftBits;
         dst[bytePos] = (byte)lastByte;
         if(bytePos < nTrgBytes) {
            ++bytePos;
            shiftBits -= 8;
            lastByte = code >>> shiftBits;
            dst[bytePos] = (byte)lastByte;
            if(bytePos < nTrgBytes) {
               ++bytePos;
               shiftBits -= 8;
               lastByte = code >>> shiftBits;
               dst[bytePos] = (byte)lastByte;
               if(bytePos < nTrgBytes) {
                  ++bytePos;
                  shiftBits -= 8;
                  lastByte = code >>> shiftBits;
                  dst[bytePos] = (byte)lastByte;
                  if(bytePos < nTrgBytes) {
                     ++bytePos;
                     shiftBits -= 8;
                     lastByte = code << -shiftBits;
                     dst[bytePos] = (byte)lastByte;
                  }
               }
            }
         }

         bitPos += len;
         ++srcOffset;
      }

      bitPos += 7;
      return (bitPos >> 3) - dstOffset;
   }

   /**
    * Same packing and return value as compressPlain, with no extra input beyond the source and
    * destination ranges.
    */
   int compressKeyed(byte[] src, int srcOffset, int nSourceBytes, byte[] dst, int dstOffset) {
      int bitPos = dstOffset << 3;
      int i = srcOffset + nSourceBytes;
      int lastByte = 0;

      while(srcOffset < i) {
         int symbol = src[srcOffset] & 255;
         int code = this.codeBits[symbol];
         byte len = this.codeLengths[symbol];
         if(len == 0) {
            throw new RuntimeException("" + symbol);
         }

         int bytePos = bitPos >> 3;
         int bitOffset = bitPos & 7;
         int nTrgBytes = bytePos + (bitOffset + len - 1 >> 3);
         int shiftBits = bitOffset + 24;
         lastByte = lastByte & -bitOffset >> 31 | code >>> shiftBits;
         dst[bytePos] = (byte)lastByte;
         if(bytePos < nTrgBytes) {
            ++bytePos;
            shiftBits -= 8;
            lastByte = code >>> shiftBits;
            dst[bytePos] = (byte)lastByte;
            if(bytePos < nTrgBytes) {
               ++bytePos;
               shiftBits -= 8;
               lastByte = code >>> shiftBits;
               dst[bytePos] = (byte)lastByte;
               if(bytePos < nTrgBytes) {
                  ++bytePos;
                  shiftBits -= 8;
                  lastByte = code >>> shiftBits;
                  dst[bytePos] = (byte)lastByte;
                  if(bytePos < nTrgBytes) {
                     ++bytePos;
                     shiftBits -= 8;
                     lastByte = code << -shiftBits;
                     dst[bytePos] = (byte)lastByte;
                  }
               }
            }
         }

         bitPos += len;
         ++srcOffset;
      }

      bitPos += 7;
      return (bitPos >> 3) - dstOffset;
   }

   /**
    * With check nonzero this behaves as decompress. With check 0, a nonzero count throws
    * IllegalStateException at the first bit-1 step, or earlier at an emit point that tests check,
    * unless the output completes first. Every RuntimeException, including those, is rethrown
    * through Errors.wrap with the tag shown.
    */
   int decompressChecked(byte[] src, int srcOffset, byte[] dst, int dstOffset, int dstLength, byte check) {
      try {
         // Only here does a zero count depend on check: nonzero returns 0 without reading src, 0
         // throws.
         if(dstLength == 0) {
            if(check != 0) {
               return 0;
            }

            throw new IllegalStateException();
         } else {
            dstLength += dstOffset;
            int bitPos = srcOffset;
            int currentBit = 0;

            while(true) {
               byte currentByte = src[bitPos];
               if(currentByte < 0) {
                  if(check == 0) {
                     throw new IllegalStateException();
                  }

                  currentBit = this.decodeTree[currentBit];
               } else {
                  ++currentBit;
               }

               if(this.decodeTree[currentBit] < 0) {
                  if(check == 0) {
                     throw new IllegalStateException();
                  }

                  dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
                  currentBit = 0;
                  if(dstOffset >= dstLength) {
                     break;
                  }
               }

               if((currentByte & 64) == 0) {
                  ++currentBit;
               } else {
                  if(check == 0) {
                     throw new IllegalStateException();
                  }

                  currentBit = this.decodeTree[currentBit];
               }

               if(this.decodeTree[currentBit] < 0) {
                  // This emit has no check before it, so with check 0 a symbol can still be
                  // written here before a later step throws.
                  dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
                  currentBit = 0;
                  if(dstOffset >= dstLength) {
                     if(check == 0) {
                        throw new IllegalStateException();
                     }
                     break;
                  }
               }

               if((currentByte & 32) == 0) {
                  ++currentBit;
               } else {
                  if(check == 0) {
                     throw new IllegalStateException();
                  }

                  currentBit = this.decodeTree[currentBit];
               }

               if(this.decodeTree[currentBit] < 0) {
                  if(check == 0) {
                     throw new IllegalStateException();
                  }

                  dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
                  currentBit = 0;
                  if(dstOffset >= dstLength) {
                     if(check == 0) {
                        throw new IllegalStateException();
                     }
                     break;
                  }
               }

               if((currentByte & 16) == 0) {
                  ++currentBit;
               } else {
                  if(check == 0) {
                     throw new IllegalStateException();
                  }

                  currentBit = this.decodeTree[currentBit];
               }

               if(this.decodeTree[currentBit] < 0) {
                  dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
                  currentBit = 0;
                  if(dstOffset >= dstLength) {
                     break;
                  }
               }

               if((currentByte & 8) == 0) {
                  ++currentBit;
               } else {
                  if(check == 0) {
                     throw new IllegalStateException();
                  }

                  currentBit = this.decodeTree[currentBit];
               }

               if(this.decodeTree[currentBit] < 0) {
                  if(check == 0) {
                     throw new IllegalStateException();
                  }

                  dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
                  currentBit = 0;
                  if(dstOffset >= dstLength) {
                     if(check == 0) {
                        throw new IllegalStateException();
                     }
                     break;
                  }
               }

               if((currentByte & 4) == 0) {
                  ++currentBit;
               } else {
                  if(check == 0) {
                     throw new IllegalStateException();
                  }

                  currentBit = this.decodeTree[currentBit];
               }

               if(this.decodeTree[currentBit] < 0) {
                  dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
                  currentBit = 0;
                  if(dstOffset >= dstLength) {
                     break;
                  }
               }

               if((currentByte & 2) == 0) {
                  ++currentBit;
               } else {
                  if(check == 0) {
                     throw new IllegalStateException();
                  }

                  currentBit = this.decodeTree[currentBit];
               }

               if(this.decodeTree[currentBit] < 0) {
                  dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
                  currentBit = 0;
                  if(dstOffset >= dstLength) {
                     break;
                  }
               }

               if((currentByte & 1) == 0) {
                  ++currentBit;
               } else {
                  if(check == 0) {
                     throw new IllegalStateException();
                  }

                  currentBit = this.decodeTree[currentBit];
               }

               if(this.decodeTree[currentBit] < 0) {
                  if(check == 0) {
                     throw new IllegalStateException();
                  }

                  dst[dstOffset++] = (byte)(~this.decodeTree[currentBit]);
                  currentBit = 0;
                  if(dstOffset >= dstLength) {
                     break;
                  }
               }

               ++bitPos;
            }

            // Counts the byte in which output ended, as in decompress.
            ++bitPos;
            return bitPos - srcOffset;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "kg.w(" + ')');
      }
   }

   /**
    * Same packing and return value as compressPlain; a missing code or bad index is thrown
    * unwrapped.
    */
   int compressWide(byte[] src, int srcOffset, int nSourceBytes, byte[] dst, int dstOffset) {
      int bitPos = dstOffset << 3;
      int i = srcOffset + nSourceBytes;
      int lastByte = 0;

      while(srcOffset < i) {
         int symbol = src[srcOffset] & 255;
         int code = this.codeBits[symbol];
         byte len = this.codeLengths[symbol];
         if(len == 0) {
            throw new RuntimeException("" + symbol);
         }

         int bytePos = bitPos >> 3;
         int bitOffset = bitPos & 7;
         int nTrgBytes = bytePos + (bitOffset + len - 1 >> 3);
         int shiftBits = bitOffset + 24;
         lastByte = lastByte & -bitOffset >> 31 | code >>> shiftBits;
         dst[bytePos] = (byte)lastByte;
         if(bytePos < nTrgBytes) {
            ++bytePos;
            shiftBits -= 8;
            lastByte = code >>> shiftBits;
            dst[bytePos] = (byte)lastByte;
            if(bytePos < nTrgBytes) {
               ++bytePos;
               shiftBits -= 8;
               lastByte = code >>> shiftBits;
               dst[bytePos] = (byte)lastByte;
               if(bytePos < nTrgBytes) {
                  ++bytePos;
                  shiftBits -= 8;
                  lastByte = code >>> shiftBits;
                  dst[bytePos] = (byte)lastByte;
                  if(bytePos < nTrgBytes) {
                     ++bytePos;
                     shiftBits -= 8;
                     lastByte = code << -shiftBits;
                     dst[bytePos] = (byte)lastByte;
                  }
               }
            }
         }

         bitPos += len;
         ++srcOffset;
      }

      bitPos += 7;
      return (bitPos >> 3) - dstOffset;
   }

   public static final int TABLE_BITS = 16;

   static CacheStore cache;

   /**
    * Services the head of MidiManager.commands once and returns a result for it. A null head is
    * dropped and false returned; an inactive head stays queued and its getResult value is
    * returned; an active head is removed after use. With a non-empty queue, a dummy of 255 or more
    * throws IllegalStateException before anything is read; an empty queue returns false for any
    * dummy.
    */
   public static boolean serviceMidiManager(short dummy) {
      try {
         boolean failed = false;
         boolean result;
         if (!MidiManager.commands.isEmpty()) {
            if (dummy >= 255) {
               throw new IllegalStateException();
            }
            MidiService service = (MidiService) MidiManager.commands.get(0);
            if (service != null) {
               if (service.isActive(1822823713)) {
                  if (dummy >= 255) {
                     throw new IllegalStateException();
                  }
                  boolean hasError = service.hasError((byte) -68);
                  // failed starts true and is cleared only on the success branch, so the queue
                  // clear below runs only after an active command reports an error.
                  failed = true;
                  // An error on an active command prints its message, then clears the whole
                  // queue and resets the pending state (Widget2.resetPending).
                  if (hasError) {
                     if (dummy >= 255) {
                        throw new IllegalStateException();
                     }
                     System.out.println("Error in midimanager.service: " + service.getErrorMessage(613479130));
                     result = false;
                  } else {
                     if (service.getNext(-1526635376) != null) {
                        if (dummy >= 255) {
                           throw new IllegalStateException();
                        }
                        // Inserting at index 1 rather than appending puts the follow-up ahead of
                        // everything queued earlier, so it becomes the head once this command is
                        // removed.
                        MidiManager.commands.add(1, service.getNext(-1427406340));
                     }
                     result = service.getResult(608601100);
                     failed = false;
                  }
                  // The active head is removed on both branches; in the error case the clear below
                  // then empties the rest as well.
                  MidiManager.commands.remove(0);
               } else {
                  // An inactive head is left at index 0, so the next call checks the same command
                  // again.
                  result = service.getResult(-1131207223);
               }

            } else {
               if (dummy >= 255) {
                  throw new IllegalStateException();
               }
               // A null head is removed without touching the rest of the queue.
               MidiManager.commands.remove(0);
               result = false;
            }
         } else {
            result = false;
         }
         if (failed) {
            if (dummy >= 255) {
               throw new IllegalStateException();
            }
            MidiManager.commands.clear();
            Widget2.resetPending(-39130042);
         }
         return result;

      } catch (RuntimeException ex) {
         // Runtime failures, including the dummy checks, leave through Errors.wrap with this tag.
         throw Errors.wrap(ex, "na.ag()");
      }
   }

   /**
    * Returns WavThreadFactory.waveSystem as it stands; dummy is never read, and the try only
    * routes a RuntimeException through Errors.wrap.
    */
   public static Session getDefaultState(int dummy) {
      try {
         return WavThreadFactory.waveSystem;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "na.gb()");
      }
   }

   /**
    * Static form of the decodeTree walk in decompress, run on codec's tables: reads src from
    * srcOffset, writes length symbols to dest from destOffset, and returns the source bytes read,
    * counting the byte where output ended.
    */
   public static int decode(HuffmanCodec codec, byte[] src, int srcOffset, byte[] dest, int destOffset, int length) {
      // Calling encodeBits on a null reference throws NullPointerException, so a null codec never
      // reaches the walk.
      if (codec == null) {
         codec.encodeBits(src, srcOffset, srcOffset, src, srcOffset);
      }
      int decoded = 0;
      // A zero length returns 0 before src is read.
      if (length == 0) {
         return decoded;
      } else {
         // end is an absolute index in dest, one past the last byte to write.
         int end = length + destOffset;
         int position = srcOffset;
         int node = 0;
         int entry;

         do {
            byte current = src[position];
            if (current < 0) {
               node = codec.decodeTree[node];
            } else {
               ++node;
            }
            if ((entry = codec.decodeTree[node]) < 0) {
               dest[destOffset++] = (byte) ~entry;
               // Stopping before node is reset changes nothing, since node is not read after the
               // break.
               if (destOffset >= end) {
                  break;
               }
               node = 0;
            }
            if ((current & 64) != 0) {
               node = codec.decodeTree[node];
            } else {
               node++;
            }

            if ((entry = codec.decodeTree[node]) < 0) {
               dest[destOffset++] = (byte) (~entry);
               if (destOffset >= end) {
                  break;
               }
               node = 0;
            }
            if ((current & 32) != 0) {
               node = codec.decodeTree[node];
            } else {
               ++node;
            }
            if ((entry = codec.decodeTree[node]) < 0) {
               dest[destOffset++] = (byte) ~entry;
               if (destOffset >= end) {
                  break;
               }
               node = 0;
            }
            if ((current & 16) != 0) {
               node = codec.decodeTree[node];
            } else {
               ++node;
            }
            if ((entry = codec.decodeTree[node]) < 0) {
               dest[destOffset++] = (byte) ~entry;
               if (destOffset >= end) {
                  break;
               }
               node = 0;
            }
            if ((current & 8) != 0) {
               node = codec.decodeTree[node];
            } else {
               ++node;
            }
            if ((entry = codec.decodeTree[node]) < 0) {
               dest[destOffset++] = (byte) ~entry;
               if (destOffset >= end) {
                  break;
               }
               node = 0;
            }
            if ((current & 4) != 0) {
               node = codec.decodeTree[node];
            } else {
               ++node;
            }
            if ((entry = codec.decodeTree[node]) < 0) {
               dest[destOffset++] = (byte) ~entry;
               if (destOffset >= end) {
                  break;
               }
               node = 0;
            }
            if ((current & 2) != 0) {
               node = codec.decodeTree[node];
            } else {
               ++node;
            }
            if ((entry = codec.decodeTree[node]) < 0) {
               dest[destOffset++] = (byte) ~entry;
               if (destOffset >= end) {
                  break;
               }
               node = 0;
            }
            if ((current & 1) != 0) {
               node = codec.decodeTree[node];
            } else {
               ++node;
            }
            if ((entry = codec.decodeTree[node]) < 0) {
               dest[destOffset++] = (byte) ~entry;
               if (destOffset >= end) {
                  break;
               }
               node = 0;
            }
            ++position;
         } while (true);
         // The pre-increment counts the byte in which output ended; with the constructor's example
         // codes, src {0xB0} and length 2 return 1.
         return ++position - srcOffset;

      }

   }

   /**
    * Returns the sprite for definition.secondaryModelId, first from ObjectDefinition4.modelCache
    * and otherwise loaded through IntHashTable.getCachedSprite from HeapIterator.spare. The
    * lookup, the load and the cache insert all use the field multiplied by 323586839 as the id.
    */
   public static Sprite lookupCachedDef(ObjectDefinition4 definition) {
      int modelId = definition.secondaryModelId;
      // A negative id returns null without touching either cache.
      if (modelId * 323586839 < 0) {
         return null;
      }
      Sprite cached = (Sprite) LruCache.get(ObjectDefinition4.modelCache, modelId * 323586839);
      if (cached != null) {
         return cached;
      }
      Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, definition.secondaryModelId * 323586839, 0, (byte) 68);
      if (loaded != null) {
         // Only a loaded sprite is cached; a null load is not remembered, so each later call for
         // that id tries the load again.
         ObjectDefinition4.modelCache.put(loaded, definition.secondaryModelId * 323586839);
      }
      return loaded;
   }

   /**
    * The form the chat packet writer calls; the guard is not used.
    */
   public int encode(byte[] src, int offset, int length, byte[] dest, int destOffset, int guard) {
      return this.encodeBits(src, offset, length, dest, destOffset);
   }

   /**
    * Same packing as compress with no guard: symbols from src[offset .. offset + length) go to
    * dest from byte destOffset, top bit first, and the return value is the number of bytes
    * touched. Bytes are built in current rather than read from dest, so earlier contents there are
    * overwritten.
    */
   public int encodeBits(byte[] src, int offset, int length, byte[] dest, int destOffset) {

      int bitPosition = destOffset << 3;
      // length becomes the end index in src.
      length += offset;
      int current = 0;
      while (offset < length) {
         int symbol = src[offset] & 255;
         int code = this.codeBits[symbol];
         int bitLength = this.codeLengths[symbol];
         if (bitLength == 0) {
            // A symbol without a code throws, with the message from StringTable.DEFAULT.lookup of
            // the symbol number; bytes for earlier symbols are already in dest.
            throw new RuntimeException(StringTable.DEFAULT.lookup(symbol, ""));
         }

         int byteIndex = bitPosition >> 3;
         int bitOffset = bitPosition & 7;
         // lastByte here is the index of the byte that receives the code's final bit, not a byte
         // value; for bitPosition 7 and a 10-bit code it is byteIndex + 2.
         int lastByte = byteIndex + (bitOffset + bitLength - 1 >> 3);
         // Java uses only the low five bits of an int shift distance, so this shifts by 9;
         // -bitOffset lies in -7..0, so the result is still -1 for a nonzero offset and 0 for
         // offset 0, keeping the partly filled byte or starting a fresh one.
         current = current & -bitOffset >> 1743383273;
         // + binds tighter than >>>, so the top-aligned code shifts by bitOffset + 24, putting its
         // first 8 - bitOffset bits just after the bits already in the byte.
         current |= code >>> bitOffset + 24;
         dest[byteIndex] = (byte) current;
         if (byteIndex < lastByte) {
            ++byteIndex;
            // Each further byte shifts 8 bits less than the one before, and the byte cast keeps
            // only the 8 bits now at the bottom.
            current = code >>> bitOffset + 16;
            dest[byteIndex] = (byte) current;

            if (byteIndex < lastByte) {
               ++byteIndex;
               current = code >>> bitOffset + 8;
               dest[byteIndex] = (byte) current;

               if (byteIndex < lastByte) {
                  ++byteIndex;
                  current = code >>> bitOffset;
                  dest[byteIndex] = (byte) current;

                  if (byteIndex < lastByte) {
                     ++byteIndex;
                     // The fifth byte is reached only with bitOffset above 0; shifting left by 8 -
                     // bitOffset brings the code's last bitOffset bits to the top of the byte.
                     current = code << -(bitOffset - 8);
                     dest[byteIndex] = (byte) current;
                  }
               }
            }
         }

         bitPosition += bitLength;
         ++offset;
      }
      // Rounds a partly filled last byte up, so 4 bits written from destOffset give 1.
      bitPosition += 7;
      return (bitPosition >> 3) - destOffset;

   }

   /**
    * Same decodeTree walk as the static decode. A dummy at or below -1361635705 throws
    * IllegalStateException, and runtime failures are rethrown wrapped with a location tag.
    */
   public int decodeBytes(byte[] src, int srcOffset, byte[] dest, int destOffset, int length, int dummy) {
      try {
         int decoded = 0;
         // A zero length returns 0 before any dummy check, so the dummy matters only once a source
         // byte is read.
         if (length == 0) {
            return decoded;
         } else {
            // end marks one past the last byte to fill in dest, so the loop stops after length
            // symbols whatever the source length.
            int end = length + destOffset;
            int position = srcOffset;
            int node = 0;
            int entry;

            do {
               byte current = src[position];
               if (current < 0) {
                  if (dummy <= -1361635705) {
                     throw new IllegalStateException();
                  }

                  node = this.decodeTree[node];
               } else {
                  ++node;
               }
               if ((entry = this.decodeTree[node]) < 0) {
                  if (dummy <= -1361635705) {
                     throw new IllegalStateException();
                  }

                  dest[destOffset++] = (byte) ~entry;
                  if (destOffset >= end) {
                     if (dummy <= -1361635705) {
                        throw new IllegalStateException();
                     }
                     break;
                  }
                  node = 0;
               }
               if ((current & 64) != 0) {
                  node = this.decodeTree[node];
               } else {
                  node++;
               }

               if ((entry = this.decodeTree[node]) < 0) {
                  if (dummy <= -1361635705) {
                     throw new IllegalStateException();
                  }
                  dest[destOffset++] = (byte) (~entry);
                  if (destOffset >= end) {
                     break;
                  }
                  node = 0;
               }
               if ((current & 32) != 0) {
                  if (dummy <= -1361635705) {
                     throw new IllegalStateException();
                  }
                  node = this.decodeTree[node];
               } else {
                  ++node;
               }
               if ((entry = this.decodeTree[node]) < 0) {
                  if (dummy <= -1361635705) {
                     throw new IllegalStateException();
                  }
                  dest[destOffset++] = (byte) ~entry;
                  if (destOffset >= end) {
                     if (dummy <= -1361635705) {
                        throw new IllegalStateException();
                     }
                     break;
                  }
                  node = 0;
               }
               if ((current & 16) != 0) {
                  if (dummy <= -1361635705) {
                     throw new IllegalStateException();
                  }
                  node = this.decodeTree[node];
               } else {
                  ++node;
               }
               if ((entry = this.decodeTree[node]) < 0) {
                  if (dummy <= -1361635705) {
                     throw new IllegalStateException();
                  }
                  dest[destOffset++] = (byte) ~entry;
                  if (destOffset >= end) {
                     break;
                  }
                  node = 0;
               }
               if ((current & 8) != 0) {
                  node = this.decodeTree[node];
               } else {
                  ++node;
               }
               if ((entry = this.decodeTree[node]) < 0) {
                  dest[destOffset++] = (byte) ~entry;
                  if (destOffset >= end) {
                     if (dummy <= -1361635705) {
                        throw new IllegalStateException();
                     }
                     break;
                  }
                  node = 0;
               }
               if ((current & 4) != 0) {
                  if (dummy <= -1361635705) {
                     throw new IllegalStateException();
                  }
                  node = this.decodeTree[node];
               } else {
                  ++node;
               }
               if ((entry = this.decodeTree[node]) < 0) {
                  if (dummy <= -1361635705) {
                     throw new IllegalStateException();
                  }
                  dest[destOffset++] = (byte) ~entry;
                  if (destOffset >= end) {
                     if (dummy <= -1361635705) {
                        throw new IllegalStateException();
                     }
                     break;
                  }
                  node = 0;
               }
               if ((current & 2) != 0) {
                  if (dummy <= -1361635705) {
                     throw new IllegalStateException();
                  }
                  node = this.decodeTree[node];
               } else {
                  ++node;
               }
               if ((entry = this.decodeTree[node]) < 0) {
                  if (dummy <= -1361635705) {
                     throw new IllegalStateException();
                  }
                  dest[destOffset++] = (byte) ~entry;
                  if (destOffset >= end) {
                     if (dummy <= -1361635705) {
                        throw new IllegalStateException();
                     }
                     break;
                  }
                  node = 0;
               }
               if ((current & 1) != 0) {
                  if (dummy <= -1361635705) {
                     throw new IllegalStateException();
                  }
                  node = this.decodeTree[node];
               } else {
                  ++node;
               }
               if ((entry = this.decodeTree[node]) < 0) {
                  if (dummy <= -1361635705) {
                     throw new IllegalStateException();
                  }
                  dest[destOffset++] = (byte) ~entry;
                  if (destOffset >= end) {
                     if (dummy <= -1361635705) {
                        throw new IllegalStateException();
                     }
                     break;
                  }
                  node = 0;
               }
               ++position;
            } while (true);
            // Returns the source bytes read, counting the byte in which output ended.
            return ++position - srcOffset;
         }
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "na.aj()");
      }
   }

   /**
    * Same packing and return value as encodeBits, including the error message for a symbol without
    * a code.
    */
   public int encodeWithMask(byte[] src, int offset, int length, byte[] dest, int destOffset) {
      int bitPosition = destOffset << 3;
      length += offset;
      int current = 0;
      while (offset < length) {
         int symbol = src[offset] & 255;
         int code = this.codeBits[symbol];
         int bitLength = this.codeLengths[symbol];
         if (bitLength == 0) {
            throw new RuntimeException(StringTable.DEFAULT.lookup(symbol, ""));
         }
         int byteIndex = bitPosition >> 3;
         int bitOffset = bitPosition & 7;
         int lastByte = byteIndex + (bitOffset + bitLength - 1 >> 3);
         // The shift distance's low five bits give 13; since -bitOffset is in -7..0, the result is
         // still -1 for a nonzero offset and 0 for zero, as in encodeBits.
         current = current & -bitOffset >> -1208184339;
         current |= code >>> bitOffset + 24;
         dest[byteIndex] = (byte) current;
         if (byteIndex < lastByte) {
            ++byteIndex;
            current = code >>> bitOffset + 16;
            dest[byteIndex] = (byte) current;
            if (byteIndex < lastByte) {
               ++byteIndex;
               current = code >>> bitOffset + 8;
               dest[byteIndex] = (byte) current;
               if (byteIndex < lastByte) {
                  ++byteIndex;
                  current = code >>> bitOffset;
                  dest[byteIndex] = (byte) current;
                  if (byteIndex < lastByte) {
                     ++byteIndex;
                     current = code << -(bitOffset - 8);
                     dest[byteIndex] = (byte) current;
                  }
               }
            }
         }
         bitPosition += bitLength;
         ++offset;
      }
      bitPosition += 7;
      return (bitPosition >> 3) - destOffset;

   }

   /**
    * Same packing and return value as encodeBits, with the keep-or-clear mask shifted by 31
    * directly.
    */
   public int encodeUnmasked(byte[] src, int offset, int length, byte[] dest, int destOffset) {
      int bitPosition = destOffset << 3;
      length += offset;
      int current = 0;
      while (offset < length) {
         int symbol = src[offset] & 255;
         int code = this.codeBits[symbol];
         int bitLength = this.codeLengths[symbol];
         if (bitLength == 0) {
            throw new RuntimeException(StringTable.DEFAULT.lookup(symbol, ""));
         }
         int byteIndex = bitPosition >> 3;
         int bitOffset = bitPosition & 7;
         int lastByte = byteIndex + (bitOffset + bitLength - 1 >> 3);
         // -bitOffset >> 31 is -1 for offsets 1 to 7 and 0 for 0, so the byte from the previous
         // symbol is kept only when this code starts inside it.
         current = current & -bitOffset >> 31;
         // The OR keeps later codeBits intact only if each code's bits below its length are 0.
         current |= code >>> bitOffset + 24;
         dest[byteIndex] = (byte) current;
         if (byteIndex < lastByte) {
            ++byteIndex;
            current = code >>> bitOffset + 16;
            dest[byteIndex] = (byte) current;

            if (byteIndex < lastByte) {
               ++byteIndex;
               current = code >>> bitOffset + 8;
               dest[byteIndex] = (byte) current;

               if (byteIndex < lastByte) {
                  ++byteIndex;
                  current = code >>> bitOffset;
                  dest[byteIndex] = (byte) current;

                  if (byteIndex < lastByte) {
                     ++byteIndex;
                     current = code << -(bitOffset - 8);
                     dest[byteIndex] = (byte) current;
                  }
               }
            }
         }

         bitPosition += bitLength;
         ++offset;
      }
      bitPosition += 7;
      return (bitPosition >> 3) - destOffset;

   }

   /**
    * Packs codeBits like encodeUnmasked. A dummy at or below 551694217 throws on the first symbol. A
    * symbol with no code reports its number, and runtime failures are rethrown wrapped.
    */
   public int encodeChecked(byte[] src, int offset, int length, byte[] dest, int destOffset, int dummy) {
      try {
         int bitPosition = destOffset << 3;
         length += offset;
         int current = 0;
         // With length 0 the loop never runs and 0 is returned for any dummy; otherwise the first
         // pass applies the dummy check before any byte is written.
         while (offset < length) {
            if (dummy <= 551694217) {
               throw new IllegalStateException();
            }

            int symbol = src[offset] & 255;
            int code = this.codeBits[symbol];
            int bitLength = this.codeLengths[symbol];
            if (bitLength == 0) {
               if (dummy <= 551694217) {
                  throw new IllegalStateException();
               }
               throw new RuntimeException("" + symbol);
            }

            int byteIndex = bitPosition >> 3;
            int bitOffset = bitPosition & 7;
            int lastByte = byteIndex + (bitOffset + bitLength - 1 >> 3);
            current = current & -bitOffset >> 31;
            current |= code >>> bitOffset + 24;
            dest[byteIndex] = (byte) current;
            // The inverted tests write the same bytes as encodeUnmasked: the code's bytes go out
            // until byteIndex reaches lastByte.
            if (byteIndex >= lastByte) {
               if (dummy <= 551694217) {
                  throw new IllegalStateException();
               }
            } else {
               ++byteIndex;
               current = code >>> bitOffset + 16;
               dest[byteIndex] = (byte) current;

               if (byteIndex >= lastByte) {
                  if (dummy <= 551694217) {
                     throw new IllegalStateException();
                  }
               } else {
                  ++byteIndex;
                  current = code >>> bitOffset + 8;
                  dest[byteIndex] = (byte) current;

                  if (byteIndex < lastByte) {
                     ++byteIndex;
                     current = code >>> bitOffset;
                     dest[byteIndex] = (byte) current;

                     if (byteIndex >= lastByte) {
                        if (dummy <= 551694217) {
                           throw new IllegalStateException();
                        }
                     } else {
                        ++byteIndex;
                        current = code << -(bitOffset - 8);
                        dest[byteIndex] = (byte) current;
                     }
                  }
               }
            }
            bitPosition += bitLength;
            ++offset;
         }
         bitPosition += 7;
         return (bitPosition >> 3) - destOffset;

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "na.ap()");
      }
   }
}
