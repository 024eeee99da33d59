package dev.norvatec.camutilities.gui.sodium;

import net.minecraft.network.chat.Component;

/**
 * One tab of the settings screen: a {@link SodiumButton} whose press selects its tab, the selected
 * tab drawn in the button's active colours.
 */
public class SodiumTabButton extends SodiumButton {

    public SodiumTabButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress);
    }

    public void setSelected(boolean selected) {
        String label = getMessage().getString();
        setToggle(selected, label, label);
    }
}
