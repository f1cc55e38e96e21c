package unnamed;

/**
 * Not used: KeyHandler.screenBuffer is a PixelBuffer.
 */
public class ScreenBuffer {
}
