// Stand-in for Minecraft's client: the game the mod runs in, and the host's calls that play it (no window, no drawing).
package net.minecraft.client;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import foundry.veil.api.event.VeilRenderLevelStageEvent;
import foundry.veil.platform.VeilEventPlatform;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import team.lodestar.lodestone.handlers.LodestoneRenderHandler;
import team.lodestar.lodestone.handlers.screenparticle.ParticleEmitterHandler;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

public class Minecraft {
    private static Minecraft instance;
    public final Path gameDirectory;
    public final Options options = new Options();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final ItemColors itemColors = new ItemColors();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();
    public ClientLevel level;
    public LocalPlayer player;

    public Minecraft(Path gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Entity getCameraEntity() {
        return player;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    // Joins a new, empty client level as a survival player at the origin.
    public void openLevel() {
        level = new ClientLevel();
        player = new LocalPlayer(level);
        level.addFreshEntity(player);
    }

    // Right-click on a block face: the block's useItemOn first, and only if it passes, the item's useOn (a block item places).
    // A sneaking player holding an item skips the block: the item's useOn runs at once.
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
        ItemStack stack = player.getItemInHand(hand);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        boolean skipBlock = player.isShiftKeyDown() && !(player.getMainHandItem().isEmpty() && player.getOffhandItem().isEmpty());
        ItemInteractionResult result = skipBlock ? ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION
                : level.getBlockState(pos).useItemOn(stack, level, player, hand, hit);
        if (result != ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
            return result == ItemInteractionResult.FAIL ? InteractionResult.FAIL : InteractionResult.SUCCESS;
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(player, hand, hit));
    }

    // Right-click in the air.
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        return stack.isEmpty() ? InteractionResultHolder.pass(stack) : stack.getItem().use(level, player, hand);
    }

    // One client tick: game time and block entity tickers, then each player's inventory.
    public void tick() {
        level.tick();
        for (AbstractClientPlayer p : level.players()) p.inventoryTick();
    }

    // One frame: every block entity renderer that should render from the camera, then Veil's render stages.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderFrame(float partialTick) {
        LodestoneRenderHandler.beginFrame();
        Vec3 camera = getCameraEntity().getEyePosition(partialTick);
        for (BlockEntity blockEntity : level.getBlockEntities()) {
            BlockEntityRendererProvider provider = BlockEntityRenderers.PROVIDERS.get(blockEntity.getType());
            if (provider == null) continue;
            BlockEntityRenderer renderer = renderers.computeIfAbsent(blockEntity.getType(), t -> provider.create(new BlockEntityRendererProvider.Context()));
            if (renderer.shouldRender(blockEntity, camera)) {
                renderer.render(blockEntity, partialTick, new PoseStack(), new MultiBufferSource.BufferSource(), 0xF000F0, 0);
            }
        }
        DeltaTracker deltaTracker = runsNormally -> partialTick;
        for (VeilRenderLevelStageEvent.Stage stage : VeilRenderLevelStageEvent.Stage.values()) {
            VeilEventPlatform.INSTANCE.fireRenderLevelStage(stage, deltaTracker);
        }
    }

    // Draws a stack in a screen slot; Lodestone spawns the item's late screen particles.
    public ScreenParticleHolder renderItemInScreen(ItemStack stack, float x, float y) {
        ScreenParticleHolder holder = new ScreenParticleHolder();
        ParticleEmitterHandler.renderLateParticles(holder, level, 0, stack, x, y);
        return holder;
    }

    // Lists a creative tab's items, as opening the creative screen does.
    public List<ItemStack> listTab(CreativeModeTab tab) {
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false, level.registryAccess()));
        return tab.getDisplayItems();
    }
}
