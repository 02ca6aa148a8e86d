// Stand-in for Minecraft's LootItemFunction: a loot function, serialised to its JSON form.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public interface LootItemFunction {
    JsonObject toJson();

    interface Builder {
        LootItemFunction build();
    }
}
