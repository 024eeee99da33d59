/*
 * Declares the mod's seven key mappings in one category and registers them through NeoForge's
 * key-mapping event. Once per call, handleKeyInputs turns their state into calls on the shared
 * CameraStateManager singleton. The menu key opens a screen and ends the call. Every other key
 * acts only while a player exists and no screen is open. Zoom follows the key's held state, while
 * detach, perspective and cinematic act on each queued press.
 */
package dev.norvatec.camutilities.keybind;

import com.mojang.blaze3d.platform.InputConstants;

import dev.norvatec.camutilities.gui.sodium.CamSodiumScreen;
import dev.norvatec.camutilities.state.CameraStateManager;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

/**
 * Centralises all key binding declarations and their tick-handling logic.
 */
public class ModKeybindings {

    /**
     * Translation key of the category that groups all seven mappings in the controls screen.
     */
    public static final String KEY_CATEGORY = "key.categories.camutilities";

    // ── Key mapping instances ──
    public static final KeyMapping KEY_OPEN_MENU            = new KeyMapping("key.camutilities.open_menu",            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K,         KEY_CATEGORY);
    public static final KeyMapping KEY_ZOOM                 = new KeyMapping("key.camutilities.zoom",                InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Z,         KEY_CATEGORY);
    public static final KeyMapping KEY_DETACH               = new KeyMapping("key.camutilities.detach",              InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_H,         KEY_CATEGORY);
    /**
     * handleKeyInputs does not read this mapping; CameraStateManager.handleMouseScroll receives
     * its held state as a boolean argument.
     */
    public static final KeyMapping KEY_DISTANCE_MODIFIER    = new KeyMapping("key.camutilities.distance_modifier",   InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_ALT,  KEY_CATEGORY);
    public static final KeyMapping KEY_PERSPECTIVE_1        = new KeyMapping("key.camutilities.perspective_1",       InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_F6,        KEY_CATEGORY);
    public static final KeyMapping KEY_PERSPECTIVE_2        = new KeyMapping("key.camutilities.perspective_2",       InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_F7,        KEY_CATEGORY);
    public static final KeyMapping KEY_CINEMATIC            = new KeyMapping("key.camutilities.cinematic",           InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C,         KEY_CATEGORY);

    // ── Registration ──
    public static void registerNeoForge(RegisterKeyMappingsEvent event) {
        // A mapping that is not registered during this event is not known to the game's key
        // settings.
        event.register(KEY_OPEN_MENU);
        event.register(KEY_ZOOM);
        event.register(KEY_DETACH);
        event.register(KEY_DISTANCE_MODIFIER);
        event.register(KEY_PERSPECTIVE_1);
        event.register(KEY_PERSPECTIVE_2);
        event.register(KEY_CINEMATIC);
    }

    // ── Per-tick key handling ──
    public static void handleKeyInputs(Minecraft client) {
        // With no player, zoom is forced off so it cannot stay latched, and no other key is
        // processed.
        if (client.player == null) {
            CameraStateManager.getInstance().setZooming(false);
            return;
        }

        CameraStateManager state = CameraStateManager.getInstance();

        // consumeClick takes one queued press. Returning early leaves the other keys' queued
        // presses untouched; the open screen then blocks them on later calls.
        if (KEY_OPEN_MENU.consumeClick()) {
            client.setScreen(new CamSodiumScreen());
            return;
        }

        // Guard all other keys behind "no screen is open"
        if (client.screen != null) {
            // Opening any screen ends a held zoom, even if the zoom key is still down.
            state.setZooming(false);
            return;
        }

        // Zoom is hold-to-use and is re-read on every call; setZooming itself detects the
        // off-to-on edge.
        state.setZooming(KEY_ZOOM.isDown());

        // Each loop drains every queued press, so two presses within one call toggle twice and
        // cancel out.
        while (KEY_DETACH.consumeClick()) {
            state.toggleDetach(client.gameRenderer.getMainCamera());
        }
        // Pressing the active preset's key again returns to the default view; the other preset's
        // key switches straight to that preset.
        while (KEY_PERSPECTIVE_1.consumeClick()) {
            state.togglePerspective(1);
        }
        while (KEY_PERSPECTIVE_2.consumeClick()) {
            state.togglePerspective(2);
        }
        while (KEY_CINEMATIC.consumeClick()) {
            state.toggleCinematic();
        }
    }
}
