/*
 * Adds heart crystal and bandage loot to vanilla loot tables as they load, using drop chances read
 * from the mod config. A single MODIFY listener turns each table key into a path, then picks what
 * to add by that path. Trial spawner consumables get the crystal mixed into their existing pools.
 * Chest tables get new pools for the spawn bonus chest, vault rewards, mapped structure chests and
 * mapped bandage chests. Config chances are whole-number percentages, and a chance of zero or less
 * adds nothing.
 */
package com.example.heartmod.loot;

import com.example.heartmod.HeartMod;
import com.example.heartmod.HeartModConfig;
import com.example.heartmod.item.ModItems;

import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;

/**
 * Has only static members; register must run once so the listener is installed before tables load.
 */
public class ModLoot {

    /**
     * Maps a chest table name (the path after "chests/") to the config field holding its crystal
     * percentage; Map.ofEntries rejects duplicate keys, so each table name appears once, and an
     * unknown name gives null from get.
     */
    private static final Map<String, ToIntFunction<HeartModConfig>> CRYSTAL_CHEST_TABLES = Map.ofEntries(
            Map.entry("village/village_plains_house",   c -> c.villagerChestChance),
            Map.entry("village/village_savanna_house",  c -> c.villagerChestChance),
            Map.entry("village/village_snowy_house",    c -> c.villagerChestChance),
            Map.entry("village/village_taiga_house",    c -> c.villagerChestChance),
            Map.entry("village/village_desert_house",   c -> c.villagerChestChance),
            Map.entry("village/village_weaponsmith",    c -> c.villagerChestChance),
            Map.entry("village/village_armorer",        c -> c.villagerChestChance),
            Map.entry("village/village_toolsmith",      c -> c.villagerChestChance),
            Map.entry("village/village_mason",          c -> c.villagerChestChance),
            Map.entry("village/village_fletcher",       c -> c.villagerChestChance),
            Map.entry("village/village_temple",         c -> c.villagerChestChance),
            Map.entry("pillager_outpost",               c -> c.pillagerChestChance),
            Map.entry("stronghold_corridor",            c -> c.strongholdChestChance),
            Map.entry("stronghold_crossing",            c -> c.strongholdChestChance),
            Map.entry("stronghold_library",             c -> c.strongholdChestChance),
            Map.entry("desert_pyramid",                 c -> c.desertPyramidChestChance),
            Map.entry("jungle_temple",                  c -> c.jungleTempleChestChance),
            Map.entry("underwater_ruin_big",            c -> c.oceanRuinChestChance),
            Map.entry("underwater_ruin_small",          c -> c.oceanRuinChestChance),
            Map.entry("abandoned_mineshaft",            c -> c.mineshaftChestChance),
            Map.entry("ruined_portal",                  c -> c.ruinedPortalChestChance),
            Map.entry("igloo_chest",                    c -> c.iglooChestChance),
            Map.entry("woodland_mansion",               c -> c.woodlandMansionChestChance),
            Map.entry("ancient_city",                   c -> c.ancientCityChestChance),
            Map.entry("ancient_city_ice_box",           c -> c.ancientCityChestChance),
            Map.entry("trial_chambers/supply",          c -> c.trialChambersChestChance),
            Map.entry("trial_chambers/corridor",        c -> c.trialChambersChestChance),
            Map.entry("trial_chambers/entrance",        c -> c.trialChambersChestChance),
            Map.entry("trial_chambers/intersection_barrel", c -> c.trialChambersChestChance),
            Map.entry("trial_chambers/intersection",    c -> c.trialChambersChestChance),
            Map.entry("bastion_treasure",               c -> c.bastionTreasureChestChance),
            Map.entry("bastion_other",                  c -> c.bastionOtherChestChance),
            Map.entry("bastion_bridge",                 c -> c.bastionBridgeChestChance),
            Map.entry("bastion_hoglin_stable",          c -> c.bastionHoglinStableChestChance),
            Map.entry("nether_bridge",                  c -> c.netherFortressChestChance),
            Map.entry("end_city_treasure",              c -> c.endCityChestChance),
            Map.entry("shipwreck_treasure",             c -> c.shipwreckTreasureChestChance),
            Map.entry("shipwreck_supply",               c -> c.shipwreckSupplyChestChance),
            Map.entry("shipwreck_map",                  c -> c.shipwreckMapChestChance),
            Map.entry("buried_treasure",                c -> c.buriedTreasureChestChance),
            Map.entry("simple_dungeon",                 c -> c.dungeonChestChance)
    );

