/*
 * Checks loading and saving against a real file in a temporary game directory. The cases are a
 * start with a partial file, a file that is not valid JSON, and a save followed by a load. All
 * three tests share that one file.
 */
package dev.norvatec.camutilities.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.norvatec.camutilities.TestGame;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The config file: a start with one already there, then load and save. */
class CamConfigTest {

    @TempDir
    static Path gameDir;
    static Path file;

    @BeforeAll
    static void startWithAConfigWithoutPresets() throws IOException {
        file = gameDir.resolve("config/camutilities.json");
        Files.createDirectories(file.getParent());
        // The file sets only baseZoomFactor, so every other field, the presets included, must come
        // from the defaults.
        Files.writeString(file, "{ \"baseZoomFactor\": 8.0 }");
        TestGame.start(gameDir);
    }

    @Test
    void startUsesTheFileAndGivesTheDefaultPresets() {
        // Zoom shows the file's 8.0 instead of the default 4.0, which proves the start read the
        // file.
        assertTrue(TestGame.run("press z", "tick").contains("[Overlay] Zoom: 8.0x"));
        TestGame.run("release z", "tick");

        CamConfig config = CamConfig.getInstance();
        assertEquals(4.0F, config.preset1.distance);
        assertEquals(1.0, config.preset2.offsetX);
        assertEquals(0.2, config.preset2.offsetY);
        assertEquals(6.0F, config.preset2.distance);
    }

    @Test
    void anUnreadableFileGivesTheDefaults() throws IOException {
        Files.writeString(file, "{ not json");
        // The one-element array lets the lambda hand back the loaded config, because a lambda
        // cannot assign a local variable.
        CamConfig[] loaded = new CamConfig[1];
        assertTrue(TestGame.capture(() -> loaded[0] = CamConfig.load()).contains("Failed to read config file, falling back to defaults"));
        assertEquals(4.0, loaded[0].baseZoomFactor);
        assertEquals(4.0, CamConfig.load().baseZoomFactor, "the defaults are written over it");
    }

    @Test
    void whatSaveWritesLoadReadsBack() {
        CamConfig config = new CamConfig();
        config.maxZoomFactor = 80.0;
        config.distanceStep = 1.5F;
        config.preset2.yawTilt = -30.0F;
        config.cinematicInertia = 0.4F;
        config.save();

        CamConfig loaded = CamConfig.load();
        assertEquals(80.0, loaded.maxZoomFactor);
        assertEquals(1.5F, loaded.distanceStep);
        assertEquals(-30.0F, loaded.preset2.yawTilt);
        assertEquals(0.4F, loaded.cinematicInertia);
    }
}
