/* Stand-in for Minecraft's net.minecraft.world.item.ItemStack (not the real class): only the members SpeedsCore calls. Real: item, count, tag, Forge capabilities, NBT round trip. */
package net.minecraft.world.item;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

/** A stack of items: an item, a count, an optional tag and the capabilities attached to it. */
public final class ItemStack extends CapabilityProvider<ItemStack> {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((Item) null);

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    /** Stand-in only: a stack of one item. */
    public ItemStack(Item itemIn) {
        this(itemIn, 1);
    }

    /** Stand-in only: a stack of countIn items. */
    public ItemStack(Item itemIn, int countIn) {
        this(itemIn, countIn, null);
    }

    /**
     * Stand-in only (Forge's constructor): a stack whose attached capabilities (AttachCapabilitiesEvent) are
     * then read from capsIn when it is not null.
     */
    public ItemStack(Item itemIn, int countIn, @Nullable CompoundTag capsIn) {
        super(ItemStack.class);
        this.item = itemIn;
        this.count = countIn;
        if (itemIn != null && itemIn != Items.AIR) {
            this.gatherCapabilities();
            if (capsIn != null) {
                this.deserializeCaps(capsIn);
            }
        }
    }

    /** of: the stack written by {@link #m_41739_}, or EMPTY when its item is unknown. */
    public static ItemStack m_41712_(CompoundTag tagIn) {
        ResourceLocation id = ResourceLocation.tryParse(tagIn.m_128461_("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null || item == Items.AIR) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, tagIn.m_128451_("Count"), tagIn.m_128441_("ForgeCaps") ? tagIn.m_128469_("ForgeCaps") : null);
        if (tagIn.m_128441_("tag")) {
            stack.tag = tagIn.m_128469_("tag").m_6426_();
        }
        return stack;
    }

    /** save: writes id, Count, tag and ForgeCaps into the tag and returns it. */
    public CompoundTag m_41739_(CompoundTag tagIn) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this.m_41720_());
        tagIn.m_128359_("id", key == null ? "minecraft:air" : key.toString());
        tagIn.m_128405_("Count", this.m_41613_());
        if (this.tag != null) {
            tagIn.m_128365_("tag", this.tag.m_6426_());
        }
        CompoundTag caps = this.m_41619_() ? null : this.serializeCaps();
        if (caps != null) {
            tagIn.m_128365_("ForgeCaps", caps);
        }
        return tagIn;
    }

    /** Stand-in only (Forge's serializeNBT): the stack saved into a new tag. */
    public CompoundTag serializeNBT() {
        return this.m_41739_(new CompoundTag());
    }

    /** isEmpty: no item, air, or a count of 0 or less. */
    public boolean m_41619_() {
        return this == f_41583_ || this.item == null || this.item == Items.AIR || this.count <= 0;
    }

    /** getItem (air when empty) */
    public Item m_41720_() {
        return this.m_41619_() ? Items.AIR : this.item;
    }

    /** is: whether the stack holds that item. */
    public boolean m_150930_(Item itemIn) {
        return this.m_41720_() == itemIn;
    }

    /** getCount (0 when empty) */
    public int m_41613_() {
        return this.m_41619_() ? 0 : this.count;
    }

    /** Stand-in only: sets the count. */
    public void setCount(int countIn) {
        this.count = countIn;
    }

    /** Stand-in only: adds to the count. */
    public void grow(int amountIn) {
        this.setCount(this.count + amountIn);
    }

    /** Stand-in only: takes from the count. */
    public void shrink(int amountIn) {
        this.grow(-amountIn);
    }

    /** Stand-in only: takes up to amountIn items off this stack and returns them as a new stack. */
    public ItemStack split(int amountIn) {
        int taken = Math.min(amountIn, this.m_41613_());
        ItemStack part = this.copyWithCount(taken);
        this.shrink(taken);
        return part;
    }

    /** Stand-in only: how many items of this kind fit in one stack. */
    public int getMaxStackSize() {
        return this.m_41720_().getMaxStackSize();
    }

    /** Stand-in only: whether more than one of this item fit in a stack. */
    public boolean isStackable() {
        return this.getMaxStackSize() > 1;
    }

    /** getTag (null when the stack has none) */
    @Nullable
    public CompoundTag m_41783_() {
        return this.tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (this.tag == null) {
            this.tag = new CompoundTag();
        }
        return this.tag;
    }

    /** copy: an equal stack with its own tag and capabilities (EMPTY stays EMPTY). */
    public ItemStack m_41777_() {
        return this.copyWithCount(this.m_41613_());
    }

    /** Stand-in only: a copy holding countIn items. */
    public ItemStack copyWithCount(int countIn) {
        if (this.m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(this.item, countIn, this.serializeCaps());
        if (this.tag != null) {
            copy.tag = this.tag.m_6426_();
        }
        return copy;
    }

    /** Stand-in only: whether both stacks hold the same item. */
    public static boolean isSameItem(ItemStack firstIn, ItemStack secondIn) {
        return firstIn.m_41720_() == secondIn.m_41720_();
    }

    /** Stand-in only: whether both stacks hold the same item with equal tags. */
    public static boolean isSameItemSameTags(ItemStack firstIn, ItemStack secondIn) {
        return isSameItem(firstIn, secondIn) && (firstIn.m_41619_() || Objects.equals(firstIn.tag, secondIn.tag));
    }

    /** Stand-in only: whether both stacks are equal in item, tag and count. */
    public static boolean matches(ItemStack firstIn, ItemStack secondIn) {
        return firstIn.m_41613_() == secondIn.m_41613_() && isSameItemSameTags(firstIn, secondIn);
    }

    @Override
    public String toString() {
        return this.m_41613_() + " " + this.m_41720_();
    }
}
