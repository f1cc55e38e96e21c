package net.runelite.api;

/**
 * A known dialog option, by the widget it is shown in and its index in that widget's menu.
 * The code names no option yet, so every pair is unmapped.
 */
public enum DialogOption
{
	;

	private final int widgetUid;
	private final int optionIndex;

	DialogOption(int widgetUid, int optionIndex)
	{
		this.widgetUid = widgetUid;
		this.optionIndex = optionIndex;
	}

	/**
	 * The option shown at that index of that widget, or null when the pair is unmapped.
	 */
	public static DialogOption of(int widgetUid, int optionIndex)
	{
		for (DialogOption option : values())
		{
			if (option.widgetUid == widgetUid && option.optionIndex == optionIndex)
			{
				return option;
			}
		}
		return null;
	}
}
