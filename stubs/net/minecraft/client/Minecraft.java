package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.util.MouseHelper;

/**
 * Stand-in for the game's one instance, Minecraft 1.21.1's Minecraft: its game directory, player,
 * options, HUD, open screen (whose opening and closing is printed) and renderer. Below them, the
 * 1.12.2 members (SRG names) that the legacy classes use.
 */
public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final Font font = new Font();
    public LocalPlayer player;
    public Screen screen;
    private final int guiWidth;
    private final int guiHeight;

    public Minecraft(File gameDirectory, int guiWidth, int guiHeight) {
        this.gameDirectory = gameDirectory;
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen screen) {
        if (this.screen != null) {
            System.out.println("[Screen] Closed: " + this.screen.getTitle().getString());
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(this, guiWidth, guiHeight);
            System.out.println("[Screen] Opened: " + screen.getTitle().getString());
        }
    }

    // ── Minecraft 1.12.2 (SRG names) ──

    /** mouseHelper */
    public MouseHelper field_71417_B;
    /** world */
    public WorldClient field_71441_e;
    /** player (an EntityPlayerSP in 1.12.2) */
    public Entity field_71439_g;
    /** gameSettings */
    public GameSettings field_71474_y;
    /** fontRenderer */
    public FontRenderer field_71466_p;
    /** currentScreen */
    public GuiScreen field_71462_r;

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /** displayGuiScreen */
    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
    }
}
