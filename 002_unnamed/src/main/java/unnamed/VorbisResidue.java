/*
 * Decodes one Vorbis residue setup from the bit stream, then residue vectors into one output
 * array. Field initializers run in textual order before the constructor body, so they read the
 * type, range, partition size, class count and classbook first, and the constructor then reads
 * each class's pass mask and the books it names. Decoding clears the output, reads partition
 * classes on the first of eight passes, and on every pass adds vectors from the book picked by
 * class and pass into each partition, interleaved for type 0 and consecutive otherwise. The four
 * decode methods share these steps.
 */
package unnamed;

import net.runelite.rs.api.RSVorbisResidue;

public class VorbisResidue implements RSVorbisResidue {
   /**
    * Only type 0 is handled differently; every other value uses consecutive placement.
    */
   int residueType = VorbisDecoder.readBits(16);
   /**
    * begin and end bound the coded region; any remainder after the last whole partition is never
    * written.
    */
   int begin = VorbisDecoder.readBits(24);
   int end = VorbisDecoder.readBits(24);
   /**
    * Both are stored less one, so a read of 0 yields 1 and the divisions by partitionSize and
    * classCount never see zero.
    */
   int partitionSize = VorbisDecoder.readBits(24) + 1;
   int classCount = VorbisDecoder.readBits(6) + 1;
   /**
    * Index of the book whose scalars encode the classes of several partitions at once.
    */
   int classbookIndex = VorbisDecoder.readBits(8);
   /**
    * Books indexed by class * 8 + pass, with -1 meaning no vector for that pass.
    */
   int[] cascade;

   VorbisResidue() {
      int[] cascadeBits = new int[this.classCount];

      for(int i = 0; i < this.classCount; ++i) {
         int highBits = 0;
         // Each class gets an 8-bit pass mask: 3 low bits always, 5 high bits only when the flag
         // is set. Example: low bits 5 (101) with no flag give mask 5, so passes 0 and 2 have
         // books.
         int lowBits = VorbisDecoder.readBits(3);
         if (0 != VorbisDecoder.readFlagC()) {
            highBits = VorbisDecoder.readBits(5);
         }

         cascadeBits[i] = highBits << 3 | lowBits;
      }

      this.cascade = new int[this.classCount * 8];

      // one book per class and pass, or -1 where the pass is unused
      for(int i = 0; i < this.classCount * 8; ++i) {
         // Books are read class by class, pass 0 first, and only for set bits, so the stream holds
         // exactly as many book indices as mask bits.
         this.cascade[i] = (cascadeBits[i >> 3] & 1 << (i & 7)) != 0 ? VorbisDecoder.readBits(8) : -1;
      }

   }

