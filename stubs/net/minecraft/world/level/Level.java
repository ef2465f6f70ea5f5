// Stand-in for Minecraft's Level: a dimension, on the server or the client side, with its game time.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(
            ResourceLocation.fromNamespaceAndPath("minecraft", "dimension"), ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));

    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    /**
     * Changes only through setGameTime, where Minecraft's server moves game time on by one each
     * tick.
     */
    private long gameTime;

    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }
}
