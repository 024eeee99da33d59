package dev.norvatec.camutilities;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/**
 * The stand-in game with the mod loaded, driven by the start's commands. One a JVM, as the game
 * is: Surefire forks each test class.
 */
public final class TestGame {
    /**
     * One game per JVM; start must run before run.
     */
    private static Main game;

    private TestGame() {
    }

    /** Starts the game in gameDir; returns what the start printed and logged. */
    public static String start(Path gameDir) {
        // Assigned inside capture so that what the constructor prints is returned too.
        return capture(() -> game = new Main(gameDir.toFile()));
    }

    /** Runs the commands; returns what they printed. */
    public static String run(String... commands) {
        return capture(() -> {
            for (String command : commands) {
                game.run(command);
            }
        });
    }

    /** Runs the action; returns what it printed and logged. */
    public static String capture(Runnable action) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream both = new PrintStream(buffer, true);
        System.setOut(both);
        // Errors and logs go to the same buffer, in order with the prints.
        System.setErr(both);
        try {
            action.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString();
    }
}
