// Stand-in for Minecraft's integrated server: its levels, its players and the tick that drives them.
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final List<ServerLevel> levels;
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer(ServerLevel... levels) {
        this.levels = List.of(levels);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** One tick: each level's time moves on, then ServerTickEvent.Post is posted. */
    public void tickServer() {
        for (ServerLevel level : levels) level.setGameTime(level.getGameTime() + 1);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
    }
}
