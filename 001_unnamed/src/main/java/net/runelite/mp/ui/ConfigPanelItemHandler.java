package net.runelite.mp.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusManager;

import net.runelite.client.config.ConfigItemDescriptor;
import net.runelite.mp.ui.bridge.ConfigBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigPanelItemHandler implements Function2 {
    public final ConfigBridge bridge;
    public final ConfigItemDescriptor descriptor;
    public final FocusManager owner;
    public final int index;

    /**
     * Takes owner, descriptor, bridge, index but forwards bridge, descriptor, owner, index; keep
     * both orders matched.
     */
    public ConfigPanelItemHandler(FocusManager o, ConfigItemDescriptor d, ConfigBridge b, int index) {
        this.bridge = b; this.descriptor = d; this.owner = o; this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ConfigPanelKt.configPanelItem(this.bridge, this.descriptor, this.owner, this.index, (Composer) composer, ((Integer) flags).intValue());
        return Unit.INSTANCE;
    }
}
