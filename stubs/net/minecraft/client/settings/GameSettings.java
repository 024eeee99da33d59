package net.minecraft.client.settings;

/** Stand-in for Minecraft 1.12.2's GameSettings (SRG names). */
public class GameSettings {
    /** thirdPersonView: 0 first person, 1 back, 2 front */
    public int field_74320_O;
}
