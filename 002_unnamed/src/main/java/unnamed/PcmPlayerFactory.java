/*
 * Supplies PcmPlayer instances: every create method, whatever its name, returns a new PcmPlayer2,
 * so callers never share a player. setProvider assigns the given archive to DbTableType.archive,
 * and errors in the wrapped methods are rethrown through Errors.wrap with a short tag.
 */
package unnamed;

import net.runelite.rs.api.RSDevicePcmPlayerProvider;

public class PcmPlayerFactory implements PcmPlayerProvider, RSDevicePcmPlayerProvider {

    static Archive provider;
    static final float twoThirds = 0.6666667F;
    static final int channelCount = 2;

    PcmPlayerFactory() {
    }

    public static void setProvider(Archive provider, int flag) {
        try {
            DbTableType.archive = provider;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "d.f(" + ')');
        }
    }

    @Override
    public PcmPlayer createStream(byte flag) {
        try {
            return new PcmPlayer2();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "d.f(" + ')');
        }
    }

    @Override
    public PcmPlayer createPlayer() {
        return new PcmPlayer2();
    }

    @Override
    public PcmPlayer createMixer() {
        return new PcmPlayer2();
    }

    @Override
    public PcmPlayer createBuffer() {
        return new PcmPlayer2();
    }

    @Override
    public PcmPlayer createSource() {
        return new PcmPlayer2();
    }

    @Override
    public PcmPlayer createOutput() {
        return new PcmPlayer2();
    }
}
