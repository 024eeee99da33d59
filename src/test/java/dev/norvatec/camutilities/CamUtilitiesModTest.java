/*
 * Drives the game with text commands (keys, ticks, camera moves, joining and leaving) and checks
 * what the mod prints to the overlay, the config file it writes, its key mappings and the camera
 * state. The game starts once per class in a temporary directory. Every test shares the
 * CameraStateManager singleton, so each one undoes its presses and toggles before it ends.
 */
package dev.norvatec.camutilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.norvatec.camutilities.config.CamConfig;
import dev.norvatec.camutilities.keybind.ModKeybindings;
import dev.norvatec.camutilities.state.CameraStateManager;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs, each from the start's commands: each test leaves the camera as it found it. */
class CamUtilitiesModTest {

    @TempDir
    static Path gameDir;
    /**
     * Keeps the start's captured output so that a test can check its log lines afterwards.
     */
    static String startOutput;

    private final CameraStateManager state = CameraStateManager.getInstance();

    @BeforeAll
    static void start() {
        startOutput = TestGame.start(gameDir);
    }

    @Test
    void startLogsWritesDefaultConfigAndRegistersTheKeys() throws Exception {
        assertTrue(startOutput.contains("[Cam Utilities] Initializing Cam Utilities across versions & loaders!"), startOutput);

        Path file = gameDir.resolve("config/camutilities.json");
        // Both sides are parsed into JSON trees before they are compared, so spacing in the
        // written file does not matter, only the default values.
        assertEquals(JsonParser.parseString(new Gson().toJson(new CamConfig())), JsonParser.parseString(Files.readString(file)));

        KeyMapping[] keys = Minecraft.getInstance().options.keyMappings;
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/assets/camutilities/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Options begins with an empty mapping array, so all seven mappings counted here were
        // added during the start.
        assertEquals(7, keys.length);
        for (KeyMapping key : keys) {
            assertEquals(ModKeybindings.KEY_CATEGORY, key.getCategory());
            // The name is passed as the message, so a failure shows which mapping lacks a
            // translation.
            assertTrue(lang.has(key.getName()), key.getName());
        }
        assertTrue(lang.has(ModKeybindings.KEY_CATEGORY));
    }

    @Test
    void zoomEasesInWhileZIsHeldAndNotWithoutPlayerOrUnderAScreen() {
        // The default factor 4.0 makes the field-of-view target 1 / 4.0 = 0.25, which the later
        // assertions approach.
        assertTrue(TestGame.run("press z", "tick").contains("[Overlay] Zoom: 4.0x"));
        TestGame.run("tick");
        double firstTick = state.getInterpolatedFovMultiplier(1.0F);
        assertTrue(firstTick < 1.0 && firstTick > 0.25, "eases in: " + firstTick);
        // At partial tick 0 the multiplier is still 1.0, and at 1.0 it is part of the way toward
        // 0.25.
        assertEquals(1.0, state.getInterpolatedFovMultiplier(0.0F), 1e-9);
        TestGame.run("tick 60");
        assertEquals(0.25, state.getInterpolatedFovMultiplier(1.0F), 1e-3);

        // K opens a screen, and zoom stops while it is open. Once Escape closes it, zoom comes
        // back because Z was never released.
        TestGame.run("press k", "tick", "tick");
        assertFalse(state.isZooming(), "a screen is open");
        TestGame.run("press escape", "tick");
        assertTrue(state.isZooming(), "z is still held");

        TestGame.run("leave", "tick");
        assertFalse(state.isZooming(), "no player");
        // Releasing both keys and running 60 ticks lets the multiplier ease back to 1.0 for the
        // next test.
        TestGame.run("join", "release z", "release k", "tick 60");
        assertEquals(1.0, state.getInterpolatedFovMultiplier(1.0F), 1e-9);
    }

    @Test
    void detachTakesTheCameraPositionAndRotationThenAttaches() {
        // The camera command sets x 10, y 70, z -5, yaw 90 and pitch 30, and detaching copies all
        // five.
        String detached = TestGame.run("camera 10 70 -5 90 30", "press h", "release h", "tick");
        assertTrue(detached.contains("[Overlay] Camera: Detached"), detached);
        assertTrue(state.isDetached());
        assertEquals(10, state.getDetachedX());
        assertEquals(70, state.getDetachedY());
        assertEquals(-5, state.getDetachedZ());
        assertEquals(90, state.getDetachedYaw());
        assertEquals(30, state.getDetachedPitch());

        assertTrue(TestGame.run("press h", "release h", "tick").contains("[Overlay] Camera: Attached"));
        assertFalse(state.isDetached());
    }

    @Test
    void presetsSwitchToThirdPersonAndRestoreTheCameraTypeBefore() {
        Minecraft game = Minecraft.getInstance();
        String preset1 = TestGame.run("press f6", "release f6", "tick");
        assertTrue(preset1.contains("[Overlay] Perspective: Preset 1"), preset1);
        assertEquals(CameraType.THIRD_PERSON_BACK, game.options.getCameraType());

        assertTrue(TestGame.run("press f7", "release f7", "tick").contains("[Overlay] Perspective: Preset 2"));
        assertEquals(2, state.getActivePerspectiveIndex());
        assertTrue(TestGame.run("press f7", "release f7", "tick").contains("[Overlay] Perspective: Default"));
        assertEquals(CameraType.FIRST_PERSON, game.options.getCameraType());

        // From a third-person view the preset keeps it, and turning it off gives that view back
        TestGame.run("press f5", "release f5", "press f5", "release f5", "press f6", "release f6", "tick");
        // Two F5 presses stepped FIRST_PERSON to THIRD_PERSON_BACK to THIRD_PERSON_FRONT before
        // preset 1 came on.
        assertEquals(CameraType.THIRD_PERSON_FRONT, game.options.getCameraType());
        TestGame.run("press f6", "release f6", "tick", "press f5", "release f5");
        // Preset 1 going off gives THIRD_PERSON_FRONT back. One more F5 wraps its ordinal, (2 + 1)
        // % 3 = 0, to FIRST_PERSON, the view the test began in.
        assertEquals(CameraType.FIRST_PERSON, game.options.getCameraType());
    }

    @Test
    void cinematicToggles() {
        assertTrue(TestGame.run("press c", "release c", "tick").contains("[Overlay] Cinematic Camera: Enabled"));
        assertTrue(state.isCinematicActive());
        assertTrue(TestGame.run("press c", "release c", "tick").contains("[Overlay] Cinematic Camera: Disabled"));
        assertFalse(state.isCinematicActive());
    }
}
