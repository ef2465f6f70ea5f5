// Stand-in for NeoForge's DirectionalPayloadHandler: hands a payload to the handler of the side it arrived on.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.PacketFlow;

public record DirectionalPayloadHandler<T>(IPayloadHandler<T> clientSide, IPayloadHandler<T> serverSide) implements IPayloadHandler<T> {
    @Override
    public void handle(T payload, IPayloadContext context) {
        (context.flow() == PacketFlow.CLIENTBOUND ? clientSide : serverSide).handle(payload, context);
    }
}
