/* Stand-in for Minecraft's net.minecraft.world.item.Items (not the real class): only the members SpeedsCore calls. Registers each item under minecraft:<name> in ForgeRegistries.ITEMS when first touched. */
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod names, and air (the item of an empty stack). */
public class Items {
    /** Stand-in only (AIR): the item of an empty stack. */
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /** DIAMOND_SWORD */
    public static final Item f_42388_ = register("diamond_sword", new Item(new Item.Properties().m_41487_(1)));
    /** DEBUG_STICK */
    public static final Item f_42751_ = register("debug_stick", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));
    /** SPYGLASS */
    public static final Item f_151059_ = register("spyglass", new Item(new Item.Properties().m_41487_(1)));

    private static Item register(String nameIn, Item itemIn) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", nameIn), itemIn);
        return itemIn;
    }
}
