// Stand-in for Minecraft's Item: no behaviour, only an identity to register, made from properties with its id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {

    public Item(Properties properties) {
        if (properties.id == null) throw new IllegalStateException("Item id not set");
    }

    public static class Properties {

        private ResourceKey<Item> id;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }
    }
}
