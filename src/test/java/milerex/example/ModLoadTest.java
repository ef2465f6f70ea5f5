/*
 * Starts the example game through Play and checks what the mod sets up: the load messages from the
 * first tick, exactly one client config file, the radio item, the EAS sound id and the main
 * creative tab, then the creative listing and the config screen's settings.
 */
package milerex.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import milerex.EFClientConfig;
import milerex.EFCreativeTab;
import milerex.EFItems;
import milerex.EFSounds;
import milerex.WeatherRadioItem;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    private static String loading;

    @BeforeAll
    static void load() throws Exception {
        // start does its work only on the first call in the JVM, so output printed while the mod
        // loads is captured here only if this is the first Play.run.
        loading = Play.run("tick 1");
    }

    @Test
    void modLoads() {
        assertTrue(loading.startsWith("[MileRex] Loaded."));
        assertTrue(loading.contains("[MileRex] Server tick hook is alive."));
        // Exactly one config is expected: the client spec under milerex-client.toml.
        assertEquals(List.of(new ModConfig(ModConfig.Type.CLIENT, EFClientConfig.SPEC, "milerex-client.toml")),
                SinglePlayer.container.getConfigs());
        assertInstanceOf(WeatherRadioItem.class, EFItems.WEATHER_RADIO.get());
        assertEquals("milerex:eas", EFSounds.EAS.get().location().toString());
        assertEquals("milerex:main", BuiltInRegistries.CREATIVE_MODE_TAB.getKey(EFCreativeTab.MAIN.get()).toString());
    }

    @Test
    void creativeTabShowsTheRadio() throws Exception {
        assertTrue(Play.run("creative").endsWith("[creative] EF Scale Items icon=milerex:weather_radio: milerex:weather_radio\n"));
    }

    @Test
    void configScreenListsAndChangesTheClientSettings() throws Exception {
        List<String> listed = Play.run("config").lines().filter(line -> line.startsWith("[config]")).toList();
        // Nine settings are listed in the screen's order, radioStaleAfterTicks at 200 first and
        // easVolume at 1.0 last.
        assertEquals(9, listed.size());
        assertEquals("[config] warnings.radioStaleAfterTicks = 200", listed.get(0));
        assertEquals("[config] warnings.easVolume = 1.0", listed.get(8));

        Play.run("config warnings.showChat false");
        assertFalse(EFClientConfig.showChat.get());
        // 999 is refused, and the listing that follows still shows the setting at 60.
        assertTrue(Play.run("config warnings.titleStay 999").endsWith("refused: warnings.titleStay 999\n[config] warnings.titleStay = 60\n"));
        // yes is not accepted as a boolean, so the setting is refused and showTitle stays true.
        assertTrue(Play.run("config warnings.showTitle yes").contains("refused"));
        assertTrue(EFClientConfig.showTitle.get());
    }
}
