package fr.telberio.speedscore.common.capabilities.user_menu;

import com.mojang.datafixers.util.Pair;

import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IMultiActivation;
import fr.telberio.speedscore.common.abilities.effect_abilities.AbstractEffectAbility;
import fr.telberio.speedscore.common.abilities.trigger_abilities.AbstractTriggerAbility;
import fr.telberio.speedscore.common.dependencies.geckolib.common.AnimatedHumanInterface;
import fr.telberio.speedscore.common.dependencies.geckolib.common.TransformationEntityInterface;
import fr.telberio.speedscore.common.helpers.EntityHelper;
import fr.telberio.speedscore.common.helpers.MathHelper;
import fr.telberio.speedscore.common.helpers.NbtHelper;
import fr.telberio.speedscore.common.items.AbilityItem;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

/**
 * User Menu capability. This is used to inventory the player
 * abilities, equipment and effect abilities.<br>
 * <br>
 * Extends {@link ItemStackHandler} so it can be managed pretty much
 * like a normal item inventory. WARNING: <code>setSize()</code> must
 * be manually set when deserializing as it is not stocked inside the
 * stacks!
 */
public class UserMenuImplementation extends ItemStackHandler implements UserMenuInterface {
    // Map of AbilityEffects
    Map<ResourceLocation, AbstractEffectAbility> effectAbilities = new HashMap<>();
    Map<ResourceLocation, AbstractTriggerAbility> triggerAbilities = new HashMap<>();
    // Memory holders
    CompoundTag clientToServerData = new CompoundTag();
    /**
     * Sent to the client when bit 2 of the server flag is set.
     */
    CompoundTag serverToClientData = new CompoundTag();
    // Energy holders
    float energy;
    /**
     * Always kept between 0 and MAX_ENERGY by setMaxEnergy.
     */
    float maxEnergy = DEFAULT_MAX_ENERGY;
    // Slot indices of the activated abilities
    List<Integer> activeAbilities;
    boolean isHoldingRightClick;
    // Serialization Operations
    int clientSerializingFlag;
    /**
     * Kept only locally; it is neither saved nor synced.
     */
    boolean hotbarState;
    TransformationEntityInterface transformationEntity;
    // Serialization Operations
    int serverSerializingFlag;
    // The one thing we don't want to sync to player...
    CompoundTag serverData;
    // The one thing we don't want to sync to server...
    CompoundTag clientData;
    /**
     * Not saved or synced by this class.
     */
    EntityHelper.StatsController statsController;
    // Animation
    Queue<Pair<ResourceLocation, String>> animationQueue;
    AnimatedHumanInterface animatedHuman;

    /**
     * Empty constructor.
     */
    public UserMenuImplementation() {
        super(NUMBER_OF_SLOTS);
        // The capability starts with full energy at the default maximum.
        energy = maxEnergy;
        activeAbilities = NonNullList.m_122779_();
        isHoldingRightClick = false;
        // Serialization Operations
        this.serverSerializingFlag = 0;
        this.statsController = new EntityHelper.StatsController();
        this.serverData = new CompoundTag();
        this.clientSerializingFlag = 0;
        this.hotbarState = false;
        this.transformationEntity = null;
        this.clientData = new CompoundTag();
        this.animationQueue = new LinkedList<>();
        this.animatedHuman = null;
    }

