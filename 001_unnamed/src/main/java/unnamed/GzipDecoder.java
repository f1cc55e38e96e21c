/*
 * Unpacks a single gzip member held in a ByteStream's byte array into a caller-supplied output
 * array, using one lazily created raw-deflate Inflater per instance. Each inflate variant checks
 * the two gzip signature bytes at the stream's scaled position and feeds the bytes between the
 * 10-byte header and the 8-byte trailer to the Inflater. It then resets the Inflater so the next
 * call starts fresh. inflate routes through inflateChecked, which rewraps failures via
 * Errors.wrap, and a separate static helper turns a prefixed string of digit characters into a
 * byte array.
 */
package unnamed;

import java.util.zip.Inflater;

public class GzipDecoder {

   public static final int VERSION = 9;

    /**
     * Created on first use with nowrap true, so it expects raw deflate data with no zlib header;
     * every inflate method on this instance shares it and resets it after each call, whether the
     * call succeeds or fails.
     */
    Inflater inflater;

    public GzipDecoder() {
        this(-1, 1000000, 1000000);
    }

    public GzipDecoder(int windowBits, int inputSize, int outputSize) {
    }

    public void inflateBlock(ByteStream buffer, byte[] output) {
        // 31 and -117 are the signed bytes 0x1f and 0x8b that open every gzip member; the index is
        // the stream's position scaled by the same constant used throughout this class.
        if(31 != buffer.data[buffer.position * -1275301079] || -117 != buffer.data[buffer.position * -1275301079 + 1]) {
            throw new RuntimeException("");
        }
        if(this.inflater == null) {
            this.inflater = new Inflater(true);
        }
        try {
            Inflater inflater = this.inflater;
            byte[] data = buffer.data;
            int position = buffer.position;
            // Input runs from 10 bytes past the start to 8 bytes before the end of the whole
            // array, so the member must end exactly at the array's end; for example, a 100-byte
            // array with scaled position 0 gives offset 10 and length 82.
            inflater.setInput(data, position * -1275301079 + 10, data.length - (position * -1275301079 + 18));
            // Fills output up to its length; the returned byte count is not kept.
            this.inflater.inflate(output);
        } catch(Exception e) {
            // Resetting before rethrowing keeps a half-used Inflater from carrying its state into
            // the next call.
            this.inflater.reset();
            throw new RuntimeException("");
        }
        this.inflater.reset();
    }

    /**
     * Reads the characters after Constants.prefix up to a ':' and returns their digit values,
     * where '0'–'9' give 0–9 and 'a'–'z' give 10–35; with map at or above -1023999147, every path
     * that reaches one of the map checks throws IllegalStateException instead.
     */
    public static byte[] decodeHex(String hash, int map) {
        try {
            int prefixLength = Constants.prefix.length();
            byte[] digits = new byte[8];
            int count = 0;

            for(; count + prefixLength < hash.length(); ++count) {
                int c = hash.charAt(count + prefixLength);
                // Character 58 is ':'; for example, the prefix followed by "ab:" returns {10, 11},
                // while a ':' right after the prefix returns null.
                if (c == 58) {
                    if(map >= -1023999147) {
                        throw new IllegalStateException();
                    } else if (count == 0) {
                        return null;
                    } else {
                        byte[] result = new byte[count];
                        System.arraycopy(digits, 0, result, 0, count);
                        return result;
                    }
                }

                // A ninth character before the ':' returns null, since digits holds at most eight
                // values.
                if (count == 8) {
                    if(map >= -1023999147) {
                        throw new IllegalStateException();
                    }
                    return null;
                }

                if (c >= 48 && map >= -1023999147) {
                    throw new IllegalStateException();
                }

                if (c >= 48 && c <= 57) {
                    c -= 48;
                } else if (c < 97 || c > 122) {
                    return null;
                } else {
                    if(map >= -1023999147) {
                        throw new IllegalStateException();
                    }
                    c -= 87;
                }

                digits[count] = (byte)c;
            }

            // Reaching the end of the string without a ':' gives null.
            if(map >= -1023999147) {
                throw new IllegalStateException();
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "xg.aj(" + ')');
        }
    }

