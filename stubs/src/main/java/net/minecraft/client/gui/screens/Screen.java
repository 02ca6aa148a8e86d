// Stand-in for Minecraft's Screen: a titled screen (none is shown).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    /**
     * The title is dropped here, while Minecraft's Screen keeps it as its title.
     */
    protected Screen(Component title) {
    }
}
