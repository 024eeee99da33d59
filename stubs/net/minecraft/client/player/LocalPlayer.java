package net.minecraft.client.player;

/** Stand-in for Minecraft 1.21.1's LocalPlayer: the player in the world, or null when there is none. */
public class LocalPlayer {
}
