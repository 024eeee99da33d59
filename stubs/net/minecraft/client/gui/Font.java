package net.minecraft.client.gui;

/** Stand-in for Minecraft 1.21.1's Font: no glyphs are drawn; GuiGraphics keeps the text instead. */
public class Font {
}
