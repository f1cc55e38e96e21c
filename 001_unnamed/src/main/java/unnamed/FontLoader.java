package unnamed;

import java.util.HashMap;

/**
 * Loads the named fonts: each font's glyph sprites sit in the sprite archive and its metrics in
 * the font archive, both under the font's name. Fonts already loaded are kept, so calling again
 * only retries the ones whose groups were not ready yet; the returned map holds every font loaded
 * so far, keyed by its name entry.
 */
public class FontLoader
{
	final Archive sprites;
	final Archive fontMetrics;
	final HashMap fonts = new HashMap();

	public FontLoader(Archive sprites, Archive fontMetrics)
	{
		this.sprites = sprites;
		this.fontMetrics = fontMetrics;
	}

	/**
	 * The game's fonts (FontRef). The guard is not used.
	 */
	public HashMap load(RightArrow[] names, int guard)
	{
		for (RightArrow name : names)
		{
			if (!this.fonts.containsKey(name))
			{
				int group = this.sprites.groupId(name.name);
				FontRef font = SpriteArchive.loadFont(this.sprites, this.fontMetrics, group, this.sprites.fileId(group, ""));
				if (font != null)
				{
					this.fonts.put(name, font);
				}
			}
		}
		return this.fonts;
	}

	/**
	 * The same for the fonts of the other client part (ClippedFont). The guard is not used.
	 */
	public HashMap createMap(RightArrow[] names, int guard)
	{
		for (RightArrow name : names)
		{
			if (!this.fonts.containsKey(name))
			{
				int group = this.sprites.groupId(name.name);
				ClippedFont font = SpriteLoader.loadModelByIds(this.sprites, this.fontMetrics, group, this.sprites.fileId(group, ""));
				if (font != null)
				{
					this.fonts.put(name, font);
				}
			}
		}
		return this.fonts;
	}
}
