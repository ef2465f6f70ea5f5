/*
 * Registers the mod's single sound event, eas, through a DeferredRegister. EAS can be resolved
 * only after register has attached SOUNDS to the mod bus and registration has run.
 */
package milerex;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class EFSounds {
    private EFSounds() {}

    /**
     * The namespace must equal MODID so that milerex:eas matches the sounds.json entry.
     */
    private static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, MileRexMod.MODID);

    // assets/milerex/sounds.json must reference "eas"
    public static final DeferredHolder<SoundEvent, SoundEvent> EAS =
            SOUNDS.register("eas", () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath(MileRexMod.MODID, "eas")
            ));

    /**
     * Called from MileRexMod's constructor with the mod bus. Until registration has happened, EAS
     * is not bound to a registered SoundEvent.
     */
    public static void register(IEventBus modBus) {
        SOUNDS.register(modBus);
    }
}
