/*
 * Position whose offset comes from AbstractDocument.startOffset(), which returns 0. It also has a
 * static helper that sets a world location and an object id on a clue builder.
 */
package javax.swing.text;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.cluescrolls.clues.CrypticClue;

public final class StartPosition implements Position
{
    @Override
    public int getOffset()
    {
        return AbstractDocument.startOffset();
    }

    /**
     * Builds a WorldPoint from worldX, worldY and plane and sets it as the location, then chains
     * the object id onto what location returns.
     */
    public static CrypticClue.CrypticClueBuilder setLocationAndObjectId(int worldX, int worldY, int plane, CrypticClue.CrypticClueBuilder builder, int id)
    {
        return builder.location(new WorldPoint(worldX, worldY, plane)).objectId(id);
    }
}
