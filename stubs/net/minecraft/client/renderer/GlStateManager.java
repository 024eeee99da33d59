package net.minecraft.client.renderer;

/** Stand-in for Minecraft 1.12.2's GlStateManager (SRG names): there is no OpenGL here, so nothing is changed. */
public class GlStateManager {

    /** translate */
    public static void func_179109_b(float x, float y, float z) {
    }

    /** rotate */
    public static void func_179114_b(float angle, float x, float y, float z) {
    }
}
