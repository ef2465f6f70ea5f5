// Stand-in for Minecraft's Gui: prints the title and subtitle it is asked to show.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
    private int fadeIn = 10;
    private int stay = 70;
    private int fadeOut = 20;

    public void setTimes(int fadeIn, int stay, int fadeOut) {
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    public void setTitle(Component title) {
        System.out.println("[title] " + title.getString() + " (" + fadeIn + "/" + stay + "/" + fadeOut + " ticks)");
    }

    public void setSubtitle(Component subtitle) {
        System.out.println("[subtitle] " + subtitle.getString());
    }
}
