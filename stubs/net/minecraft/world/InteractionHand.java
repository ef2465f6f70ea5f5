// Stand-in for Minecraft's InteractionHand: the hand a player uses an item with.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
