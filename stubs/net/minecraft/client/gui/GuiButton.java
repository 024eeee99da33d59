package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** Stand-in for Minecraft 1.12.2's GuiButton (SRG names): its box, text and states; its texture is not drawn. */
public class GuiButton extends Gui {
    /** width */
    public int field_146120_f;
    /** height */
    public int field_146121_g;
    /** x */
    public int field_146128_h;
    /** y */
    public int field_146129_i;
    /** displayString */
    public String field_146126_j;
    /** enabled */
    public boolean field_146124_l = true;
    /** visible */
    public boolean field_146125_m = true;
    /** hovered */
    protected boolean field_146123_n;

    public GuiButton(int buttonId, int x, int y, int width, int height, String buttonText) {
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146126_j = buttonText;
    }

    /** drawButton */
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
    }

    /** mousePressed */
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        return field_146124_l && field_146125_m && mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
    }

    /** mouseReleased */
    public void func_146118_a(int mouseX, int mouseY) {
    }
}
