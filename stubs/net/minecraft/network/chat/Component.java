package net.minecraft.network.chat;

/** Stand-in for Minecraft 1.21.1's chat Component: plain text. */
public interface Component {

    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component empty() {
        return literal("");
    }
}
