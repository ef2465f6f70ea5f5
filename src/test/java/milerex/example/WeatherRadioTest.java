/*
 * Checks the radio's report. Before any tornado it says there is no active tornado; after a
 * touchdown it repeats the warning and the current EF. Once more ticks have passed than
 * radioStaleAfterTicks it says no active tornado again, and 0 turns that check off.
 */
package milerex.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WeatherRadioTest {
    private static final String NONE = "[chat] 📻 Weather Radio: no active tornado.\n";
    private static final String REPORT = "[chat] 📻 Weather Radio: ⚠ Tornado touchdown — EF3 (140 mph)\n[chat] Current: EF3 (140 mph)\n";
    private static String neverUpdated;

    @BeforeAll
    static void radioBeforeAnyTornado() throws Exception {
        // Runs before this class's storms exist, so the radio has nothing to report.
        neverUpdated = Play.run("radio");
    }

    @Test
    void radioTellsItsUserTheLatestTornado() throws Exception {
        assertTrue(neverUpdated.endsWith(NONE));
        Play.run("storm 1 3 140 0", "tick 20");
        assertEquals(REPORT, Play.run("radio"));
    }

    @Test
    void staleAfterTheSetTicksUnlessTheCheckIsOff() throws Exception {
        try {
            Play.run("storm 2 3 140 0", "tick 10");
            // The warning is 20 ticks old against a limit of 10, so the report counts as stale.
            assertTrue(Play.run("config warnings.radioStaleAfterTicks 10", "tick 20", "radio").endsWith(NONE));
            // With the check off, the same 20-tick-old warning is reported again.
            assertTrue(Play.run("config warnings.radioStaleAfterTicks 0", "radio").endsWith(REPORT));
        } finally {
            // 200 is the default shown in ModLoadTest.
            Play.run("config warnings.radioStaleAfterTicks 200");
        }
    }
}