    /**
     * Village houses, the village temple and the pillager outpost appear in both this map and the
     * crystal map, so those chests can gain a crystal pool and a bandage pool, each rolled on its
     * own.
     */
    private static final Map<String, ToIntFunction<HeartModConfig>> BANDAGE_CHEST_TABLES = Map.ofEntries(
            Map.entry("village/village_plains_house",     c -> c.bandageVillagerChance),
            Map.entry("village/village_savanna_house",    c -> c.bandageVillagerChance),
            Map.entry("village/village_snowy_house",      c -> c.bandageVillagerChance),
            Map.entry("village/village_taiga_house",      c -> c.bandageVillagerChance),
            Map.entry("village/village_desert_house",     c -> c.bandageVillagerChance),
            Map.entry("village/village_temple",           c -> c.bandageVillagerChance),
            Map.entry("pillager_outpost",                 c -> c.bandagePillagerChance)
    );

    // Trial spawner: config value is a percentage, divided by 100 for the chance
    private static final Map<String, ToIntFunction<HeartModConfig>> TRIAL_SPAWNER_EJECT_TABLES = Map.of(
            "spawners/trial_chamber/consumables", c -> c.trialSpawnerChestChance
    );

    // Crystal entry weight when added to existing pools
    private static final int CRYSTAL_DOMINANT_WEIGHT = 1000;

