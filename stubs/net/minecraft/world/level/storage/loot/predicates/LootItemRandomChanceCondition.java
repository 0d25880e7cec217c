// Stand-in for Minecraft's random_chance loot condition.
package net.minecraft.world.level.storage.loot.predicates;

public record LootItemRandomChanceCondition(String condition, float chance) {

    /**
     * Gives the condition itself here, whereas Minecraft's randomChance gives a condition builder.
     */
    public static LootItemRandomChanceCondition randomChance(float chance) {
        return new LootItemRandomChanceCondition("minecraft:random_chance", chance);
    }
}
