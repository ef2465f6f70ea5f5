/*
 * Mod entry point. Its constructor registers the client config file, subscribes a storm watcher to
 * the game event bus, and attaches the item, sound and creative-tab registers to the mod bus.
 */
package milerex;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod(MileRexMod.MODID)
public final class MileRexMod {
    public static final String MODID = "milerex";

    public MileRexMod(ModContainer container) {
        // Reading EFClientConfig.SPEC runs that class's static block, so its value holders exist
        // before the file is loaded.
        container.registerConfig(ModConfig.Type.CLIENT, EFClientConfig.SPEC, "milerex-client.toml");

        // Change-only watcher (uses PMWeather static manager map)
        NeoForge.EVENT_BUS.register(new PMWeatherStormWatcher());

        // The deferred registers attach to the mod bus, not the game bus used for the watcher
        // above.
        IEventBus modBus = container.getEventBus();
        EFItems.register(modBus);
        EFSounds.register(modBus);
        EFCreativeTab.register(modBus);

        System.out.println("[MileRex] Loaded.");
    }
}
