package net.minecraft.util;

/** Stand-in for Minecraft 1.12.2's MouseHelper (SRG names): the mouse's movement; there is no mouse device here. */
public class MouseHelper {
    /** deltaX */
    public int field_74377_a;
    /** deltaY */
    public int field_74375_b;

    /** grabMouseCursor */
    public void func_74372_a() {
        field_74377_a = 0;
        field_74375_b = 0;
    }

    /** ungrabMouseCursor */
    public void func_74373_b() {
    }

    /** mouseXYChange: with no device the deltas stay as they are */
    public void func_74374_c() {
    }
}
