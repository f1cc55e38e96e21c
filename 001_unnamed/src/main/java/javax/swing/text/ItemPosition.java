/*
 * Position whose offset comes from PlainDocument.positionOffset(), plus a static helper that sets
 * an item id and then text on a clue builder.
 */
package javax.swing.text;

import net.runelite.client.plugins.cluescrolls.clues.CrypticClue;

public final class ItemPosition implements Position
{
    @Override
    public int getOffset()
    {
        return PlainDocument.positionOffset();
    }

    public static CrypticClue.CrypticClueBuilder setItemIdAndText(int itemId, CrypticClue.CrypticClueBuilder builder, String text)
    {
        return builder.itemId(itemId).text(text);
    }
}
