package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft 1.21.1's InputConstants: the kind of input that a key mapping is bound to. */
public class InputConstants {

    public enum Type {
        KEYSYM
    }
}
