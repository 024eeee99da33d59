package net.minecraft.client.gui;

/** Stand-in for Minecraft 1.12.2's FontRenderer: only its type. */
public class FontRenderer {
}
