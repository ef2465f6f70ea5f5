/*
 * Builds a whole game in one process from the example's classes and then drives it with text
 * commands. start builds the mod and its client side on one ModContainer and posts the
 * registration events to the mod bus. It then creates an overworld with a weather handler, a
 * server with one player, and the client's own level and player, each holding the weather radio.
 * main reads standard input a line at a time and hands each trimmed line to run, which edits
 * storms, advances ticks, uses the radio, or prints the creative tabs and client config. The
 * static fields are the state that run and the tests share, so start must have run before run is
 * called.
 */
package milerex.example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import dev.protomanly.pmweather.event.GameBusEvents;
import dev.protomanly.pmweather.weather.Storm;
import dev.protomanly.pmweather.weather.WeatherHandler;
import milerex.EFItems;
import milerex.MileRexClient;
import milerex.MileRexMod;
import milerex.net.EFNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Plays the host's part for milerex, as a single-player game does: loads the mod, runs an integrated
 * server and the client in this process, and reads commands, one a line, until quit.
 */
public final class SinglePlayer {
    static {
        // The event bus logs through log4j-api; without this it warns that no logging backend is present.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    /**
     * Set as soon as start begins; it is start's run-once guard, and the config command reads the
     * mod's config screen factory from it.
     */
    static ModContainer container;
    /**
     * The one server level: its dimension keys the weather handler in GameBusEvents.MANAGERS, and
     * its game time is copied to the client level after each tick.
     */
    static ServerLevel overworld;
    /**
     * The server side of the player; the radio command uses its item after the client player's.
     */
    static ServerPlayer player;
    static MinecraftServer server;

    private SinglePlayer() {}

    /** Loads the mod and starts the game with one player holding the weather radio; once a JVM. */
    public static synchronized void start() {
        // A second call, from main or from Play in any test, returns here without posting the
        // events again.
        if (container != null) return;
        container = new ModContainer();
        new MileRexMod(container);
        new MileRexClient(container);
        IEventBus modBus = container.getEventBus();
        modBus.register(EFNetwork.class); // as the loader does for an @EventBusSubscriber(bus = MOD) class
        // The three RegisterEvents and then the payload event are all posted before any registry
        // entry is read below; EFNetwork is registered first so it is on the bus when
        // RegisterPayloadHandlersEvent arrives.
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(BuiltInRegistries.SOUND_EVENT));
        modBus.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB));
        modBus.post(new RegisterPayloadHandlersEvent());

        overworld = new ServerLevel(Level.OVERWORLD);
        // Without this entry the storm command gets a null handler and throws
        // NullPointerException, which main reports as a bad command.
        GameBusEvents.MANAGERS.put(overworld.dimension(), new WeatherHandler());
        server = new MinecraftServer(overworld);
        player = new ServerPlayer(overworld);
        player.setItemInHand(InteractionHand.MAIN_HAND, EFItems.WEATHER_RADIO.get().getDefaultInstance());
        server.getPlayerList().getPlayers().add(player);
        ServerLifecycleHooks.handleServerAboutToStart(server);

        Minecraft mc = Minecraft.getInstance();
        // The client keeps its own Level, built with true where the ServerLevel passes false, so
        // its game time is a separate value that the tick command has to sync.
        mc.level = new Level(Level.OVERWORLD, true);
        mc.player = new LocalPlayer(mc.level);
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, EFItems.WEATHER_RADIO.get().getDefaultInstance());
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Stops at end of input or at a line that is quit apart from surrounding spaces.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("Bad command: " + line + " (" + e + ")");
            }
        }
    }

    /** Runs one command; what the player sees is printed. */
    public static void run(String line) throws InterruptedException {
        // An empty line splits into a single empty word, which the empty case ignores; a missing
        // argument later throws ArrayIndexOutOfBoundsException.
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "storm" -> {
                long id = Long.parseLong(words[1]);
                WeatherHandler weather = GameBusEvents.MANAGERS.get(overworld.dimension());
                // Arguments are id, stage, windspeed, maxWindspeed; an unknown id adds a new storm
                // to the overworld's handler, and a known one is changed in place. For example,
                // storm 1 3 90 140 makes or edits storm 1 with stage 3, windspeed 90 and
                // maxWindspeed 140.
                Storm storm = weather.storms.stream().filter(s -> s.id == id).findFirst().orElseGet(() -> {
                    Storm made = new Storm(id);
                    weather.storms.add(made);
                    return made;
                });
                storm.stage = Integer.parseInt(words[2]);
                storm.windspeed = Integer.parseInt(words[3]);
                storm.maxWindspeed = Integer.parseInt(words[4]);
            }
            case "tick" -> {
                // Runs the given number of ticks, none if the number is zero or negative; each
                // server tick adds one to the level time and posts ServerTickEvent.Post, then the
                // client level takes the new time, and the 50 ms sleep is one tick at 20 ticks a
                // second.
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    server.tickServer();
                    Minecraft.getInstance().level.setGameTime(overworld.getGameTime());
                    Thread.sleep(50);
                }
            }
            case "radio" -> {
                LocalPlayer local = Minecraft.getInstance().player;
                // The radio is used on the client player first and then on the server player, each
                // with the item in its own main hand.
                local.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(local.level(), local, InteractionHand.MAIN_HAND);
                player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
            }
            case "creative" -> {
                // One line a tab, in registration order: its display name, its icon's item id and
                // the ids of its display items joined by commas.
                for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
                    System.out.println("[creative] " + tab.getDisplayName().getString()
                            + " icon=" + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()) + ": "
                            + tab.getDisplayItems().stream().map(s -> String.valueOf(BuiltInRegistries.ITEM.getKey(s.getItem())))
                                    .collect(Collectors.joining(", ")));
                }
            }
            case "config" -> {
                // orElseThrow throws NoSuchElementException if the mod registered no config screen
                // factory, and the cast requires the factory to return a ConfigurationScreen.
                ConfigurationScreen screen = (ConfigurationScreen) container.getCustomExtension(IConfigScreenFactory.class)
                        .orElseThrow().createScreen(container, null);
                // With a path and a value, the value is set first; a rejected value leaves the
                // setting as it was and prints refused. For example, config warnings.titleStay 999
                // prints the refusal and then the unchanged 60.
                if (words.length > 2 && !screen.set(words[1], words[2])) {
                    System.out.println("[config] refused: " + words[1] + " " + words[2]);
                }
                screen.values().forEach((path, value) -> {
                    // With no argument every setting is listed; with a path only that one is
                    // listed, after any change.
                    if (words.length == 1 || path.equals(words[1])) System.out.println("[config] " + path + " = " + value.get());
                });
            }
            case "" -> {}
            default -> System.out.println("Unknown command: " + words[0]);
        }
    }
}
