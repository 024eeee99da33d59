package dev.norvatec.camutilities.gui.sodium;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;

/**
 * A flat slider bound to one config value: a click or a drag sets the value from the mouse's x,
 * rounded to the step and clamped to min..max, and hands it to onValueChange.
 */
public class SodiumSlider extends AbstractWidget {
    private final String label;
    private final String unit;
    private final double min;
    private final double max;
    private final double step;
    private double value;
    private final Consumer<Double> onValueChange;

    public SodiumSlider(int x, int y, int width, int height, String label, String unit,
                        double min, double max, double value, double step, Consumer<Double> onValueChange) {
        super(x, y, width, height, CamText.empty());
        this.label = label;
        this.unit = unit;
        this.min = min;
        this.max = max;
        this.value = value;
        this.step = step;
        this.onValueChange = onValueChange;
        updateMessage();
    }

    // "Smooth: 0.25", "Offset X: 0.0", "Zoom Factor: 4.0x"; a whole number for a step of 1 or more
    private void updateMessage() {
        String format = step >= 1.0 ? "%.0f" : (step >= 0.1 || !unit.isEmpty()) ? "%.1f" : "%.2f";
        setMessage(CamText.of(label + ": " + String.format(format, value) + unit));
    }

    private void setValueFromMouse(double mouseX) {
        double ratio = Math.max(0, Math.min(1, (mouseX - (getX() + 2)) / (width - 4)));
        double stepped = Math.round((min + ratio * (max - min)) / step) * step;
        value = Math.max(min, Math.min(max, stepped));
        updateMessage();
        onValueChange.accept(value);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        setValueFromMouse(mouseX);
    }

    @Override
    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
        setValueFromMouse(mouseX);
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        boolean hovered = this.isHoveredOrFocused();
        int fillW = (int) ((value - min) / (max - min) * (this.width - 2));

        // Flat background, filled up to the value in SodiumButton's active blue
        graphics.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, hovered ? 0xDD182236 : 0xD00A0E17);
        graphics.fill(this.getX() + 1, this.getY() + 1, this.getX() + 1 + fillW, this.getY() + this.height - 1, hovered ? 0xDD244380 : 0xCC1E3A8A);
        graphics.renderOutline(this.getX(), this.getY(), this.width, this.height, hovered ? 0xFFFFFFFF : 0xE0FFFFFF);

        int textY = this.getY() + (this.height - 8) / 2;
        graphics.drawCenteredString(Minecraft.getInstance().font, this.getMessage(), this.getX() + this.width / 2, textY, 0xFFFFFFFF);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        this.defaultButtonNarrationText(output);
    }
}
