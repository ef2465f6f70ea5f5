// Stand-in for NeoForge's IPayloadContext: where a payload arrived and how to run work on that side's main thread.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.PacketFlow;

public interface IPayloadContext {
    void enqueueWork(Runnable task);

    PacketFlow flow();
}
