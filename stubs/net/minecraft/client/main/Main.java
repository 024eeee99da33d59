/*
 * Fewer events reach the mod than in the game: one loading event, only post-tick events, and only
 * key presses for an open screen.
 */
package net.minecraft.client.main;

import dev.norvatec.camutilities.CamUtilitiesMod;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's start (Minecraft 1.21.1 with NeoForge 21.1), the host of Cam Utilities:
 * it creates the game, loads the mod as NeoForge does, puts the player in the world, then takes
 * commands from standard input, one a line, in place of the keyboard, the mouse and the game loop.
 * README.md lists the commands.
 */
public class Main {
    private final Minecraft minecraft;
    private double mouseX;
    private double mouseY;

    public Main(File gameDirectory) {
        // The GUI size is fixed here; the game derives it from the window size and its GUI scale.
        minecraft = new Minecraft(gameDirectory, 427, 240);
        IEventBus modEventBus = BusBuilder.builder().build();
        new CamUtilitiesMod(modEventBus);
        // RegisterKeyMappingsEvent is the only loading event posted here; NeoForge also fires
        // setup events such as FMLClientSetupEvent.
        modEventBus.post(new RegisterKeyMappingsEvent(minecraft.options));
        minecraft.player = new LocalPlayer();
        minecraft.gameRenderer.getMainCamera().setPosition(new Vec3(0, 64, 0));
    }

    public static void main(String[] args) throws IOException {
        File gameDirectory = new File(args.length == 2 && args[0].equals("--gameDir") ? args[1] : ".");
        Main game = new Main(gameDirectory);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            game.run(line);
        }
    }

    /** Carries out one command; see README.md. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0] + "/" + (words.length - 1)) {
                case "press/1" -> key(words[1], true);
                case "release/1" -> key(words[1], false);
                case "tick/0", "tick/1" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        // The game also fires ClientTickEvent.Pre before each of these.
                        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                    }
                }
                case "click/2", "drag/2", "up/2" -> mouse(words[0], Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                case "screen/0" -> {
                    if (minecraft.screen == null) {
                        System.out.println("No screen is open");
                    } else {
                        GuiGraphics graphics = new GuiGraphics();
                        minecraft.screen.render(graphics, (int) mouseX, (int) mouseY, 0.0F);
                        graphics.drawnText.forEach(System.out::println);
                    }
                }
                case "camera/5" -> {
                    Camera camera = minecraft.gameRenderer.getMainCamera();
                    camera.setPosition(new Vec3(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
                    camera.setRotation(Float.parseFloat(words[4]), Float.parseFloat(words[5]));
                }
                case "leave/0" -> minecraft.player = null;
                case "join/0" -> minecraft.player = new LocalPlayer();
                default -> System.out.println("Unknown command: " + line);
            }
        } catch (NumberFormatException e) {
            System.out.println("Not a number in: " + line);
        }
    }

    // ── Keyboard: to the open screen, else F5 and the key mappings ──
    private void key(String name, boolean down) {
        int keyCode = switch (name) {
            case "escape" -> GLFW.GLFW_KEY_ESCAPE;
            case "left_alt" -> GLFW.GLFW_KEY_LEFT_ALT;
            default -> name.matches("[a-z]") ? GLFW.GLFW_KEY_A + name.charAt(0) - 'a'
                    : name.matches("f([1-9]|1[0-2])") ? GLFW.GLFW_KEY_F1 + Integer.parseInt(name.substring(1)) - 1
                    : GLFW.GLFW_KEY_UNKNOWN;
        };
        if (keyCode == GLFW.GLFW_KEY_UNKNOWN) {
            System.out.println("Unknown key: " + name);
        } else if (minecraft.screen != null) {
            // Releases never reach the screen here, unlike the game, which passes them to
            // keyReleased.
            if (down) {
                minecraft.screen.keyPressed(keyCode, 0, 0);
            }
        } else {
            if (down && keyCode == GLFW.GLFW_KEY_F5) {
                minecraft.options.setCameraType(minecraft.options.getCameraType().cycle());
            }
            for (KeyMapping mapping : minecraft.options.keyMappings) {
                if (mapping.matches(keyCode, 0)) {
                    mapping.setDown(down);
                }
            }
        }
    }

    // ── Mouse: the left button, to the open screen ──
    private void mouse(String action, double x, double y) {
        if (minecraft.screen == null) {
            System.out.println("No screen is open");
            return;
        }
        switch (action) {
            case "click" -> minecraft.screen.mouseClicked(x, y, 0);
            case "drag" -> minecraft.screen.mouseDragged(x, y, 0, x - mouseX, y - mouseY);
            default -> minecraft.screen.mouseReleased(x, y, 0);
        }
        mouseX = x;
        mouseY = y;
    }
}
