package net.minecraft.entity;

/** Stand-in for Minecraft 1.12.2's Entity (SRG names): its position, last tick's position and its eyes. */
public class Entity {
    /** posX, posY, posZ */
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    /** prevPosX, prevPosY, prevPosZ */
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    /** height */
    public float field_70131_O = 1.8F;

    /** getEyeHeight */
    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }
}
