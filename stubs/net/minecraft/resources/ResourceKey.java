// Stand-in for Minecraft's ResourceKey: a registry's id and an entry's id, printed as the game prints them.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + location + "]";
    }
}
