package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft 1.21.1's Camera: its position and rotation. The game sets them every frame
 * from the player; here the stand-in host sets them.
 */
public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;

    public Vec3 getPosition() {
        return position;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setPosition(Vec3 position) {
        this.position = position;
    }

    public void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }
}
