package unnamed;

/**
 * Per-NPC changes to how its chathead model is drawn (NpcActor.chatheadOverrides, handed on to
 * the widget model code). Nothing in the tree sets or reads a member of it yet.
 */
public class ModelOverrides
{
}
