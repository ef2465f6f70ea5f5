/*
 * Client-only mod entry point that gives the mod's configs an in-game editing screen by
 * registering NeoForge's ConfigurationScreen as its IConfigScreenFactory.
 */
package milerex;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = MileRexMod.MODID, dist = Dist.CLIENT)
public class MileRexClient {
    public MileRexClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
