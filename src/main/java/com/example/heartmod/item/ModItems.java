/*
 * Registers three items in the game's item registry under the heartmod namespace when this class
 * is first initialized; register() has an empty body and only triggers that. Each item's
 * properties carry a resource key built from the same id, which must be set before the Item is
 * constructed.
 */
package com.example.heartmod.item;

import com.example.heartmod.HeartMod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class ModItems {

    public static final Item HEART_CRYSTAL = register("heart_crystal");
    public static final Item BANDAGE = register("bandage");
    public static final Item ENHANCED_BANDAGE = register("enhanced_bandage");

    private static Item register(String name) {
        Identifier id = Identifier.fromNamespaceAndPath(HeartMod.MOD_ID, name);
        return Registry.register(BuiltInRegistries.ITEM, id,
                new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    }

    // Loading this class registers the items above.
    public static void register() {
    }
}
