package unnamed;

import java.io.EOFException;
import java.io.IOException;

import net.runelite.rs.api.RSBufferedFile;

/**
 * The read, write, seek, length and close operations each exist under several names. Most of these
 * variants follow the same steps and differ only in the arguments they pass to flush or to the
 * file, or in whether RuntimeExceptions are rethrown through Errors.wrap.
 */
public class BufferedFile implements RSBufferedFile {
   /**
    * Upper bound on the byte count requested in one readChecked call while the read cache is being
    * loaded. A buffer larger than this is filled over several calls.
    */
   static final int CHUNK_SIZE = 200000000;
   static final int ALIGN = 39;
   // Numeric fields are stored multiplied by a constant and decoded with its inverse on every use.
   long remotePosition;
   /**
    * Number of bytes in buffer that hold file data, counted from buffer[0]. Loading zeroes it
    * first and grows it as reads return, so it stays below buffer.length when the file ends early.
    */
   int validLength;
   /**
    * File offset that buffer[0] corresponds to. The cached range is [bufferStart, bufferStart +
    * validLength), and it is empty while validLength is zero.
    */
   long bufferStart;
   /**
    * File offset of markBuffer[0]. A value of -1 is tested throughout as meaning no pending
    * region, and a small write opens a region at the current position when it finds that value.
    */
   long markPosition;
   /**
    * Count of pending bytes in markBuffer, measured from markPosition. It only grows while a
    * region is open and is set back to zero by the flush routines.
    */
   int markLength;
   CacheFile file;
   /**
    * Highest file offset reached by data sent to the file, seeded from the file's reported length.
    * It is raised after each direct write or flush that ends beyond it.
    */
   long maxPosition;
   /**
    * Logical length seen by callers, which counts pending bytes that are not yet in the file.
    * Every write raises it to position + len when that is larger, and the length getters return
    * it.
    */
   long length;
   /**
    * Read cache for file data; its array length is also the limit above which a read bypasses it.
    */
   byte[] buffer;
   /**
    * Holds written bytes not yet sent to the file. Its array length is the limit above which a
    * write bypasses it and goes straight to the file.
    */
   byte[] markBuffer;
   /**
    * Caller's current offset. Reads and writes advance it by the bytes they handle, and the seek
    * methods set it without touching the file.
    */
   long position;

   /**
    * Takes the initial maximum offset from the file's length and derives the logical length from
    * it, so a new instance reports the existing size. Both arrays are sized by the caller, the
    * read cache starts empty because validLength is zero, and markPosition gets the same constant
    * that the flush routines restore.
    */
   public BufferedFile(CacheFile file, int bufferSize, int markBufferSize) throws IOException {
      this.bufferStart = -4131900567605535469L;
      this.markPosition = -6802841177481534377L;
      this.markLength = 0;
      this.file = file;
      this.maxPosition = file.getLengthChecked((byte)-32) * 4769440826193161927L;
      this.length = this.maxPosition * 5842671294976122275L;
      this.buffer = new byte[bufferSize];
      this.markBuffer = new byte[markBufferSize];
      this.position = 0L;
   }

   /**
    * Fills dest[offset, offset + len) from position and advances position by what was delivered,
    * throwing EOFException if the file and the pending region together cannot supply all len
    * bytes.
    */
   public void read(byte[] dest, int offset, int len) throws IOException {
      int end = len + offset;
      int remaining;

      try {
         // Only the upper end of the range is checked here, and the exception carries how many
         // bytes the request overshoots dest.
         if(end > dest.length) {
            throw new ArrayIndexOutOfBoundsException(end - dest.length);
         }

         // Fast path: when the whole request lies inside the pending region it is copied from
         // markBuffer and nothing else runs, so data written but not yet flushed comes back
         // exactly as written.
         if(this.markPosition * 8570253542353991833L != -1L && this.position * -3938799566274924245L >= this.markPosition * 8570253542353991833L) {
            long count = len;
            if(this.position * -3938799566274924245L + count <= this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
               System.arraycopy(this.markBuffer, (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L), dest, offset, len);
               this.position += count * 3749825957152212355L;
               return;
            }
         }

         // start keeps the offset where the request began, because the overlay step further down
         // needs it after position has moved on.
         long start = this.position * -3938799566274924245L;
         int destPos;
         // Serves the front of the request from the read cache when position falls inside it. For
         // example, with bufferStart 80, validLength 50 and position 100 there are 50 - 20 = 30
         // cached bytes, trimmed to len when len is smaller.
         if(this.position * -3938799566274924245L >= this.bufferStart * -1713604666211513627L && this.position * -3938799566274924245L < this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
            int copied = (int)(this.validLength * -670805099 - (this.position * -3938799566274924245L - this.bufferStart * -1713604666211513627L));
            if(copied > len) {
               copied = len;
            }

            System.arraycopy(this.buffer, (int)(this.position * -3938799566274924245L - this.bufferStart * -1713604666211513627L), dest, offset, copied);
            this.position += copied * 3749825957152212355L;
            destPos = offset + copied;
            remaining = len - copied;
         } else {
            destPos = offset;
            remaining = len;
         }

         // A remainder bigger than the whole cache is read straight into dest after an
         // unconditional seek. The loop stops as soon as readChecked returns -1, which leaves
         // remaining above zero.
         if(remaining > this.buffer.length) {
            this.file.seekChecked(this.position * -3938799566274924245L);
            this.remotePosition = this.position * -2007072229573640135L;

            int bytesRead;
            for(; remaining > 0; remaining -= bytesRead) {
               bytesRead = this.file.readChecked(dest, destPos, remaining, -145071312);
               if(-1 == bytesRead) {
                  break;
               }

               this.remotePosition += -3272838098584159701L * (long)bytesRead;
               this.position += (long)bytesRead * 3749825957152212355L;
               destPos += bytesRead;
            }
         } else if(remaining > 0) {
            // A smaller remainder reloads the cache from position and copies what it got. Loading
            // sets bufferStart to position, so the copy starts at buffer[0], and a short load
            // copies only validLength bytes.
            this.refill((short)180);
            int copied;
            if(remaining > this.validLength * -670805099) {
               copied = this.validLength * -670805099;
            } else {
               copied = remaining;
            }

            System.arraycopy(this.buffer, 0, dest, destPos, copied);
            destPos += copied;
            remaining -= copied;
            this.position += copied * 3749825957152212355L;
         }

         // Pending bytes can lie inside or beyond the range just taken from the file, so they are
         // laid over dest here to keep unflushed data visible to readers.
         if(this.markPosition * 8570253542353991833L != -1L) {
            if(this.markPosition * 8570253542353991833L > this.position * -3938799566274924245L && remaining > 0) {
               // zeroEnd is the dest index where the pending region begins, capped at the end of
               // the request. For example, if the file ended at 105 with 15 bytes still wanted and
               // markPosition is 110, five bytes are zeroed and position reaches 110 with 10 still
               // wanted.
               int zeroEnd = (int)(this.markPosition * 8570253542353991833L - this.position * -3938799566274924245L) + destPos;
               int limit = remaining + destPos;
               if(zeroEnd > limit) {
                  zeroEnd = limit;
               }

               // bytes before the pending write region read as zeros
               for(; destPos < zeroEnd; ++destPos) {
                  dest[destPos] = 0;
                  --remaining;
                  this.position += 3749825957152212355L;
               }
            }

            long copyStart;
            // copyStart is the first offset shared by [start, start + len) and the pending region:
            // markPosition when the region begins inside the request, start when the request
            // begins inside the region, and -1 when they do not meet.
            if(this.markPosition * 8570253542353991833L >= start && this.markPosition * 8570253542353991833L < len + start) {
               copyStart = this.markPosition * 8570253542353991833L;
            } else if(start >= this.markPosition * 8570253542353991833L && start < this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
               copyStart = start;
            } else {
               copyStart = -1L;
            }

            long copyEnd;
            // copyEnd is the matching end of the overlap: the region's end when it falls inside
            // the request, otherwise the request's end when that falls inside the region,
            // otherwise -1. A request of [100,120) with a region of [110,115) gives 110 and 115.
            if(this.markLength * -690242313 + this.markPosition * 8570253542353991833L > start && this.markPosition * 8570253542353991833L + this.markLength * -690242313 <= len + start) {
               copyEnd = this.markPosition * 8570253542353991833L + this.markLength * -690242313;
            } else {
               copyEnd = len + start;
               if(copyEnd <= this.markPosition * 8570253542353991833L || copyEnd > this.markLength * -690242313 + this.markPosition * 8570253542353991833L) {
                  copyEnd = -1L;
               }
            }

            // The overlap replaces whatever the file supplied for those offsets. If it reaches
            // past position, position jumps to copyEnd and remaining shrinks by the same amount,
            // so in the example 10 wanted bytes at 110 become 5 wanted at 115, which then ends in
            // EOFException.
            if(copyStart > -1L && copyEnd > copyStart) {
               System.arraycopy(this.markBuffer, (int)(copyStart - this.markPosition * 8570253542353991833L), dest, offset + (int)(copyStart - start), (int)(copyEnd - copyStart));
               if(copyEnd > this.position * -3938799566274924245L) {
                  remaining = (int)((long)remaining - (copyEnd - this.position * -3938799566274924245L));
                  this.position = copyEnd * 3749825957152212355L;
               }
            }
         }
      } catch (IOException e) {
         // On an I/O failure remotePosition is overwritten with a fixed constant before the
         // exception is rethrown, so later seek decisions compare against that value rather than
         // the offset the failed call had reached.
         this.remotePosition = 3272838098584159701L;
         throw e;
      }

      // A positive remainder means the file, the cache and the pending region together did not
      // cover the request.
      if(remaining > 0) {
         throw new EOFException();
      }
   }

