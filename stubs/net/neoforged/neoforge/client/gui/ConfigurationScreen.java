// Stand-in for NeoForge's config screen: lists the settings of a mod's configs and edits them.
package net.neoforged.neoforge.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        this.mod = mod;
    }

    /** Every setting of the mod's configs, by its path joined with dots. */
    public Map<String, ModConfigSpec.ConfigValue<?>> values() {
        Map<String, ModConfigSpec.ConfigValue<?>> values = new LinkedHashMap<>();
        for (ModConfig config : mod.getConfigs()) {
            for (ModConfigSpec.ConfigValue<?> value : config.spec().getValues()) {
                values.put(String.join(".", value.getPath()), value);
            }
        }
        return values;
    }

    /** Sets a setting from the text typed for it; false, and nothing set, for an unknown path, a wrong type or a value out of range. */
    @SuppressWarnings("unchecked")
    public boolean set(String path, String text) {
        ModConfigSpec.ConfigValue<Object> value = (ModConfigSpec.ConfigValue<Object>) values().get(path);
        if (value == null) return false;
        Object typed;
        try {
            if (value.get() instanceof Boolean) typed = text.equals("true") ? Boolean.TRUE : text.equals("false") ? Boolean.FALSE : null;
            else if (value.get() instanceof Integer) typed = Integer.valueOf(text);
            else typed = Double.valueOf(text);
        } catch (NumberFormatException e) {
            return false;
        }
        if (!value.test(typed)) return false;
        value.set(typed);
        return true;
    }
}
