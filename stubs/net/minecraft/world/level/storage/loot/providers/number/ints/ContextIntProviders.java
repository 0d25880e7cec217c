// Stand-in for Minecraft's int providers: a whole number between min and max, both included.
package net.minecraft.world.level.storage.loot.providers.number.ints;

public record ContextIntProviders(int min, int max) {

    public static ContextIntProviders exactly(int value) {
        return new ContextIntProviders(value, value);
    }

    public static ContextIntProviders between(int min, int max) {
        return new ContextIntProviders(min, max);
    }
}