    /**
     * Static form of inflateBlock that works on the given decoder's Inflater instead of its own.
     */
    public static void inflateWith(GzipDecoder decoder, ByteStream buffer, byte[] output) {
        if (decoder == null) {
            decoder.inflate(buffer, output);
        } else if (31 != buffer.data[buffer.position * -1275301079] || -117 != buffer.data[-1275301079 * buffer.position + 1]) {
            throw new RuntimeException("");
        } else {
            if (decoder.inflater == null) {
                decoder.inflater = new Inflater(true);
            }

            try {
                decoder.inflater.setInput(buffer.data, -1275301079 * buffer.position + 10, buffer.data.length - (18 + -1275301079 * buffer.position));
                decoder.inflater.inflate(output);
            } catch (Exception e) {
                decoder.inflater.reset();
                throw new RuntimeException("");
            }

            decoder.inflater.reset();
        }
    }

    public void inflate(ByteStream buffer, byte[] input) {
        // 1543958156 is above the 433879399 limit that inflateChecked tests, so the guard never
        // stops this call.
        inflateChecked(buffer, input, 1543958156);
    }

    public void inflateGzipStream(ByteStream buffer, byte[] output) {
        if(31 != buffer.data[buffer.position * -1275301079] || -117 != buffer.data[buffer.position * -1275301079 + 1]) {
            throw new RuntimeException("");
        }
        if(this.inflater == null) {
            this.inflater = new Inflater(true);
        }
        try {
            Inflater inflater = this.inflater;
            byte[] data = buffer.data;
            int position = buffer.position;
            // skip the 10-byte gzip header and the 8-byte trailer
            inflater.setInput(data, position * -1275301079 + 10, buffer.data.length - (18 + position * -1275301079));
            this.inflater.inflate(output);
        } catch(Exception e) {
            this.inflater.reset();
            throw new RuntimeException("");
        }
        this.inflater.reset();
    }

    /**
     * Performs the same decode as inflateBlock, but once the first byte matches, a guard at or
     * below 433879399 throws IllegalStateException; every RuntimeException, including a signature
     * mismatch, is rewrapped through Errors.wrap with a fixed label.
     */
    public void inflateChecked(ByteStream buffer, byte[] input, int guard) {
        try {
            if(31 == buffer.data[buffer.position * -1275301079]) {
                if(guard <= 433879399) {
                    throw new IllegalStateException();
                }
                if(-117 == buffer.data[buffer.position * -1275301079 + 1]) {
                    if(this.inflater == null) {
                        this.inflater = new Inflater(true);
                    }
                    try {
                        this.inflater.setInput(buffer.data, buffer.position * -1275301079 + 10, buffer.data.length - (18 + buffer.position * -1275301079));
                        this.inflater.inflate(input);
                    } catch(Exception e) {
                        this.inflater.reset();
                        throw new RuntimeException("");
                    }
                    this.inflater.reset();
                    return;
                }
                if(guard <= 433879399) {
                    return;
                }
                // A first byte of 0x1f followed by any other second byte ends here when the guard
                // is above the limit.
                throw new RuntimeException("");
            }

            throw new RuntimeException("");
        } catch(RuntimeException e) {
            throw Errors.wrap(e, "xg.ap(" + ')');
        }
    }

    public void inflateGzipData(ByteStream buffer, byte[] output) {
        if(31 != buffer.data[buffer.position * -1275301079] || -117 != buffer.data[buffer.position * -1275301079 + 1]) {
            throw new RuntimeException("");
        }
        if(this.inflater == null) {
            this.inflater = new Inflater(true);
        }
        try {
            Inflater inflater = this.inflater;
            byte[] data = buffer.data;
            int position = buffer.position;
            inflater.setInput(data, position * -1275301079 + 10, buffer.data.length - (18 + position * -1275301079));
            this.inflater.inflate(output);
        } catch(Exception e) {
            this.inflater.reset();
            throw new RuntimeException("");
        }
        this.inflater.reset();
    }
}
