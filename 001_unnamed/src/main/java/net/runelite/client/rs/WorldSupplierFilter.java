/*
 * Adapts WorldSupplier.acceptsWorld to a raw Predicate; a non-World argument fails the cast with
 * ClassCastException.
 */
package net.runelite.client.rs;

import java.util.function.Predicate;

import net.runelite.http.api.worlds.World;

public final class WorldSupplierFilter implements Predicate {
   @Override
   public final boolean test(final Object obj) {
      return WorldSupplier.acceptsWorld((World)obj);
   }
}
