package unnamed;

import java.util.ArrayList;

/**
 * Receives start and stop notifications and each event by its integer opcode.
 */
public interface Handler {
    void onStart();
    void onEvent(int opcode);
    void onStop();

    /**
     * A copy of MidiManager.slots as they are now, so a ListCommand queued with it stops exactly
     * those slots. guard is not read.
     */
    static ArrayList buildPendingList(byte guard) {
        return new ArrayList(MidiManager.slots);
    }
}
