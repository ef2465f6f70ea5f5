/*
 * Captures System.out in a buffer while commands run, restores the real stream in finally even
 * when a command throws, and decodes the bytes as UTF-8 so emoji and dashes come back intact.
 */
package milerex.example;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** Runs commands in the example's game, started once a JVM, and returns what they print. */
final class Play {
    private Play() {}

    static String run(String... commands) throws InterruptedException {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            SinglePlayer.start();
            for (String command : commands) SinglePlayer.run(command);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static long count(String printed, String line) {
        // Counts only whole lines equal to the given text.
        return printed.lines().filter(line::equals).count();
    }
}
