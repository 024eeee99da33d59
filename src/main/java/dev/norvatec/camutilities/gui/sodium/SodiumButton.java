/*
 * A flat-styled button that can also act as an on/off toggle. setToggle switches it into toggle
 * mode and picks one of two labels from activeState, and setActiveState later updates the state
 * and label. Its press action can be replaced after construction. renderWidget picks fill, outline
 * and text colors from toggle mode, state and hover.
 */
package dev.norvatec.camutilities.gui.sodium;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class SodiumButton extends Button {
    private boolean toggleMode = false;
    private boolean activeState = false;
    private OnPress customOnPress;

    public SodiumButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        // A null handler is replaced with a no-op for the base class, and the handler as given,
        // possibly null, is kept in customOnPress.
        super(x, y, width, height, message, onPress != null ? onPress : (btn) -> {}, DEFAULT_NARRATION);
        this.customOnPress = onPress;
    }

    public SodiumButton setToggle(boolean activeState, String onLabel, String offLabel) {
        this.toggleMode = true;
        this.activeState = activeState;
        updateToggleMessage(onLabel, offLabel);
        return this;
    }

    public void setOnPress(OnPress onPress) {
        this.customOnPress = onPress;
    }

    @Override
    public void onPress() {
        if (customOnPress != null) {
            customOnPress.onPress(this);
        } else {
            super.onPress();
        }
    }

    /**
     * This does not turn on toggle mode; without an earlier setToggle, only the label changes, not
     * the colors.
     */
    public void setActiveState(boolean state, String onLabel, String offLabel) {
        this.activeState = state;
        updateToggleMessage(onLabel, offLabel);
    }

    private void updateToggleMessage(String onLabel, String offLabel) {
        if (activeState) {
            setMessage(CamText.of(onLabel));
        } else {
            setMessage(CamText.of(offLabel));
        }
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Focus counts as hover, so keyboard focus gets the same brighter colors.
        boolean hovered = this.isHoveredOrFocused();
        int bgColor;
        int textColor;

        if (toggleMode) {
            if (activeState) {
                // Colors are ARGB, with alpha in the top byte.
                bgColor = hovered ? 0xDD244380 : 0xCC1E3A8A; // Active blue
                textColor = 0xFFFFFFFF;
            } else {
                bgColor = hovered ? 0xDD182236 : 0xD00A0E17; // Dark inactive background
                textColor = 0xFFA0AEC0; // Muted text
            }
        } else {
            bgColor = hovered ? 0xDD1E2D4A : 0xD00A0E17;
            textColor = 0xFFFFFFFF;
        }

        // Flat interface background
        graphics.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, bgColor);
        
        // Outline, brighter when hovered
        graphics.renderOutline(this.getX(), this.getY(), this.width, this.height, hovered ? 0xFFFFFFFF : 0xE0FFFFFF);

        // Vertically center the 8px-high text
        int textY = this.getY() + (this.height - 8) / 2;
        // With a 19-pixel row, the text starts (19 - 8) / 2 = 5 pixels below the top.
        graphics.drawCenteredString(Minecraft.getInstance().font, this.getMessage(), this.getX() + this.width / 2, textY, textColor);
    }
}
