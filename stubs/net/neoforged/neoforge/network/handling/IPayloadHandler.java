// Stand-in for NeoForge's IPayloadHandler: acts on a payload that has arrived.
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