    /**
     * Installs the loot table listener; each table load runs the lambda once, and every early
     * return leaves that table unchanged.
     */
    public static void register() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, provider) -> {
            HeartMod mod = HeartMod.getInstance();
            // With no mod instance there is no config to read, so the table is left as the game
            // defines it.
            if (mod == null) return;

            // Extract bare path from Key[minecraft:... / minecraft:chests/...]
            String raw = key.toString();
            // The key text ends with the id after the last space, e.g.
            // "ResourceKey[minecraft:loot_table / minecraft:chests/igloo_chest]" gives
            // "minecraft:chests/igloo_chest" once the closing bracket is dropped.
            int lastSpace = raw.lastIndexOf(' ');
            // Without a space the whole text is used; every "]" is stripped and the ends are
            // trimmed, so a key with no id part fails the colon check below.
            String idPart = (lastSpace >= 0 ? raw.substring(lastSpace + 1) : raw).replace("]", "").trim();
            int colon = idPart.indexOf(':');
            // A missing colon means no namespace can be split off, so the key is skipped.
            if (colon < 0) return;
            String namespace = idPart.substring(0, colon);
            String path = idPart.substring(colon + 1);
            // Only tables in the minecraft namespace are changed.
            if (!namespace.equals("minecraft")) return;

            HeartModConfig config = mod.getConfig();

            // Trial spawner eject table - handle crystal as a reward option, not a separate pool
            ToIntFunction<HeartModConfig> trialSpawnerChanceFn = TRIAL_SPAWNER_EJECT_TABLES.get(path);
            // This path does not start with "chests/", so the return stops it from falling
            // through; e.g. a setting of 30 gives 0.3.
            if (trialSpawnerChanceFn != null) {
                float chance = trialSpawnerChanceFn.applyAsInt(config) / 100.0f;
                if (chance > 0) addCrystalAsRewardOption(tableBuilder, chance);
                return;
            }

            // Only chest tables handled below
            if (!path.startsWith("chests/")) return;
            // "chests/village/village_plains_house" becomes "village/village_plains_house", the
            // form used as keys in the maps and sets.
            String tableName = path.substring("chests/".length());

            // Spawn bonus chest - fixed guaranteed loot, no chance involved
            if (tableName.equals("spawn_bonus_chest")) {
                // The bonus chest returns before the map lookups, so it gets exactly these three
                // pools: 2 crystals, 5 bandages and 2 enhanced bandages, with no chance roll.
                addFixedCrystalPool(tableBuilder, 2);
                addFixedItemPool(tableBuilder, ModItems.BANDAGE, 5);
                addFixedItemPool(tableBuilder, ModItems.ENHANCED_BANDAGE, 2);
                return;
            }

            // Vault reward tables
            Integer vaultChance = vaultChance(config, tableName);
            if (vaultChance != null && vaultChance > 0) {
                // None of the vault table names are in the crystal or bandage maps, so this pool
                // is the only one added to them.
                addCrystalPool(tableBuilder, vaultChance / 100.0f);
            }

            // Crystal chest tables
            ToIntFunction<HeartModConfig> crystalChanceFn = CRYSTAL_CHEST_TABLES.get(tableName);
            if (crystalChanceFn != null) {
                // Integer percent over 100.0f, e.g. 5 gives 0.05, so one chest in twenty gets a
                // crystal pool roll that succeeds.
                float chance = crystalChanceFn.applyAsInt(config) / 100.0f;
                if (chance > 0) addCrystalPool(tableBuilder, chance);
            }

            // Bandage chest tables
            ToIntFunction<HeartModConfig> bandageChanceFn = BANDAGE_CHEST_TABLES.get(tableName);
            if (bandageChanceFn != null) {
                float chance = bandageChanceFn.applyAsInt(config) / 100.0f;
                // The pool's chance is checked once per generation, and on success the count is
                // drawn from the configured range.
                if (chance > 0) addBandagePool(tableBuilder, config, chance);
            }
        });
    }

    /**
     * Returns a boxed value so callers can tell "not a vault table" (null) apart from any
     * configured percentage; it reads the two sets declared at the end of the class.
     */
    private static Integer vaultChance(HeartModConfig config, String tableName) {
        if (VAULT_NORMAL_TABLES.contains(tableName))  return config.vaultNormalKeyChance;
        if (VAULT_OMINOUS_TABLES.contains(tableName)) return config.vaultOminousKeyChance;
        return null;
    }

    // Adds the crystal as a weighted entry to every existing pool of the table.
    private static void addCrystalAsRewardOption(LootTable.Builder tableBuilder, float chance) {
        // Each existing pool gets its own crystal entry, so a table with several pools can yield
        // more than one crystal. The chance condition sits on the entry, so it is tested on each
        // roll; when it fails, the crystal is left out and the pool picks from its own entries as
        // before. When it passes, weight 1000 dominates, e.g. chance 0.1 against entries weighing
        // 100 in total gives about 0.1 × 1000/1100, near 9 percent per roll.
        tableBuilder.modifyPools(pool ->
                pool.add(LootItem.lootTableItem(ModItems.HEART_CRYSTAL)
                        .setWeight(CRYSTAL_DOMINANT_WEIGHT)
                        .when(LootItemRandomChanceCondition.randomChance(chance))
                        .apply(SetItemCountFunction.setCount(ContextIntProviders.exactly(1)))
                )
        );
    }

    /**
     * A new one-roll pool whose condition is checked once, so the table gains at most one crystal
     * from it; the existing pools stay untouched.
     */
    private static void addCrystalPool(LootTable.Builder tableBuilder, float chance) {
        tableBuilder.pool(
                LootPool.lootPool()
                        .setRolls(ContextIntProviders.exactly(1))
                        .when(LootItemRandomChanceCondition.randomChance(chance))
                        .add(LootItem.lootTableItem(ModItems.HEART_CRYSTAL))
                        .apply(SetItemCountFunction.setCount(ContextIntProviders.exactly(1)))
                        .build()
        );
    }

    /**
     * No condition, so the pool always yields count crystals whenever the table is rolled.
     */
    private static void addFixedCrystalPool(LootTable.Builder tableBuilder, int count) {
        tableBuilder.pool(
                LootPool.lootPool()
                        .setRolls(ContextIntProviders.exactly(1))
                        .add(LootItem.lootTableItem(ModItems.HEART_CRYSTAL))
                        .apply(SetItemCountFunction.setCount(ContextIntProviders.exactly(count)))
                        .build()
        );
    }

    /**
     * Same shape as the fixed crystal pool, for any item.
     */
    private static void addFixedItemPool(LootTable.Builder tableBuilder, Item item, int count) {
        tableBuilder.pool(
                LootPool.lootPool()
                        .setRolls(ContextIntProviders.exactly(1))
                        .add(LootItem.lootTableItem(item))
                        .apply(SetItemCountFunction.setCount(ContextIntProviders.exactly(count)))
                        .build()
        );
    }

    /**
     * The count is drawn between bandageMinCount and bandageMaxCount as read at load time; a later
     * config change affects only tables loaded after it.
     */
    private static void addBandagePool(LootTable.Builder tableBuilder, HeartModConfig config, float chance) {
        tableBuilder.pool(
                LootPool.lootPool()
                        .setRolls(ContextIntProviders.exactly(1))
                        .when(LootItemRandomChanceCondition.randomChance(chance))
                        .add(LootItem.lootTableItem(ModItems.BANDAGE))
                        .apply(SetItemCountFunction.setCount(
                                ContextIntProviders.between(config.bandageMinCount, config.bandageMaxCount)))
                        .build()
        );
    }

    /**
     * Vault tables using the normal key percentage, matched by table name after "chests/".
     */
    private static final Set<String> VAULT_NORMAL_TABLES = Set.of(
            "trial_chambers/reward_common", "trial_chambers/reward_rare"
    );
    /**
     * Vault tables using the ominous key percentage; a name in neither set is not treated as a
     * vault table.
     */
    private static final Set<String> VAULT_OMINOUS_TABLES = Set.of(
            "trial_chambers/reward_ominous_common", "trial_chambers/reward_ominous_rare",
            "trial_chambers/reward_ominous_unique"
    );
}
