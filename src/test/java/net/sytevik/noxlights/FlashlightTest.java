/*
 * Checks the flashlight item in a started client. Using it stores an "enabled" flag in the stack's
 * custom data. While it is on, three area lights sit near the player and point where the player
 * looks, and a second use turns them off. Another test checks that the first light's brightness
 * drops below 1 under Darkness or with a Warden nearby.
 */
package net.sytevik.noxlights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.client.render.light.data.AreaLightData;
import foundry.veil.api.client.render.light.data.LightData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.sytevik.noxlights.registry.common.NoxLightsItems;
import org.joml.Quaternionf;
import org.joml.Vector3d;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FlashlightTest {
    @TempDir
    Path gameDir;

    private static List<LightData> lights() {
        return VeilRenderSystem.renderer().getLightRenderer().getLights();
    }

    /**
     * Fixes the position at (10, 1, 10), pitch 30 and yaw 45, so the expected light position and
     * orientation can be written out. One use turns the flashlight on, and the same stack the
     * player holds is returned so tests can read its data.
     */
    private static ItemStack holdFlashlight(Minecraft minecraft) {
        ItemStack stack = new ItemStack(NoxLightsItems.FLASHLIGHT.get());
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        minecraft.player.setPos(10, 1, 10);
        minecraft.player.setXRot(30);
        minecraft.player.setYRot(45);
        minecraft.useItem(InteractionHand.MAIN_HAND);
        return stack;
    }

    @Test
    void useTurnsItOnAndItsThreeLightsFollowThePlayerUntilTurnedOff() {
        Minecraft minecraft = Main.start(gameDir);
        ItemStack stack = holdFlashlight(minecraft);
        // The flag is read from the very stack handed to setItemInHand, after the use.
        assertTrue(stack.get(DataComponents.CUSTOM_DATA).copyTag().getBoolean("enabled"));
        minecraft.renderFrame(0);
        assertEquals(3, lights().size());
        // Expected orientation, built from the player's angles in radians: an X rotation of -30°
        // (the pitch with its sign flipped), then a Y rotation of 45°.
        Quaternionf looking = new Quaternionf().rotateXYZ((float) Math.toRadians(-30), (float) Math.toRadians(45), 0);
        for (LightData light : lights()) {
            AreaLightData area = (AreaLightData) light;
            // Each light must be within one block of a point 1.35 above the player's feet.
            assertTrue(area.getPosition().distance(new Vector3d(10, 2.35, 10)) < 1, "at the player's hand");
            assertTrue(area.getOrientation().equals(looking, 1e-6f), "pointing where the player looks");
        }
        // With nothing interfering, brightness is exactly 1.
        assertEquals(1f, lights().get(0).getBrightness());

        // A second use turns the flashlight off.
        minecraft.useItem(InteractionHand.MAIN_HAND);
        assertFalse(stack.get(DataComponents.CUSTOM_DATA).copyTag().getBoolean("enabled"));
        minecraft.renderFrame(0);
        assertEquals(List.of(), lights());
    }

    @Test
    void itFlickersUnderDarknessAndWithinSixteenBlocksOfAWarden() {
        Minecraft minecraft = Main.start(gameDir);
        holdFlashlight(minecraft);
        // Darkness lasting 200 ticks.
        minecraft.player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 200));
        minecraft.renderFrame(0);
        assertTrue(lights().get(0).getBrightness() < 1f);

        // A new game, so the darkness effect does not carry into the Warden checks.
        minecraft = Main.start(gameDir);
        holdFlashlight(minecraft);
        Warden far = new Warden(minecraft.level);
        // Twenty blocks along x from the player at (10, 1, 10), and the light stays at full
        // brightness.
        far.setPos(30, 1, 10);
        minecraft.level.addFreshEntity(far);
        minecraft.renderFrame(0);
        assertEquals(1f, lights().get(0).getBrightness());
        Warden near = new Warden(minecraft.level);
        // Ten blocks away, and the light dims; together the two cases bracket the sixteen-block
        // limit between 10 and 20.
        near.setPos(20, 1, 10);
        minecraft.level.addFreshEntity(near);
        minecraft.renderFrame(0);
        assertTrue(lights().get(0).getBrightness() < 1f);
    }
}
