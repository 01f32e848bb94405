/* Stand-in for Minecraft's net.minecraft.world.entity.Mob (not the real class): only the members SpeedsCore calls. Real: hand and armour items; no AI, leashes are only the fields the client copies. */
package net.minecraft.world.entity;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A living entity that is no player: a mob with its own equipment. */
public abstract class Mob extends LivingEntity {
    /** leashHolder */
    @Nullable
    public Entity f_21357_;
    /** delayedLeashHolderId: the id of the leash holder still to be found (0 when none). */
    public int f_21358_;
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};

    /** Stand-in only: a mob of that type in the level. */
    protected Mob(EntityType<? extends Mob> typeIn, Level levelIn) {
        super(typeIn, levelIn);
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return Arrays.asList(this.armorItems);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slotIn) {
        return slotIn.getType() == EquipmentSlot.Type.HAND ? this.handItems[slotIn.getIndex()] : this.armorItems[slotIn.getIndex()];
    }

    @Override
    public void m_8061_(EquipmentSlot slotIn, ItemStack stackIn) {
        if (slotIn.getType() == EquipmentSlot.Type.HAND) {
            this.handItems[slotIn.getIndex()] = stackIn;
        } else {
            this.armorItems[slotIn.getIndex()] = stackIn;
        }
    }

    @Override
    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }
}
