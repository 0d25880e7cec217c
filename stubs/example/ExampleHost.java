// Example host: plays the game's part for the mod and no more. It starts the mod from fabric.mod.json as
// Fabric Loader does, then loads each loot table id given on the command line through LootTableEvents.MODIFY
// and prints it.
package example;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;

public class ExampleHost {

    private static final Identifier STICK_ID = Identifier.parse("minecraft:stick");
    private static final Item STICK = Registry.register(BuiltInRegistries.ITEM, STICK_ID,
            new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, STICK_ID))));

    public static void main(String[] args) throws Exception {
        start();
        for (String id : args) System.out.println(id + "\n" + load(id));
    }

    public static ModInitializer start() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            String main = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints")
                    .getAsJsonArray("main").get(0).getAsString();
            ModInitializer mod = (ModInitializer) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
            mod.onInitialize();
            return mod;
        }
    }

    // A vanilla table of one pool with one plain item, handed to every MODIFY listener, then printed.
    public static String load(String id) {
        LootTable.Builder table = LootTable.lootTable()
                .pool(LootPool.lootPool().setRolls(ContextIntProviders.exactly(1)).add(LootItem.lootTableItem(STICK)).build());
        LootTableEvents.MODIFY.invoker().modifyLootTable(new ResourceKey<>(Identifier.parse("minecraft:loot_table"),
                Identifier.parse(id)), table, LootTableSource.VANILLA, new HolderLookup.Provider() {});
        return table.build().toString();
    }
}
