// Stand-in for the server's connection to a player's client: a payload crosses it through the codec registered for its type.
package net.minecraft.server.network;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ServerGamePacketListenerImpl {
    /** The client runs in this process and on this thread, so its work runs at once. */
    private static final IPayloadContext CLIENT = new IPayloadContext() {
        @Override
        public void enqueueWork(Runnable task) {
            task.run();
        }

        @Override
        public PacketFlow flow() {
            return PacketFlow.CLIENTBOUND;
        }
    };

    public void send(ClientboundCustomPayloadPacket packet) {
        PayloadRegistrar.Registration<CustomPacketPayload> registration = PayloadRegistrar.clientbound(packet.payload().type());
        FriendlyByteBuf wire = new FriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(wire, packet.payload());
        registration.handler().handle(registration.codec().decode(wire), CLIENT);
    }
}
