package unnamed;

/**
 * The files the loading sequence waits for before it shows the title screen: the background image
 * in the binary archive, every fixed title and button sprite, and the optional sprites, which
 * count only when the sprite archive holds them (names as TitleScreen loads them).
 */
public class TitleAssets
{
	static final String[] binaryFiles = {"title.jpg"};
	static final String[] spriteFiles;
	static final String[] optionalSprites = DateFields.optionalTitleSprites;

	static
	{
		String[] fixed = DateFields.titleSprites;
		String[] buttons = DateFields.titleButtonSprites;
		spriteFiles = new String[fixed.length + buttons.length];
		System.arraycopy(fixed, 0, spriteFiles, 0, fixed.length);
		System.arraycopy(buttons, 0, spriteFiles, fixed.length, buttons.length);
	}

	/**
	 * How many files the title stage waits for: every binary file, every fixed sprite, and each
	 * optional sprite whose group the sprite archive holds (the same rule the stage counts loaded
	 * files by).
	 */
	static int total(Archive sprites, int guard)
	{
		int total = binaryFiles.length + spriteFiles.length;
		for (int index = 0; index < optionalSprites.length; index++)
		{
			if (sprites.getGroupId(optionalSprites[index], (byte) -78) != -1)
			{
				total++;
			}
		}
		return total;
	}
}
