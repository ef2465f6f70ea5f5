// Stand-in for Minecraft's ResourceKey: the id of an entry together with the id of its registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {}
