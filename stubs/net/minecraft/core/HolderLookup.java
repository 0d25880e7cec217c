// Stand-in for Minecraft's HolderLookup: the mod only receives a Provider and does not use it.
package net.minecraft.core;

public interface HolderLookup {

    interface Provider {
    }
}
