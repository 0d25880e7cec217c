// Stand-in for Minecraft's set_count loot function.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;

public record SetItemCountFunction(String function, ContextIntProviders count) {

    /**
     * Lacks the game's add option.
     */
    public static SetItemCountFunction setCount(ContextIntProviders count) {
        return new SetItemCountFunction("minecraft:set_count", count);
    }
}
