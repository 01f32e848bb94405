/* Stand-in for Minecraft's net.minecraft.client.renderer.item.ItemProperties (not the real class): only the members SpeedsCore calls. The model properties registered per item. */
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    /** Registers a property of an item. */
    public static void register(Item itemIn, ResourceLocation nameIn, ClampedItemPropertyFunction propertyIn) {
        PROPERTIES.computeIfAbsent(itemIn, item -> new HashMap<>()).put(nameIn, propertyIn);
    }

    /** Stand-in only (the game's getProperty): the property of an item, or null. */
    public static ItemPropertyFunction getProperty(Item itemIn, ResourceLocation nameIn) {
        return PROPERTIES.getOrDefault(itemIn, Map.of()).get(nameIn);
    }
}
