/*
 * Client-side event handlers drive the camera from the shared CameraStateManager singleton. Each
 * client tick advances that state, handles key input, wraps the current mouse helper in
 * CamMouseHelper112 and clears detached mode once either of two client fields is null. During
 * rendering they scale the FOV, pin the view to a detached camera or apply cinematic smoothing and
 * preset offsets. They also let the state consume scroll-wheel input, and they cancel hand
 * rendering while the camera is detached.
 */
package dev.norvatec.camutilities.legacy;

import dev.norvatec.camutilities.config.CamConfig;
import dev.norvatec.camutilities.keybind.ModKeybindings;
import dev.norvatec.camutilities.state.CameraStateManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class CamClientEvents112 {

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Work runs once per tick, at the END phase only, so the state is not advanced twice.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null) return;

        CameraStateManager state = CameraStateManager.getInstance();
        state.clientTick();
        // The state ticks before key handling, so key presses in this tick act on the updated
        // state.
        ModKeybindings.handleKeyInputs(mc);
        
        // Inject custom MouseHelper to intercept input
        if (mc.field_71417_B != null && !(mc.field_71417_B instanceof CamMouseHelper112)) {
            mc.field_71417_B = new CamMouseHelper112(mc.field_71417_B);
        }

        // Soft reset when leaving world
        if (mc.field_71441_e == null || mc.field_71439_g == null) {
            if (state.isDetached()) state.setDetached(false);
        }
    }

    @SubscribeEvent
    public void onFovModifier(EntityViewRenderEvent.FOVModifier event) {
        CameraStateManager state = CameraStateManager.getInstance();
        float fovMult = (float) state.getInterpolatedFovMultiplier((float) event.getRenderPartialTicks());
        // Values near 0 or 1 leave the FOV alone. For example, 0.5 turns a FOV of 70 into 35,
        // while 1.0 changes nothing.
        if (fovMult > 0.0001f && fovMult < 0.9999f) {
            event.setFOV(event.getFOV() * fovMult);
        }
    }

    @SubscribeEvent
    public void onCameraSetup(EntityViewRenderEvent.CameraSetup event) {
        CameraStateManager state = CameraStateManager.getInstance();
        Minecraft mc = Minecraft.func_71410_x();

        if (mc.field_71439_g == null) return;

        if (state.isDetached()) {
            Entity entity = mc.field_71439_g;
            float partialTicks = (float) event.getRenderPartialTicks();
            
            // Each axis is interpolated linearly between the entity's two stored coordinates by
            // partialTicks, and Y also adds func_70047_e().
            double playerEyeX = entity.field_70169_q + (entity.field_70165_t - entity.field_70169_q) * partialTicks;
            double playerEyeY = entity.field_70167_r + (entity.field_70163_u - entity.field_70167_r) * partialTicks + entity.func_70047_e();
            double playerEyeZ = entity.field_70166_s + (entity.field_70161_v - entity.field_70166_s) * partialTicks;
            
            double dx = playerEyeX - state.getDetachedX();
            double dy = playerEyeY - state.getDetachedY();
            double dz = playerEyeZ - state.getDetachedZ();
            
            // Yaw is turned by 180 degrees and roll is cleared so the view faces from the stored
            // camera.
            event.setYaw(state.getDetachedYaw() + 180.0f);
            event.setPitch(state.getDetachedPitch());
            event.setRoll(0.0f);
            
            // Move the view from the player's eye to the detached camera position
            GlStateManager.func_179109_b(0.0f, 0.0f, 4.0f);
            GlStateManager.func_179114_b(event.getPitch(), 1.0f, 0.0f, 0.0f);
            GlStateManager.func_179114_b(event.getYaw(), 0.0f, 1.0f, 0.0f);
            // The eye-to-camera offset sits between the pitch/yaw calls and their negated
            // counterparts, so it is not tied to the current view angles.
            GlStateManager.func_179109_b((float)dx, (float)dy, (float)dz);
            GlStateManager.func_179114_b(-event.getYaw(), 0.0f, 1.0f, 0.0f);
            GlStateManager.func_179114_b(-event.getPitch(), 1.0f, 0.0f, 0.0f);
            // The early return skips cinematic smoothing and the preset offsets while detached.
            return; 
        }

        // --- Cinematic Rotation Smoothing ---
        if (state.isCinematicActive()) {
            state.applyCinematicRotationSmoothing(
                event.getYaw(), 
                event.getPitch(), 
                (float) event.getRenderPartialTicks()
            );
            event.setYaw(state.getSmoothedYaw());
            event.setPitch(state.getSmoothedPitch());
        }

        // Preset offsets apply only when this setting is above zero. A value of 2 flips the sign
        // of offsetX.
        if (mc.field_71474_y != null && mc.field_71474_y.field_74320_O > 0) {
            float partialTicks = (float) event.getRenderPartialTicks();
            float targetDistance = state.getInterpolatedDistance(partialTicks);
            // The distance is measured relative to 4. A target of 6 gives distDiff 2, so the Z
            // argument becomes -(2 + offsetZ).
            float distDiff = targetDistance - 4.0f;

            CamConfig.PerspectivePreset preset = state.getActivePreset();
            double offsetX = preset != null ? preset.offsetX : 0.0;
            double offsetY = preset != null ? preset.offsetY : 0.0;
            double offsetZ = preset != null ? preset.offsetZ : 0.0;
            float yawTilt = preset != null ? preset.yawTilt : 0.0f;
            float pitchTilt = preset != null ? preset.pitchTilt : 0.0f;

            event.setYaw(event.getYaw() + yawTilt);
            event.setPitch(event.getPitch() + pitchTilt);

            if (mc.field_71474_y.field_74320_O == 2) {
                GlStateManager.func_179109_b((float)offsetX, (float)-offsetY, -(distDiff + (float)offsetZ));
            } else {
                GlStateManager.func_179109_b((float)-offsetX, (float)-offsetY, -(distDiff + (float)offsetZ));
            }
        }
    }

    @SubscribeEvent
    public void onMouse(MouseEvent event) {
        if (event.getDwheel() != 0) {
            // Only the sign of the wheel delta is kept, so 120 and 480 both give 1.0.
            double scrollDelta = event.getDwheel() > 0 ? 1.0 : -1.0;
            boolean isDistanceModifierDown = ModKeybindings.KEY_DISTANCE_MODIFIER.isDown();
            // The scroll is cancelled only when the state reports that it used the input.
            if (CameraStateManager.getInstance().handleMouseScroll(scrollDelta, isDistanceModifierDown)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public void onRenderHand(RenderHandEvent event) {
        if (CameraStateManager.getInstance().isDetached()) {
            event.setCanceled(true);
        }
    }
}
