package unnamed;

/**
 * Where the renderer gets texture colours from; TextureManager is the one the client installs.
 */
public interface PixelSink
{
	/**
	 * The average colour of the texture; 0 for a texture that is not loaded.
	 */
	int getColorAt(int textureId, int guard);
}
