/*
 * Defines the network message that carries a tornado's EF rating and its wind speed in mph. Its
 * type id ties it to the registered handler, and its codec writes both fields to the buffer and
 * reads them back.
 */
package milerex.net;

import milerex.MileRexMod;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record EFTornadoWarningPayload(String ef, int mph) implements CustomPacketPayload {

    /**
     * The id milerex:tornado_warning identifies this payload on both sides.
     */
    public static final CustomPacketPayload.Type<EFTornadoWarningPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(MileRexMod.MODID, "tornado_warning"));

    // Wire format: EF rating string followed by wind speed in mph.
    public static final StreamCodec<FriendlyByteBuf, EFTornadoWarningPayload> STREAM_CODEC = StreamCodec.of(
            (buf, pkt) -> {
                // The decoder reads the string first, then the VarInt, so this write order must
                // match it. A speed of 150 mph takes two VarInt bytes because it is 128 or more.
                buf.writeUtf(pkt.ef());
                buf.writeVarInt(pkt.mph());
            },
            buf -> new EFTornadoWarningPayload(buf.readUtf(), buf.readVarInt())
    );

    /**
     * Returns the shared TYPE so the network layer can match this instance to its registered codec
     * and handler.
     */
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
