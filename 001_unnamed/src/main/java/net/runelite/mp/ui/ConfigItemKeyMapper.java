/*
 * A one-argument Kotlin function that maps a ConfigItemDescriptor to the key
 * ConfigPanelKt.configItemKey computes for it.
 */
package net.runelite.mp.ui;

import net.runelite.client.config.ConfigItemDescriptor;

import kotlin.jvm.functions.Function1;

public final class ConfigItemKeyMapper implements Function1 {
    @Override
    public final Object invoke(Object descriptor) {
        return ConfigPanelKt.configItemKey((ConfigItemDescriptor) descriptor);
    }
}
