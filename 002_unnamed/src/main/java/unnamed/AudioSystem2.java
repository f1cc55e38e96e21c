package unnamed;

/**
 * A static holder the minifier filled: the inventory widget whose item cell the menu builder
 * (WidgetActionType) last found under the pointer, set together with client.lastIndex.
 */
public class AudioSystem2
{
	static Widget currentWidget;
}
