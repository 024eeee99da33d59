package net.minecraft.client.multiplayer;

/** Stand-in for Minecraft 1.12.2's WorldClient: only its type. */
public class WorldClient {
}
