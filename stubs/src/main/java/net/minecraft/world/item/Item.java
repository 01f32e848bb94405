/* Stand-in for Minecraft's net.minecraft.world.item.Item (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of item: its stack size; its names come from its registry key. */
public class Item {
    private final int maxStackSize;

    /** An item with the given properties. */
    public Item(Item.Properties propertiesIn) {
        this.maxStackSize = propertiesIn.maxStackSize;
    }

    /** use: right click with the item in the hand; the plain item does nothing and passes. */
    public InteractionResultHolder<ItemStack> m_7203_(Level levelIn, Player playerIn, InteractionHand handIn) {
        return InteractionResultHolder.pass(playerIn.m_21120_(handIn));
    }

    /** getName: the translated name of the stack (its description id). */
    public Component m_7626_(ItemStack stackIn) {
        return Component.m_237115_(this.getDescriptionId());
    }

    /** getDefaultInstance: a stack of one of this item. */
    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    /** Stand-in only: item.<namespace>.<path> from the registry key. */
    public String getDescriptionId() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? "item.unregistered" : "item." + key.m_135827_() + "." + key.m_135815_();
    }

    /** Stand-in only: how many of this item fit in one stack. */
    public int getMaxStackSize() {
        return this.maxStackSize;
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? super.toString() : key.m_135815_();
    }

    /** The properties an item is built with. */
    public static class Properties {
        private int maxStackSize = 64;

        /** stacksTo */
        public Item.Properties m_41487_(int maxStackSizeIn) {
            this.maxStackSize = maxStackSizeIn;
            return this;
        }

        /** rarity (not kept: nothing reads it) */
        public Item.Properties m_41497_(Rarity rarityIn) {
            return this;
        }
    }
}
