package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

/** Stand-in for Minecraft 1.21.1's KeyMapping: a named key that holds a down state and counts clicks. */
public class KeyMapping {
    private final String name;
    private final int keyCode;
    private final String category;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public boolean matches(int keysym, int scancode) {
        return keysym == keyCode;
    }

    /** Called by the keyboard handler; a press counts one click. */
    public void setDown(boolean value) {
        if (value) {
            clickCount++;
        }
        isDown = value;
    }

    public boolean isDown() {
        return isDown;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
