// Stand-in for NeoForge's ConfigurationScreen: the generic config screen of a mod (holds its container and
// the screen it returns to; nothing is drawn).
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    protected final ModContainer mod;
    protected final Screen parent;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.literal(mod.getModId() + " configuration"));
        this.mod = mod;
        this.parent = parent;
    }

    public ModContainer getMod() { return mod; }
    public Screen getParent() { return parent; }
}
