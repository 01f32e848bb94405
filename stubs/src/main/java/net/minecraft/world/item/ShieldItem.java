/* Stand-in for Minecraft's net.minecraft.world.item.ShieldItem (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.item;

/** The shield item (the mod only tests for it). */
public class ShieldItem extends Item {
    /** Stand-in only: a shield with the given properties. */
    public ShieldItem(Item.Properties propertiesIn) {
        super(propertiesIn);
    }
}
