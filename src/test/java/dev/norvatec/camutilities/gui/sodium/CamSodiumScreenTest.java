/*
 * Works the settings screen through clicks and drags at fixed GUI coordinates, checking the drawn
 * text, the config values and the saved file. It then tests SodiumSlider alone for stepping,
 * clamping and label formats. Only the first test starts the game; the second builds sliders
 * directly.
 */
package dev.norvatec.camutilities.gui.sodium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import dev.norvatec.camutilities.TestGame;
import dev.norvatec.camutilities.config.CamConfig;
import dev.norvatec.camutilities.state.CameraStateManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The settings screen from the start's commands (GUI 427 x 240: tabs at y 55, 51 apart from x 87;
 * rows from y 77, 22 apart; full-width controls from x 87 to 339), then the slider's rules.
 */
class CamSodiumScreenTest {

    @TempDir
    static Path gameDir;

    private static double savedZoomFactor() throws IOException {
        // Reads the value from the file on disk, so it proves a save happened and not just a
        // change in memory.
        String json = Files.readString(gameDir.resolve("config/camutilities.json"));
        return JsonParser.parseString(json).getAsJsonObject().get("baseZoomFactor").getAsDouble();
    }

    @Test
    void kOpensTheTabsWhoseControlsChangeTheConfig() throws IOException {
        TestGame.start(gameDir);
        CamConfig config = CamConfig.getInstance();
        String screen = TestGame.run("press k", "release k", "tick", "screen");
        assertTrue(screen.contains("[Screen] Opened: Cam Utilities"), screen);
        assertTrue(screen.contains("Cam Utilities  (213, 41)"), screen);
        String[] tabs = {"Zoom", "Distance", "Preset 1", "Preset 2", "Cinematic"};
        for (int i = 0; i < tabs.length; i++) {
            String colour = i == 0 ? "#FFFFFFFF" : "#FFA0AEC0"; // the active tab is marked
            // Tab i is centred at 111 + 51 * i. Only the first tab, selected when the screen
            // opens, is drawn white.
            assertTrue(screen.contains(tabs[i] + "  (" + (111 + 51 * i) + ", 60) " + colour), tabs[i] + ": " + screen);
        }

        // A click at the slider's right end, then a drag to its middle
        assertTrue(TestGame.run("click 337 85", "screen").contains("Zoom Factor: 50.0x"));
        // For the slider from x 87 to 339 the ratio is (x - 89) / 248. So x 337 gives 248 / 248 =
        // 1 and the maximum 50.
        assertEquals(50.0, config.baseZoomFactor);
        assertTrue(TestGame.run("drag 213 85", "up 213 85", "screen").contains("Zoom Factor: 25.5x"));
        // x 213 gives 124 / 248 = 0.5, and 1.2 + 0.5 * 48.8 = 25.6, which rounds to the 0.5 step
        // as 25.5.
        assertEquals(25.5, config.baseZoomFactor);

        // Done saves and closes; Reset puts the tab's defaults back and saves
        assertTrue(TestGame.run("click 300 150").contains("[Screen] Closed: Cam Utilities"));
        assertEquals(25.5, savedZoomFactor());
        // K opens the screen again on the Zoom tab, where Reset at x 100 puts the default 4.0
        // back.
        assertTrue(TestGame.run("press k", "release k", "tick", "click 100 150", "screen").contains("Zoom Factor: 4.0x"));
        assertEquals(4.0, savedZoomFactor());

        // Another tab shows its controls; the toggles switch the state and their label
        String preset1 = TestGame.run("click 200 60", "screen");
        assertTrue(preset1.contains("Preset 1: INACTIVE") && preset1.contains("Offset X: 0.0") && preset1.contains("Pitch: 0°"), preset1);
        assertTrue(TestGame.run("click 213 85", "screen").contains("Preset 1: ACTIVE"));
        assertEquals(1, CameraStateManager.getInstance().getActivePerspectiveIndex());
        assertTrue(TestGame.run("click 300 60", "click 213 85", "screen").contains("Cinematic: ON"));
        assertTrue(CameraStateManager.getInstance().isCinematicActive());
        assertTrue(TestGame.run("click 213 85", "screen").contains("Cinematic: OFF"));
        assertFalse(CameraStateManager.getInstance().isCinematicActive());

        assertTrue(TestGame.run("press escape").contains("[Screen] Closed: Cam Utilities"));
    }

    @Test
    void sliderStepsClampsAndLabels() {
        double[] handed = new double[1];
        // Width 104 at x 0 makes the ratio (mouseX - 2) / 100.
        SodiumSlider zoom = new SodiumSlider(0, 0, 104, 20, "Zoom Factor", "x", 1.2, 50.0, 4.0, 0.5, v -> handed[0] = v);
        assertEquals("Zoom Factor: 4.0x", zoom.getMessage().getString());

        zoom.onClick(2 + 37, 10);    // 1.2 + 0.37 * 48.8 = 19.256, stepped to 19.5
        assertEquals("Zoom Factor: 19.5x", zoom.getMessage().getString());
        assertEquals(19.5, handed[0]);
        zoom.onClick(0, 10);         // 1.2 is stepped to 1.0, then clamped
        assertEquals(1.2, handed[0]);
        // x 500 gives 498 / 100, which is clamped to 1, so the maximum 50 is handed over.
        zoom.mouseDragged(500, 10, 0, 400, 0);
        assertEquals(50.0, handed[0]);

        // A step under 0.1 with no unit gives two decimals. A step of 0.1, or any unit with a step
        // under 1, gives one decimal.
        assertEquals("Smooth: 0.25", new SodiumSlider(0, 0, 104, 20, "Smooth", "", 0.05, 1.0, 0.25, 0.05, v -> { }).getMessage().getString());
        assertEquals("Offset X: 0.0", new SodiumSlider(0, 0, 104, 20, "Offset X", "", -10, 10, 0, 0.1, v -> { }).getMessage().getString());
        assertEquals("Max: 50", new SodiumSlider(0, 0, 104, 20, "Max", "", 5, 100, 50, 5, v -> { }).getMessage().getString());
        // A step of 1 or more is checked before the unit and gives a whole number, so Pitch shows
        // 0° and not 0.0°.
        assertEquals("Pitch: 0°", new SodiumSlider(0, 0, 104, 20, "Pitch", "°", -90, 90, 0, 1, v -> { }).getMessage().getString());
    }
}
