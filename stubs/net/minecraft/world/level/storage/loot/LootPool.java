// Stand-in for Minecraft's LootPool and its builder in one: it records rolls, conditions, entries and functions.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;

public class LootPool {

    private ContextIntProviders rolls;
    private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();
    private final List<LootItem> entries = new ArrayList<>();
    private final List<SetItemCountFunction> functions = new ArrayList<>();

    public static LootPool lootPool() {
        return new LootPool();
    }

    public LootPool setRolls(ContextIntProviders rolls) {
        this.rolls = rolls;
        return this;
    }

    public LootPool when(LootItemRandomChanceCondition condition) {
        conditions.add(condition);
        return this;
    }

    public LootPool add(LootItem entry) {
        entries.add(entry);
        return this;
    }

    public LootPool apply(SetItemCountFunction function) {
        functions.add(function);
        return this;
    }

    /**
     * Returns this same object, where the game's builder makes a new pool, so changes made after
     * build still show.
     */
    public LootPool build() {
        return this;
    }
}