    /**
     * Writes src[offset, offset + len) at position and advances position by len. Writes no larger
     * than markBuffer are held in markBuffer until the next flush, while larger ones go straight
     * to the file.
     */
    public void write(byte[] src, int offset, int len) throws IOException {
        long count = len;

        try {
            // Length grows as soon as the write is accepted, even when the bytes stay pending, so
            // the length getters already include unflushed data.
            if(this.position * -3938799566274924245L + count > this.length * 6796938297702318749L) {
                this.length = (this.position * -3938799566274924245L + count) * -4133804886998969419L;
            }

            // The pending region can only grow contiguously, so a position before markPosition or
            // past its end flushes it first. A position exactly at the region's end is accepted,
            // which is how consecutive small writes build up one region.
            if(-1L != this.markPosition * 8570253542353991833L && (this.position * -3938799566274924245L < this.markPosition * 8570253542353991833L || this.position * -3938799566274924245L > this.markLength * -690242313 + this.markPosition * 8570253542353991833L)) {
                this.flush(-336790559);
            }

            // When the write would run past markBuffer's capacity, its free tail is filled first
            // and the full region is flushed. With markBuffer length 16, markPosition 200,
            // position 210 and len 10, fill is 16 - 10 = 6, position becomes 216, len drops to 4,
            // and markLength becomes 16 before the flush.
            if(this.markPosition * 8570253542353991833L != -1L && count + this.position * -3938799566274924245L > this.markPosition * 8570253542353991833L + this.markBuffer.length) {
                int fill = (int)(this.markBuffer.length - (this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L));
                System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L), fill);
                this.position += fill * 3749825957152212355L;
                offset += fill;
                len -= fill;
                this.markLength = this.markBuffer.length * 1674953927;
                this.flush(1524708029);
            }

