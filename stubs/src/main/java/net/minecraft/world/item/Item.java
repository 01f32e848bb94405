/* Stand-in for Minecraft's net.minecraft.world.item.Item (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.item;

public class Item {
    public static class Properties {
    }
}
