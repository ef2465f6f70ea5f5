// Stand-in for Minecraft's client: the one instance, with its player, its level and its gui.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public Level level;
    public final Gui gui = new Gui();

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
