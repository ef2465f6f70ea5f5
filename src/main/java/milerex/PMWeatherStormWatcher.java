/*
 * Finds another mod's storm objects by reflection and broadcasts a tornado warning once per storm.
 * The first server tick binds a static MANAGERS map. Every tenth tick after that, each level's
 * handler is looked up by dimension, and a per-class StormAccessor searches the handler's fields
 * and container-returning methods for storms, going at most one manager level deep. Each storm's
 * stage is compared with the last value seen. A storm that reaches stage 3, or is first seen at 3
 * or higher, triggers EFState.setWarning, a custom payload to each player and a system chat line.
 * Storms are tracked by identity, and both tracking collections are wiped once they pass a size
 * cap.
 */
package milerex;

import milerex.net.EFTornadoWarningPayload;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class PMWeatherStormWatcher {

    /**
     * A storm counts as a tornado when its reflected stage field is at or above this value.
     */
    private static final int TORNADO_STAGE = 3;
    private static final int SCAN_EVERY_TICKS = 10;

    /**
     * Set on the first tick whether or not binding works, so a failed lookup is never retried.
     */
    private boolean initialized = false;
    private Field managersField; // GameBusEvents.MANAGERS (Map<ResourceKey<Level>, WeatherHandler>)

    /**
     * Keyed by object identity, so two storms that compare equal are still tracked apart. The
     * storm objects stay referenced here until the size cap clears the map.
     */
    private final Map<Object, Integer> lastStage = new IdentityHashMap<>();
    /**
     * Membership blocks a second warning for a storm, even if its stage drops and rises again.
     */
    private final Set<Object> warnedStorms = Collections.newSetFromMap(new IdentityHashMap<>());

    // ---- generic accessor caches (keyed by WHS class) ----
    private interface StormAccessor {
        Collection<Object> getStorms(Object whsObj);
    }

    /**
     * buildAccessor always returns a lambda, so each handler class is reflected over once and its
     * field and method lists are reused on later scans.
     */
    private final Map<Class<?>, StormAccessor> accessorCache = new HashMap<>();

    /**
     * Counts ticks only after the map is bound, and drives both the scan interval and the
     * heartbeat.
     */
    private int tick = 0;
    private boolean printedTickAlive = false;

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        if (!printedTickAlive) {
            printedTickAlive = true;
            System.out.println("[MileRex] Server tick hook is alive.");
        }

        if (!initialized) init();
        // If binding failed, the watcher does nothing on every later tick.
        if (managersField == null) return;

        tick++;
        // With SCAN_EVERY_TICKS at 10, scans run on counted ticks 10, 20, 30 and so on.
        if (tick % SCAN_EVERY_TICKS != 0) return;

        var server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        int totalStormsThisScan = 0;

        for (ServerLevel level : server.getAllLevels()) {
            Object wh = getWeatherHandler(level);                 // WeatherHandler instance or null
            if (wh == null) continue;

            StormAccessor acc = accessorCache.computeIfAbsent(wh.getClass(), this::buildAccessor);
            if (acc == null) continue;

            // getStorms returns null when the search finds nothing, and the check below treats
            // that like an empty list.
            Collection<Object> storms = acc.getStorms(wh);
            if (storms == null || storms.isEmpty()) continue;

            totalStormsThisScan += storms.size();

            for (Object storm : storms) {
                if (storm != null) checkStormForTornado(server, storm);
            }
        }

        // This is only reached on scan ticks, and 200 is a multiple of 10, so it prints every
        // 200th counted tick (about every ten seconds at 20 ticks per second).
        if (tick % 200 == 0) {
            System.out.println("[MileRex] Heartbeat: stormsFound=" + totalStormsThisScan + " warned=" + warnedStorms.size());
        }

        // prevent growth
        if (warnedStorms.size() > 4096) warnedStorms.clear();
        // After lastStage is cleared, every storm looks first-seen on the next scan. One already
        // at tornado stage is still skipped while it is in warnedStorms, but if that set was
        // cleared too, it is warned about again.
        if (lastStage.size() > 8192) lastStage.clear();
    }

    private void init() {
        initialized = true;

        // We only need the static MANAGERS map for server ticks.
        // Try likely GameBusEvents locations.
        String[] gbeCandidates = new String[] {
                "dev.protomanly.pmweather.event.GameBusEvents",
                "dev.protomanly.pmweatherplus.event.GameBusEvents",
                "de.pr.pm.pmweather.event.GameBusEvents",
                "de.pr.pm.PMWeather.event.GameBusEvents"
        };

        // Tries each candidate name in order and keeps the first class that declares MANAGERS. Any
        // failure, such as a missing class, a missing field or a denied setAccessible, moves on to
        // the next name.
        for (String name : gbeCandidates) {
            try {
                Class<?> gbe = Class.forName(name);
                Field f = gbe.getDeclaredField("MANAGERS");
                f.setAccessible(true);
                managersField = f;
                System.out.println("[MileRex] Bound manager map: " + gbe.getName() + "#MANAGERS");
                return;
            } catch (Throwable ignored) {}
        }

        // Reached only when no candidate bound.
        managersField = null;
        System.out.println("[MileRex] ERROR: Could not bind GameBusEvents.MANAGERS (PMWeather not found?)");
    }

    /**
     * Reads the static map with a null receiver and looks up the handler by the level's dimension
     * key. A non-Map value or any reflective error yields null, so that level is skipped.
     */
    private Object getWeatherHandler(ServerLevel level) {
        try {
            Object mapObj = managersField.get(null);
            if (!(mapObj instanceof Map<?, ?> map)) return null;
            return map.get(level.dimension());
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Build an accessor for a given weather handler class.
     * We do NOT assume a "stormManager" field; we search any field/method that yields storms.
     */
    private StormAccessor buildAccessor(Class<?> whsClass) {

        // Candidate containers on the handler: all fields + no-arg methods returning a collection/map.
        List<Field> fields = allFields(whsClass);
        // Both lists are computed once per class here and captured by the returned lambda.
        List<Method> methods = allNoArgContainerMethods(whsClass);

        return whs -> {

            Collection<Object> storms = scanObjectForStorms(whs, fields, methods, 0);
            // An empty search prints the class layout through dumpOnce, at most once per class,
            // and reports null.
            if (storms == null || storms.isEmpty()) {
                dumpOnce(whsClass, whs);
                return null;
            }
            return storms;
        };
    }

    /**
     * Scan whs fields/methods, and then recursively inspect any "manager-like" objects
     * that we find (depth-limited) to locate Storm objects.
     */
    private Collection<Object> scanObjectForStorms(Object obj, List<Field> fields, List<Method> methods, int depth) {
        if (obj == null) return null;

        // Fields first
        for (Field f : fields) {
            // The first non-empty result is returned. Storms held in a later field or method are
            // not collected once an earlier one yields any.
            try {
                Object v = f.get(obj);
                Collection<Object> storms = extractStormsDeep(v, depth);
                if (storms != null && !storms.isEmpty()) return storms;
            } catch (Throwable ignored) {}
        }

        // Then methods
        for (Method m : methods) {
            // Each listed method is invoked on every scan that reaches it, and any exception just
            // skips it.
            try {
                Object v = m.invoke(obj);
                Collection<Object> storms = extractStormsDeep(v, depth);
                if (storms != null && !storms.isEmpty()) return storms;
            } catch (Throwable ignored) {}
        }

        return null;
    }

    /**
     * Extract storms from either:
     * - a Collection/Map of storms
     * - an object that itself is a container (StormManager-like) -> scan it deep for collections
     */
    private Collection<Object> extractStormsDeep(Object container, int depth) {
        if (container == null) return null;

        // A storm-named object is a storm only when it has the stage that checkStormForTornado
        // reads; a storm-named manager or collection falls through to the scans below.
        if (isStormish(container) && getInt(container, "stage") != null) return List.of(container);

        // Elements are classified by the same rules at the same depth, so a list of managers is
        // handled like a list of storms, and nesting collections does not raise the depth.
        if (container instanceof Collection<?> c) {
            ArrayList<Object> out = new ArrayList<>();
            for (Object o : c) {
                if (o == null) continue;
                // If the collection is not storms, it might contain managers -> scan them deep
                Collection<Object> nested = extractStormsDeep(o, depth);
                if (nested != null) out.addAll(nested);
            }
            return out.isEmpty() ? null : out;
        }

        // Only the values are examined; keys are ignored.
        if (container instanceof Map<?, ?> m) {
            ArrayList<Object> out = new ArrayList<>();
            for (Object o : m.values()) {
                if (o == null) continue;
                Collection<Object> nested = extractStormsDeep(o, depth);
                if (nested != null) out.addAll(nested);
            }
            return out.isEmpty() ? null : out;
        }

        // If it looks like a manager object, scan it for collections/maps (depth-limited).
        if (depth < 1 && looksLikeManager(container.getClass())) {
            Class<?> cls = container.getClass();
            return scanObjectForStorms(container, allFields(cls), allNoArgContainerMethods(cls), depth + 1);
        }

        return null;
    }

    /**
     * Tests the lowercased fully qualified name, so a package name containing "storm" makes every
     * class in it match. The stage check in extractStormsDeep is what narrows the match.
     */
    private boolean isStormish(Object o) {
        String n = o.getClass().getName().toLowerCase(Locale.ROOT);
        return n.contains(".storm") || n.endsWith("storm") || n.contains("weather.storm") || n.contains("storm");
    }

    /**
     * Also name-based: a class is entered when any listed word appears anywhere in its qualified
     * name, package included.
     */
    private boolean looksLikeManager(Class<?> cls) {
        String n = cls.getName().toLowerCase(Locale.ROOT);
        return n.contains("storm") || n.contains("weather") || n.contains("engine") || n.contains("handler")
                || n.contains("manager") || n.contains("vortic");
    }

    /**
     * Walks up the superclass chain and stops before Object, so inherited private fields are
     * included. setAccessible is called once here rather than on every read.
     */
    private List<Field> allFields(Class<?> cls) {
        ArrayList<Field> out = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    /**
     * Keeps zero-argument methods, static ones included, whose declared return type is a
     * Collection or Map or a subtype, across the superclass chain.
     */
    private List<Method> allNoArgContainerMethods(Class<?> cls) {
        ArrayList<Method> out = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getParameterCount() != 0) continue;
                Class<?> rt = m.getReturnType();
                if (Collection.class.isAssignableFrom(rt) || Map.class.isAssignableFrom(rt)) {
                    m.setAccessible(true);
                    out.add(m);
                }
            }
        }
        return out;
    }

    /**
     * Each handler class is added once, so its dump prints at most once for this watcher instance.
     */
    private final Set<Class<?>> dumpedClasses = new HashSet<>();

    private void dumpOnce(Class<?> whsClass, Object whsInstance) {
        if (!dumpedClasses.add(whsClass)) return;

        System.out.println("[MileRex] ==== DUMP WHS: " + whsClass.getName() + " ====");

        // declared fields of WHS
        for (Class<?> c = whsClass; c != null && c != Object.class; c = c.getSuperclass()) {
            System.out.println("[MileRex] Class: " + c.getName());
            for (Field f : c.getDeclaredFields()) {
                System.out.println("[MileRex] Field: " + f.getName() + " -> " + f.getType().getName());
            }
        }

        // if we have an instance, show the runtime types of container and manager-like field values
        if (whsInstance != null) {
            // Any reflective failure ends the value listing early without affecting the scan.
            try {
                for (Field f : allFields(whsClass)) {
                    Object v = f.get(whsInstance);
                    if (v == null) continue;
                    String n = v.getClass().getName().toLowerCase(Locale.ROOT);
                    if (v instanceof Collection || v instanceof Map
                            || n.contains("storm") || n.contains("engine") || n.contains("manager")) {
                        System.out.println("[MileRex] Value sample: " + f.getName() + " = " + v.getClass().getName());
                    }
                }
            } catch (Throwable ignored) {}
        }

        System.out.println("[MileRex] ================================");
    }

    private void checkStormForTornado(MinecraftServer server, Object storm) {
        // getInt reads only fields declared on the storm's own class, so a storm whose stage is
        // inherited is ignored here.
        Integer stageNow = getInt(storm, "stage");
        if (stageNow == null) return;

        // -1 marks a storm not seen before, or one forgotten after lastStage was cleared.
        int prevStage = lastStage.getOrDefault(storm, -1);
        // The stage is recorded before the warned check, so tracking continues for storms already
        // warned.
        lastStage.put(storm, stageNow);

        if (warnedStorms.contains(storm)) return;

        // For example, previous 2 and now 3 counts as a crossing, while previous 3 and now 4 does
        // not. Because an unseen storm has prevStage -1, a first sighting at stage 3 or higher
        // also counts.
        boolean crossedToTornado = prevStage < TORNADO_STAGE && stageNow >= TORNADO_STAGE;
        boolean firstSeenAlreadyTornado = prevStage == -1 && stageNow >= TORNADO_STAGE;

        if (!crossedToTornado && !firstSeenAlreadyTornado) return;

        // Prefers maxWindspeed. A missing or non-positive value falls back to windspeed, and if
        // that is missing the speed is 0, which shows as EF? with no mph part.
        Integer mphNow = getInt(storm, "maxWindspeed");
        if (mphNow == null || mphNow <= 0) mphNow = getInt(storm, "windspeed");
        int mph = (mphNow == null) ? 0 : Math.max(0, mphNow);

        // The storm is marked before broadcasting, so a failed send does not cause a repeat
        // warning.
        warnedStorms.add(storm);
        broadcastTouchdown(server, mph);
    }

    /**
     * For 120 mph, the text reads "EF2 (120 mph)" after the dash. The same parts are stored for
     * the radio, sent as a payload and broadcast in chat.
     */
    private void broadcastTouchdown(MinecraftServer server, int mph) {
        String ef = efName(mph);
        String warning = "⚠ Tornado touchdown — " + ef + (mph > 0 ? " (" + mph + " mph)" : "");

        // store for weather radio
        EFState.setWarning(warning);

        // send to clients with variables
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            // A failed send to one player is logged, and the loop continues with the rest.
            try {
                p.connection.send(new ClientboundCustomPayloadPacket(
                        new EFTornadoWarningPayload(ef, mph)
                ));
            } catch (Throwable t) {
                System.out.println("[MileRex] payload send failed: " + t);
            }
        }
        // server chat (keeps current messaging)
        server.getPlayerList().broadcastSystemMessage(
                Component.literal("🌪 Tornado touchdown — ").append(Component.literal(ef)).append(Component.literal(mph > 0 ? " (" + mph + " mph)" : "")),
                false
        );

        System.out.println("[MileRex] Tornado warning fired: " + warning);
    }

    /**
     * Looks up the field by exact name on the runtime class only, not its superclasses. getInt
     * also widens byte, short and char fields. A missing field, a non-integral type or an access
     * failure returns null.
     */
    private Integer getInt(Object obj, String field) {
        try {
            Field f = obj.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.getInt(obj);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Checks lower bounds from the top down: 200 mph and up is EF5, 166 is EF4, 136 is EF3, 111 is
     * EF2, 86 is EF1, 1 to 85 is EF0, and 0 or less is EF?. For example, 150 fails the 200 and 166
     * checks and returns EF3.
     */
    private String efName(int mph) {
        if (mph <= 0) return "EF?";
        if (mph >= 200) return "EF5";
        if (mph >= 166) return "EF4";
        if (mph >= 136) return "EF3";
        if (mph >= 111) return "EF2";
        if (mph >= 86)  return "EF1";
        return "EF0";
    }
}
