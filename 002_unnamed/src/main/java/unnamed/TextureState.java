package unnamed;

/**
 * Holds the texture manager that the loading sequence creates from the textures and sprites
 * archives; tile colours, the login fire and texture animation read it.
 */
public class TextureState {

	static TextureManager textureProvider;
}
