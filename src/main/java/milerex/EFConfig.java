/*
 * Defines a second config spec with the same kinds of settings as the client spec, plus a
 * warnOnEfIncrease flag. The settings are split across "radio", "warnings" and "display" sections.
 * The static block assigns every holder and then builds SPEC.
 */
package milerex;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class EFConfig {
    private EFConfig() {}

    public static final ModConfigSpec SPEC;

    public static ModConfigSpec.BooleanValue enableWarnings;
    public static ModConfigSpec.BooleanValue warnOnEfIncrease;

    public static ModConfigSpec.BooleanValue showTitle;
    public static ModConfigSpec.BooleanValue showChat;
    public static ModConfigSpec.BooleanValue playEas;

    public static ModConfigSpec.IntValue titleFadeIn;
    public static ModConfigSpec.IntValue titleStay;
    public static ModConfigSpec.IntValue titleFadeOut;

    public static ModConfigSpec.DoubleValue easVolume;
    public static ModConfigSpec.IntValue radioStaleAfterTicks;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        // Each push is matched by a pop before the next section opens; otherwise later keys would
        // nest inside the earlier section.
        b.push("radio");
        radioStaleAfterTicks = b.comment("If no update happens for this many ticks, radio shows [stale]. 0 = disabled")
                .defineInRange("radioStaleAfterTicks", 200, 0, 2_000_000);
        b.pop();

        b.push("warnings");
        enableWarnings = b.define("enableWarnings", true);
        // Defined here only; the client spec has no matching entry.
        warnOnEfIncrease = b.define("warnOnEfIncrease", true);
        b.pop();

        b.push("display");
        showTitle = b.define("showTitle", true);
        showChat  = b.define("showChat", true);
        playEas   = b.define("playEas", true);

        titleFadeIn = b.defineInRange("titleFadeIn", 10, 0, 200);
        titleStay   = b.defineInRange("titleStay", 60, 0, 400);
        titleFadeOut= b.defineInRange("titleFadeOut", 20, 0, 200);

        // The default here is 3.0, while the client spec uses 1.0; both allow 0.0 to 10.0.
        easVolume = b.defineInRange("easVolume", 3.0, 0.0, 10.0);
        b.pop();

        SPEC = b.build();
    }
}
