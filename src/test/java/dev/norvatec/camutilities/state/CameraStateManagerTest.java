/*
 * Tests the camera state's rules, both directly and through key commands. It covers scrolling for
 * zoom and distance, distance easing, presets, cinematic smoothing and returning to the last
 * detached point. The game starts once per class with the default config.
 */
package dev.norvatec.camutilities.state;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.norvatec.camutilities.TestGame;
import dev.norvatec.camutilities.keybind.ModKeybindings;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules of the camera state, with the default config; each test leaves the keys and the views as it found them. */
class CameraStateManagerTest {

    @TempDir
    static Path gameDir;

    private final CameraStateManager state = CameraStateManager.getInstance();

    @BeforeAll
    static void start() {
        TestGame.start(gameDir);
    }

    /** Scrolls notch by notch as the game's scroll hook does; returns whether the last was consumed, and what it showed. */
    private String scroll(int notches) {
        // Only the last notch's output is kept. Zero notches return "false", and the trim drops
        // the trailing space when nothing was shown.
        boolean[] consumed = new boolean[1];
        String shown = "";
        for (int i = 0; i < Math.abs(notches); i++) {
            shown = TestGame.capture(() -> consumed[0] = state.handleMouseScroll(Math.signum(notches), ModKeybindings.KEY_DISTANCE_MODIFIER.isDown()));
        }
        return (consumed[0] + " " + shown).trim();
    }

    @Test
    void scrollZoomsWhileZoomingElseMovesTheThirdPersonDistanceWithTheModifier() {
        TestGame.run("press z", "press left_alt", "tick");
        // 200 notches down pin zoom at its minimum 1.2. One notch up adds 0.5 to reach 1.7, and
        // 200 up pin it at 50.
        assertEquals("true [Overlay] Zoom: 1.2x", scroll(-200));
        assertEquals("true [Overlay] Zoom: 1.7x", scroll(1));
        assertEquals("true [Overlay] Zoom: 50.0x", scroll(200));
        TestGame.run("release z", "tick");

        // With zoom off in first person, the scroll is not consumed even though the modifier is
        // held.
        assertEquals("false", scroll(1), "first person");
        TestGame.run("press f5", "release f5");
        // In third person, scrolling down pushes the distance to its maximum 100. Each notch up
        // takes off 0.5, down to the minimum 0.5.
        assertEquals("true [Overlay] Camera Distance: 100.0 blocks", scroll(-300));
        assertEquals("true [Overlay] Camera Distance: 99.5 blocks", scroll(1));
        assertEquals("true [Overlay] Camera Distance: 0.5 blocks", scroll(300));
        TestGame.run("release left_alt");
        assertEquals("false", scroll(1), "no modifier");
        TestGame.run("press f5", "release f5", "press f5", "release f5");
    }

    @Test
    void distanceEasesByTheSmoothnessAndAPresetFixesIt() {
        // The large positive step drives the target to the minimum 0.5, and 100 ticks let the
        // eased value settle there.
        state.adjustThirdPersonDistance(1000);
        TestGame.run("tick 100");
        state.adjustThirdPersonDistance(-2);   // 0.5 to 1.5
        TestGame.run("tick");
        assertEquals(0.5F, state.getInterpolatedDistance(0.0F));
        // One tick covers a quarter of the 1.0 gap, giving 0.5 + 0.25 = 0.75. Partial tick 0.5
        // lies halfway, at 0.625.
        assertEquals(0.75F, state.getInterpolatedDistance(1.0F));
        assertEquals(0.625F, state.getInterpolatedDistance(0.5F));

        TestGame.run("press f6", "release f6", "tick");
        // Preset 1 sets the distance to 4.0 within one tick, where easing from 1.5 would reach
        // only 2.125.
        assertEquals(4.0F, state.getInterpolatedDistance(1.0F));
        TestGame.run("press f6", "release f6", "tick");
    }

    @Test
    void cinematicSmoothingSnapsFirstThenEasesTheShortWay() {
        state.toggleCinematic();
        state.applyCinematicPositionSmoothing(10, 20, 30, 0.0F);
        state.applyCinematicRotationSmoothing(170, 10, 0.0F);
        assertEquals(10, state.getSmoothedX());
        assertEquals(170, state.getSmoothedYaw());

        // min(1, 0.15 * (1 + 0.1)) = 0.165 of the way
        state.applyCinematicPositionSmoothing(20, 20, 30, 0.0F);
        state.applyCinematicRotationSmoothing(-170, 20, 0.0F);
        assertEquals(11.65, state.getSmoothedX(), 1e-6);
        assertEquals(20, state.getSmoothedY(), 1e-6);
        // Yaw takes the short way from 170 to -170, +20 across 180, so 170 + 0.165 * 20 = 173.3. X
        // is 10 + 0.165 * 10 = 11.65, and pitch gets the same.
        assertEquals(173.3, state.getSmoothedYaw(), 1e-4);
        assertEquals(11.65, state.getSmoothedPitch(), 1e-4);
        state.toggleCinematic();
    }

    @Test
    void teleportGoesBackToTheLastDetachedPoint() {
        // With no detached point yet, teleporting prints nothing and leaves the camera attached.
        assertEquals("", TestGame.capture(state::teleportToLastDetached), "none yet");
        assertFalse(state.isDetached());

        state.toggleDetach(1, 2, 3, 45, -10);
        // The second toggle attaches again, so the point kept is the first one and not these
        // values.
        state.toggleDetach(7, 8, 9, 0, 0);
        assertTrue(TestGame.capture(state::teleportToLastDetached).contains("Camera: Teleported to Last Detached Point"));
        assertTrue(state.isDetached());
        assertEquals(1, state.getDetachedX());
        assertEquals(2, state.getDetachedY());
        assertEquals(3, state.getDetachedZ());
        assertEquals(45, state.getDetachedYaw());
        assertEquals(-10, state.getDetachedPitch());
        state.setDetached(false);
    }
}
