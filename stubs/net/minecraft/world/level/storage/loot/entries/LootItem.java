// Stand-in for Minecraft's LootItem entry and its builder in one: the item's registered id, a weight,
// conditions and functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

public class LootItem {

    private final String type = "minecraft:item";
    private final String name;
    private int weight = 1;
    private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();
    private final List<SetItemCountFunction> functions = new ArrayList<>();

    private LootItem(String name) {
        this.name = name;
    }

    public static LootItem lootTableItem(Item item) {
        // Keeps only the id string the registry gives, where the game's entry keeps the item's
        // holder.
        return new LootItem(BuiltInRegistries.ITEM.getKey(item).toString());
    }

    public LootItem setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public LootItem when(LootItemRandomChanceCondition condition) {
        conditions.add(condition);
        return this;
    }

    public LootItem apply(SetItemCountFunction function) {
        functions.add(function);
        return this;
    }
}
