package com.example.heartmod.item;

import com.example.heartmod.HeartMod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ModItems {

    public static final Item HEART_CRYSTAL = register("heart_crystal");
    public static final Item BANDAGE = register("bandage");
    public static final Item ENHANCED_BANDAGE = register("enhanced_bandage");

    private static Item register(String name) {
        return Registry.register(BuiltInRegistries.ITEM,
                ResourceLocation.fromNamespaceAndPath(HeartMod.MOD_ID, name), new Item(new Item.Properties()));
    }

    // Loading this class registers the items above.
    public static void register() {
    }
}
