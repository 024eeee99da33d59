package net.minecraft.client.gui.narration;

/** Stand-in for Minecraft 1.21.1's NarrationElementOutput: there is no narrator here. */
public interface NarrationElementOutput {
}
