/*
 * Drives storms through the example game and checks the tornado warnings that reach the player. A
 * touchdown gives one warning, made up of a title, a subtitle, a chat line, the EAS sound, a
 * second chat line and a log line, and the same storm growing later gives nothing more. Stage
 * decides whether a storm warns, and mph picks the EF label. Storms kept inside a manager object
 * are found too, and each client setting turns off its own part of what is shown. Each test uses
 * storm ids of its own, so every storm it makes is new to the handler.
 */
package milerex.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import dev.protomanly.pmweather.event.GameBusEvents;
import dev.protomanly.pmweather.weather.Storm;
import dev.protomanly.pmweather.weather.WeatherHandler;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TornadoWarningTest {
    private static final String TOUCHDOWN = "[chat] 🌪 Tornado touchdown — EF3 (140 mph)";
    private static String calm;

    @BeforeAll
    static void calmStorm() throws Exception {
        // A stage 1 storm, which must not warn.
        calm = Play.run("storm 1 1 60 0", "tick 20");
    }

    @Test
    void touchdownWarnsEveryPlayerOnce() throws Exception {
        // The mod prints which static map it takes the weather handlers from.
        assertTrue(calm.contains("[MileRex] Bound manager map: dev.protomanly.pmweather.event.GameBusEvents#MANAGERS"));
        assertFalse(calm.contains("Tornado"));
        // In the expected output, 10/60/20 are the title times; 60 is the titleStay default seen
        // in ModLoadTest, not the Gui stub's 70. The mph is 140, from windspeed 90 and
        // maxWindspeed 140.
        assertEquals(List.of("[title] ⚠ TORNADO WARNING ⚠ (10/60/20 ticks)", "[subtitle] EF3 (140 mph)", TOUCHDOWN,
                        "[sound] milerex:eas assets/milerex/sounds/eas.ogg volume 1.0", TOUCHDOWN,
                        "[MileRex] Tornado warning fired: ⚠ Tornado touchdown — EF3 (140 mph)"),
                Play.run("storm 1 3 90 140", "tick 20").lines().toList());
        // Storm 1 rising to stage 4 and 170 mph prints nothing, because its warning has already
        // fired.
        assertFalse(Play.run("storm 1 4 90 170", "tick 20").contains("Tornado"));
    }

    @Test
    void stageAndSpeedRules() throws Exception {
        // Storm 20 is stage 2 and must not warn even at 300; storm 21 at stage 4 warns with 210
        // from windspeed 210 and maxWindspeed 0; storm 22 at stage 3 with no speed warns as EF?.
        String printed = Play.run("storm 20 2 300 300", "storm 21 4 210 0", "storm 22 3 0 0", "tick 10");
        assertFalse(printed.contains("300 mph"));
        assertEquals(1, Play.count(printed, "[MileRex] Tornado warning fired: ⚠ Tornado touchdown — EF5 (210 mph)"));
        assertEquals(1, Play.count(printed, "[chat] 🌪 Tornado touchdown — EF?"));
        assertEquals(1, Play.count(printed, "[MileRex] Tornado warning fired: ⚠ Tornado touchdown — EF?"));
    }

    /** A handler that keeps its storms in a manager object, not in a list of its own. */
    static class ManagedHandler extends WeatherHandler {
        final StormManager manager = new StormManager();
    }

    static class StormManager {
        final List<Storm> active = new ArrayList<>();
    }

    @Test
    void stormsHeldByAStormManagerAreFound() throws Exception {
        // Runs no command; it only makes sure start has put the overworld's plain handler in the
        // map before it is swapped out.
        Play.run();
        ManagedHandler managed = new ManagedHandler();
        Storm storm = new Storm(50);
        storm.stage = 3;
        storm.maxWindspeed = 140;
        managed.manager.active.add(storm);
        // put returns the handler it replaces; it is restored in finally so later tests find their
        // storms again.
        WeatherHandler plain = GameBusEvents.MANAGERS.put(Level.OVERWORLD, managed);
        try {
            assertTrue(Play.run("tick 10").contains("[MileRex] Tornado warning fired: ⚠ Tornado touchdown — EF3 (140 mph)"));
        } finally {
            GameBusEvents.MANAGERS.put(Level.OVERWORLD, plain);
        }
    }

    @Test
    void efBoundaries() throws Exception {
        // Each pair is an EF boundary: 85 is EF0, 86 to 110 EF1, 111 to 135 EF2, 136 to 165 EF3,
        // 166 to 199 EF4, and 200 is EF5.
        int[] mph = {85, 86, 110, 111, 135, 136, 165, 166, 199, 200};
        String[] ef = {"EF0", "EF1", "EF1", "EF2", "EF2", "EF3", "EF3", "EF4", "EF4", "EF5"};
        // Ten stage 3 storms, ids 30 to 39, each with its mph as maxWindspeed, all added before
        // the one tick run below.
        for (int i = 0; i < mph.length; i++) Play.run("storm " + (30 + i) + " 3 0 " + mph[i]);
        String printed = Play.run("tick 10");
        for (int i = 0; i < mph.length; i++) {
            assertEquals(1, Play.count(printed, "[MileRex] Tornado warning fired: ⚠ Tornado touchdown — " + ef[i] + " (" + mph[i] + " mph)"), mph[i] + " mph");
        }
    }

    @Test
    void clientSettingsChooseWhatTheClientShows() throws Exception {
        // The volume is set back to 1.0 in the same run, so later tests hear the default.
        String quieter = Play.run("config warnings.easVolume 0.5", "storm 40 3 0 140", "tick 10", "config warnings.easVolume 1.0");
        assertTrue(quieter.contains("eas.ogg volume 0.5\n"));

        String noTitle = withOff("showTitle", 41);
        assertFalse(noTitle.contains("[title]") || noTitle.contains("[subtitle]"));
        // With the title off, both touchdown chat lines still print.
        assertEquals(2, Play.count(noTitle, TOUCHDOWN));

        String noChat = withOff("showChat", 42);
        // Turning chat off removes one of the two touchdown chat lines; the other does not depend
        // on that setting.
        assertEquals(1, Play.count(noChat, TOUCHDOWN));
        assertTrue(noChat.contains("[title]") && noChat.contains("[sound]"));

        String noSound = withOff("playEas", 43);
        assertFalse(noSound.contains("[sound]"));
        assertEquals(2, Play.count(noSound, TOUCHDOWN));

        String disabled = withOff("enableWarnings", 44);
        // With warnings disabled, the one chat line that does not depend on client settings is all
        // that remains.
        assertEquals(1, Play.count(disabled, TOUCHDOWN));
        assertFalse(disabled.contains("[title]") || disabled.contains("[sound]"));
    }

    /** A new tornado with one client setting off; the setting is turned back on afterwards. */
    private static String withOff(String setting, int storm) throws Exception {
        // Each call uses a new storm id, so the warning fires again; finally turns the setting
        // back on even if a command throws.
        try {
            return Play.run("config warnings." + setting + " false", "storm " + storm + " 3 0 140", "tick 10");
        } finally {
            Play.run("config warnings." + setting + " true");
        }
    }
}
