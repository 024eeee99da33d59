/*
 * Holds the state of every camera feature in a single instance: zoom, a detached camera pose with
 * a saved copy, third-person distance, perspective presets and cinematic smoothing. Key and scroll
 * handlers change target values. clientTick moves current values towards those targets once per
 * tick and keeps the previous values, so render-time getters can blend them with partialTick.
 * Cinematic smoothing keeps its own smoothed pose, and callers must apply position smoothing
 * before rotation smoothing each frame. Limits, steps and speeds are read from the CamConfig
 * singleton on every call.
 */
package dev.norvatec.camutilities.state;

import dev.norvatec.camutilities.config.CamConfig;
import dev.norvatec.camutilities.gui.sodium.CamText;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

/**
 * Central state manager for all camera utility features: zoom, detach, perspective
 * presets, and cinematic camera smoothing.
 */
public class CameraStateManager {
    /**
     * Created when the class loads, and the constructor reads CamConfig at that moment, so the
     * config must be usable by then.
     */
    private static final CameraStateManager INSTANCE = new CameraStateManager();

    // ── Smooth helpers ────────────────────────────────────────────────────────
    private static double lerp(double delta, double start, double end) {
        // Not clamped: a delta of 0 gives start, 1 gives end, and values outside 0..1 extrapolate.
        return start + delta * (end - start);
    }

    private static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /**
     * Maps any angle into [-180, 180). Java's % keeps the dividend's sign: 350 gives 350, then
     * -10; -190 gives -190, then 170.
     */
    private static float wrapDegrees(float value) {
        float f = value % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }

