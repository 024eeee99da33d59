/*
 * Thin helpers that wrap a plain string, or nothing, as a chat component.
 */
package dev.norvatec.camutilities.gui.sodium;

import net.minecraft.network.chat.Component;

public class CamText {
    public static Component of(String text) {
        return Component.literal(text);
    }

    public static Component empty() {
        return Component.empty();
    }
}