   /**
    * Clears length entries first, so with skip set the output is all zeros and no bits are read.
    */
   void decodeResidue(float[] output, int length, boolean skip) {
      for(int i = 0; i < length; ++i) {
         output[i] = 0.0F;
      }

      if (!skip) {
         int classesPerWord = VorbisDecoder.floors[this.classbookIndex].dimensions;
         // Example: begin 0, end 100, size 32 give 3 partitions covering 0 to 95; entries 96 to 99
         // stay zero.
         int partitionCount = (this.end - this.begin) / this.partitionSize;
         // Classes read on pass 0 are kept here and reused by passes 1 to 7.
         int[] classifications = new int[partitionCount];

         for(int pass = 0; pass < 8; ++pass) {
            int partition = 0;

            while(partition < partitionCount) {
               // the first pass reads the class of each partition
               if (pass == 0) {
                  int classWord = VorbisDecoder.floors[this.classbookIndex].decodeScalar();

                  // The scalar holds classesPerWord base-classCount digits, the most significant
                  // for the lowest partition. Example: classCount 3, two per word, value 7:
                  // partition + 1 gets 7 % 3 = 1, then 7 / 3 = 2 gives partition class 2. Digits
                  // beyond the last partition are dropped.
                  for(int j = classesPerWord - 1; j >= 0; --j) {
                     int target = partition + j;
                     if (target < partitionCount) {
                        classifications[target] = classWord % this.classCount;
                     }

                     classWord /= this.classCount;
                  }
               }

               // Walks the same group of partitions whose classes were just read, stopping early
               // after the last partition.
               for(int j = 0; j < classesPerWord; ++j) {
                  int classNumber = classifications[partition];
                  int bookIndex = this.cascade[classNumber * 8 + pass];
                  if (bookIndex >= 0) {
                     int start = this.begin + this.partitionSize * partition;
                     VorbisFloor book = VorbisDecoder.floors[bookIndex];
                     if (this.residueType == 0) {
                        // Type 0 interleaves: with size 8 and 2 dimensions, step is 4, so the
                        // first vector lands at offsets 0 and 4 and the next at 1 and 5.
                        int step = this.partitionSize / book.dimensions;

                        for(int k = 0; k < step; ++k) {
                           float[] vector = book.decodeVector();

                           for(int m = 0; m < book.dimensions; ++m) {
                              // Adds rather than stores, so vectors from all passes sum at each
                              // position.
                              output[start + k + m * step] += vector[m];
                           }
                        }
                     } else {
                        // Other types lay each vector's entries side by side until the partition
                        // is filled.
                        for(int position = 0; position < this.partitionSize; ) {
                           float[] vector = book.decodeVector();

                           for(int k = 0; k < book.dimensions; ++position) {
                              output[start + position] += vector[k];
                              ++k;
                           }
                        }
                     }
                  }

                  ++partition;
                  if (partition >= partitionCount) {
                     break;
                  }
               }
            }
         }

      }
   }

   /**
    * Same decoding as decodeResidue, step for step.
    */
   void decodeResidueInterleaved(float[] output, int length, boolean skip) {
      for(int i = 0; i < length; ++i) {
         output[i] = 0.0F;
      }

      if (!skip) {
         int classesPerWord = VorbisDecoder.floors[this.classbookIndex].dimensions;
         int partitionCount = (this.end - this.begin) / this.partitionSize;
         int[] classifications = new int[partitionCount];

         for(int pass = 0; pass < 8; ++pass) {
            int partition = 0;

            while(partition < partitionCount) {
               if (pass == 0) {
                  int classWord = VorbisDecoder.floors[this.classbookIndex].decodeScalar();

                  for(int j = classesPerWord - 1; j >= 0; --j) {
                     int target = partition + j;
                     if (target < partitionCount) {
                        classifications[target] = classWord % this.classCount;
                     }

                     classWord /= this.classCount;
                  }
               }

               for(int j = 0; j < classesPerWord; ++j) {
                  int classNumber = classifications[partition];
                  int bookIndex = this.cascade[classNumber * 8 + pass];
                  if (bookIndex >= 0) {
                     int start = this.begin + this.partitionSize * partition;
                     VorbisFloor book = VorbisDecoder.floors[bookIndex];
                     if (this.residueType == 0) {
                        int step = this.partitionSize / book.dimensions;

                        for(int k = 0; k < step; ++k) {
                           float[] vector = book.decodeVector();

                           for(int m = 0; m < book.dimensions; ++m) {
                              output[start + k + m * step] += vector[m];
                           }
                        }
                     } else {
                        for(int position = 0; position < this.partitionSize; ) {
                           float[] vector = book.decodeVector();

                           for(int k = 0; k < book.dimensions; ++position) {
                              output[start + position] += vector[k];
                              ++k;
                           }
                        }
                     }
                  }

                  ++partition;
                  if (partition >= partitionCount) {
                     break;
                  }
               }
            }
         }

      }
   }

