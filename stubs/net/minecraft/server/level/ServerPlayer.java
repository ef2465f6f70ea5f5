// Stand-in for Minecraft's ServerPlayer: the server's side of a player, with its connection to the client.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /** A system message goes to this player's chat alone. */
    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message.getString());
    }
}
