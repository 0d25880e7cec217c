/*
 * Checks the loot changes end to end: a config file is written, the mod is started once through
 * the host, and tables are loaded by id. Each load is a fresh one-stick table that every listener
 * edits before it prints as JSON. Expected pools are built as strings and compared as parsed
 * trees.
 */
package com.example.heartmod.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.heartmod.HeartMod;
import com.example.heartmod.HeartModConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import example.ExampleHost;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Runs in a JVM of its own (see pom.xml): the mod starts once, from the config file written here.
// Expected tables are lenient JSON, with single quotes and bare names.
public class ModLootTest {

    private static final String STICK = entry("minecraft:stick", 1, "", "");
    private static final String CRYSTAL = entry("heartmod:heart_crystal", 1, "", "");
    private static final String VANILLA_POOL = pool("", STICK, "");

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(Path.of("config"));
        // Only some keys are given; the rest keep their field defaults.
        Files.writeString(Path.of("config", "heartmod.json"), """
                {"desertPyramidChestChance": 37, "villagerChestChance": 12, "bandageVillagerChance": 45,
                 "bandageMinCount": 2, "bandageMaxCount": 4, "trialSpawnerChestChance": 25,
                 "vaultNormalKeyChance": 8, "vaultOminousKeyChance": 30}""");
        ExampleHost.start();
    }

    /**
     * Builds the table anew on each call, so the result follows the current listeners and config;
     * StartTest uses it too.
     */
    public static JsonArray pools(String id) {
        return JsonParser.parseString(ExampleHost.load(id)).getAsJsonObject().getAsJsonArray("pools");
    }

    private static void assertPools(String id, String... pools) {
        // Parsed trees compare objects whatever their key order and numbers by value, but pools in
        // array order; id labels a failure.
        assertEquals(JsonParser.parseString("[" + String.join(",", pools) + "]"), pools(id), id);
    }

    private static String pool(String conditions, String entries, String functions) {
        return "{rolls:1,conditions:[" + conditions + "],entries:[" + entries + "],functions:[" + functions + "]}";
    }

    private static String entry(String item, int weight, String conditions, String functions) {
        return "{type:'minecraft:item',name:'" + item + "',weight:" + weight
                + ",conditions:[" + conditions + "],functions:[" + functions + "]}";
    }

    private static String chance(String chance) {
        return "{condition:'minecraft:random_chance',chance:" + chance + "}";
    }

    private static String count(String count) {
        return "{function:'minecraft:set_count',count:" + count + "}";
    }

    @Test
    void structureChestGetsCrystalPoolAtTheConfigFilesPercentage() {
        // 37 in the file becomes a pool with a 0.37 random_chance after the stick pool, holding
        // one crystal set to count 1.
        assertPools("minecraft:chests/desert_pyramid", VANILLA_POOL, pool(chance("0.37"), CRYSTAL, count("1")));
    }

    @Test
    void villageHouseGetsCrystalAndBandagePools() {
        // Two pools in this order: crystal at 0.12, then bandage at 0.45 with a count uniform from
        // 2 to 4.
        assertPools("minecraft:chests/village/village_plains_house", VANILLA_POOL,
                pool(chance("0.12"), CRYSTAL, count("1")),
                pool(chance("0.45"), entry("heartmod:bandage", 1, "", ""), count("{type:'minecraft:uniform',min:2,max:4}")));
    }

    @Test
    void trialSpawnerPoolsGainWeightedCrystalEntry() {
        // No pool is added here: the crystal joins the existing pool as an entry of weight 1000
        // with its own 0.25 condition.
        assertPools("minecraft:spawners/trial_chamber/consumables",
                pool("", STICK + "," + entry("heartmod:heart_crystal", 1000, chance("0.25"), count("1")), ""));
    }

    @Test
    void spawnBonusChestGetsThreeFixedPools() {
        // No chances and fixed counts of 2, 5 and 2, none of them fields of the config.
        assertPools("minecraft:chests/spawn_bonus_chest", VANILLA_POOL, pool("", CRYSTAL, count("2")),
                pool("", entry("heartmod:bandage", 1, "", ""), count("5")),
                pool("", entry("heartmod:enhanced_bandage", 1, "", ""), count("2")));
    }

    @Test
    void vaultRewardsGetCrystalPoolAtTheirKeysChance() {
        // The normal key's 8 and the ominous key's 30 give 0.08 and 0.3.
        assertPools("minecraft:chests/trial_chambers/reward_common", VANILLA_POOL, pool(chance("0.08"), CRYSTAL, count("1")));
        assertPools("minecraft:chests/trial_chambers/reward_ominous_rare", VANILLA_POOL, pool(chance("0.3"), CRYSTAL, count("1")));
    }

    @Test
    void otherTablesAreLeftUnchanged() {
        // The same path under another namespace, an entity table and a village chest without
        // bonuses keep only the stick pool.
        for (String id : List.of("othermod:chests/desert_pyramid", "minecraft:entities/zombie",
                "minecraft:chests/village/village_butcher")) {
            assertPools(id, VANILLA_POOL);
        }
    }

    @Test
    void zeroPercentageSetOnTheConfigAddsNothingFromTheNextLoad() {
        // Edits to the live config show on the next load without a restart, and a 0 adds neither
        // pool nor entry.
        HeartModConfig config = HeartMod.getInstance().getConfig();
        config.desertPyramidChestChance = 0;
        config.vaultNormalKeyChance = 0;
        config.trialSpawnerChestChance = 0;
        for (String id : List.of("minecraft:chests/desert_pyramid", "minecraft:chests/trial_chambers/reward_common",
                "minecraft:spawners/trial_chamber/consumables")) {
            assertPools(id, VANILLA_POOL);
        }
        // Restores the file's values, as the other tests here share this config.
        config.desertPyramidChestChance = 37;
        config.vaultNormalKeyChance = 8;
        config.trialSpawnerChestChance = 25;
    }
}