   /**
    * Same decoding as decodeResidue, step for step.
    */
   void decodeResidueSequential(float[] output, int length, boolean skip) {
      for(int i = 0; i < length; ++i) {
         output[i] = 0.0F;
      }

      if (!skip) {
         int classesPerWord = VorbisDecoder.floors[this.classbookIndex].dimensions;
         int partitionCount = (this.end - this.begin) / this.partitionSize;
         int[] classifications = new int[partitionCount];

         for(int pass = 0; pass < 8; ++pass) {
            int partition = 0;

            while(partition < partitionCount) {
               if (pass == 0) {
                  int classWord = VorbisDecoder.floors[this.classbookIndex].decodeScalar();

                  for(int j = classesPerWord - 1; j >= 0; --j) {
                     int target = partition + j;
                     if (target < partitionCount) {
                        classifications[target] = classWord % this.classCount;
                     }

                     classWord /= this.classCount;
                  }
               }

               for(int j = 0; j < classesPerWord; ++j) {
                  int classNumber = classifications[partition];
                  int bookIndex = this.cascade[classNumber * 8 + pass];
                  if (bookIndex >= 0) {
                     int start = this.begin + this.partitionSize * partition;
                     VorbisFloor book = VorbisDecoder.floors[bookIndex];
                     if (this.residueType == 0) {
                        int step = this.partitionSize / book.dimensions;

                        for(int k = 0; k < step; ++k) {
                           float[] vector = book.decodeVector();

                           for(int m = 0; m < book.dimensions; ++m) {
                              output[start + k + m * step] += vector[m];
                           }
                        }
                     } else {
                        for(int position = 0; position < this.partitionSize; ) {
                           float[] vector = book.decodeVector();

                           for(int k = 0; k < book.dimensions; ++position) {
                              output[start + position] += vector[k];
                              ++k;
                           }
                        }
                     }
                  }

                  ++partition;
                  if (partition >= partitionCount) {
                     break;
                  }
               }
            }
         }

      }
   }

   /**
    * Same decoding as decodeResidue, step for step.
    */
   void decodeResidueSilent(float[] output, int length, boolean skip) {
      for(int i = 0; i < length; ++i) {
         output[i] = 0.0F;
      }

      if (!skip) {
         int classesPerWord = VorbisDecoder.floors[this.classbookIndex].dimensions;
         int partitionCount = (this.end - this.begin) / this.partitionSize;
         int[] classifications = new int[partitionCount];

         for(int pass = 0; pass < 8; ++pass) {
            int partition = 0;

            while(partition < partitionCount) {
               if (pass == 0) {
                  int classWord = VorbisDecoder.floors[this.classbookIndex].decodeScalar();

                  for(int j = classesPerWord - 1; j >= 0; --j) {
                     int target = partition + j;
                     if (target < partitionCount) {
                        classifications[target] = classWord % this.classCount;
                     }

                     classWord /= this.classCount;
                  }
               }

               for(int j = 0; j < classesPerWord; ++j) {
                  int classNumber = classifications[partition];
                  int bookIndex = this.cascade[classNumber * 8 + pass];
                  if (bookIndex >= 0) {
                     int start = this.begin + this.partitionSize * partition;
                     VorbisFloor book = VorbisDecoder.floors[bookIndex];
                     if (this.residueType == 0) {
                        int step = this.partitionSize / book.dimensions;

                        for(int k = 0; k < step; ++k) {
                           float[] vector = book.decodeVector();

                           for(int m = 0; m < book.dimensions; ++m) {
                              output[start + k + m * step] += vector[m];
                           }
                        }
                     } else {
                        for(int position = 0; position < this.partitionSize; ) {
                           float[] vector = book.decodeVector();

                           for(int k = 0; k < book.dimensions; ++position) {
                              output[start + position] += vector[k];
                              ++k;
                           }
                        }
                     }
                  }

                  ++partition;
                  if (partition >= partitionCount) {
                     break;
                  }
               }
            }
         }

      }
   }
}
