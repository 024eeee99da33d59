package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for two classes of this name: Minecraft 1.21.1's in-game HUD, whose overlay message is
 * printed (formatting codes removed), and Minecraft 1.12.2's drawing base class (SRG names), which
 * draws nothing.
 */
public class Gui {

    public void setOverlayMessage(Component message, boolean animateColor) {
        System.out.println("[Overlay] " + message.getString().replaceAll("§.", ""));
    }

    /** 1.12.2: drawRect. */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
    }

    /** 1.12.2: drawCenteredString. */
    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
    }
}
