/*
 * Shows a tornado warning on the client when the server sends one. The handler queues its work
 * onto the client thread, then drops out if warnings are off in the client config or no player
 * exists. Otherwise it stores the warning text and speed in shared HUD state. Separate config
 * switches then control the title panel, the chat line and the alert sound.
 */
package milerex.net;

import milerex.EFClientConfig;
import milerex.EFSounds;
import milerex.EFState;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class EFClientPayloadHandler {

    public static void handle(final EFTornadoWarningPayload payload, final IPayloadContext ctx) {
        // enqueueWork moves the body off the network thread onto the client main thread, where
        // touching the GUI and the player is allowed.
        ctx.enqueueWork(() -> {
            if (!EFClientConfig.enableWarnings.get()) return;
            final Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) return;

            // Update HUD state and show message.
            final String ef = payload.ef();
            final int mph = payload.mph();

            EFState.setWarning("⚠ Tornado touchdown — " + ef + " (" + mph + " mph)");
            // With no level loaded the game time falls back to 0, so the HUD state still gets
            // updated.
            EFState.update(mph, ef, mc.level != null ? mc.level.getGameTime() : 0L);

            // Optional on-screen title panel.
            if (EFClientConfig.showTitle.get()) {
                // Times are set before the title and subtitle so this panel uses the configured
                // fade-in, stay and fade-out ticks.
                mc.gui.setTimes(EFClientConfig.titleFadeIn.get(), EFClientConfig.titleStay.get(), EFClientConfig.titleFadeOut.get());
                mc.gui.setTitle(Component.literal("⚠ TORNADO WARNING ⚠"));
                mc.gui.setSubtitle(Component.literal(ef + " (" + mph + " mph)"));
            }

            // Optional chat notice.
            if (EFClientConfig.showChat.get()) {
                mc.player.displayClientMessage(Component.literal("🌪 Tornado touchdown — " + ef + " (" + mph + " mph)"), false);
            }

            // Optional EAS sound.
            if (EFClientConfig.playEas.get()) {
                // The configured volume is read as a double and narrowed to the float the sound
                // call takes; pitch 1.0 leaves the sound unchanged.
                final float vol = (float) EFClientConfig.easVolume.get().doubleValue();
                mc.player.playNotifySound(EFSounds.EAS.get(), SoundSource.MASTER, vol, 1.0f);
            }
        });
    }
}
