package unnamed;

/**
 * Type of KeyHandler.screenBuffer, which nothing in the client reads or assigns.
 */
public class ScreenBuffer {
}
