// Stand-in for Minecraft's LocalPlayer: the client's player, printing the chat lines and sounds it gets.
package net.minecraft.client.player;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level) {
        super(level);
    }

    /**
     * The overlay flag is ignored and every message prints as a chat line; in Minecraft, true
     * sends the message to the action bar instead of chat.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        System.out.println("[chat] " + message.getString());
    }

    /**
     * Pitch and source are ignored here.
     */
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.location() + " " + soundFile(sound.location()) + " volume " + volume);
    }

    /** The file that assets/<namespace>/sounds.json names first for the event, as the client's sound manager finds it. */
    private static String soundFile(ResourceLocation event) {
        String json = "assets/" + event.namespace() + "/sounds.json";
        try (InputStream in = LocalPlayer.class.getClassLoader().getResourceAsStream(json)) {
            if (in == null) return "(no " + json + ")";
            JsonObject entry = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject(event.path());
            if (entry == null) return "(no entry in " + json + ")";
            String[] name = entry.getAsJsonArray("sounds").get(0).getAsString().split(":", 2);
            String file = name.length == 2 ? "assets/" + name[0] + "/sounds/" + name[1] + ".ogg" : "assets/minecraft/sounds/" + name[0] + ".ogg";
            return LocalPlayer.class.getClassLoader().getResource(file) != null ? file : "(missing " + file + ")";
        } catch (IOException e) {
            return "(unreadable " + json + ")";
        }
    }
}
