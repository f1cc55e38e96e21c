package net.runelite.mp.ui.panels

import net.runelite.mp.ui.bridge.RuneLiteAccess

/**
 * Best-effort bridge to RuneLite's ItemManager, resolved through [RuneLiteAccess];
 * any failure yields a zero price or an empty result.
 */
object GrandExchangeBridge {

    /**
     * Returns the ItemManager price of itemId, or 0 when no manager is available or the call
     * throws, so a zero cannot tell an unpriced item from a failure.
     */
    fun livePrice(itemId: Int): Int {
        val manager = RuneLiteAccess.instance(net.runelite.client.game.ItemManager::class.java)
            ?: return 0
        return try {
            manager.getItemPrice(itemId)
        } catch (_: Throwable) {
            0
        }
    }

    /** Maps to ItemManager.search(String) -> List<ItemPrice>; empty when unavailable. */
    fun search(query: String): List<net.runelite.http.api.item.ItemPrice> {
        val manager = RuneLiteAccess.instance(net.runelite.client.game.ItemManager::class.java)
            ?: return emptyList()
        return try {
            manager.search(query)
        } catch (_: Throwable) {
            emptyList()
        }
    }
}
