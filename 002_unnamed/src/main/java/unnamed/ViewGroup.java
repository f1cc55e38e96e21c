package unnamed;

/**
 * The group a GroupEntry, MenuOption, TooltipOption or ViewportSlot belongs to; they keep it for
 * their whole life and ask nothing of it.
 */
public class ViewGroup
{
}
