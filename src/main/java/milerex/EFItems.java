package milerex;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class EFItems {
    private EFItems() {}

    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, MileRexMod.MODID);

    /**
     * Registered as milerex:weather_radio. The holder resolves only after ITEMS is attached to the
     * mod bus.
     */
    public static final DeferredHolder<Item, Item> WEATHER_RADIO =
            ITEMS.register("weather_radio", WeatherRadioItem::new);

    /**
     * Called once from MileRexMod with the mod bus.
     */
    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
