// Stand-in for NeoForge's PayloadRegistrar: keeps the codec and handler of each client-bound payload type.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public record Registration<T>(StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}

    private static final Map<ResourceLocation, Registration<?>> CLIENTBOUND = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        // Replaces an earlier entry for the same id, where NeoForge rejects a duplicate payload
        // id.
        CLIENTBOUND.put(type.id(), new Registration<>(codec, handler));
        return this;
    }

    /** The registration of a client-bound payload type; an unregistered type is refused. */
    @SuppressWarnings("unchecked")
    public static Registration<CustomPacketPayload> clientbound(CustomPacketPayload.Type<?> type) {
        Registration<?> registration = CLIENTBOUND.get(type.id());
        if (registration == null) throw new IllegalStateException("Unregistered client-bound payload " + type.id());
        return (Registration<CustomPacketPayload>) registration;
    }
}