    @Override
    public void playAnimatedHumanAnimation(LivingEntity userIn, ResourceLocation animationResourceIn, String animationNameIn) {
        // Only queue the animation on the client, and only when the user is close enough to the local player
        if (userIn.m_9236_().m_5776_() && DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> {
            if (Minecraft.m_91087_().f_91074_ != userIn) {
                // By ignoring the y axis, we get a circle instead of a sphere
                Vec3 localPlayerPos = Minecraft.m_91087_().f_91074_.m_20182_().m_82542_(1,0,1);
                Vec3 userPos = userIn.m_20182_().m_82542_(1,0,1);
                // This will be the circle xz radius, not sphere
                double viewDistance = Minecraft.m_91087_().f_91066_.m_231984_().m_231551_() * 16;
                // Squared distances are compared, so no square root is needed. Example: a setting
                // of 12 gives a radius of 192, so the squared limit is 36864.
                return localPlayerPos.m_82557_(userPos) < viewDistance*viewDistance;
            }
            // The local player always plays their own animations
            return Minecraft.m_91087_().f_91074_ == userIn;
        })) {
            animationQueue.add(new Pair<>(animationResourceIn, animationNameIn));
        }
    }

    @Override
    public Queue<Pair<ResourceLocation, String>> getAnimatedHumanAnimationQueue() {
        return animationQueue;
    }

    @Override
    public void setAnimatedHuman(AnimatedHumanInterface animatedHumanIn) {
        animatedHuman = animatedHumanIn;
    }

    @Override
    public AnimatedHumanInterface getAnimatedHuman() {
        return animatedHuman;
    }

    @Override
    public boolean isHoldingRightClick() {
        return isHoldingRightClick;
    }

    @Override
    public void setHoldingRightClick(boolean newValueIn) {
        isHoldingRightClick = newValueIn;
    }

    @Override
    public EntityHelper.StatsController getStatsController() {
        return statsController;
    }

    @Override
    public void setMaxEnergy(float amountIn) {
        maxEnergy = MathHelper.clamp(amountIn, 0F, MAX_ENERGY);
        // Re-applying the current energy clamps it to the new maximum. Example: energy 80 and a
        // new maximum of 50 leaves energy at 50. The maximum must be assigned first, or the clamp
        // would use the old one.
        setEnergy(getEnergy());
        // Bit 1 of the server flag carries energy and maxEnergy together.
        addServerSynchronizationFlag(0b000000000000000000000000_00000010); // Energy_MaxEnergy
    }

    @Override
    public void decrementMaxEnergy(float amountIn) {
        setMaxEnergy(getMaxEnergy() - amountIn);
    }

    @Override
    public void incrementMaxEnergy(float amountIn) {
        setMaxEnergy(getMaxEnergy() + amountIn);
    }

    @Override
    public void setEnergy(float amountIn) {
        energy = MathHelper.clamp(amountIn, 0F, getMaxEnergy());
        // Every energy change, even one clamped to the same value, marks energy and maxEnergy for
        // the next server-to-client sync.
        addServerSynchronizationFlag(0b000000000000000000000000_00000010); // Energy_MaxEnergy
    }

    @Override
    public void depleteEnergy(float amountIn) {
        // When energy is depleted, set a depletion timer of 200 ticks in the energy recovery data
        if (amountIn > 0) {
            CompoundTag energyRecoveryData;
            // Get potential existing data
            if (this.getServerData().m_128441_("energyRecoveryData")) {
                energyRecoveryData = this.getServerData().m_128469_("energyRecoveryData");
            } else { // No data? Create!
                energyRecoveryData = new CompoundTag();
                this.getServerData().m_128365_("energyRecoveryData", energyRecoveryData);
            }
            // The timer lives in serverData, which is saved with the capability but never placed
            // in a sync payload.
            energyRecoveryData.m_128405_("depletionTimer", NO_DEPLETION_INTERVAL);
        }
        setEnergy(getEnergy() - amountIn);
    }

    @Override
    public void recoverEnergy(float amountIn) {
        setEnergy(getEnergy() + amountIn);
    }

    @Override
    public float getEnergy() {
        return energy;
    }

    @Override
    public float getMaxEnergy() {
        return maxEnergy;
    }

    @Override
    public ItemStack getRandomAbilityItemStack() {
        // Tries up to 10 times to pick a non-empty slot, starting from a random slot of a random section
        ItemStack chosenItemStack = ItemStack.f_41583_;
        // At most 10 rounds are tried. Each round scans from a random start to the end of its
        // section without wrapping. A filled last slot is therefore found from any start, but a
        // filled first slot only when the start lands on it. If every round finds nothing,
        // f_41583_ is returned.
        for (int loopCount = 0 ; chosenItemStack == ItemStack.f_41583_ && loopCount < 10 ; loopCount++ ) {
            int selectionOfAbility = MathHelper.randomInt(1, 2);
            switch (selectionOfAbility) {
                // Select Ability Bar
                case 1 : {
                    int randomStartingSlot = MathHelper.randomInt(ABILITY_BARS_SLOT_START, ABILITY_BARS_SLOT_END);
                    for (int slotIndex = randomStartingSlot ; slotIndex <= ABILITY_BARS_SLOT_END ; slotIndex++ ) {
                        chosenItemStack = this.getStackInSlot(slotIndex);
                        if(!chosenItemStack.m_41619_()) {
                            break;
                        }
                    }
                    break;
                }
                // Select Ability Slot
                case 2 : {
                    int randomStartingSlot = MathHelper.randomInt(ABILITY_INV_SLOT_START, ABILITY_INV_SLOT_END);
                    for (int slotIndex = randomStartingSlot ; slotIndex <= ABILITY_INV_SLOT_END ; slotIndex++ ) {
                        chosenItemStack = this.getStackInSlot(slotIndex);
                        if(!chosenItemStack.m_41619_()) {
                            break;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return chosenItemStack;
    }

    @Override
    public Map<ResourceLocation, AbstractEffectAbility> getEffectAbilities() {
        return effectAbilities;
    }

    @Override
    public Map<ResourceLocation, AbstractTriggerAbility> getTriggerAbilities() {
        return triggerAbilities;
    }

    @Override
    public void addEffectAbility(ResourceLocation abilityKeyIn) {
        // Key needs to be existing for it to create an instance
        if (AbstractEffectAbility.EFFECT_ABILITY_INSTANCES.containsKey(abilityKeyIn)) {
            AbstractEffectAbility effectAbility = AbstractEffectAbility.EFFECT_ABILITY_INSTANCES.get(abilityKeyIn);
            // Adding a key that is already present replaces its instance with a fresh one, so the
            // old instance's state is dropped.
            this.getEffectAbilities().put(abilityKeyIn, effectAbility.makeInstance());
        }
    }

    @Override
    public void addTriggerAbility(ResourceLocation abilityKeyIn) {
        // Key needs to be existing for it to create an instance
        if (AbstractTriggerAbility.TRIGGER_ABILITY_INSTANCES.containsKey(abilityKeyIn)) {
            AbstractTriggerAbility triggerAbility = AbstractTriggerAbility.TRIGGER_ABILITY_INSTANCES.get(abilityKeyIn);
            // As with effects, a repeated key replaces the existing trigger instance with a fresh
            // one.
            this.getTriggerAbilities().put(abilityKeyIn, triggerAbility.makeInstance());
        }
    }

    @Override
    public CompoundTag getClientData() {
        return this.clientData;
    }

    @Override
    public CompoundTag getClientToServerData() {
        return clientToServerData;
    }

    @Override
    public CompoundTag getServerToClientData() {
        return this.serverToClientData;
    }

    @Override
    public CompoundTag getServerData() {
        return this.serverData;
    }

    @Override
    public TransformationEntityInterface getTransformationEntity() {
        return transformationEntity;
    }

    @Override
    public void setTransformationEntity(TransformationEntityInterface newTransformationIn) {
        transformationEntity = newTransformationIn;
    }

    @Override
    public boolean hasAbility(ItemStack itemStackIn) {
        // Only the item is compared, not the ability data
        if (itemStackIn.m_41720_() instanceof AbilityItem) {
            // Look for the same ability item in any slot
            for (int i = 0 ; i < this.getSlots() ; i++) {
                ItemStack existingItemStack = this.getStackInSlot(i);
                if (existingItemStack.m_41720_() == itemStackIn.m_41720_()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasAbility(int slotIndexIn) {
        // An index outside the inventory makes getStackInSlot throw.
        return this.getStackInSlot(slotIndexIn).m_41720_() instanceof AbilityItem;
    }

    @Override
    public boolean hasAbility() {
        for (int i = 0 ; i < stacks.size() ; i++) {
            if (hasAbility(i)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHotbarState(boolean stateIn) {
        hotbarState = stateIn;
    }

    @Override
    public boolean isHotbarActive() {
        return hotbarState;
    }

    @Override
    public void triggerActiveAbility(int indexIn) {
        // Without an explicit reason, a trigger records TRIGGER_STOP as the stopping reason.
        triggerActiveAbility(indexIn, IMultiActivation.TRIGGER_STOP);
    }

    @Override
    public void triggerActiveAbility(int indexIn, ResourceLocation reasonIn) {
        // Assure that it's an Ability
        if (indexIn >= 0 && indexIn <= ABILITY_INV_SLOT_END && this.getStackInSlot(indexIn).m_41720_() instanceof AbilityItem) {
            // Retrieve the data concerning the ability
            AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(this.getStackInSlot(indexIn));
            // An idle ability moves to ON_START and its index is added to activeAbilities once,
            // with no duplicates. Any other state moves to STOPPING and records the reason.
            if (abilityData.getAbilityState() == AbilityItem.AbilityData.AbilityState.NO_STATE) {
                abilityData.setAbilityState(AbilityItem.AbilityData.AbilityState.ON_START);
                if (!activeAbilities.contains(indexIn)) {
                    activeAbilities.add(indexIn);
                }
                abilityData.setStoppingReason(IMultiActivation.NOT_STOPED);
            }
            // Triggering an ability that is not idle stops it instead
            else {
                // Only change to stopping the ability. It's up to the ability to decide
                // when it's finished and re-enable itself as it's beginning state.
                abilityData.setAbilityState(AbilityItem.AbilityData.AbilityState.STOPPING);
                abilityData.setStoppingReason(reasonIn);
            }
            // All the attributes have been set. Overwrite data in ItemStack
            AbilityItem.AbilityData.writeAbilityData(this.getStackInSlot(indexIn), abilityData);
        }
    }

    @Override
    public void startAbilityTrigger(LivingEntity userIn, int indexIn) {
        // Assure that it's an AbilityTrigger (meaning index is within the list range)
        if (indexIn >= 0 && indexIn < getTriggerAbilities().size()) {
            // The index is a position in the map's current key order, so the same index can name a
            // different trigger once the map is rebuilt or changes. Indexes at or past the map
            // size are ignored.
            AbstractTriggerAbility abilityInstance = getTriggerAbilities().get(getTriggerAbilities().keySet().toArray()[indexIn]);
            // Check state (running -> stop, otherwise -> start)
            if (abilityInstance.getState() == AbstractTriggerAbility.States.RUNNING || abilityInstance.getState() == AbstractTriggerAbility.States.STARTING) {
                abilityInstance.setState(AbstractTriggerAbility.States.STOPPING);
            }
            else {
                abilityInstance.setState(AbstractTriggerAbility.States.STARTING);
            }
        }
    }

    /**
     * Indicates whether a slot is hidden.
     * @param indexIn slot index
     * @return boolean if the slot is hidden or not
     */
    @Override
    public boolean isHiddenSlot(int indexIn) {
        // Slots 19 to 27 inclusive are hidden, which is 9 slots.
        return indexIn >= 19 && indexIn < 28;
    }

    @Override
    public List<Integer> getActiveAbilities() {
        return this.activeAbilities;
    }

    @Override
    public ItemStack insertAbility(@NotNull ItemStack itemstackIn, boolean simulateIn) {
        // Assure that it's an Ability
        if (itemstackIn.m_41720_() instanceof AbilityItem) {
            // Initialise the ability data if it is missing
            if (itemstackIn.m_41783_() == null) {
                // Initialising the data changes the caller's stack, and this happens even when
                // only simulating.
                AbilityItem.AbilityData.initializeAbilityData(itemstackIn);
            }
            // Note: can't reuse for (ItemStack itemStack : this.stacks) because we need the slot ID
            for (int i = ABILITY_INV_SLOT_START ; i <= ABILITY_INV_SLOT_END; i++) {
                ItemStack existingItemStack = this.getStackInSlot(i);
                // Insert into the first free slot
                if (existingItemStack.m_41619_()) {
                    // The sync flag is raised before inserting, and it is raised even when only
                    // simulating. The returned stack is whatever insertItem leaves over. If the
                    // input is not an ability or every ability slot is occupied, the input comes
                    // back unchanged.
                    onContentsChanged(i);
                    return this.insertItem(i, itemstackIn, simulateIn);
                }
            }
        }
        // If there's no possible slot, the stack is returned as is
        return itemstackIn;
    }

    @Override
    public ItemStack extractAbility(@NotNull Item abilityItemIn, boolean simulateIn) {
        // Find registered Ability slot
        int slot = getAbilitySlot(abilityItemIn);
        if (slot != -1) {
            // The whole stack is extracted from the first matching slot. If the item is not found,
            // the result is f_41583_.
            return this.extractItem(slot, this.getStackInSlot(slot).m_41613_(), simulateIn);
        }
        return ItemStack.f_41583_;
    }

    @Override
    public int getAbilitySlot(@NotNull Item abilityItemIn) {
        if (abilityItemIn instanceof AbilityItem) {
            // Note: can't reuse for (ItemStack itemStack : this.stacks) because we need the slot ID
            for (int i = 0 ; i <= ABILITY_INV_SLOT_END; i++) {
                ItemStack loopItemStack = this.getStackInSlot(i);
                if (loopItemStack.m_41720_() == abilityItemIn) {
                    return i;
                }
            }
        }
        // If the ability isn't found --> return -1
        return -1;
    }

    @Override
    public int getAbilitySlotFromBars(@NotNull Item abilityItemIn) {
        if (abilityItemIn instanceof AbilityItem) {
            // Only the AbilityBars slots are checked
            // Note: can't reuse for (ItemStack itemStack : this.stacks) because we need the slot ID
            for (int i = ABILITY_BARS_SLOT_START; i <= ABILITY_BARS_SLOT_END; i++) {
                ItemStack loopItemStack = this.getStackInSlot(i);
                if (loopItemStack.m_41720_() == abilityItemIn) {
                    return i;
                }
            }
        }
        // If the ability isn't found --> return -1
        return -1;
    }

    @Override
    public void clearAbilities() {
        this.stacks.clear();
        // This mask sets bit 6 (ability bars), bit 7 (inventory items) and every higher bit. Bits
        // 0 to 5 are left untouched. Active abilities, effects and triggers are not cleared here.
        addServerSynchronizationFlag(0b111111111111111111111111_11000000); // InventoryBarsItem InventoryItem
    }

    @Override
    protected void onContentsChanged(int slot) {
        super.onContentsChanged(slot);
        // Update flag so the client can be synched when it comes to modifications of item / item slots
        addServerSynchronizationFlag(0b111111111111111111111111_11000000); // InventoryBarsItem InventoryItem
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = super.serializeNBT();
        // clientToServerData is not saved; only clientData, serverToClientData and serverData are.
        nbt.m_128365_("activeAbilities", NbtHelper.writeIntegerList(activeAbilities));
        nbt.m_128365_("clientData", clientData);
        nbt.m_128365_("commonData", serverToClientData);
        nbt.m_128365_("serverData", serverData);
        nbt.m_128350_("energy", energy);
        nbt.m_128350_("maxEnergy", maxEnergy);
        nbt.m_128379_("isHoldingRightClick", isHoldingRightClick);
        // Serialize abilityEffects (keys and data)
        CompoundTag abilityEffectsKeys = new CompoundTag();
        // Entries are written by position as "abilityEffect"+i and "data"+i, with a "size" count,
        // in the map's iteration order. The reader relies on these same names and on the count.
        for (int i = 0 ; i < getEffectAbilities().size() ; i++) {
            // Retrieve the effect
            AbstractEffectAbility effectAbility = getEffectAbilities().get(getEffectAbilities().keySet().toArray()[i]);
            abilityEffectsKeys.m_128365_("abilityEffect"+i, NbtHelper.writeResourceLocation(effectAbility.getKey()));
            abilityEffectsKeys.m_128365_("data"+i, effectAbility.serialize());
        }
        abilityEffectsKeys.m_128405_("size", getEffectAbilities().size());
        nbt.m_128365_("abilityEffectsKeys", abilityEffectsKeys);
        // Serialize abilityTriggers (keys and data)
        CompoundTag abilityTriggersKeys = new CompoundTag();
        // Triggers use the same positional layout as effects: "abilityTrigger"+i, "data"+i and
        // "size".
        for (int i = 0 ; i < getTriggerAbilities().size() ; i++) {
            // Retrieve the trigger
            AbstractTriggerAbility triggerAbility = getTriggerAbilities().get(getTriggerAbilities().keySet().toArray()[i]);
            abilityTriggersKeys.m_128365_("abilityTrigger"+i, NbtHelper.writeResourceLocation(triggerAbility.getKey()));
            abilityTriggersKeys.m_128365_("data"+i, triggerAbility.serialize());
        }
        abilityTriggersKeys.m_128405_("size", getTriggerAbilities().size());
        nbt.m_128365_("abilityTriggersKeys", abilityTriggersKeys);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // The base handler restores the stacks first. The resize at the end then depends on the
        // slot count it leaves behind.
        super.deserializeNBT(nbt);
        CompoundTag abilityTriggersKeysTag = nbt.m_128469_("abilityTriggersKeys");
        int numberOfAbilityTrigger = abilityTriggersKeysTag.m_128451_("size");
        // The map is cleared before reading, so a missing "size" entry or a zero count leaves no
        // triggers. A key with no registered instance is skipped, so the map can end up smaller
        // than the stored count.
        getTriggerAbilities().clear();
        for (int i = 0 ; i < numberOfAbilityTrigger ; i++) {
            // Retrieve ability data
            ResourceLocation abilityKey = NbtHelper.readResourceLocation(abilityTriggersKeysTag.m_128469_("abilityTrigger"+i));
            CompoundTag serializedData = abilityTriggersKeysTag.m_128469_("data"+i);
            // Key needs to be existing for it to create an instance
            if (AbstractTriggerAbility.TRIGGER_ABILITY_INSTANCES.containsKey(abilityKey)) {
                // Initialize instance
                AbstractTriggerAbility triggerAbility = AbstractTriggerAbility.TRIGGER_ABILITY_INSTANCES.get(abilityKey).makeInstance();
                triggerAbility.deserialize(serializedData);
                // Add to ability triggers
                this.getTriggerAbilities().put(abilityKey, triggerAbility);
            }
        }
        CompoundTag abilityEffectsKeysTag = nbt.m_128469_("abilityEffectsKeys");
        int numberOfAbilityEffects = abilityEffectsKeysTag.m_128451_("size");
        // The same rules as for triggers apply here: clear first, then skip unregistered keys.
        getEffectAbilities().clear();
        for (int i = 0 ; i < numberOfAbilityEffects ; i++) {
            // Retrieve ability data
            ResourceLocation abilityKey = NbtHelper.readResourceLocation(abilityEffectsKeysTag.m_128469_("abilityEffect"+i));
            CompoundTag serializedData = abilityEffectsKeysTag.m_128469_("data"+i);
            // Key needs to be existing for it to create an instance
            if (AbstractEffectAbility.EFFECT_ABILITY_INSTANCES.containsKey(abilityKey)) {
                // Initialize instance
                AbstractEffectAbility effectAbility = AbstractEffectAbility.EFFECT_ABILITY_INSTANCES.get(abilityKey).makeInstance();
                effectAbility.deserialize(serializedData);
                // Add to effect abilities
                this.getEffectAbilities().put(abilityKey, effectAbility);
            }
        }
        // Variables
        isHoldingRightClick = nbt.m_128471_("isHoldingRightClick");
        // The stored values are taken as they are, with no clamping and no sync flag set, unlike
        // the setters.
        maxEnergy = nbt.m_128457_("maxEnergy");
        energy = nbt.m_128457_("energy");
        serverData = nbt.m_128469_("serverData");
        serverToClientData = nbt.m_128469_("commonData");
        clientData = nbt.m_128469_("clientData");
        // Retrieve Active Ability
        activeAbilities = NbtHelper.readIntegerList(nbt.m_128469_("activeAbilities"));
        // Resize inventory slots
        if (this.getSlots() < NUMBER_OF_SLOTS) {
            // Backup current inventory stacks
            NonNullList<ItemStack> stacksCopy = NonNullList.m_122779_();
            // The slot count is grown only when it is below NUMBER_OF_SLOTS; a larger inventory
            // keeps its size. The copy is needed because setSize discards the current stacks. Each
            // stack is then put back at its old index.
            stacksCopy.addAll(stacks);
            // Resize (this resets the stacks)
            this.setSize(NUMBER_OF_SLOTS);
            // Restore the backed-up stacks
            for (int i = 0 ; i < stacksCopy.size() ; i++) {
                stacks.set(i,stacksCopy.get(i));
            }
        }
    }

    @Override
    public void addClientSynchronizationFlag(int flagIn) {
        // Flags only accumulate here; they are cleared solely by resetClientSynchronizationFlag.
        clientSerializingFlag = clientSerializingFlag | flagIn;
    }

    @Override
    public void resetClientSynchronizationFlag() {
        clientSerializingFlag = 0;
    }

    @Override
    public int getClientSynchronizationFlag() {
        return clientSerializingFlag;
    }

    @Override
    public void addServerSynchronizationFlag(int flagIn) {
        // Bits accumulate until resetServerSynchronizationFlag; setting one twice has no further
        // effect.
        serverSerializingFlag = serverSerializingFlag | flagIn;
    }

    @Override
    public void resetServerSynchronizationFlag() {
        serverSerializingFlag = 0;
    }

    @Override
    public int getServerSynchronizationFlag() {
        return serverSerializingFlag;
    }

    @Override
    public CompoundTag serializeForClientToServerSyncing() {
        CompoundTag serializedData = new CompoundTag();
        // Pre-verify flags to decide what need to be serialized
        if ((clientSerializingFlag & 0b00000000_00000000_00000000_00000001) != 0) {
            serializedData.m_128365_("clientToServerData", clientToServerData);
        }
        serializedData.m_128405_("flag", clientSerializingFlag);
        return serializedData;
    }

    @Override
    public void deserializeForClientToServerSyncing(CompoundTag serializedDataIn) {
        // The received flag replaces the local client flag, so bits set locally before this call
        // are lost.
        clientSerializingFlag = serializedDataIn.m_128451_("flag");
        // Pre-verify flags to decide what need to be deserialized
        if ((clientSerializingFlag & 0b00000000_00000000_00000000_00000001) != 0) {
            clientToServerData = serializedDataIn.m_128469_("clientToServerData");
        }
    }

    @Override
    public CompoundTag serializeForServerToClientSyncing() {
        CompoundTag serializedData = new CompoundTag();
        // Pre-verify flags to decide what need to be serialized
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_00000001) != 0) {
            serializedData.m_128365_("activeAbilities", NbtHelper.writeIntegerList(activeAbilities));
        }
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_00000010) != 0) {
            serializedData.m_128350_("energy", energy);
            serializedData.m_128350_("maxEnergy", maxEnergy);
        }
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_00000100) != 0) {
            // serverToClientData is sent under "additionalData" but saved under "commonData" in
            // serializeNBT. The two key names must not be mixed.
            serializedData.m_128365_("additionalData", serverToClientData);
        }
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_00001000) != 0) {
            serializedData.m_128379_("isHoldingRightClick", isHoldingRightClick);
        }
        // Serialize abilityTriggers (keys and data)
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_00010000) != 0) {
            CompoundTag abilityTriggers = new CompoundTag();
            for (int i = 0 ; i < getTriggerAbilities().size() ; i++) {
                // Retrieve the trigger
                AbstractTriggerAbility triggerAbility = getTriggerAbilities().get(getTriggerAbilities().keySet().toArray()[i]);
                abilityTriggers.m_128365_("abilityTrigger"+i, NbtHelper.writeResourceLocation(triggerAbility.getKey()));
                abilityTriggers.m_128365_("data"+i, triggerAbility.serialize());
            }
            abilityTriggers.m_128405_("size", getTriggerAbilities().size());
            serializedData.m_128365_("abilityTriggers", abilityTriggers);
        }
        // Serialize abilityEffects (keys and data)
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_00100000) != 0) {
            CompoundTag abilityEffects = new CompoundTag();
            for (int i = 0 ; i < getEffectAbilities().size() ; i++) {
                // Retrieve the effect
                AbstractEffectAbility effectAbility = getEffectAbilities().get(getEffectAbilities().keySet().toArray()[i]);
                abilityEffects.m_128365_("abilityEffect"+i, NbtHelper.writeResourceLocation(effectAbility.getKey()));
                abilityEffects.m_128365_("data"+i, effectAbility.serialize());
            }
            abilityEffects.m_128405_("size", getEffectAbilities().size());
            serializedData.m_128365_("abilityEffects", abilityEffects);
        }
        // InventoryBarsItems
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_01000000) != 0) {
            ListTag nbtTagList = new ListTag();
            for (int i = ABILITY_BARS_SLOT_START; i <= ABILITY_BARS_SLOT_END; ++i) {
                if (!this.stacks.get(i).m_41619_()) {
                    CompoundTag itemTag = new CompoundTag();
                    itemTag.m_128405_("Slot", i);
                    this.stacks.get(i).m_41739_(itemTag);
                    nbtTagList.add(itemTag);
                }
            }
            CompoundTag nbt = new CompoundTag();
            nbt.m_128365_("Items", nbtTagList);
            // "Size" is the whole inventory size, not the number of bar slots. Only filled slots
            // are listed, each tagged with its absolute "Slot" index.
            nbt.m_128405_("Size", this.stacks.size());
            serializedData.m_128365_("AbilityBarsItems", nbt);
        }
        // InventoryItems
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_10000000) != 0) {
            ListTag nbtTagList = new ListTag();
            for (int i = ABILITY_BARS_SLOT_END + 1; i < this.stacks.size(); ++i) {
                if (!this.stacks.get(i).m_41619_()) {
                    CompoundTag itemTag = new CompoundTag();
                    itemTag.m_128405_("Slot", i);
                    this.stacks.get(i).m_41739_(itemTag);
                    nbtTagList.add(itemTag);
                }
            }
            CompoundTag nbt = new CompoundTag();
            nbt.m_128365_("Items", nbtTagList);
            // Inventory items start after the AbilityBars
            nbt.m_128405_("Starting", ABILITY_BARS_SLOT_END + 1);
            nbt.m_128405_("Size", this.stacks.size());
            // This key name must match the one read in deserializeForServerToClientSyncing.
            serializedData.m_128365_("AbilitiyItems", nbt);
        }
        // Add flag
        serializedData.m_128405_("flag", serverSerializingFlag);
        return serializedData;
    }

    @Override
    public void deserializeForServerToClientSyncing(CompoundTag serializedDataIn, LivingEntity userIn) {
        // The received flag replaces the local server flag, so bits set locally before this call
        // are lost. Only sections whose bit is set in the sender's flag are read.
        serverSerializingFlag = serializedDataIn.m_128451_("flag");
        // Pre-verify flags to decide what need to be deserialized
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_00000001) != 0) {
            activeAbilities = NbtHelper.readIntegerList(serializedDataIn.m_128469_("activeAbilities"));
        }
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_00000010) != 0) {
            energy = serializedDataIn.m_128457_("energy");
            maxEnergy = serializedDataIn.m_128457_("maxEnergy");
        }
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_00000100) != 0) {
            serverToClientData = serializedDataIn.m_128469_("additionalData");
        }
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_00001000) != 0) {
            isHoldingRightClick = serializedDataIn.m_128471_("isHoldingRightClick");
        }
        // Deserialize abilityTriggers (keys and data)
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_00010000) != 0) {
            CompoundTag abilityTriggersTag = serializedDataIn.m_128469_("abilityTriggers");
            int numberOfAbilityTrigger = abilityTriggersTag.m_128451_("size");
            getTriggerAbilities().clear();
            for (int i = 0 ; i < numberOfAbilityTrigger ; i++) {
                // Retrieve ability data
                ResourceLocation abilityKey = NbtHelper.readResourceLocation(abilityTriggersTag.m_128469_("abilityTrigger"+i));
                CompoundTag serializedData = abilityTriggersTag.m_128469_("data"+i);
                // Key needs to be existing for it to create an instance
                if (AbstractTriggerAbility.TRIGGER_ABILITY_INSTANCES.containsKey(abilityKey)) {
                    // Initialize instance
                    AbstractTriggerAbility triggerAbility = AbstractTriggerAbility.TRIGGER_ABILITY_INSTANCES.get(abilityKey).makeInstance();
                    triggerAbility.deserialize(serializedData);
                    this.getTriggerAbilities().put(abilityKey, triggerAbility);
                }
            }
        }
        // Deserialize abilityEffects (keys and data)
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_00100000) != 0) {
            CompoundTag abilityEffectsTag = serializedDataIn.m_128469_("abilityEffects");
            int numberOfAbilityEffects = abilityEffectsTag.m_128451_("size");
            getEffectAbilities().clear();
            for (int i = 0 ; i < numberOfAbilityEffects ; i++) {
                // Retrieve ability data
                ResourceLocation abilityKey = NbtHelper.readResourceLocation(abilityEffectsTag.m_128469_("abilityEffect"+i));
                CompoundTag serializedData = abilityEffectsTag.m_128469_("data"+i);
                // Key needs to be existing for it to create an instance
                if (AbstractEffectAbility.EFFECT_ABILITY_INSTANCES.containsKey(abilityKey)) {
                    // Initialize instance
                    AbstractEffectAbility effectAbility = AbstractEffectAbility.EFFECT_ABILITY_INSTANCES.get(abilityKey).makeInstance();
                    effectAbility.deserialize(serializedData);
                    // Add to effect abilities
                    this.getEffectAbilities().put(abilityKey, effectAbility);
                }
            }
        }
        // InventoryBarsItems
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_01000000) != 0) {
            // Keep the old stacks to compare ability states
            List<ItemStack> oldStacks = NonNullList.m_122779_();
            // Hotbar
            for (int i = ABILITY_BARS_SLOT_START ; i <= ABILITY_BARS_SLOT_END ; i++) {
                // Add old
                oldStacks.add(stacks.get(i));
                // Set empty to wipe out old data
                stacks.set(i, ItemStack.f_41583_);
            }
            CompoundTag nbt = serializedDataIn.m_128469_("AbilityBarsItems");
            ListTag tagList = nbt.m_128437_("Items", 10);
            for (int i = 0; i < tagList.size(); ++i) {
                CompoundTag itemTags = tagList.m_128728_(i);
                int slot = itemTags.m_128451_("Slot");

                if (slot >= 0 && slot < stacks.size()) {
                    ItemStack newAbilityStack = ItemStack.m_41712_(itemTags);
                    // When the same ability stays in the slot, run the callbacks matching its state change
                    if (userIn != null && newAbilityStack.m_41720_() instanceof AbilityItem
                            && oldStacks.get(slot).m_150930_(newAbilityStack.m_41720_())) {
                        // Retrieve previous data
                        AbilityItem.AbilityData oldAbilityData = AbilityItem.AbilityData.getAbilityData(oldStacks.get(slot));
                        // Retrieve new data
                        AbilityItem.AbilityData newAbilityData = AbilityItem.AbilityData.getAbilityData(newAbilityStack);
                        // Extract initial states
                        AbilityItem.AbilityData.AbilityState oldAbilityDataOriginalState = oldAbilityData.getAbilityState();
                        AbilityItem.AbilityData.AbilityState newAbilityDataOriginalState = newAbilityData.getAbilityState();
                        // Check if the data is different before executing Once methods
                        if (oldAbilityDataOriginalState != newAbilityDataOriginalState) {
                            // Retrieve the ability instance
                            AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(newAbilityStack.m_41720_());
                            // The callbacks fire only when the same item stays in the slot and its
                            // state changed. NO_STATE or IN_COOLDOWN, reached from any other
                            // state, calls onStop. IN_CASTING or ACTIVE_ONCE, reached from
                            // NO_STATE or ON_START, calls onStart. onStart and onStop get the old
                            // data; onUniqueActivation gets the new data.
                            switch (newAbilityDataOriginalState) {
                                case NO_STATE:
                                    // Was previously something else than inactive/inCooldown
                                    if (oldAbilityDataOriginalState != AbilityItem.AbilityData.AbilityState.NO_STATE && oldAbilityDataOriginalState != AbilityItem.AbilityData.AbilityState.IN_COOLDOWN) {
                                        abilityInstance.onStop(userIn, oldAbilityData);
                                    }
                                    break;
                                case IN_COOLDOWN:
                                    // Was previously something else than inactive/inCooldown
                                    if (oldAbilityDataOriginalState != AbilityItem.AbilityData.AbilityState.NO_STATE && oldAbilityDataOriginalState != AbilityItem.AbilityData.AbilityState.IN_COOLDOWN) {
                                        abilityInstance.onStop(userIn, oldAbilityData);
                                    }
                                    break;
                                case IN_CASTING:
                                    // Start only if it was inactive or starting
                                    if (oldAbilityDataOriginalState == AbilityItem.AbilityData.AbilityState.NO_STATE || oldAbilityDataOriginalState == AbilityItem.AbilityData.AbilityState.ON_START) {
                                        abilityInstance.onStart(userIn, oldAbilityData);
                                    }
                                    break;
                                case ACTIVE_ONCE:
                                    // Start only if it was inactive or starting
                                    if (oldAbilityDataOriginalState == AbilityItem.AbilityData.AbilityState.NO_STATE || oldAbilityDataOriginalState == AbilityItem.AbilityData.AbilityState.ON_START) {
                                        abilityInstance.onStart(userIn, oldAbilityData);
                                    }
                                    break;
                                case PASSIVELY_ACTIVE:
                                    // From NO_STATE or ON_START, PASSIVELY_ACTIVE runs both
                                    // onStart and onUniqueActivation. From IN_CASTING or
                                    // ACTIVE_ONCE it runs only onUniqueActivation. From any other
                                    // state it runs neither.
                                    boolean hasNotStartedYet = oldAbilityDataOriginalState == AbilityItem.AbilityData.AbilityState.NO_STATE || oldAbilityDataOriginalState == AbilityItem.AbilityData.AbilityState.ON_START;

                                    if (hasNotStartedYet) {
                                        abilityInstance.onStart(userIn, oldAbilityData);
                                    }
                                    // When comes the time to trigger the onUniqueActivation()
                                    if (hasNotStartedYet
                                            || oldAbilityDataOriginalState == AbilityItem.AbilityData.AbilityState.IN_CASTING
                                            || oldAbilityDataOriginalState == AbilityItem.AbilityData.AbilityState.ACTIVE_ONCE) {
                                        abilityInstance.onUniqueActivation(userIn, newAbilityData);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // The ability callbacks above run while this slot is still empty, because the
                    // loop before emptied every bar slot. The new stack is stored only here, after
                    // any callbacks.
                    stacks.set(slot, newAbilityStack);
                }
            }
        }
        // InventoryItems
        if ((serverSerializingFlag & 0b00000000_00000000_00000000_10000000) != 0) {
            // Ignore AbilityBars
            for (int i = ABILITY_BARS_SLOT_END + 1; i <= ABILITY_INV_SLOT_END; i++) {
                // Set empty to wipe out old data
                stacks.set(i, ItemStack.f_41583_);
            }
            CompoundTag nbt = serializedDataIn.m_128469_("AbilitiyItems");
            ListTag tagList = nbt.m_128437_("Items", 10);
            for (int i = 0 ; i < tagList.size() ; ++i) {
                CompoundTag itemTags = tagList.m_128728_(i);
                int slot = itemTags.m_128451_("Slot");
                if (slot >= 0 && slot < stacks.size()) {
                    stacks.set(slot, ItemStack.m_41712_(itemTags));
                }
            }
        }
    }
}
