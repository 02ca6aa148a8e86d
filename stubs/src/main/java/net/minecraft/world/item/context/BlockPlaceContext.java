// Stand-in for Minecraft's BlockPlaceContext: where a block goes (the clicked air, else beside the clicked face).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.getPlayer(), context.getHand(), context.getHitResult());
    }

    @Override
    public BlockPos getClickedPos() {
        BlockPos clicked = super.getClickedPos();
        return getLevel().getBlockState(clicked).isAir() ? clicked : clicked.relative(getClickedFace());
    }
}
