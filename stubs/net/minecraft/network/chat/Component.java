// Stand-in for Minecraft's chat Component: text shown to a player.
package net.minecraft.network.chat;

public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    /** With no translation loaded for it, a translatable component shows its key. */
    public static Component translatable(String key) {
        return new Component(key);
    }

    public Component append(Component sibling) {
        return new Component(text + sibling.text);
    }

    public String getString() {
        return text;
    }
}
