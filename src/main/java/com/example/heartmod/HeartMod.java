/*
 * Mod entrypoint: onInitialize loads the config, registers the items and the loot changes, then
 * stores itself as the static instance whose config getInstance callers read.
 */
package com.example.heartmod;

import com.example.heartmod.item.ModItems;
import com.example.heartmod.loot.ModLoot;

import net.fabricmc.api.ModInitializer;

public class HeartMod implements ModInitializer {

    public static final String MOD_ID = "heartmod";

    private static HeartMod instance;

    private HeartModConfig config;

    @Override
    public void onInitialize() {
        config = HeartModConfig.load();
        // Touching ModItems runs its static item registrations.
        ModItems.register();
        ModLoot.register();
        // Set last: until here getInstance() returns null and ModLoot leaves tables unchanged.
        instance = this;
    }

    public static HeartMod getInstance() {
        return instance;
    }

    public HeartModConfig getConfig() {
        return config;
    }
}
