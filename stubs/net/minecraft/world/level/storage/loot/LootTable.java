// Stand-in for Minecraft's LootTable, with the builder methods Fabric API adds: it records its pools
// and prints as a data pack's loot table JSON. It rolls nothing.
package net.minecraft.world.level.storage.loot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;

public class LootTable {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            .registerTypeAdapter(ContextIntProviders.class, (JsonSerializer<ContextIntProviders>) (provider, type, context) -> {
                if (provider.min() == provider.max()) return new JsonPrimitive(provider.min());
                JsonObject uniform = new JsonObject();
                uniform.addProperty("type", "minecraft:uniform");
                uniform.addProperty("min", provider.min());
                uniform.addProperty("max", provider.max());
                return uniform;
            })
            .create();

    private final List<LootPool> pools = new ArrayList<>();

    public static Builder lootTable() {
        return new Builder();
    }

    @Override
    public String toString() {
        return GSON.toJson(this);
    }

    public static class Builder {

        private final LootTable table = new LootTable();

        public Builder pool(LootPool pool) {
            table.pools.add(pool);
            return this;
        }

        public Builder modifyPools(Consumer<? super LootPool> modifier) {
            table.pools.forEach(modifier);
            return this;
        }

        /**
         * Returns the one table this builder fills, not a new one as the game's builder makes, so
         * later pool changes still show.
         */
        public LootTable build() {
            return table;
        }
    }
}
