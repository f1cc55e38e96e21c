package unnamed;

/**
 * Type of the static PixelRenderer.programState slot. No file reads or writes a member of it, so
 * it holds nothing of its own.
 */
public class ProgramState {
}