            // Data still larger than markBuffer is written directly, seeking only when
            // remotePosition differs from position.
            if(len > this.markBuffer.length) {
                if(this.remotePosition * 1653772896461010051L != this.position * -3938799566274924245L) {
                    this.file.seekChecked(this.position * -3938799566274924245L);
                    this.remotePosition = this.position * -2007072229573640135L;
                }

                this.file.writeChecked(src, offset, len, -1346947146);
                long written = len;
                this.remotePosition += -3272838098584159701L * written;
                // maxPosition follows the furthest offset the file has actually received, which
                // can lag behind length while bytes are pending.
                if(this.remotePosition * 1653772896461010051L > this.maxPosition * -696543125861879049L) {
                    this.maxPosition = this.remotePosition * 2700297738517830613L;
                }

                long copyStart;
                // Applies the same overlap rule as the read overlay, now between the written range
                // [position, position + written) and the read cache, so the cached bytes match
                // what was just written.
                if(this.position * -3938799566274924245L >= this.bufferStart * -1713604666211513627L && this.position * -3938799566274924245L < this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
                    copyStart = this.position * -3938799566274924245L;
                } else if(this.bufferStart * -1713604666211513627L >= this.position * -3938799566274924245L && this.bufferStart * -1713604666211513627L < this.position * -3938799566274924245L + written) {
                    copyStart = this.bufferStart * -1713604666211513627L;
                } else {
                    copyStart = -1L;
                }

                long copyEnd;
                // copyEnd is the write's end when that falls inside the cache, otherwise the
                // cache's end when that falls inside the write, otherwise -1.
                if(this.position * -3938799566274924245L + written > this.bufferStart * -1713604666211513627L && this.position * -3938799566274924245L + written <= this.validLength * -670805099 + this.bufferStart * -1713604666211513627L) {
                    copyEnd = this.position * -3938799566274924245L + written;
                } else if(this.validLength * -670805099 + this.bufferStart * -1713604666211513627L > this.position * -3938799566274924245L && this.bufferStart * -1713604666211513627L + this.validLength * -670805099 <= this.position * -3938799566274924245L + written) {
                    copyEnd = this.bufferStart * -1713604666211513627L + this.validLength * -670805099;
                } else {
                    copyEnd = -1L;
                }

                // For a cache of [190,210) and a write of [200,230), copyStart is 200 and copyEnd
                // 210, so the first 10 bytes of src from offset land in buffer[10..20).
                if(copyStart > -1L && copyEnd > copyStart) {
                    System.arraycopy(src, (int)(offset + copyStart - this.position * -3938799566274924245L), this.buffer, (int)(copyStart - this.bufferStart * -1713604666211513627L), (int)(copyEnd - copyStart));
                }

                // position advances only after the cache patch, because the overlap arithmetic
                // above is relative to where the write began.
                this.position += written * 3749825957152212355L;
            } else if(len > 0) {
                // A small write opens a region at position when none is pending, then copies into
                // markBuffer at index position - markPosition.
                if(-1L == this.markPosition * 8570253542353991833L) {
                    this.markPosition = this.position * -5627180731693826461L;
                }

                System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L), len);
                this.position += len * 3749825957152212355L;
                // markLength only grows. Rewriting bytes inside the region leaves it as it was,
                // while writing past its end stretches it to the new position.
                if(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L > this.markLength * -690242313) {
                    this.markLength = (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L) * 1674953927;
                }
            }

        } catch (IOException e) {
            // As in read, a failed write overwrites remotePosition with the fixed constant before
            // rethrowing, while position and the pending region keep whatever values they had
            // reached.
            this.remotePosition = 3272838098584159701L;
            throw e;
        }
    }

    /**
     * Runs the same sequence as write: raise length, flush a region that is not contiguous, top up
     * and flush a full region, then write through or buffer. Only the values passed to flush and
     * to the file's writeChecked differ.
     */
    public void writeBytes(byte[] src, int offset, int len) throws IOException {
        long count = len;

        try {
            if(this.position * -3938799566274924245L + count > this.length * 6796938297702318749L) {
                this.length = (this.position * -3938799566274924245L + count) * -4133804886998969419L;
            }

            // A region is flushed first unless position lies within [markPosition, markPosition +
            // markLength].
            if(-1L != this.markPosition * 8570253542353991833L && (this.position * -3938799566274924245L < this.markPosition * 8570253542353991833L || this.position * -3938799566274924245L > this.markLength * -690242313 + this.markPosition * 8570253542353991833L)) {
                this.flush(-455990076);
            }

            // Tops markBuffer up to capacity and flushes it, shortening src to what is left.
            if(this.markPosition * 8570253542353991833L != -1L && count + this.position * -3938799566274924245L > this.markPosition * 8570253542353991833L + this.markBuffer.length) {
                int fill = (int)(this.markBuffer.length - (this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L));
                System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L), fill);
                this.position += fill * 3749825957152212355L;
                offset += fill;
                len -= fill;
                this.markLength = this.markBuffer.length * 1674953927;
                this.flush(1125317459);
            }

            // What is left after the top-up is compared with markBuffer's capacity to choose
            // between a direct write and buffering.
            if(len > this.markBuffer.length) {
                if(this.remotePosition * 1653772896461010051L != this.position * -3938799566274924245L) {
                    this.file.seekChecked(this.position * -3938799566274924245L);
                    this.remotePosition = this.position * -2007072229573640135L;
                }

                this.file.writeChecked(src, offset, len, -805150227);
                long written = len;
                this.remotePosition += -3272838098584159701L * written;
                if(this.remotePosition * 1653772896461010051L > this.maxPosition * -696543125861879049L) {
                    this.maxPosition = this.remotePosition * 2700297738517830613L;
                }

                long copyStart;
                // Overlap with the read cache, patched so cached reads stay consistent with the
                // file.
                if(this.position * -3938799566274924245L >= this.bufferStart * -1713604666211513627L && this.position * -3938799566274924245L < this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
                    copyStart = this.position * -3938799566274924245L;
                } else if(this.bufferStart * -1713604666211513627L >= this.position * -3938799566274924245L && this.bufferStart * -1713604666211513627L < this.position * -3938799566274924245L + written) {
                    copyStart = this.bufferStart * -1713604666211513627L;
                } else {
                    copyStart = -1L;
                }

                long copyEnd;
                if(this.position * -3938799566274924245L + written > this.bufferStart * -1713604666211513627L && this.position * -3938799566274924245L + written <= this.validLength * -670805099 + this.bufferStart * -1713604666211513627L) {
                    copyEnd = this.position * -3938799566274924245L + written;
                } else if(this.validLength * -670805099 + this.bufferStart * -1713604666211513627L > this.position * -3938799566274924245L && this.bufferStart * -1713604666211513627L + this.validLength * -670805099 <= this.position * -3938799566274924245L + written) {
                    copyEnd = this.bufferStart * -1713604666211513627L + this.validLength * -670805099;
                } else {
                    copyEnd = -1L;
                }

                if(copyStart > -1L && copyEnd > copyStart) {
                    System.arraycopy(src, (int)(offset + copyStart - this.position * -3938799566274924245L), this.buffer, (int)(copyStart - this.bufferStart * -1713604666211513627L), (int)(copyEnd - copyStart));
                }

                this.position += written * 3749825957152212355L;
            } else if(len > 0) {
                // Opens a region at position if none is pending, then stores the bytes at their
                // offset inside it.
                if(-1L == this.markPosition * 8570253542353991833L) {
                    this.markPosition = this.position * -5627180731693826461L;
                }

                System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L), len);
                this.position += len * 3749825957152212355L;
                if(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L > this.markLength * -690242313) {
                    this.markLength = (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L) * 1674953927;
                }
            }

        } catch (IOException e) {
            this.remotePosition = 3272838098584159701L;
            throw e;
        }
    }

   /**
    * Sends the pending region to the file at markPosition, raises maxPosition, copies the part
    * overlapping the read cache into buffer so later cached reads see the new bytes, and resets
    * markPosition and markLength to their constructor values. It does nothing when no region is
    * pending.
    */
   void flushMarkA() throws IOException {
      if(-1L != this.markPosition * 8570253542353991833L) {
         // The seek is skipped when the file already sits at markPosition, such as after an
         // earlier write that ended exactly there.
         if(this.remotePosition * 1653772896461010051L != this.markPosition * 8570253542353991833L) {
            this.file.seekChecked(this.markPosition * 8570253542353991833L);
            this.remotePosition = this.markPosition * 7458506545535183795L;
         }

         // Only markLength bytes go out, so an unused tail of markBuffer is never written to the
         // file.
         this.file.writeChecked(this.markBuffer, 0, this.markLength * -690242313, 53456970);
         this.remotePosition += (long)this.markLength * 9003536787036844925L;
         if(this.remotePosition * 1653772896461010051L > this.maxPosition * -696543125861879049L) {
            this.maxPosition = this.remotePosition * 2700297738517830613L;
         }

         long copyStart;
         // Overlap of the region [markPosition, markPosition + markLength) with the cache
         // [bufferStart, bufferStart + validLength). A region of [200,216) and a cache of
         // [190,210) give copyStart 200 and copyEnd 210, moving markBuffer[0..10) into
         // buffer[10..20).
         if(this.markPosition * 8570253542353991833L >= this.bufferStart * -1713604666211513627L && this.markPosition * 8570253542353991833L < this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
            copyStart = this.markPosition * 8570253542353991833L;
         } else if(this.bufferStart * -1713604666211513627L >= this.markPosition * 8570253542353991833L && this.bufferStart * -1713604666211513627L < this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
            copyStart = this.bufferStart * -1713604666211513627L;
         } else {
            copyStart = -1L;
         }

         long copyEnd;
         if(this.markPosition * 8570253542353991833L + this.markLength * -690242313 > this.bufferStart * -1713604666211513627L && this.markPosition * 8570253542353991833L + this.markLength * -690242313 <= this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
            copyEnd = this.markPosition * 8570253542353991833L + this.markLength * -690242313;
         } else if(this.bufferStart * -1713604666211513627L + this.validLength * -670805099 > this.markPosition * 8570253542353991833L && this.bufferStart * -1713604666211513627L + this.validLength * -670805099 <= this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
            copyEnd = this.bufferStart * -1713604666211513627L + this.validLength * -670805099;
         } else {
            copyEnd = -1L;
         }

         if(copyStart > -1L && copyEnd > copyStart) {
            System.arraycopy(this.markBuffer, (int)(copyStart - this.markPosition * 8570253542353991833L), this.buffer, (int)(copyStart - this.bufferStart * -1713604666211513627L), (int)(copyEnd - copyStart));
         }

         // The reset comes after the copy because the overlap arithmetic still reads markPosition
         // and markLength.
         this.markPosition = -6802841177481534377L;
         this.markLength = 0;
      }

   }

   /**
    * Same steps as flushMarkA; only the value passed to the file's writeChecked differs.
    */
   void flushMarkB() throws IOException {
      if(-1L != this.markPosition * 8570253542353991833L) {
         if(this.remotePosition * 1653772896461010051L != this.markPosition * 8570253542353991833L) {
            this.file.seekChecked(this.markPosition * 8570253542353991833L);
            this.remotePosition = this.markPosition * 7458506545535183795L;
         }

         // Writes the whole pending span in one call starting at markBuffer[0].
         this.file.writeChecked(this.markBuffer, 0, this.markLength * -690242313, 1442126340);
         this.remotePosition += (long)this.markLength * 9003536787036844925L;
         if(this.remotePosition * 1653772896461010051L > this.maxPosition * -696543125861879049L) {
            this.maxPosition = this.remotePosition * 2700297738517830613L;
         }

         long copyStart;
         // Finds where the flushed region and the read cache overlap, so the cache can be brought
         // up to date.
         if(this.markPosition * 8570253542353991833L >= this.bufferStart * -1713604666211513627L && this.markPosition * 8570253542353991833L < this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
            copyStart = this.markPosition * 8570253542353991833L;
         } else if(this.bufferStart * -1713604666211513627L >= this.markPosition * 8570253542353991833L && this.bufferStart * -1713604666211513627L < this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
            copyStart = this.bufferStart * -1713604666211513627L;
         } else {
            copyStart = -1L;
         }

         long copyEnd;
         if(this.markPosition * 8570253542353991833L + this.markLength * -690242313 > this.bufferStart * -1713604666211513627L && this.markPosition * 8570253542353991833L + this.markLength * -690242313 <= this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
            copyEnd = this.markPosition * 8570253542353991833L + this.markLength * -690242313;
         } else if(this.bufferStart * -1713604666211513627L + this.validLength * -670805099 > this.markPosition * 8570253542353991833L && this.bufferStart * -1713604666211513627L + this.validLength * -670805099 <= this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
            copyEnd = this.bufferStart * -1713604666211513627L + this.validLength * -670805099;
         } else {
            copyEnd = -1L;
         }

         if(copyStart > -1L && copyEnd > copyStart) {
            System.arraycopy(this.markBuffer, (int)(copyStart - this.markPosition * 8570253542353991833L), this.buffer, (int)(copyStart - this.bufferStart * -1713604666211513627L), (int)(copyEnd - copyStart));
         }

         // Closes the region so the next small write opens a new one at its own position.
         this.markPosition = -6802841177481534377L;
         this.markLength = 0;
      }

   }

   /**
    * Same steps as flushMarkA; only the value passed to the file's writeChecked differs.
    */
   void flushMarkC() throws IOException {
      if(-1L != this.markPosition * 8570253542353991833L) {
         if(this.remotePosition * 1653772896461010051L != this.markPosition * 8570253542353991833L) {
            this.file.seekChecked(this.markPosition * 8570253542353991833L);
            this.remotePosition = this.markPosition * 7458506545535183795L;
         }

         this.file.writeChecked(this.markBuffer, 0, this.markLength * -690242313, -930412020);
         this.remotePosition += (long)this.markLength * 9003536787036844925L;
         // Raises maxPosition when the flush ends beyond the furthest offset written so far.
         if(this.remotePosition * 1653772896461010051L > this.maxPosition * -696543125861879049L) {
            this.maxPosition = this.remotePosition * 2700297738517830613L;
         }

         long copyStart;
         if(this.markPosition * 8570253542353991833L >= this.bufferStart * -1713604666211513627L && this.markPosition * 8570253542353991833L < this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
            copyStart = this.markPosition * 8570253542353991833L;
         } else if(this.bufferStart * -1713604666211513627L >= this.markPosition * 8570253542353991833L && this.bufferStart * -1713604666211513627L < this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
            copyStart = this.bufferStart * -1713604666211513627L;
         } else {
            copyStart = -1L;
         }

         long copyEnd;
         if(this.markPosition * 8570253542353991833L + this.markLength * -690242313 > this.bufferStart * -1713604666211513627L && this.markPosition * 8570253542353991833L + this.markLength * -690242313 <= this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
            copyEnd = this.markPosition * 8570253542353991833L + this.markLength * -690242313;
         } else if(this.bufferStart * -1713604666211513627L + this.validLength * -670805099 > this.markPosition * 8570253542353991833L && this.bufferStart * -1713604666211513627L + this.validLength * -670805099 <= this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
            copyEnd = this.bufferStart * -1713604666211513627L + this.validLength * -670805099;
         } else {
            copyEnd = -1L;
         }

         // The copy runs only for a non-empty overlap; otherwise the cache is left untouched.
         if(copyStart > -1L && copyEnd > copyStart) {
            System.arraycopy(this.markBuffer, (int)(copyStart - this.markPosition * 8570253542353991833L), this.buffer, (int)(copyStart - this.bufferStart * -1713604666211513627L), (int)(copyEnd - copyStart));
         }

         this.markPosition = -6802841177481534377L;
         this.markLength = 0;
      }

   }

   /**
    * Same steps as flushMarkA; only the value passed to the file's writeChecked differs.
    */
   void flushMarkD() throws IOException {
      if(-1L != this.markPosition * 8570253542353991833L) {
         if(this.remotePosition * 1653772896461010051L != this.markPosition * 8570253542353991833L) {
            this.file.seekChecked(this.markPosition * 8570253542353991833L);
            this.remotePosition = this.markPosition * 7458506545535183795L;
         }

         // remotePosition is advanced by markLength afterwards, so a following contiguous write
         // needs no seek.
         this.file.writeChecked(this.markBuffer, 0, this.markLength * -690242313, -694366959);
         this.remotePosition += (long)this.markLength * 9003536787036844925L;
         if(this.remotePosition * 1653772896461010051L > this.maxPosition * -696543125861879049L) {
            this.maxPosition = this.remotePosition * 2700297738517830613L;
         }

         long copyStart;
         if(this.markPosition * 8570253542353991833L >= this.bufferStart * -1713604666211513627L && this.markPosition * 8570253542353991833L < this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
            copyStart = this.markPosition * 8570253542353991833L;
         } else if(this.bufferStart * -1713604666211513627L >= this.markPosition * 8570253542353991833L && this.bufferStart * -1713604666211513627L < this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
            copyStart = this.bufferStart * -1713604666211513627L;
         } else {
            copyStart = -1L;
         }

         long copyEnd;
         if(this.markPosition * 8570253542353991833L + this.markLength * -690242313 > this.bufferStart * -1713604666211513627L && this.markPosition * 8570253542353991833L + this.markLength * -690242313 <= this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
            copyEnd = this.markPosition * 8570253542353991833L + this.markLength * -690242313;
         } else if(this.bufferStart * -1713604666211513627L + this.validLength * -670805099 > this.markPosition * 8570253542353991833L && this.bufferStart * -1713604666211513627L + this.validLength * -670805099 <= this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
            copyEnd = this.bufferStart * -1713604666211513627L + this.validLength * -670805099;
         } else {
            copyEnd = -1L;
         }

         // Keeps cached bytes that the flush overwrote in the file equal to the new data.
         if(copyStart > -1L && copyEnd > copyStart) {
            System.arraycopy(this.markBuffer, (int)(copyStart - this.markPosition * 8570253542353991833L), this.buffer, (int)(copyStart - this.bufferStart * -1713604666211513627L), (int)(copyEnd - copyStart));
         }

         this.markPosition = -6802841177481534377L;
         this.markLength = 0;
      }

   }

   /**
    * Only position changes; the file is moved lazily by the next read, load or write. A negative
    * offset throws IOException with an empty message, while an offset past length is accepted.
    */
   public void seek(long pos) throws IOException {
      if(pos < 0L) {
         throw new IOException("");
      } else {
         this.position = pos * 3749825957152212355L;
      }
   }

   /**
    * Flushes pending writes before closing so that they reach the file; the read cache is left as
    * it is.
    */
   public void close() throws IOException {
      this.flush(1065359951);
      this.file.closeChecked(-1766586912);
   }

    /**
     * Reloads buffer from position, seeking only when remotePosition differs, and reads until
     * buffer is full or readChecked returns -1.
     */
    void fillBufferA() throws IOException {
        this.validLength = 0;
        if(this.position * -3938799566274924245L != this.remotePosition * 1653772896461010051L) {
            this.file.seekChecked(this.position * -3938799566274924245L);
            this.remotePosition = this.position * -2007072229573640135L;
        }

        // bufferStart is set before reading, so a load cut short at end of file still leaves a
        // cache of validLength bytes starting at position.
        this.bufferStart = this.position * 1509975624219671247L;

        while(this.validLength * -670805099 < this.buffer.length) {
            int chunk = this.buffer.length - this.validLength * -670805099;
            if(chunk > 225816180) {
                chunk = 200515676;
            }

            // Reads into buffer after the bytes already loaded; remotePosition and validLength
            // then advance by what arrived.
            int bytesRead = this.file.readChecked(this.buffer, this.validLength * -670805099, chunk, -1201912442);
            if(-1 == bytesRead) {
                break;
            }

            this.remotePosition += -3272838098584159701L * (long)bytesRead;
            this.validLength += bytesRead * -1876795459;
        }

    }

    /**
     * Same loading steps as refill without the mode guards, capping each request at CHUNK_SIZE.
     */
    void fillBufferB() throws IOException {
      this.validLength = 0;
      if(this.position * -3938799566274924245L != this.remotePosition * 1653772896461010051L) {
         this.file.seekChecked(this.position * -3938799566274924245L);
         this.remotePosition = this.position * -2007072229573640135L;
      }

      this.bufferStart = this.position * 1509975624219671247L;

      // Loops because one readChecked call may return fewer bytes than asked for.
      while(this.validLength * -670805099 < this.buffer.length) {
         int chunk = this.buffer.length - this.validLength * -670805099;
         if(chunk > CHUNK_SIZE) {
            chunk = CHUNK_SIZE;
         }

         int bytesRead = this.file.readChecked(this.buffer, this.validLength * -670805099, chunk, -144771853);
         if(-1 == bytesRead) {
            break;
         }

         this.remotePosition += -3272838098584159701L * (long)bytesRead;
         this.validLength += bytesRead * -1876795459;
      }

   }

    /**
     * Flushes, then closes the file. RuntimeExceptions from either step are rethrown through
     * Errors.wrap with a fixed tag, while IOExceptions pass through unchanged.
     */
    public void closeChecked(int check) throws IOException {
        try {
            this.flush(-359940628);
            this.file.closeChecked(287142970);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qp.f(" + ')');
        }
    }

    /**
     * Runs the same sequence as write, with different values passed to flush and to the file's
     * writeChecked.
     */
    public void writeData(byte[] src, int offset, int len) throws IOException {
        long count = len;

        try {
            if(this.position * -3938799566274924245L + count > this.length * 6796938297702318749L) {
                this.length = (this.position * -3938799566274924245L + count) * -4133804886998969419L;
            }

            // Flushes a pending region that position does not touch, so the region never has gaps.
            if(-1L != this.markPosition * 8570253542353991833L && (this.position * -3938799566274924245L < this.markPosition * 8570253542353991833L || this.position * -3938799566274924245L > this.markLength * -690242313 + this.markPosition * 8570253542353991833L)) {
                this.flush(544070437);
            }

            // Top-up case; the fill count is markBuffer's free space measured from position.
            if(this.markPosition * 8570253542353991833L != -1L && count + this.position * -3938799566274924245L > this.markPosition * 8570253542353991833L + this.markBuffer.length) {
                int fill = (int)(this.markBuffer.length - (this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L));
                System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L), fill);
                this.position += fill * 3749825957152212355L;
                offset += fill;
                len -= fill;
                this.markLength = this.markBuffer.length * 1674953927;
                this.flush(1266418813);
            }

            // Direct-write path for data that still exceeds markBuffer after any top-up.
            if(len > this.markBuffer.length) {
                if(this.remotePosition * 1653772896461010051L != this.position * -3938799566274924245L) {
                    this.file.seekChecked(this.position * -3938799566274924245L);
                    this.remotePosition = this.position * -2007072229573640135L;
                }

                this.file.writeChecked(src, offset, len, 63396619);
                long written = len;
                this.remotePosition += -3272838098584159701L * written;
                if(this.remotePosition * 1653772896461010051L > this.maxPosition * -696543125861879049L) {
                    this.maxPosition = this.remotePosition * 2700297738517830613L;
                }

                long copyStart;
                if(this.position * -3938799566274924245L >= this.bufferStart * -1713604666211513627L && this.position * -3938799566274924245L < this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
                    copyStart = this.position * -3938799566274924245L;
                } else if(this.bufferStart * -1713604666211513627L >= this.position * -3938799566274924245L && this.bufferStart * -1713604666211513627L < this.position * -3938799566274924245L + written) {
                    copyStart = this.bufferStart * -1713604666211513627L;
                } else {
                    copyStart = -1L;
                }

                long copyEnd;
                if(this.position * -3938799566274924245L + written > this.bufferStart * -1713604666211513627L && this.position * -3938799566274924245L + written <= this.validLength * -670805099 + this.bufferStart * -1713604666211513627L) {
                    copyEnd = this.position * -3938799566274924245L + written;
                } else if(this.validLength * -670805099 + this.bufferStart * -1713604666211513627L > this.position * -3938799566274924245L && this.bufferStart * -1713604666211513627L + this.validLength * -670805099 <= this.position * -3938799566274924245L + written) {
                    copyEnd = this.bufferStart * -1713604666211513627L + this.validLength * -670805099;
                } else {
                    copyEnd = -1L;
                }

                if(copyStart > -1L && copyEnd > copyStart) {
                    System.arraycopy(src, (int)(offset + copyStart - this.position * -3938799566274924245L), this.buffer, (int)(copyStart - this.bufferStart * -1713604666211513627L), (int)(copyEnd - copyStart));
                }

                this.position += written * 3749825957152212355L;
            } else if(len > 0) {
                // Buffered path; a new region begins at position when none is open.
                if(-1L == this.markPosition * 8570253542353991833L) {
                    this.markPosition = this.position * -5627180731693826461L;
                }

                System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L), len);
                this.position += len * 3749825957152212355L;
                if(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L > this.markLength * -690242313) {
                    this.markLength = (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L) * 1674953927;
                }
            }

        } catch (IOException e) {
            this.remotePosition = 3272838098584159701L;
            throw e;
        }
    }

    /**
     * Includes pending bytes, so it can exceed what the file currently holds.
     */
    public long getLength() {
        return this.length * 6796938297702318749L;
    }

    /**
     * Same algorithm as write, split into nested tests so that a check value at or above
     * 1331249790 makes each guarded branch throw IllegalStateException or return early; below that
     * value it behaves like write. RuntimeExceptions, guards included, leave through Errors.wrap,
     * while IOExceptions are rethrown directly.
     */
    public void writeChecked(byte[] src, int offset, int len, int check) throws IOException {
        try {
            long count = len;

            try {
                // Length is raised first, before any flushing or copying.
                if(this.position * -3938799566274924245L + count > this.length * 6796938297702318749L) {
                    this.length = (this.position * -3938799566274924245L + count) * -4133804886998969419L;
                }

                // The two nested branches together flush when position is before markPosition or
                // past markPosition + markLength, the same test write makes in one condition.
                if(-1L != this.markPosition * 8570253542353991833L) {
                    if(check >= 1331249790) {
                        throw new IllegalStateException();
                    }

                    if(this.position * -3938799566274924245L >= this.markPosition * 8570253542353991833L) {
                        if(check >= 1331249790) {
                            throw new IllegalStateException();
                        }

                        if(this.position * -3938799566274924245L > this.markLength * -690242313 + this.markPosition * 8570253542353991833L) {
                            if(check >= 1331249790) {
                                throw new IllegalStateException();
                            }

                            this.flush(-404478154);
                        }
                    } else {
                        this.flush(-404478154);
                    }
                }

                // Top-up and flush when the write would overflow markBuffer, as in write.
                if(this.markPosition * 8570253542353991833L != -1L) {
                    if(check >= 1331249790) {
                        throw new IllegalStateException();
                    }

                    if(count + this.position * -3938799566274924245L > this.markPosition * 8570253542353991833L + this.markBuffer.length) {
                        if(check >= 1331249790) {
                            throw new IllegalStateException();
                        }

                        int fill = (int)(this.markBuffer.length - (this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L));
                        System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L), fill);
                        this.position += fill * 3749825957152212355L;
                        offset += fill;
                        len -= fill;
                        this.markLength = this.markBuffer.length * 1674953927;
                        this.flush(1456377606);
                    }
                }

                // Direct-write path; the seek is skipped when the file already sits at position.
                if(len > this.markBuffer.length) {
                    if(check >= 1331249790) {
                        throw new IllegalStateException();
                    }

                    if(this.remotePosition * 1653772896461010051L != this.position * -3938799566274924245L) {
                        if(check >= 1331249790) {
                            throw new IllegalStateException();
                        }

                        this.file.seekChecked(this.position * -3938799566274924245L);
                        this.remotePosition = this.position * -2007072229573640135L;
                    }

                    this.file.writeChecked(src, offset, len, -1938292112);
                    long written = len;
                    this.remotePosition += -3272838098584159701L * written;
                    if(this.remotePosition * 1653772896461010051L > this.maxPosition * -696543125861879049L) {
                        if(check >= 1331249790) {
                            throw new IllegalStateException();
                        }

                        this.maxPosition = this.remotePosition * 2700297738517830613L;
                    }

                    long copyStart;
                    // The labelled block lets the first case leave once copyStart is known,
                    // matching write's else-if chain.
                    findStart: {
                        if(this.position * -3938799566274924245L >= this.bufferStart * -1713604666211513627L) {
                            if(check >= 1331249790) {
                                throw new IllegalStateException();
                            }

                            if(this.position * -3938799566274924245L < this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
                                if(check >= 1331249790) {
                                    throw new IllegalStateException();
                                }

                                copyStart = this.position * -3938799566274924245L;
                                break findStart;
                            }
                        }

                        if(this.bufferStart * -1713604666211513627L >= this.position * -3938799566274924245L) {
                            if(check >= 1331249790) {
                                return;
                            }

                            if(this.bufferStart * -1713604666211513627L < this.position * -3938799566274924245L + written) {
                                if(check >= 1331249790) {
                                    throw new IllegalStateException();
                                }

                                copyStart = this.bufferStart * -1713604666211513627L;
                            } else {
                                copyStart = -1L;
                            }
                        } else {
                            copyStart = -1L;
                        }
                    }

                    // copyEnd is the end of the overlap between the written range and the read
                    // cache, or -1 when there is none.
                    long copyEnd;
                    if(this.position * -3938799566274924245L + written > this.bufferStart * -1713604666211513627L && this.position * -3938799566274924245L + written <= this.validLength * -670805099 + this.bufferStart * -1713604666211513627L) {
                        if(check >= 1331249790) {
                            throw new IllegalStateException();
                        }

                        copyEnd = this.position * -3938799566274924245L + written;
                    } else if(this.validLength * -670805099 + this.bufferStart * -1713604666211513627L > this.position * -3938799566274924245L && this.bufferStart * -1713604666211513627L + this.validLength * -670805099 <= this.position * -3938799566274924245L + written) {
                        if(check >= 1331249790) {
                            throw new IllegalStateException();
                        }

                        copyEnd = this.bufferStart * -1713604666211513627L + this.validLength * -670805099;
                    } else {
                        copyEnd = -1L;
                    }

                    // Patches the cache only for a non-empty overlap, using src indexes relative
                    // to the old position.
                    if(copyStart > -1L) {
                        if(check >= 1331249790) {
                            return;
                        }

                        if(copyEnd > copyStart) {
                            System.arraycopy(src, (int)(copyStart + offset - this.position * -3938799566274924245L), this.buffer, (int)(copyStart - this.bufferStart * -1713604666211513627L), (int)(copyEnd - copyStart));
                        }
                    }

                    // The return keeps the buffered path below from handling data that was already
                    // written.
                    this.position += written * 3749825957152212355L;
                    return;
                }

                // Buffered path: open a region if needed, copy the bytes, and stretch markLength
                // when the write reaches past its end.
                if(len > 0) {
                    if(-1L == this.markPosition * 8570253542353991833L) {
                        if(check >= 1331249790) {
                            throw new IllegalStateException();
                        }

                        this.markPosition = this.position * -5627180731693826461L;
                    }

                    System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L), len);
                    this.position += len * 3749825957152212355L;
                    if(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L > this.markLength * -690242313) {
                        if(check >= 1331249790) {
                            return;
                        }

                        this.markLength = (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L) * 1674953927;
                    }
                }

            } catch (IOException e) {
                this.remotePosition = 3272838098584159701L;
                throw e;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qp.i(" + ')');
        }
    }

    /**
     * Clears the cache and reloads it from position, reading pieces of at most CHUNK_SIZE until
     * buffer is full or readChecked returns -1. A mode other than 180 throws
     * IllegalStateException, but only when a seek or a capped piece is needed; the read paths here
     * pass 180.
     */
    void refill(short mode) throws IOException {
        try {
            // validLength is zeroed before any I/O, so if a read throws, the cache is empty rather
            // than holding bytes for the wrong offset.
            this.validLength = 0;
            if(this.position * -3938799566274924245L != this.remotePosition * 1653772896461010051L) {
                if (mode != 180) {
                    throw new IllegalStateException();
                }

                this.file.seekChecked(this.position * -3938799566274924245L);
                this.remotePosition = this.position * -2007072229573640135L;
            }

            // The cache now starts at position, which is why read paths copy from buffer[0] after
            // calling this.
            this.bufferStart = this.position * 1509975624219671247L;

            while(this.validLength * -670805099 < this.buffer.length) {
                int chunk = this.buffer.length - this.validLength * -670805099;
                // Caps each request; a buffer longer than CHUNK_SIZE is loaded over several
                // iterations.
                if(chunk > CHUNK_SIZE) {
                    if (mode != 180) {
                        throw new IllegalStateException();
                    }

                    chunk = CHUNK_SIZE;
                }

                int bytesRead = this.file.readChecked(this.buffer, this.validLength * -670805099, chunk, 1538432218);
                // -1 ends the load early, leaving validLength below buffer.length.
                if(-1 == bytesRead) {
                    break;
                }

                this.remotePosition += -3272838098584159701L * (long)bytesRead;
                this.validLength += bytesRead * -1876795459;
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qp.j(" + ')');
        }
    }

    /**
     * Flushes pending writes, then closes the file, as close does.
     */
    public void closeFile() throws IOException {
        this.flush(-580877774);
        this.file.closeChecked(528223186);
    }

    /**
     * Flushes pending writes, then closes the file, as close does.
     */
    public void release() throws IOException {
        this.flush(-414694054);
        this.file.closeChecked(-2027507201);
    }

   /**
    * Like seek: only position changes, and a negative offset throws IOException.
    */
   public void setPosition(long pos) throws IOException {
      if(pos < 0L) {
         throw new IOException("");
      } else {
         this.position = pos * 3749825957152212355L;
      }
   }

   /**
    * Writes the pending region out and copies it into the overlapping part of the read cache, like
    * flushMarkA, with guard branches that throw IllegalStateException or return early when check
    * is at or below -679142663. Every call in this class passes a larger value, and
    * RuntimeExceptions leave through Errors.wrap.
    */
   void flush(int check) throws IOException {
      try {
         if(-1L != this.markPosition * 8570253542353991833L) {
            if(check <= -679142663) {
               throw new IllegalStateException();
            }

            // Seeks only when the file is not already at markPosition.
            if(this.remotePosition * 1653772896461010051L != this.markPosition * 8570253542353991833L) {
               if(check <= -679142663) {
                  throw new IllegalStateException();
               }

               this.file.seekChecked(this.markPosition * 8570253542353991833L);
               this.remotePosition = this.markPosition * 7458506545535183795L;
            }

            // The whole region goes out in one call, bounded by markLength rather than by
            // markBuffer.length.
            this.file.writeChecked(this.markBuffer, 0, this.markLength * -690242313, -283228197);
            this.remotePosition += (long)this.markLength * 9003536787036844925L;
            if(this.remotePosition * 1653772896461010051L > this.maxPosition * -696543125861879049L) {
               if(check <= -679142663) {
                  return;
               }

               this.maxPosition = this.remotePosition * 2700297738517830613L;
            }

            long copyStart;
            // copyStart is markPosition when the region begins inside the cache, else bufferStart
            // when the cache begins inside the region, else -1.
            findStart: {
               if(this.markPosition * 8570253542353991833L >= this.bufferStart * -1713604666211513627L) {
                  if(check <= -679142663) {
                     return;
                  }

                  if(this.markPosition * 8570253542353991833L < this.validLength * -670805099 + this.bufferStart * -1713604666211513627L) {
                     if(check <= -679142663) {
                        throw new IllegalStateException();
                     }

                     copyStart = this.markPosition * 8570253542353991833L;
                     break findStart;
                  }
               }

               if(this.bufferStart * -1713604666211513627L >= this.markPosition * 8570253542353991833L) {
                  if(check <= -679142663) {
                     throw new IllegalStateException();
                  }

                  if(this.bufferStart * -1713604666211513627L < this.markLength * -690242313 + this.markPosition * 8570253542353991833L) {
                     if(check <= -679142663) {
                        throw new IllegalStateException();
                     }

                     copyStart = this.bufferStart * -1713604666211513627L;
                  } else {
                     copyStart = -1L;
                  }
               } else {
                  copyStart = -1L;
               }
            }

            long copyEnd;
            // copyEnd is the region's end when it lies inside the cache, else the cache's end when
            // it lies inside the region, else -1.
            findEnd: {
               if(this.markLength * -690242313 + this.markPosition * 8570253542353991833L > this.bufferStart * -1713604666211513627L) {
                  if(check <= -679142663) {
                     throw new IllegalStateException();
                  }

                  if(this.markLength * -690242313 + this.markPosition * 8570253542353991833L <= this.validLength * -670805099 + this.bufferStart * -1713604666211513627L) {
                     if(check <= -679142663) {
                        return;
                     }

                     copyEnd = this.markPosition * 8570253542353991833L + this.markLength * -690242313;
                     break findEnd;
                  }
               }

               if(this.bufferStart * -1713604666211513627L + this.validLength * -670805099 > this.markPosition * 8570253542353991833L) {
                  if(check <= -679142663) {
                     throw new IllegalStateException();
                  }

                  if(this.validLength * -670805099 + this.bufferStart * -1713604666211513627L <= this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
                     if(check <= -679142663) {
                        throw new IllegalStateException();
                     }

                     copyEnd = this.validLength * -670805099 + this.bufferStart * -1713604666211513627L;
                  } else {
                     copyEnd = -1L;
                  }
               } else {
                  copyEnd = -1L;
               }
            }

            // Copies the overlap from markBuffer into buffer at the same file offsets.
            if(copyStart > -1L) {
               if(check <= -679142663) {
                  return;
               }

               if(copyEnd > copyStart) {
                  if(check <= -679142663) {
                     return;
                  }

                  System.arraycopy(this.markBuffer, (int)(copyStart - this.markPosition * 8570253542353991833L), this.buffer, (int)(copyStart - this.bufferStart * -1713604666211513627L), (int)(copyEnd - copyStart));
               }
            }

            // Resets to the constructor values, closing the region.
            this.markPosition = -6802841177481534377L;
            this.markLength = 0;
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "qp.n(" + ')');
      }
   }

   /**
    * Reads exactly dest.length bytes from position through readExact, passing the check value that
    * keeps its guard branches inactive.
    */
   public void readFully(byte[] dest) throws IOException {
      this.readExact(dest, 0, dest.length, -471370428);
   }

   /**
    * Logical length including pending bytes.
    */
   public long size() {
      return this.length * 6796938297702318749L;
   }

    /**
     * Same loading steps as refill without the mode guards.
     */
    void fillBufferC() throws IOException {
        this.validLength = 0;
        if(this.position * -3938799566274924245L != this.remotePosition * 1653772896461010051L) {
            this.file.seekChecked(this.position * -3938799566274924245L);
            this.remotePosition = this.position * -2007072229573640135L;
        }

        this.bufferStart = this.position * 1509975624219671247L;

        // Loads until buffer is full or the file reports -1.
        while(this.validLength * -670805099 < this.buffer.length) {
            int chunk = this.buffer.length - this.validLength * -670805099;
            if(chunk > CHUNK_SIZE) {
                chunk = CHUNK_SIZE;
            }

            int bytesRead = this.file.readChecked(this.buffer, this.validLength * -670805099, chunk, 284840072);
            if(-1 == bytesRead) {
                break;
            }

            this.remotePosition += -3272838098584159701L * (long)bytesRead;
            this.validLength += bytesRead * -1876795459;
        }

    }

    /**
     * Flushes pending writes, then closes the file, as close does.
     */
    public void dispose() throws IOException {
        this.flush(-562260004);
        this.file.closeChecked(-938051652);
    }

   /**
    * Reads dest.length bytes through readExact; RuntimeExceptions are rethrown through Errors.wrap
    * with a fixed tag.
    */
   public void readAll(byte[] dest, short check) throws IOException {
      try {
         this.readExact(dest, 0, dest.length, -471370428);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "qp.s(" + ')');
      }
   }

   /**
    * Logical length including pending bytes.
    */
   public long getSize() {
      return this.length * 6796938297702318749L;
   }

    /**
     * Reads exactly dest.length bytes from position through readExact.
     */
    public void readInto(byte[] dest) throws IOException {
        this.readExact(dest, 0, dest.length, -471370428);
    }

    /**
     * Returns the logical length, with any RuntimeException rethrown through Errors.wrap.
     */
    public long lengthChecked(int check) {
        try {
            return this.length * 6796938297702318749L;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qp.v(" + ')');
        }
    }

   /**
    * Like seek; the IOException for a negative offset is not a RuntimeException, so it passes the
    * wrapper unchanged.
    */
   public void seekTo(long pos) throws IOException {
      try {
         if(pos < 0L) {
            throw new IOException("");
         } else {
            this.position = pos * 3749825957152212355L;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "qp.w(" + ')');
      }
   }

   /**
    * Same sequence as read: fast path from the pending region, cached prefix, direct or reloaded
    * remainder, then overlay of pending bytes and EOFException on any shortfall.
    */
   public void readBytes(byte[] dest, int offset, int len) throws IOException {
      int end = len + offset;
      int remaining;

      try {
         if(end > dest.length) {
            throw new ArrayIndexOutOfBoundsException(end - dest.length);
         }

         // Returns straight from markBuffer when the request lies wholly inside the pending
         // region.
         if(this.markPosition * 8570253542353991833L != -1L && this.position * -3938799566274924245L >= this.markPosition * 8570253542353991833L) {
            long count = len;
            if(this.position * -3938799566274924245L + count <= this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
               System.arraycopy(this.markBuffer, (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L), dest, offset, len);
               this.position += count * 3749825957152212355L;
               return;
            }
         }

         long start = this.position * -3938799566274924245L;
         int destPos;
         // Copies the cached part first; for example, a cache of [0,64) with position 60 supplies
         // at most 4 bytes.
         if(this.position * -3938799566274924245L >= this.bufferStart * -1713604666211513627L && this.position * -3938799566274924245L < this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
            int copied = (int)(this.validLength * -670805099 - (this.position * -3938799566274924245L - this.bufferStart * -1713604666211513627L));
            if(copied > len) {
               copied = len;
            }

            System.arraycopy(this.buffer, (int)(this.position * -3938799566274924245L - this.bufferStart * -1713604666211513627L), dest, offset, copied);
            this.position += copied * 3749825957152212355L;
            destPos = offset + copied;
            remaining = len - copied;
         } else {
            destPos = offset;
            remaining = len;
         }

         // A large remainder skips the cache and reads directly into dest.
         if(remaining > this.buffer.length) {
            this.file.seekChecked(this.position * -3938799566274924245L);
            this.remotePosition = this.position * -2007072229573640135L;

            int bytesRead;
            for(; remaining > 0; remaining -= bytesRead) {
               bytesRead = this.file.readChecked(dest, destPos, remaining, 1950479697);
               if(-1 == bytesRead) {
                  break;
               }

               this.remotePosition += -3272838098584159701L * (long)bytesRead;
               this.position += (long)bytesRead * 3749825957152212355L;
               destPos += bytesRead;
            }
         } else if(remaining > 0) {
            // A small remainder reloads the cache from position and copies from buffer[0].
            this.refill((short)180);
            int copied;
            if(remaining > this.validLength * -670805099) {
               copied = this.validLength * -670805099;
            } else {
               copied = remaining;
            }

            System.arraycopy(this.buffer, 0, dest, destPos, copied);
            destPos += copied;
            remaining -= copied;
            this.position += copied * 3749825957152212355L;
         }

         if(this.markPosition * 8570253542353991833L != -1L) {
            // Zero-fills dest up to markPosition when the file ran out before the pending region.
            if(this.markPosition * 8570253542353991833L > this.position * -3938799566274924245L && remaining > 0) {
               int zeroEnd = (int)(this.markPosition * 8570253542353991833L - this.position * -3938799566274924245L) + destPos;
               int limit = remaining + destPos;
               if(zeroEnd > limit) {
                  zeroEnd = limit;
               }

               for(; destPos < zeroEnd; ++destPos) {
                  dest[destPos] = 0;
                  --remaining;
                  this.position += 3749825957152212355L;
               }
            }

            long copyStart;
            // Overlap of the request [start, start + len) with the pending region.
            if(this.markPosition * 8570253542353991833L >= start && this.markPosition * 8570253542353991833L < len + start) {
               copyStart = this.markPosition * 8570253542353991833L;
            } else if(start >= this.markPosition * 8570253542353991833L && start < this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
               copyStart = start;
            } else {
               copyStart = -1L;
            }

            long copyEnd;
            if(this.markLength * -690242313 + this.markPosition * 8570253542353991833L > start && this.markPosition * 8570253542353991833L + this.markLength * -690242313 <= len + start) {
               copyEnd = this.markPosition * 8570253542353991833L + this.markLength * -690242313;
            } else {
               copyEnd = len + start;
               if(copyEnd <= this.markPosition * 8570253542353991833L || copyEnd > this.markLength * -690242313 + this.markPosition * 8570253542353991833L) {
                  copyEnd = -1L;
               }
            }

            // Pending bytes override file bytes; position and remaining move when the overlap
            // passes position.
            if(copyStart > -1L && copyEnd > copyStart) {
               System.arraycopy(this.markBuffer, (int)(copyStart - this.markPosition * 8570253542353991833L), dest, offset + (int)(copyStart - start), (int)(copyEnd - copyStart));
               if(copyEnd > this.position * -3938799566274924245L) {
                  remaining = (int)((long)remaining - (copyEnd - this.position * -3938799566274924245L));
                  this.position = copyEnd * 3749825957152212355L;
               }
            }
         }
      } catch (IOException e) {
         this.remotePosition = 3272838098584159701L;
         throw e;
      }

      if(remaining > 0) {
         throw new EOFException();
      }
   }

   /**
    * Runs the same sequence as write, with different values passed to flush and to the file's
    * writeChecked.
    */
   public void writeRange(byte[] src, int offset, int len) throws IOException {
      long count = len;

      try {
         if(this.position * -3938799566274924245L + count > this.length * 6796938297702318749L) {
            this.length = (this.position * -3938799566274924245L + count) * -4133804886998969419L;
         }

         // Flushes a pending region that position does not touch, keeping the region free of gaps.
         if(-1L != this.markPosition * 8570253542353991833L && (this.position * -3938799566274924245L < this.markPosition * 8570253542353991833L || this.position * -3938799566274924245L > this.markLength * -690242313 + this.markPosition * 8570253542353991833L)) {
            this.flush(-525606019);
         }

         // Fills markBuffer to capacity and flushes it when the write would overflow it.
         if(this.markPosition * 8570253542353991833L != -1L && count + this.position * -3938799566274924245L > this.markPosition * 8570253542353991833L + this.markBuffer.length) {
            int fill = (int)(this.markBuffer.length - (this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L));
            System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L), fill);
            this.position += fill * 3749825957152212355L;
            offset += fill;
            len -= fill;
            this.markLength = this.markBuffer.length * 1674953927;
            this.flush(1399117675);
         }

         // Direct write for data larger than markBuffer, followed by patching the read cache.
         if(len > this.markBuffer.length) {
            if(this.remotePosition * 1653772896461010051L != this.position * -3938799566274924245L) {
               this.file.seekChecked(this.position * -3938799566274924245L);
               this.remotePosition = this.position * -2007072229573640135L;
            }

            this.file.writeChecked(src, offset, len, 1115089490);
            long written = len;
            this.remotePosition += -3272838098584159701L * written;
            if(this.remotePosition * 1653772896461010051L > this.maxPosition * -696543125861879049L) {
               this.maxPosition = this.remotePosition * 2700297738517830613L;
            }

            long copyStart;
            if(this.position * -3938799566274924245L >= this.bufferStart * -1713604666211513627L && this.position * -3938799566274924245L < this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
               copyStart = this.position * -3938799566274924245L;
            } else if(this.bufferStart * -1713604666211513627L >= this.position * -3938799566274924245L && this.bufferStart * -1713604666211513627L < this.position * -3938799566274924245L + written) {
               copyStart = this.bufferStart * -1713604666211513627L;
            } else {
               copyStart = -1L;
            }

            long copyEnd;
            // copyEnd for the overlap between the written range and the cache, or -1 when there is
            // none.
            if(this.position * -3938799566274924245L + written > this.bufferStart * -1713604666211513627L && this.position * -3938799566274924245L + written <= this.validLength * -670805099 + this.bufferStart * -1713604666211513627L) {
               copyEnd = this.position * -3938799566274924245L + written;
            } else if(this.validLength * -670805099 + this.bufferStart * -1713604666211513627L > this.position * -3938799566274924245L && this.bufferStart * -1713604666211513627L + this.validLength * -670805099 <= this.position * -3938799566274924245L + written) {
               copyEnd = this.bufferStart * -1713604666211513627L + this.validLength * -670805099;
            } else {
               copyEnd = -1L;
            }

            if(copyStart > -1L && copyEnd > copyStart) {
               System.arraycopy(src, (int)(offset + copyStart - this.position * -3938799566274924245L), this.buffer, (int)(copyStart - this.bufferStart * -1713604666211513627L), (int)(copyEnd - copyStart));
            }

            this.position += written * 3749825957152212355L;
         } else if(len > 0) {
            // Buffered path; a new region begins at position when none is open.
            if(-1L == this.markPosition * 8570253542353991833L) {
               this.markPosition = this.position * -5627180731693826461L;
            }

            System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L), len);
            this.position += len * 3749825957152212355L;
            if(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L > this.markLength * -690242313) {
               this.markLength = (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L) * 1674953927;
            }
         }

      } catch (IOException e) {
         this.remotePosition = 3272838098584159701L;
         throw e;
      }
   }

    /**
     * Same algorithm as read, with guard branches that throw IllegalStateException or return early
     * whenever check is not -471370428; the in-class callers pass exactly that value.
     * RuntimeExceptions leave through Errors.wrap, while IOExceptions, including EOFException, are
     * rethrown as they are.
     */
    public void readExact(byte[] dest, int offset, int len, int check) throws IOException {
        try {
            int end = len + offset;
            int remaining;

            try {
                if(end > dest.length) {
                    if (check != -471370428) {
                        throw new IllegalStateException();
                    }

                    throw new ArrayIndexOutOfBoundsException(end - dest.length);
                }

                // Fast path from markBuffer when the pending region covers the whole request.
                if(this.markPosition * 8570253542353991833L != -1L) {
                    if (check != -471370428) {
                        return;
                    }

                    if(this.position * -3938799566274924245L >= this.markPosition * 8570253542353991833L) {
                        if (check != -471370428) {
                            return;
                        }

                        long count = len;
                        if(this.position * -3938799566274924245L + count <= this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
                            if (check != -471370428) {
                                throw new IllegalStateException();
                            }

                            System.arraycopy(this.markBuffer, (int)(this.position * -3938799566274924245L - this.markPosition * 8570253542353991833L), dest, offset, len);
                            this.position += count * 3749825957152212355L;
                            return;
                        }
                    }
                }

                // start is fixed here because the overlay step needs the original offset after
                // position moves.
                long start = this.position * -3938799566274924245L;
                int destPos;
                // The two nested tests together mean position lies inside [bufferStart,
                // bufferStart + validLength).
                if(this.position * -3938799566274924245L >= this.bufferStart * -1713604666211513627L) {
                    if (check != -471370428) {
                        throw new IllegalStateException();
                    }

                    if(this.position * -3938799566274924245L < this.bufferStart * -1713604666211513627L + this.validLength * -670805099) {
                        if (check != -471370428) {
                            return;
                        }

                        int copied = (int)(this.validLength * -670805099 - (this.position * -3938799566274924245L - this.bufferStart * -1713604666211513627L));
                        if(copied > len) {
                            if (check != -471370428) {
                                throw new IllegalStateException();
                            }

                            copied = len;
                        }

                        System.arraycopy(this.buffer, (int)(this.position * -3938799566274924245L - this.bufferStart * -1713604666211513627L), dest, offset, copied);
                        this.position += copied * 3749825957152212355L;
                        destPos = offset + copied;
                        remaining = len - copied;
                    } else {
                        destPos = offset;
                        remaining = len;
                    }
                } else {
                    destPos = offset;
                    remaining = len;
                }

                // A remainder larger than buffer is read straight into dest after a seek, stopping
                // early on -1.
                if(remaining > this.buffer.length) {
                    if (check != -471370428) {
                        throw new IllegalStateException();
                    }

                    this.file.seekChecked(this.position * -3938799566274924245L);
                    this.remotePosition = this.position * -2007072229573640135L;

                    int bytesRead;
                    for(; remaining > 0; remaining -= bytesRead) {
                        if (check != -471370428) {
                            throw new IllegalStateException();
                        }

                        bytesRead = this.file.readChecked(dest, destPos, remaining, -8663212);
                        if(-1 == bytesRead) {
                            if (check != -471370428) {
                                throw new IllegalStateException();
                            }
                            break;
                        }

                        this.remotePosition += -3272838098584159701L * (long)bytesRead;
                        this.position += (long)bytesRead * 3749825957152212355L;
                        destPos += bytesRead;
                    }
                } else if(remaining > 0) {
                    if (check != -471370428) {
                        return;
                    }

                    // Reloads the cache from position and copies up to validLength bytes of the
                    // remainder.
                    this.refill((short)180);
                    int copied;
                    if(remaining > this.validLength * -670805099) {
                        if (check != -471370428) {
                            throw new IllegalStateException();
                        }

                        copied = this.validLength * -670805099;
                    } else {
                        copied = remaining;
                    }

                    System.arraycopy(this.buffer, 0, dest, destPos, copied);
                    destPos += copied;
                    remaining -= copied;
                    this.position += copied * 3749825957152212355L;
                }

                if(this.markPosition * 8570253542353991833L != -1L) {
                    if (check != -471370428) {
                        throw new IllegalStateException();
                    }

                    if(this.markPosition * 8570253542353991833L > this.position * -3938799566274924245L) {
                        if (check != -471370428) {
                            throw new IllegalStateException();
                        }

                        if(remaining > 0) {
                            if (check != -471370428) {
                                return;
                            }

                            // Zero-fills up to markPosition or to the end of the request,
                            // whichever comes first, one position step per byte.
                            int zeroEnd = (int)(this.markPosition * 8570253542353991833L - this.position * -3938799566274924245L) + destPos;
                            int limit = remaining + destPos;
                            if(zeroEnd > limit) {
                                if (check != -471370428) {
                                    throw new IllegalStateException();
                                }

                                zeroEnd = limit;
                            }

                            for(; destPos < zeroEnd; ++destPos) {
                                if (check != -471370428) {
                                    return;
                                }

                                dest[destPos] = 0;
                                --remaining;
                                this.position += 3749825957152212355L;
                            }
                        }
                    }

                    long copyStart;
                    // copyStart follows the same three-way rule as read: markPosition, start, or
                    // -1.
                    findStart: {
                        if(this.markPosition * 8570253542353991833L >= start) {
                            if (check != -471370428) {
                                return;
                            }

                            if(this.markPosition * 8570253542353991833L < len + start) {
                                if (check != -471370428) {
                                    throw new IllegalStateException();
                                }

                                copyStart = this.markPosition * 8570253542353991833L;
                                break findStart;
                            }
                        }

                        if(start >= this.markPosition * 8570253542353991833L) {
                            if (check != -471370428) {
                                throw new IllegalStateException();
                            }

                            if(start < this.markPosition * 8570253542353991833L + this.markLength * -690242313) {
                                if (check != -471370428) {
                                    throw new IllegalStateException();
                                }

                                copyStart = start;
                            } else {
                                copyStart = -1L;
                            }
                        } else {
                            copyStart = -1L;
                        }
                    }

                    long copyEnd;
                    // When the region's end is not inside the request, copyEnd falls back to the
                    // request's end and is kept only if that lies inside the region.
                    findEnd: {
                        if(this.markLength * -690242313 + this.markPosition * 8570253542353991833L > start) {
                            if (check != -471370428) {
                                throw new IllegalStateException();
                            }

                            if(this.markPosition * 8570253542353991833L + this.markLength * -690242313 <= len + start) {
                                if (check != -471370428) {
                                    throw new IllegalStateException();
                                }

                                copyEnd = this.markPosition * 8570253542353991833L + this.markLength * -690242313;
                                break findEnd;
                            }
                        }

                        copyEnd = len + start;
                        if(copyEnd > this.markPosition * 8570253542353991833L) {
                            if (check != -471370428) {
                                throw new IllegalStateException();
                            }

                            if(copyEnd <= this.markLength * -690242313 + this.markPosition * 8570253542353991833L) {
                                if (check != -471370428) {
                                    throw new IllegalStateException();
                                }
                            } else {
                                copyEnd = -1L;
                            }
                        } else {
                            copyEnd = -1L;
                        }
                    }

                    if(copyStart > -1L) {
                        if (check != -471370428) {
                            return;
                        }

                        if(copyEnd > copyStart) {
                            if (check != -471370428) {
                                throw new IllegalStateException();
                            }

                            // Overlays pending bytes onto dest at offset + (copyStart - start),
                            // moving position to copyEnd when it is ahead.
                            System.arraycopy(this.markBuffer, (int)(copyStart - this.markPosition * 8570253542353991833L), dest, offset + (int)(copyStart - start), (int)(copyEnd - copyStart));
                            if(copyEnd > this.position * -3938799566274924245L) {
                                remaining = (int)((long)remaining - (copyEnd - this.position * -3938799566274924245L));
                                this.position = copyEnd * 3749825957152212355L;
                            }
                        }
                    }
                }
            } catch (IOException e) {
                this.remotePosition = 3272838098584159701L;
                throw e;
            }

            // Any shortfall after all sources have been tried raises EOFException.
            if(remaining > 0) {
                if (check != -471370428) {
                    throw new IllegalStateException();
                }

                throw new EOFException();
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qp.z(" + ')');
        }
    }
}
