/*
 * Builds the ModConfigSpec for the client config file. A static block defines every value under
 * one "warnings" section, each with a default and, for numbers, a clamped range, and then builds
 * SPEC. The value holders and SPEC are therefore all set as soon as the class is initialized.
 */
package milerex;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client-side settings registered as a CLIENT config in MileRexMod. Each value can be read only
 * after SPEC is built and the config file is loaded.
 */
public final class EFClientConfig {
    private EFClientConfig() {}

    public static final ModConfigSpec SPEC;

    public static ModConfigSpec.BooleanValue enableWarnings;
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

        // The comment is attached to the "warnings" section pushed right after it, and every value
        // below sits in that section until pop().
        b.comment("MileRex client settings (LOCAL)").push("warnings");
        // Unlike the entries after it, this one has no comment text. It defaults to 200 ticks, and
        // WeatherRadioItem treats 0 or less as turning its stale check off.
        radioStaleAfterTicks = b.defineInRange("radioStaleAfterTicks", 200, 0, 2_000_000);
        enableWarnings = b.comment("Enable tornado warnings (local)").define("enableWarnings", true);
        showTitle = b.comment("Show big title/subtitle warning").define("showTitle", true);
        showChat  = b.comment("Show chat warning message").define("showChat", true);
        playEas   = b.comment("Play EAS sound on warning").define("playEas", true);

        titleFadeIn = b.comment("Title fade-in ticks").defineInRange("titleFadeIn", 10, 0, 200);
        titleStay   = b.comment("Title stay ticks").defineInRange("titleStay", 60, 0, 400);
        titleFadeOut= b.comment("Title fade-out ticks").defineInRange("titleFadeOut", 20, 0, 200);

        easVolume = b.comment("EAS volume").defineInRange("easVolume", 1.0, 0.0, 10.0);
        b.pop();

        // build() comes after pop() so the section stack is balanced when the spec is frozen.
        SPEC = b.build();
    }
}
