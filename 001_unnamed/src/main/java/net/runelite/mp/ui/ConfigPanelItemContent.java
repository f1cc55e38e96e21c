package net.runelite.mp.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusManager;

import net.runelite.client.config.ConfigItemDescriptor;
import net.runelite.mp.ui.bridge.ConfigBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigPanelItemContent implements Function2 {
    public final ConfigBridge bridge;
    public final ConfigItemDescriptor descriptor;
    public final FocusManager focusManager;
    public final int index;

    /**
     * Takes focusManager, descriptor, bridge, index but forwards bridge, descriptor, focusManager,
     * index; keep both orders matched.
     */
    public ConfigPanelItemContent(FocusManager focusManager, ConfigItemDescriptor descriptor, ConfigBridge bridge, int index) {
        this.bridge = bridge; this.descriptor = descriptor; this.focusManager = focusManager; this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ConfigPanelKt.configPanelItem(this.bridge, this.descriptor, this.focusManager, this.index, (Composer) composer, ((Integer) flags).intValue());
        return Unit.INSTANCE;
    }
}
