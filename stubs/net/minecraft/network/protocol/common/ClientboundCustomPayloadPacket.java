// Stand-in for Minecraft's ClientboundCustomPayloadPacket: a mod payload sent from the server to a client.
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ClientboundCustomPayloadPacket(CustomPacketPayload payload) {}
