/*
 * A single-stack item that, when used on the server, tells the player the tornado warning stored
 * in EFState, or a no-tornado line when that data is stale or empty. On the client it only returns
 * success.
 */
package milerex;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class WeatherRadioItem extends Item {

	public WeatherRadioItem() {
		super(new Properties().stacksTo(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (level.isClientSide) return InteractionResultHolder.success(stack);

		if (player instanceof ServerPlayer sp) {
			int staleTicks = EFClientConfig.radioStaleAfterTicks.get();
			// Ticks convert at 50 ms each, so the default 200 ticks gives 10,000 ms.
			long staleMs = staleTicks * 50L;

			boolean stale;
			if (staleTicks <= 0) {
				stale = false; // disabled
			} else if (EFState.getLastUpdateClientMs() == 0L) {
				stale = true;
			} else {
				stale = (System.currentTimeMillis() - EFState.getLastUpdateClientMs()) > staleMs;
			}

			String warn = EFState.getWarning();
			int mph = EFState.getMph();
			String ef = EFState.getEf();

			// Any of these shows the empty message, so a stored warning with no positive speed is
			// not displayed.
			if (stale || mph <= 0 || warn == null) {
				sp.sendSystemMessage(Component.literal("📻 Weather Radio: no active tornado."));
			} else {
				sp.sendSystemMessage(Component.literal("📻 Weather Radio: " + warn));
				sp.sendSystemMessage(Component.literal("Current: " + ef + " (" + mph + " mph)"));
			}
		}

		return InteractionResultHolder.success(stack);
	}
}
