/*
 * Holds the mod's loot settings as public int fields that load fills from config/heartmod.json
 * with Gson, matching keys to field names. Gson builds the object through its no-argument
 * constructor, so keys the file lacks keep the defaults below and unknown keys are ignored. When
 * the file is missing, the defaults are written out pretty-printed and then returned. Any file
 * error comes back wrapped as an UncheckedIOException.
 */
package com.example.heartmod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Chances are whole percentages. The file config/heartmod.json under the game's working directory
 * is read at start, and written with these defaults when it is missing.
 */
public class HeartModConfig {

    private static final Path FILE = Path.of("config", "heartmod.json");

    public int villagerChestChance = 5;
    public int pillagerChestChance = 10;
    public int strongholdChestChance = 10;
    public int desertPyramidChestChance = 10;
    public int jungleTempleChestChance = 10;
    public int oceanRuinChestChance = 5;
    public int mineshaftChestChance = 5;
    public int ruinedPortalChestChance = 5;
    public int iglooChestChance = 10;
    public int woodlandMansionChestChance = 20;
    public int ancientCityChestChance = 20;
    public int trialChambersChestChance = 10;
    public int bastionTreasureChestChance = 25;
    public int bastionOtherChestChance = 10;
    public int bastionBridgeChestChance = 10;
    public int bastionHoglinStableChestChance = 10;
    public int netherFortressChestChance = 10;
    public int endCityChestChance = 20;
    public int shipwreckTreasureChestChance = 10;
    public int shipwreckSupplyChestChance = 5;
    public int shipwreckMapChestChance = 5;
    public int buriedTreasureChestChance = 15;
    public int dungeonChestChance = 10;
    public int bandageVillagerChance = 20;
    public int bandagePillagerChance = 25;
    public int trialSpawnerChestChance = 5;
    public int vaultNormalKeyChance = 10;
    public int vaultOminousKeyChance = 25;
    /**
     * Inclusive bounds of the bandage count: 2 and 4 print as a uniform provider from 2 to 4 in
     * the tests' tables.
     */
    public int bandageMinCount = 1;
    public int bandageMaxCount = 3;

    public static HeartModConfig load() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            // An empty file makes Gson return null, which is returned as is.
            if (Files.exists(FILE)) return gson.fromJson(Files.readString(FILE), HeartModConfig.class);
            HeartModConfig defaults = new HeartModConfig();
            // Creates config/ first, since writeString fails when the folder is missing.
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, gson.toJson(defaults));
            return defaults;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
