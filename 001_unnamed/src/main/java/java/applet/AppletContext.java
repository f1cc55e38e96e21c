package java.applet;

/**
 * The document or browser around an applet; the program's applets run without one.
 */
public interface AppletContext
{
}
