/*
 * Holds the latest tornado warning text, wind speed and EF label in static volatile fields, with
 * setters that replace null, empty or negative input with defaults. Each field is volatile on its
 * own, so a reader can see mph from one update and ef from another.
 */
package milerex;

public final class EFState {
    private EFState() {}
    private static volatile String warning = "";
    private static volatile int mph = 0;
    private static volatile String ef = "EF?";
    private static volatile long lastUpdateTick = 0L;
    private static volatile long lastUpdateClientMs = 0L;

    public static void setWarning(String text) { warning = (text == null ? "" : text); }

    /**
     * Negative speeds clamp to 0, and a null or empty label becomes "EF?". The wall-clock stamp
     * set here is what WeatherRadioItem compares against its stale limit.
     */
    public static void update(int newMph, String newEf, long tick) {
        mph = Math.max(0, newMph);
        ef = (newEf == null || newEf.isEmpty()) ? "EF?" : newEf;
        lastUpdateTick = Math.max(0L, tick);
        lastUpdateClientMs = System.currentTimeMillis();
    }

    /**
     * Resets the values but leaves lastUpdateClientMs untouched, so a clear does not count as a
     * fresh update for the stale check.
     */
    public static void clear(long tick) {
        mph = 0;
        ef = "EF?";
        warning = "";
        lastUpdateTick = Math.max(0L, tick);
    }

    public static String getWarning() { return warning; }
    public static int getMph() { return mph; }
    public static String getEf() { return ef; }

    public static long getLastUpdateClientMs() { return lastUpdateClientMs; }
}
