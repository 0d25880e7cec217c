package com.example.heartmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.heartmod.loot.ModLoot;
import com.example.heartmod.loot.ModLootTest;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import example.ExampleHost;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

// Runs in a JVM of its own (see pom.xml): here the mod starts with no config file.
class StartTest {

    @Test
    void startWritesDefaultConfigAndHooksLoot() throws Exception {
        Path file = Path.of("config", "heartmod.json");
        Files.deleteIfExists(file);
        ModLoot.register();
        // A table loaded before the mod has started is left unchanged.
        assertEquals(1, ModLootTest.pools("minecraft:chests/desert_pyramid").size());

        HeartMod mod = (HeartMod) ExampleHost.start();

        assertSame(mod, HeartMod.getInstance());
        String defaults = new Gson().toJson(new HeartModConfig());
        assertEquals(JsonParser.parseString(defaults), JsonParser.parseString(Files.readString(file)));
        assertEquals(defaults, new Gson().toJson(mod.getConfig()));
        // The listener registered above and the one the start hooked each add a pool now.
        assertEquals(3, ModLootTest.pools("minecraft:chests/desert_pyramid").size());
    }
}
