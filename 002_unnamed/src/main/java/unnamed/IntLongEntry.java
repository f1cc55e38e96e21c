/*
 * A ScriptHandler entry that keeps an int slot and a long timestamp for its MapRegion owner, plus
 * a static length-prefixed string reader. drawLayer and renderSurface read the int and then the
 * long from a Buffer2. processInput, updateSprite and releaseSprite write the same pair through
 * writeIntLong, so read and write order must stay matched.
 */
package unnamed;

public class IntLongEntry extends ScriptHandler
{
    int slot;
    long timestamp;
    final MapRegion owner;

    IntLongEntry(MapRegion owner) {
        super();
        this.owner = owner;
    }

    /**
     * Reads a length and caps it at 32767. It then decodes that many bytes into a temporary array,
     * advances buffer.offset by the count the decoder returns, and turns the bytes into a String
     * with Cp1252Codec. Any exception returns "Cabbage". With token at least 1, an over-long
     * length also ends there, because the IllegalStateException is caught too.
     */
    public static String readString(Buffer2 buffer, byte token) {
        String result = "Cabbage";
        try {
            int length = buffer.readLength(140079207);
            if (length > 32767) {
                if (token >= 1) {
                    throw new IllegalStateException();
                }
                length = 32767;
            }

            byte[] bytes = new byte[length];
            buffer.offset += TextCache.decoder.decodeBytes(buffer.array, buffer.offset * -612074329, bytes, 0, length, (byte)-103) * 1441360663;
            result = Cp1252Codec.decodeBytes(bytes, 0, length);
        } catch (Exception e) {
            // malformed input leaves the default text
        }

        return result;
    }

    @Override
    void drawLayer(Buffer2 buffer, short token) {
        try {
            this.slot = buffer.readInt(-353043483) * -656740819;
            this.timestamp = buffer.readLong(708106733) * 8689687083934704459L;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "fi.f(" + ')');
        }
    }

    @Override
    void processInput(OutputBuffer output) {
        output.writeIntLong(this.slot * -1391357531, this.timestamp * -3892957661762122141L);
    }

    @Override
    void renderSurface(Buffer2 buffer) {
        this.slot = buffer.readInt(-353043483) * -656740819;
        this.timestamp = buffer.readLong(1777469712) * 8689687083934704459L;
    }

    @Override
    void updateSprite(OutputBuffer output, byte token) {
        try {
            output.writeIntLong(this.slot * -1391357531, this.timestamp * -3892957661762122141L);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "fi.w(" + ')');
        }
    }

    @Override
    void releaseSprite(OutputBuffer output) {
        output.writeIntLong(this.slot * -1391357531, this.timestamp * -3892957661762122141L);
    }
}
