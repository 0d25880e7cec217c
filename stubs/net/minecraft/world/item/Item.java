// Stand-in for Minecraft's Item: no behaviour, only an identity to register.
package net.minecraft.world.item;

public class Item {

    public Item(Properties properties) {
    }

    public static class Properties {
    }
}