        return f;
    }

    // ── Zoom state ────────────────────────────────────────────────────────────
    private boolean zooming = false;
    /**
     * targetZoomFactor is the factor chosen by scrolling. currentTargetZoomFactor chases it each
     * tick, and the prev value holds the last tick's factor for partial-tick blending. Zoom
     * progress runs from 0 (off) to 1 (fully zoomed).
     */
    private double targetZoomFactor = 4.0;
    private double currentTargetZoomFactor = 4.0;
    private double prevTargetZoomFactor = 4.0;
    private double currentZoomProgress = 0.0;
    private double prevZoomProgress = 0.0;

    // ── Detached camera state ─────────────────────────────────────────────────
    private boolean detached = false;
    /**
     * The pose the camera uses while detached, captured at the moment of detaching.
     */
    private double detachedX = 0;
    private double detachedY = 0;
    private double detachedZ = 0;
    private float detachedYaw = 0;
    private float detachedPitch = 0;

    // ── Last-known detached position ──────────────────────────────────────────
    private boolean hasLastDetached = false;
    /**
     * A copy that survives reattaching so teleportToLastDetached can restore it; hasLastDetached
     * says whether it holds a real pose.
     */
    private double lastDetachedX = 0;
    private double lastDetachedY = 0;
    private double lastDetachedZ = 0;
    private float lastDetachedYaw = 0;
    private float lastDetachedPitch = 0;

    // ── Third-person distance state ───────────────────────────────────────────
    private float targetThirdPersonDistance = 4.0F;
    /**
     * Same target, current and previous pattern as zoom: scrolling sets the target and clientTick
     * eases current towards it.
     */
    private float currentThirdPersonDistance = 4.0F;
    private float prevThirdPersonDistance = 4.0F;

    // ── Perspective preset state ──────────────────────────────────────────────
    private int activePerspectiveIndex = 0;
    /**
     * The camera type to restore when a preset is switched off. It is captured only when moving
     * from no preset to a preset.
     */
    private CameraType previousCameraType = CameraType.FIRST_PERSON;

    // ── Cinematic camera smoothing state ──────────────────────────────────────
    private boolean cinematicActive = false;
    /**
     * While false, the next smoothing calls snap the smoothed pose to the target instead of easing
     * from a stale one; toggling cinematic resets it.
     */
    private boolean smoothingInitialized = false;

    // Smoothed position (separate from player eye position)
    private double smoothedX = 0.0;
    private double smoothedY = 0.0;
    private double smoothedZ = 0.0;

    // Smoothed rotation
    private float smoothedYaw = 0.0f;
    private float smoothedPitch = 0.0f;

    /**
     * Copies configured values into target, current and previous alike, so nothing eases from the
     * field initialisers at startup.
     */
    private CameraStateManager() {
        CamConfig config = CamConfig.getInstance();
        this.targetZoomFactor = config.baseZoomFactor;
        this.currentTargetZoomFactor = config.baseZoomFactor;
        this.prevTargetZoomFactor = config.baseZoomFactor;
        this.targetThirdPersonDistance = config.defaultThirdPersonDistance;
        this.currentThirdPersonDistance = config.defaultThirdPersonDistance;
        this.prevThirdPersonDistance = config.defaultThirdPersonDistance;
    }

    public static CameraStateManager getInstance() {
        return INSTANCE;
    }

    // ── Overlay helpers ───────────────────────────────────────────────────────

    public static void showOverlayMessage(String message) {
        // Does nothing if the client or its GUI is not yet available. The message is prefixed with
        // the white formatting code.
        Minecraft client = Minecraft.getInstance();
        if (client != null && client.gui != null) {
            client.gui.setOverlayMessage(CamText.of("§f" + message), false);
        }
    }

    // ── Zoom methods ──────────────────────────────────────────────────────────

    public boolean isZooming() {
        return zooming;
    }

    public void setZooming(boolean zooming) {
        // Runs only on the off-to-on edge, so the overlay appears once per press rather than on
        // every call.
        if (!this.zooming && zooming) {
            // Reset a target below the configured minimum back to the base factor
            // when the keybind is first pressed.
            if (targetZoomFactor < CamConfig.getInstance().minZoomFactor) {
                targetZoomFactor = CamConfig.getInstance().baseZoomFactor;
            }
            // Zoom is fully off — snap currentTargetZoomFactor so the zoom eases in
            // directly towards the target factor instead of from a stale value.
            if (currentZoomProgress <= 0.001) {
                // For example, if the factor was 8 and was scrolled to 3 after zoom fully faded,
                // snapping avoids easing from 8 down to 3 while zooming in.
                currentTargetZoomFactor = targetZoomFactor;
                prevTargetZoomFactor = targetZoomFactor;
            }
            // Show the current zoom level when first enabled
            showOverlayMessage(String.format("Zoom: %.1fx", targetZoomFactor));
        }
        this.zooming = zooming;
        // Unlike the check above, this one runs on every call while zoom is held, not only on the
        // first press.
        if (zooming && targetZoomFactor < CamConfig.getInstance().minZoomFactor) {
            targetZoomFactor = CamConfig.getInstance().baseZoomFactor;
        }
    }

    public void adjustZoom(double scrollDelta) {
        CamConfig config = CamConfig.getInstance();
        // Clamped to [minZoomFactor, maxZoomFactor]. With a zoomStep of 0.5, a factor of 4 and a
        // scroll of +1 give 4.5. Only the target changes; clientTick eases the displayed factor
        // towards it.
        targetZoomFactor = Math.max(config.minZoomFactor,
                Math.min(config.maxZoomFactor, targetZoomFactor + scrollDelta * config.zoomStep));
        showOverlayMessage(String.format("Zoom: %.1fx", targetZoomFactor));
    }

    /**
     * Returns the interpolated FOV multiplier for the given partial tick.
     * (1.0 = no zoom, smaller = zoomed in.)
     */
    public double getInterpolatedFovMultiplier(float partialTick) {
        // Blends progress and factor between the last two ticks. For example, progress 0.5 and
        // factor 4 give an eased value of 0.5 and a multiplier of 1 + 0.5·(0.25 − 1) = 0.625.
        double progress = lerp(partialTick, prevZoomProgress, currentZoomProgress);
        // Returns exactly 1.0 when zoom has essentially faded, so no tiny FOV change lingers.
        if (progress <= 0.0001) {
            return 1.0;
        }

        double factor = lerp(partialTick, prevTargetZoomFactor, currentTargetZoomFactor);
        // A factor below 1 would widen the field of view, so it is held at 1 (no zoom).
        if (factor < 1.0) {
            factor = 1.0;
        }

        double clamped = Math.max(0.0, Math.min(1.0, progress));
        // Smoothstep curve: it starts and ends flat, so zoom eases in and out even at a constant
        // progress rate.
        double eased = clamped * clamped * (3.0 - 2.0 * clamped);
        double minMultiplier = 1.0 / factor;
        return lerp(eased, 1.0, minMultiplier);
    }

    /**
     * Returns the interpolated zoom level (inverse of FOV multiplier).
     */
    public double getInterpolatedZoom(float partialTick) {
        double fovMult = getInterpolatedFovMultiplier(partialTick);
        // The reciprocal of the multiplier; for example, 0.625 gives 1.6.
        return fovMult > 0.0001 ? 1.0 / fovMult : 1.0;
    }

    // ── Detach methods ────────────────────────────────────────────────────────

    public boolean isDetached() {
        return detached;
    }

    /** Overload taking explicit position and rotation values. */
    public void toggleDetach(double x, double y, double z, float yaw, float pitch) {
        // Detaching stores the pose both as the active pose and as the last pose. Reattaching only
        // clears the flag, so both poses are kept.
        if (!detached) {
            detached = true;
            detachedX = x;
            detachedY = y;
            detachedZ = z;
            detachedYaw = yaw;
            detachedPitch = pitch;
            hasLastDetached = true;
            lastDetachedX = x;
            lastDetachedY = y;
            lastDetachedZ = z;
            lastDetachedYaw = yaw;
            lastDetachedPitch = pitch;
            showOverlayMessage("Camera: Detached");
        } else {
            detached = false;
            showOverlayMessage("Camera: Attached");
        }
    }

    /**
     * Minecraft-camera convenience overload: extracts position/rotation from a
     * {@link Camera} and delegates to {@link #toggleDetach(double, double, double, float, float)}.
     */
    public void toggleDetach(Camera camera) {
        // With a null camera nothing changes and no overlay is shown.
        if (camera != null) {
            Vec3 pos = camera.getPosition();
            toggleDetach(pos.x, pos.y, pos.z, camera.getYRot(), camera.getXRot());
        }
    }

    public void teleportToLastDetached() {
        // Does nothing if no pose was saved or after clearLastDetached. If the camera is already
        // detached, it just moves it to the saved pose.
        if (hasLastDetached) {
            detached = true;
            detachedX = lastDetachedX;
            detachedY = lastDetachedY;
            detachedZ = lastDetachedZ;
            detachedYaw = lastDetachedYaw;
            detachedPitch = lastDetachedPitch;
            showOverlayMessage("Camera: Teleported to Last Detached Point");
        }
    }

    public double getDetachedX() {
        return detachedX;
    }

    public double getDetachedY() {
        return detachedY;
    }

    public double getDetachedZ() {
        return detachedZ;
    }

    public Vec3 getDetachedPosition() {
        return new Vec3(detachedX, detachedY, detachedZ);
    }

    public Vec3 getLastDetachedPosition() {
        return new Vec3(lastDetachedX, lastDetachedY, lastDetachedZ);
    }

    public float getDetachedYaw() {
        return detachedYaw;
    }

    public float getDetachedPitch() {
        return detachedPitch;
    }

    public boolean hasLastDetached() {
        return hasLastDetached;
    }

    public double getLastDetachedX() {
        return lastDetachedX;
    }

    public double getLastDetachedY() {
        return lastDetachedY;
    }

    public double getLastDetachedZ() {
        return lastDetachedZ;
    }

    public float getLastDetachedYaw() {
        return lastDetachedYaw;
    }

    public float getLastDetachedPitch() {
        return lastDetachedPitch;
    }

    public void clearLastDetached() {
        // With the flag false, teleportToLastDetached does nothing until the next detach.
        this.hasLastDetached = false;
        this.lastDetachedX = 0;
        this.lastDetachedY = 0;
        this.lastDetachedZ = 0;
        this.lastDetachedYaw = 0;
        this.lastDetachedPitch = 0;
    }

    /**
     * Directly set the detached state, bypassing the toggle.
     */
    public void setDetached(boolean detached) {
        // Shows no overlay and keeps the stored pose, so setting true reuses whatever detached
        // pose was last recorded.
        this.detached = detached;
    }

    // ── Third-person distance methods ────────────────────────────────────────

    public float getTargetThirdPersonDistance() {
        return targetThirdPersonDistance;
    }

    public void adjustThirdPersonDistance(double scrollDelta) {
        CamConfig config = CamConfig.getInstance();
        // The delta is subtracted, so scrolling up (positive) brings the camera closer. With a
        // distanceStep of 0.5, a distance of 4 and a scroll of +2 give 3, clamped to the
        // configured range.
        float delta = (float) (scrollDelta * config.distanceStep);
        targetThirdPersonDistance = Math.max(config.minThirdPersonDistance,
                Math.min(config.maxThirdPersonDistance, targetThirdPersonDistance - delta));
        showOverlayMessage(String.format("Camera Distance: %.1f blocks", targetThirdPersonDistance));
    }

    /**
     * Returns the interpolated (or fixed) camera distance for the current frame.
     */
    public float getInterpolatedDistance(float partialTick) {
        // An active preset fixes the distance from its config and ignores both the scroll-smoothed
        // distance and partialTick.
        if (activePerspectiveIndex == 1) return CamConfig.getInstance().preset1.distance;
        if (activePerspectiveIndex == 2) return CamConfig.getInstance().preset2.distance;
        return lerp(partialTick, prevThirdPersonDistance, currentThirdPersonDistance);
    }

    // ── Perspective preset methods ────────────────────────────────────────────

    public int getActivePerspectiveIndex() {
        return activePerspectiveIndex;
    }

    /**
     * Toggle a perspective preset.  Pressing the same index again restores the
     * previous camera type.
     */
    public void togglePerspective(int presetIndex) {
        Minecraft client = Minecraft.getInstance();
        // Pressing the active index turns presets off and restores the saved camera type, even if
        // the camera type was changed while the preset was on.
        if (activePerspectiveIndex == presetIndex) {
            // Disable
            activePerspectiveIndex = 0;
            if (client.options != null && previousCameraType != null) {
                client.options.setCameraType(previousCameraType);
            }
            showOverlayMessage("Perspective: Default");
        } else {
            // Enable new preset
            if (activePerspectiveIndex == 0 && client.options != null) {
                previousCameraType = client.options.getCameraType();
                if (previousCameraType.isFirstPerson()) {
                    client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
                }
            }
            activePerspectiveIndex = presetIndex;
            showOverlayMessage("Perspective: Preset " + presetIndex);
        }
    }

    /**
     * Returns the active {@link CamConfig.PerspectivePreset}, or {@code null} if none.
     */
    public CamConfig.PerspectivePreset getActivePreset() {
        // Returns null when no preset is active, so callers must check before use.
        if (activePerspectiveIndex == 1) return CamConfig.getInstance().preset1;
        if (activePerspectiveIndex == 2) return CamConfig.getInstance().preset2;
        return null;
    }

    // ── Cinematic camera methods ──────────────────────────────────────────────

    public boolean isCinematicActive() {
        return cinematicActive;
    }

    public void toggleCinematic() {
        // Resetting initialisation makes the first smoothing call after a toggle snap to the live
        // pose instead of easing from an old one.
        cinematicActive = !cinematicActive;
        smoothingInitialized = false;
        showOverlayMessage(cinematicActive ? "Cinematic Camera: Enabled" : "Cinematic Camera: Disabled");
    }

    public void setCinematicActive(boolean active) {
        // Shows the overlay even when the value does not change.
        this.cinematicActive = active;
        smoothingInitialized = false;
        showOverlayMessage(cinematicActive ? "Cinematic Camera: Enabled" : "Cinematic Camera: Disabled");
    }

    // ── Cinematic smoothing ───────────────────────────────────────────────────

    /**
     * Move the smoothed camera position one step towards the target.
     */
    public void applyCinematicPositionSmoothing(double targetX, double targetY, double targetZ,
                                                 float partialTick) {
        CamConfig config = CamConfig.getInstance();
        // This branch snaps but leaves the flag false. Rotation smoothing sets it, so position
        // must be called first in a frame, or position would ease from a stale value.
        if (!smoothingInitialized) {
            smoothedX = targetX;
            smoothedY = targetY;
            smoothedZ = targetZ;
            return;
        }
        // Each call closes a fraction factor of the remaining gap. For example, a smoothness of
        // 0.2 and an inertia of 0.5 give 0.3. The cap at 1 keeps the pose from moving past the
        // target.
        float factor = Math.min(1.0f, config.cinematicTranslationSmoothness * (1.0f + config.cinematicInertia));
        smoothedX = lerp(factor, smoothedX, targetX);
        smoothedY = lerp(factor, smoothedY, targetY);
        smoothedZ = lerp(factor, smoothedZ, targetZ);
    }

    /**
     * Move the smoothed camera rotation one step towards the target.
     */
    public void applyCinematicRotationSmoothing(float targetYaw, float targetPitch,
                                                 float partialTick) {
        CamConfig config = CamConfig.getInstance();
        if (!smoothingInitialized) {
            smoothedYaw = targetYaw;
            smoothedPitch = targetPitch;
            smoothingInitialized = true;
            return;
        }
        float factor = Math.min(1.0f, config.cinematicRotationSmoothness * (1.0f + config.cinematicInertia));
        // Wrapping the difference takes the short way around. With smoothed 170 and target -170,
        // the raw gap of -340 wraps to 20, so yaw moves forward across the ±180 seam. smoothedYaw
        // itself is not wrapped and can leave that range.
        float yawDiff = wrapDegrees(targetYaw - smoothedYaw);
        smoothedYaw += yawDiff * factor;
        smoothedPitch = lerp(factor, smoothedPitch, targetPitch);
    }

    public double getSmoothedX() {
        return smoothedX;
    }

    public double getSmoothedY() {
        return smoothedY;
    }

    public double getSmoothedZ() {
        return smoothedZ;
    }

    public float getSmoothedYaw() {
        return smoothedYaw;
    }

    public float getSmoothedPitch() {
        return smoothedPitch;
    }

    // ── Client tick update ────────────────────────────────────────────────────

    /**
     * Advance all smooth interpolations by one tick.
     */
    public void clientTick() {
        CamConfig config = CamConfig.getInstance();

        // Zoom progress — exponential ease-in / ease-out
        prevZoomProgress = currentZoomProgress;
        // Exponential approach: with a speed of 0.5 and zoom pressed, progress goes 0.5, 0.75,
        // 0.875 and so on. It snaps to the target once within 0.0005, so it actually reaches 0 or
        // 1.
        double targetProgress = zooming ? 1.0 : 0.0;
        double speed = Math.max(0.01, Math.min(1.0, config.zoomSmoothness));

        currentZoomProgress += (targetProgress - currentZoomProgress) * speed;
        if (Math.abs(currentZoomProgress - targetProgress) < 0.0005) {
            currentZoomProgress = targetProgress;
        }

        // Target zoom factor smoothing
        prevTargetZoomFactor = currentTargetZoomFactor;
        // Uses the same clamped speed as progress, so the factor and the fade move at one rate.
        currentTargetZoomFactor += (targetZoomFactor - currentTargetZoomFactor) * speed;
        if (Math.abs(currentTargetZoomFactor - targetZoomFactor) < 0.005) {
            currentTargetZoomFactor = targetZoomFactor;
        }

        // Third-person distance smoothing
        prevThirdPersonDistance = currentThirdPersonDistance;
        // distanceSmoothness is the fraction of the remaining gap closed per tick. The value snaps
        // to the target once within 0.005 blocks.
        currentThirdPersonDistance += (targetThirdPersonDistance - currentThirdPersonDistance)
                * config.distanceSmoothness;
        if (Math.abs(currentThirdPersonDistance - targetThirdPersonDistance) < 0.005f) {
            currentThirdPersonDistance = targetThirdPersonDistance;
        }
    }

    // ── Mouse scroll dispatch ─────────────────────────────────────────────────

    /**
     * Handle a mouse-scroll event.
     *
     * @param scrollDelta          vertical scroll amount (positive = up)
     * @param isDistanceModifierDown {@code true} when the distance modifier key is held
     * @return {@code true} if the scroll was consumed (caller should cancel it)
     */
    public boolean handleMouseScroll(double scrollDelta, boolean isDistanceModifierDown) {
        // Zoom takes the scroll first. Otherwise, a held modifier outside first person changes
        // distance. Anything else returns false and is left to the game.
        Minecraft client = Minecraft.getInstance();
        // Priority 1: Zoom is active
        if (this.isZooming()) {
            this.adjustZoom(scrollDelta);
            return true;
        }

        // Priority 2: Modifier pressed in third-person mode
        if (client.options != null
                && !client.options.getCameraType().isFirstPerson()
                && isDistanceModifierDown) {
            this.adjustThirdPersonDistance(scrollDelta);
            return true;
        }

        return false;
    }
}
