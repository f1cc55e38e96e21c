package unnamed;

/**
 * Receives start and stop notifications and each event by its integer opcode.
 */
public interface Handler {
    void onStart();
    void onEvent(int opcode);
    void onStop();
}
