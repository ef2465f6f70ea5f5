/*
 * Registers one creative inventory tab through a DeferredRegister. MAIN's builder runs only after
 * register attaches TABS to the mod bus. Its icon and contents read the weather radio holder
 * lazily, inside suppliers, so the item has been resolved by the time they run.
 */
package milerex;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class EFCreativeTab {
    private EFCreativeTab() {}

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MileRexMod.MODID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN =
            TABS.register("main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("EF Scale Items"))
                    .icon(() -> EFItems.WEATHER_RADIO.get().getDefaultInstance())
                    .displayItems((params, out) -> {
                        // This is the single entry, so no other item appears in this tab.
                        out.accept(EFItems.WEATHER_RADIO.get());
                    })
                    .build()
            );

    public static void register(IEventBus modBus) {
        TABS.register(modBus);
    }
}
