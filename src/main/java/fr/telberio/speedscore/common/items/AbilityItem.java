/*
 * An item that stands for an ability and keeps that ability's runtime state in the stack's NBT.
 * When m_7203_ runs, the held stack is offered to the player's user menu capability, and the hand
 * receives whatever insertAbility returns; on the client, the display name comes from
 * RenderHelper. The nested AbilityData class is an in-memory view of six tag entries.
 * getAbilityData reads them into a new instance, callers change it through setters, and
 * writeAbilityData stores the values again. initializeAbilityData writes the defaults used by new
 * stacks.
 */
package fr.telberio.speedscore.common.items;

import fr.telberio.speedscore.client.helpers.RenderHelper;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IMultiActivation;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IUnusableAbility;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.helpers.NbtHelper;

import java.awt.Color;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public class AbilityItem extends Item {
    public AbilityItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
        );
    }

    @Override
    public Component m_7626_(ItemStack itemStackIn) {
        // DistExecutor runs the RenderHelper lookup only on the client distribution; elsewhere the
        // call yields null and the superclass name below is used.
        Component abilityName = DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> RenderHelper.AbilityItemGetNameDistExecutorMethod(itemStackIn));
        if (abilityName != null)
            return abilityName;

        return super.m_7626_(itemStackIn);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack itemStack = pPlayer.m_21120_(pUsedHand);
        // orElse(null) lets a player without the user menu capability fall through with no
        // insertion.
        UserMenuInterface userMenu = pPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);

        // Insertion happens only when m_5776_ is false and the capability is present.
        if (!pLevel.m_5776_() && userMenu != null) {
            // insertAbility receives the held stack with false as its second argument; its return
            // value replaces the stack in the hand that was used.
            ItemStack returnedItemStack = userMenu.insertAbility(itemStack, false);
            pPlayer.m_21008_(pUsedHand, returnedItemStack);
        }
        // The holder wraps the stack read before insertion, not the replacement put into the hand.
        return InteractionResultHolder.m_19096_(itemStack);
    }


    @Override
    public ItemStack m_7968_()
    {
        ItemStack abilityStack = super.m_7968_();
        // New default stacks get their ability tags at once, so they start in NO_STATE with zero
        // timers and zero durations.
        AbilityData.initializeAbilityData(abilityStack);
        return abilityStack;
    }
    /**
     * Mutable snapshot of an ability stack's tag entries; the state, timer and duration values
     * stay in this object until it is passed to writeAbilityData.
     */
    public static class AbilityData
    {
        /**
         * The CastingTime and CooldownTime keys hold the durations, while CastingTimer and
         * CooldownTimer hold the running counters.
         */
        public static final String TAG_ABILITY_STATE = "AbilityState";
        public static final String TAG_CASTING_TIMER = "CastingTimer";
        public static final String TAG_COOLDOWN_TIMER = "CooldownTimer";
        public static final String TAG_ADDITIONAL_DATA = "AdditionalData";
        public static final String TAG_CASTING_TIME = "CastingTime";
        public static final String TAG_COOLDOWN_TIME = "CooldownTime";
        /**
         * Current phase; it has no access modifier, so classes in this package can read it
         * directly.
         */
        AbilityState abilityState;
        /**
         * Running counters, read from and written to CastingTimer and CooldownTimer.
         */
        private int castingTimer;
        private int cooldownTimer;
        /**
         * Durations, stored under the CastingTime and CooldownTime keys and used as the divisor in
         * getCrossRatio.
         */
        private int castingDuration;
        private int cooldownDuration;
        /**
         * Free-form per-ability data; it also carries the Unusable colour and the stopping_reason
         * entry.
         */
        private CompoundTag additionalData;
        /**
         * Item of the stack this data was read from; it takes part in equals and hashCode but is
         * never written to the tag.
         */
        private Item abilityItem;

        public AbilityData(AbilityState abilityStateIn, int castingTimerIn, int cooldownTimerIn, CompoundTag additionalDataIn, int constCastingTimeIn, int constCooldownTimeIn, Item abilityItem)
        {
            this.abilityState = abilityStateIn;
            this.castingTimer = castingTimerIn;
            this.cooldownTimer = cooldownTimerIn;
            this.additionalData = additionalDataIn;
            this.castingDuration = constCastingTimeIn;
            this.cooldownDuration = constCooldownTimeIn;
            this.abilityItem = abilityItem;
        }

        /**
         * Copies another instance field by field, except that additionalData comes from the source
         * tag's m_6426_ result rather than from the field itself.
         */
        public AbilityData(AbilityData abilityDataIn)
        {
            this.abilityState = abilityDataIn.abilityState;
            this.castingTimer = abilityDataIn.castingTimer;
            this.cooldownTimer = abilityDataIn.cooldownTimer;
            this.additionalData = abilityDataIn.additionalData.m_6426_();
            this.castingDuration = abilityDataIn.castingDuration;
            this.cooldownDuration = abilityDataIn.cooldownDuration;
            this.abilityItem = abilityDataIn.abilityItem;
        }

        public boolean isMarkAsUnsusable()
        {
            // Tests the Unusable key of additionalData, the same key that markUnusable fills and
            // markUsable acts on.
            return additionalData.m_128441_("Unusable");
        }

        public void markUnusable(Color crossColorIn)
        {
            // The colour is kept as its packed RGB int, which getCrossColor returns while the mark
            // is set.
            additionalData.m_128405_("Unusable", crossColorIn.getRGB());
        }

        public void markUsable()
        {
            additionalData.m_128473_("Unusable");
        }

        /**
         * True while cooling down or while marked: IN_CASTING with the mark gives true, and
         * IN_CASTING alone gives false.
         */
        public boolean isNotUsable()
        {
            return this.abilityState == AbilityState.IN_COOLDOWN || isMarkAsUnsusable();
        }

        public boolean canBeMoved()
        {
            // Movable when idle in NO_STATE, or when marked but not cooling down: a marked
            // IN_CASTING ability can move, but a marked IN_COOLDOWN one cannot.
            return this.abilityState == AbilityState.NO_STATE || (isMarkAsUnsusable() && this.abilityState != AbilityState.IN_COOLDOWN);
        }

        /**
         * Fraction of the cross to draw: 1 when marked, cooldownTimer over cooldownDuration while
         * cooling down, and -1 otherwise. For example, a timer of 30 against a duration of 60
         * gives 0.5.
         */
        public float getCrossRatio()
        {
            if (isMarkAsUnsusable()) return 1F;
            if (this.abilityState == AbilityState.IN_COOLDOWN)
            {
                // A zero duration is replaced by 1 so the division never divides by zero; in that
                // case a timer of 30 yields 30.0.
                int cooldownDuration = this.getCooldownDuration() == 0 ? 1 : this.getCooldownDuration();
                return (float) this.getCooldownTimer() / cooldownDuration;
            }
            return -1F;
        }

        public int getCrossColor()
        {
            // Marked abilities use their stored colour; unmarked ones fall back to the grey cross
            // RGB from IUnusableAbility.
            return isMarkAsUnsusable() ? additionalData.m_128451_("Unusable") : IUnusableAbility.GREY_CROSS.getRGB();
        }

        public void setAbilityState(AbilityState newValueIn)
        {
            this.abilityState = newValueIn;
        }

        public void setCastingTimer(int newValueIn)
        {
            this.castingTimer = newValueIn;
        }

        public void setCooldownTimer(int newValueIn)
        {
            this.cooldownTimer = newValueIn;
        }

        public AbilityState getAbilityState()
        {
            return abilityState;
        }

        public Item getAbilityItem()
        {
            return abilityItem;
        }

        public int getCastingTimer()
        {
            return castingTimer;
        }

        public int getCooldownTimer()
        {
            return cooldownTimer;
        }

        public CompoundTag getAdditionalData()
        {
            return additionalData;
        }

        public void setAdditionalData(CompoundTag newAdditionalDataIn)
        {
            this.additionalData = newAdditionalDataIn;
        }

        public void setCastingDuration(int newValueIn)
        {
            this.castingDuration = newValueIn;
        }

        public void setCooldownDuration(int newValueIn)
        {
            this.cooldownDuration = newValueIn;
        }

        public int getCastingDuration()
        {
            return castingDuration;
        }

        public int getCooldownDuration()
        {
            return cooldownDuration;
        }

        public ResourceLocation getStoppingReason()
        {
            // Without the stopping_reason entry, the result is IMultiActivation.NOT_STOPED.
            return additionalData.m_128441_("stopping_reason") ? NbtHelper.readResourceLocation(additionalData.m_128469_("stopping_reason")) : IMultiActivation.NOT_STOPED;
        }

        public void setStoppingReason(ResourceLocation reasonIn)
        {
            // Stored as the tag that NbtHelper builds for the location, under the same
            // stopping_reason key read above.
            additionalData.m_128365_("stopping_reason", NbtHelper.writeResourceLocation(reasonIn));
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AbilityData that = (AbilityData) o;
            // Equality covers all seven fields, and hashCode hashes the same seven, so the two
            // stay consistent.
            return castingTimer == that.castingTimer &&
                    cooldownTimer == that.cooldownTimer &&
                    castingDuration == that.castingDuration &&
                    cooldownDuration == that.cooldownDuration &&
                    abilityState == that.abilityState &&
                    Objects.equals(additionalData, that.additionalData) &&
                    Objects.equals(abilityItem, that.abilityItem);
        }
        @Override
        public int hashCode()
        {
            return Objects.hash(abilityState, castingTimer, cooldownTimer, castingDuration, cooldownDuration, additionalData, abilityItem);
        }
        /**
         * NO_STATE is the default written by initializeAbilityData, and it is the only state
         * canBeMoved allows without the Unusable mark.
         */
        public enum AbilityState
        {
            ON_START,
            IN_CASTING,
            ACTIVE_ONCE,
            PASSIVELY_ACTIVE,
            IN_COOLDOWN,
            STOPPING,
            NO_STATE
        }

        public static void initializeAbilityData(ItemStack itemstackIn)
        {
            // Stacks whose item is not an AbilityItem are left untouched.
            if (itemstackIn.m_41720_() instanceof AbilityItem)
            {
                CompoundTag itemTag = itemstackIn.m_41784_();
                // Defaults: NO_STATE, zero timers, an empty additionalData tag and zero durations.
                itemTag.m_128365_(AbilityData.TAG_ABILITY_STATE, NbtHelper.writeEnum(AbilityState.NO_STATE));
                itemTag.m_128405_(AbilityData.TAG_CASTING_TIMER, 0);
                itemTag.m_128405_(AbilityData.TAG_COOLDOWN_TIMER, 0);
                itemTag.m_128365_(AbilityData.TAG_ADDITIONAL_DATA, new CompoundTag());
                itemTag.m_128405_(AbilityData.TAG_CASTING_TIME, 0);
                itemTag.m_128405_(AbilityData.TAG_COOLDOWN_TIME, 0);
            }
        }

        public static AbilityData getAbilityData(ItemStack itemstackIn)
        {
            // A stack with no tag gets the defaults first, so a fresh AbilityItem stack reads as
            // NO_STATE.
            if (itemstackIn.m_41783_() == null)
                initializeAbilityData(itemstackIn);

            CompoundTag tag = itemstackIn.m_41783_();

            // Reads the entries under the same keys writeAbilityData uses; CastingTime and
            // CooldownTime fill the duration fields.
            AbilityState abilityState = NbtHelper.readEnum(tag.m_128469_(TAG_ABILITY_STATE), AbilityState.class);
            int castingTimer = tag.m_128451_(TAG_CASTING_TIMER);
            int cooldownTimer = tag.m_128451_(TAG_COOLDOWN_TIMER);
            CompoundTag additionalData = tag.m_128469_(TAG_ADDITIONAL_DATA);
            int castingTime = tag.m_128451_(TAG_CASTING_TIME);
            int cooldownTime = tag.m_128451_(TAG_COOLDOWN_TIME);
            return new AbilityData(abilityState, castingTimer, cooldownTimer, additionalData, castingTime, cooldownTime, itemstackIn.m_41720_());
        }

        /**
         * Writes the six entries back. Unlike getAbilityData, it does not initialize a stack that
         * lacks a tag, and it does not store abilityItem, which getAbilityData takes from the
         * stack again.
         */
        public static void writeAbilityData(ItemStack itemstackIn, AbilityData abilityDataIn)
        {
            CompoundTag tag = itemstackIn.m_41783_();
            tag.m_128365_(AbilityData.TAG_ABILITY_STATE, NbtHelper.writeEnum(abilityDataIn.getAbilityState()));
            tag.m_128405_(AbilityData.TAG_CASTING_TIMER, abilityDataIn.getCastingTimer());
            tag.m_128405_(AbilityData.TAG_COOLDOWN_TIMER, abilityDataIn.getCooldownTimer());
            tag.m_128365_(AbilityData.TAG_ADDITIONAL_DATA, abilityDataIn.getAdditionalData());
            tag.m_128405_(AbilityData.TAG_CASTING_TIME, abilityDataIn.getCastingDuration());
            tag.m_128405_(AbilityData.TAG_COOLDOWN_TIME, abilityDataIn.getCooldownDuration());
        }
    }
}
