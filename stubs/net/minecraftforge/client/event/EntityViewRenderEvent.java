/*
 * Unlike Forge, these events carry no renderer, entity or block state, only the partial ticks.
 */
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Stand-in for Forge 1.12.2's EntityViewRenderEvent: the view's field of view and camera angles, per frame. */
public class EntityViewRenderEvent extends Event {
    private final double renderPartialTicks;

    public EntityViewRenderEvent(double renderPartialTicks) {
        this.renderPartialTicks = renderPartialTicks;
    }

    public double getRenderPartialTicks() {
        return renderPartialTicks;
    }

    public static class FOVModifier extends EntityViewRenderEvent {
        private float fov;

        public FOVModifier(double renderPartialTicks, float fov) {
            super(renderPartialTicks);
            this.fov = fov;
        }

        public float getFOV() {
            return fov;
        }

        public void setFOV(float fov) {
            this.fov = fov;
        }
    }

    public static class CameraSetup extends EntityViewRenderEvent {
        private float yaw;
        private float pitch;
        private float roll;

        public CameraSetup(double renderPartialTicks, float yaw, float pitch, float roll) {
            super(renderPartialTicks);
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }

        public float getYaw() {
            return yaw;
        }

        public void setYaw(float yaw) {
            this.yaw = yaw;
        }

        public float getPitch() {
            return pitch;
        }

        public void setPitch(float pitch) {
            this.pitch = pitch;
        }

        /**
         * Unlike Forge, which has getRoll, the roll is stored here but cannot be read back.
         */
        public void setRoll(float roll) {
            this.roll = roll;
        }
    }
}
