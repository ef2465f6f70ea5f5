// Stand-in for Minecraft's InteractionResultHolder: whether using an item did something, and the stack afterwards.
package net.minecraft.world;

public record InteractionResultHolder<T>(boolean consumesAction, T object) {
    public static <T> InteractionResultHolder<T> success(T object) {
        return new InteractionResultHolder<>(true, object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(false, object);
    }
}
