// Stand-in for Minecraft's DyedItemColor: the dye colour component, with its codec.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

import java.util.LinkedHashMap;
import java.util.Map;

public record DyedItemColor(int rgb, boolean showInTooltip) {
    public static final Codec<DyedItemColor> CODEC = new Codec<>() {
        // A bare integer is refused here; the game also accepts one as the colour and shows it in
        // the tooltip.
        public <T> DataResult<DyedItemColor> parse(DynamicOps<T> ops, T in) {
            return ops.getMap(in).flatMap(m -> !m.containsKey("rgb") ? DataResult.error("DyedItemColor: no rgb in " + in)
                    : Codec.INT.parse(ops, m.get("rgb")).flatMap(rgb -> (m.containsKey("show_in_tooltip")
                    ? Codec.BOOL.parse(ops, m.get("show_in_tooltip")) : DataResult.success(true))
                    .map(show -> new DyedItemColor(rgb, show))));
        }

        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, DyedItemColor c) {
            Map<String, T> m = new LinkedHashMap<>();
            m.put("rgb", ops.createInt(c.rgb()));
            m.put("show_in_tooltip", ops.createBoolean(c.showInTooltip()));
            return DataResult.success(ops.createMap(m));
        }
    };

    public static int getOrDefault(ItemStack stack, int defaultRgb) {
        DyedItemColor c = stack.get(DataComponents.DYED_COLOR);
        return c != null ? c.rgb() : defaultRgb;
    }
}
