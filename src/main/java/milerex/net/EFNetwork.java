/*
 * Registers the tornado warning payload when NeoForge collects payload handlers on the mod bus. It
 * is registered for the play phase as server-to-client only, under channel version "1", and routed
 * to the client handler.
 */
package milerex.net;

import milerex.MileRexMod;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.DirectionalPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = MileRexMod.MODID, bus = EventBusSubscriber.Bus.MOD)
public final class EFNetwork {

    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        // Both sides register under this version string, so changing it changes which peers match.
        final PayloadRegistrar r = event.registrar("1");

        r.playToClient(
                EFTornadoWarningPayload.TYPE,
                EFTornadoWarningPayload.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, ctx) -> EFClientPayloadHandler.handle(payload, ctx),
                        (payload, ctx) -> { /* server -> client only */ }
                )
        );
    }

    /**
     * Only the static event method is used, so instances are blocked.
     */
    private EFNetwork() {}
}
