package net.runelite.mp.ui;

import D.n_2;

import N.x_2;

import net.runelite.client.config.ConfigItemDescriptor;
import net.runelite.mp.ui.bridge.ConfigBridge;

import kotlin.jvm.functions.Function2;

public final class ConfigPanelItemHandler implements Function2 {
    public final ConfigBridge bridge;
    public final ConfigItemDescriptor descriptor;
    public final x_2 owner;
    public final int index;

    /**
     * Takes owner, descriptor, bridge, index but forwards bridge, descriptor, owner, index; keep
     * both orders matched.
     */
    public ConfigPanelItemHandler(x_2 o, ConfigItemDescriptor d, ConfigBridge b, int index) {
        this.bridge = b; this.descriptor = d; this.owner = o; this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        return ConfigPanelKt.configPanelItem(this.bridge, this.descriptor, this.owner, this.index, (n_2) composer, ((Integer) flags).intValue());
    }
}
