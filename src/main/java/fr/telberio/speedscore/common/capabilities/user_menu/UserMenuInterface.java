package fr.telberio.speedscore.common.capabilities.user_menu;

import com.mojang.datafixers.util.Pair;

import fr.telberio.speedscore.common.abilities.effect_abilities.AbstractEffectAbility;
import fr.telberio.speedscore.common.abilities.trigger_abilities.AbstractTriggerAbility;
import fr.telberio.speedscore.common.dependencies.geckolib.common.AnimatedHumanInterface;
import fr.telberio.speedscore.common.dependencies.geckolib.common.TransformationEntityInterface;
import fr.telberio.speedscore.common.helpers.EntityHelper;
import fr.telberio.speedscore.server.config.ServerConfig;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * Interface that allows us to set and get data from a menu. This interface is an extension of
 * {@link IItemHandler}.
 * <p>
 * This is an {@link AutoRegisterCapability}, so it doesn't need to be registered manually.
 */
@AutoRegisterCapability
public interface UserMenuInterface extends INBTSerializable<CompoundTag>, IItemHandler, IItemHandlerModifiable {

    /**
     * Each ability bar holds 9 slots, so 2 bars take slots 0 to 17.
     */
    int NUMBER_OF_ABILITY_BARS = 2;

    /**
     * Offset for the first item of a quick bar.
     */
    int ABILITY_BARS_SLOT_START = 0;

    /**
     * Offset for the last item of a quick bar.
     */
    int ABILITY_BARS_SLOT_END = ABILITY_BARS_SLOT_START + (NUMBER_OF_ABILITY_BARS * 9) - 1;

    /**
     * Ability info slot id
     */
    int ABILITY_INFORMATION_SLOT = ABILITY_BARS_SLOT_END + 1;

    /**
     * Special slots id
     */
    int NUMBER_OF_HIDDEN_SLOTS = 10;

    /**
     * With 2 bars, the information slot is 18 and the hidden slots run from 19 to 28.
     */
    int HIDDEN_ABILITY_SLOT_START = ABILITY_INFORMATION_SLOT + 1;
    /**
     * The end is inclusive: start 19 plus 10 slots minus 1 gives 28.
     */
    int HIDDEN_ABILITY_SLOT_END = HIDDEN_ABILITY_SLOT_START + NUMBER_OF_HIDDEN_SLOTS - 1;

    /**
     * Offset for the first item of the ability inventory.
     */
    int ABILITY_INV_SLOT_START = HIDDEN_ABILITY_SLOT_END + 1;

    /**
     * Offset for the last item of the ability inventory.
     */
    int ABILITY_INV_SLOT_END = ABILITY_INV_SLOT_START + 40 - 1;

    /**
     * Interval (in tick) that represent the game time when abilities won't deplete any energy.
     */
    int NO_DEPLETION_INTERVAL = 200;

    /**
     * The interval (in ticks) used for the natural recovery of the ability energy.
     */
    int NATURAL_ENERGY_RECOVERY_INTERVAL = 60;

    /**
     * The base that each player has to use abilities.
     */
    float DEFAULT_MAX_ENERGY = 1000;

    /**
     * Upper bound that incrementMaxEnergy keeps getMaxEnergy under, while DEFAULT_MAX_ENERGY is
     * only the starting base.
     */
    float MAX_ENERGY = 500000;

    /**
     * List of all {@link EntityType} that can interact with abilities, read from the server config entries
     * written as "namespace:path".
     *
     * @see ServerConfig
     */
    List<EntityType<?>> LIVING_ENTITIES_ABLE_TO_POSSESS_ABILITIES = ServerConfig.SERVER_CONFIG.livingEntitiesAbleToPossessAbilities
            .get()
            .stream()
            .map(entry -> ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(entry.substring(0, entry.indexOf(":")), entry.substring(entry.indexOf(":") + 1))))
            .collect(Collectors.toList());

    /**
     * The end slots are inclusive, hence the + 1. With the constants above the inventory runs from
     * 29 to 68, giving 69 slots in all. Changing any size above shifts every later offset.
     */
    int NUMBER_OF_SLOTS = ABILITY_INV_SLOT_END + 1;

    /**
     * Plays an animation on the animated human of this capability.
     */
    void playAnimatedHumanAnimation(LivingEntity user, ResourceLocation animationLocation, String animationName);

    /**
     * @return the queue of animations waiting to be played by the animated human.
     */
    Queue<Pair<ResourceLocation, String>> getAnimatedHumanAnimationQueue();

    /**
     * Setter of the animated human.
     */
    void setAnimatedHuman(AnimatedHumanInterface animatedHuman);

    /**
     * Getter of the animated human.
     */
    @Nullable
    AnimatedHumanInterface getAnimatedHuman();

    /**
     * @return true if the right click is being held.
     */
    boolean isHoldingRightClick();

    /**
     * Sets whether the right click is being held.
     */
    void setHoldingRightClick(boolean isHoldingRightClick);

    /**
     * Getter of the stats controller.
     */
    EntityHelper.StatsController getStatsController();

    /**
     * Setter of the max energy.
     */
    void setMaxEnergy(float energyPoints);

    /**
     * Decrement the max energy of a non-negative number.
     * <p>
     * This method makes sure that {@link UserMenuInterface#getMaxEnergy()} cannot go below 0.
     *
     * @param energyPoints is used to decrement the max energy.
     */
    void decrementMaxEnergy(float energyPoints);

    /**
     * Increment the max energy of a non-negative number.
     * <p>
     * This method makes sure that {@link UserMenuInterface#getMaxEnergy()} cannot go over {@link UserMenuInterface#MAX_ENERGY}.
     *
     * @param energyPoints is used to increment the max energy.
     */
    void incrementMaxEnergy(float energyPoints);


    /**
     * Setter of the energy.
     */
    void setEnergy(float energy);

    /**
     * Decrements the energy of a non-negative number.
     * <p>
     * This method makes sure that {@link UserMenuInterface#getEnergy()} cannot go below 0.
     *
     * @param energyPoints is used to decrement the energy.
     */
    void depleteEnergy(float energyPoints);

    /**
     * Increments the energy of a non-negative number.
     *
     * @param energyPoints is used to increment the energy.
     */
    void recoverEnergy(float energyPoints);

    /**
     * Getter of the energy.
     */
    float getEnergy();

    /**
     * Getter of the max energy.
     */
    float getMaxEnergy();

    /**
     * @return {@link ItemStack} of a random possible ability. {@link net.minecraft.world.item.ItemStack#isEmpty()} if
     * no ability has been found.
     */
    ItemStack getRandomAbilityItemStack();

    /**
     * @return all {@link AbstractEffectAbility} that this player possesses.
     */
    Map<ResourceLocation, AbstractEffectAbility> getEffectAbilities();

    /**
     * @return all {@link AbstractTriggerAbility} that this player possesses.
     */
    Map<ResourceLocation, AbstractTriggerAbility> getTriggerAbilities();

    /**
     * Adds the effect ability with the given id.
     */
    void addEffectAbility(ResourceLocation abilityId);

    /**
     * Adds the trigger ability with the given id.
     */
    void addTriggerAbility(ResourceLocation abilityId);

    /**
     * @return the tag of the client.
     */
    CompoundTag getClientData();

    /**
     * @return the tag sent from the client to the server.
     */
    CompoundTag getClientToServerData();

    /**
     * @return the tag sent from the server to the client.
     */
    CompoundTag getServerToClientData();

    /**
     * @return the tag of the server.
     */
    CompoundTag getServerData();

    /**
     * @return the transformation entity, if any.
     */
    @Nullable
    TransformationEntityInterface getTransformationEntity();

    /**
     * Setter of the transformation entity.
     */
    void setTransformationEntity(TransformationEntityInterface transformationEntity);


    /**
     * Checks by stack. The overloads below check by slot index, or with no argument.
     */
    boolean hasAbility(ItemStack itemStack);

    boolean hasAbility(int itemSlot);

    boolean hasAbility();

    /**
     * Paired with isHotbarActive, which reads back the state set here.
     */
    void setHotbarState(boolean hotbarState);

    boolean isHotbarActive();

    void triggerActiveAbility(int slot);

    /**
     * Same as the one-argument form, but also carries a reason for stopping the ability.
     */
    void triggerActiveAbility(int slot, ResourceLocation stoppingReason);

    void startAbilityTrigger(LivingEntity livingEntity, int slot);

    /**
     * Slots from HIDDEN_ABILITY_SLOT_START to HIDDEN_ABILITY_SLOT_END form the hidden range, 19 to
     * 28 with the current constants.
     */
    boolean isHiddenSlot(int slot);

    List<Integer> getActiveAbilities();


    /**
     * The simulate flag is passed through to the implementation along with the stack.
     */
    ItemStack insertAbility(@NotNull ItemStack stack, boolean simulate);

    ItemStack extractAbility(@NotNull Item item, boolean simulate);

    /**
     * Looks up an ability's slot by its item rather than by its stack. The variant below is
     * limited to the bars.
     */
    int getAbilitySlot(@NotNull Item item);

    int getAbilitySlotFromBars(@NotNull Item item);

    void clearAbilities();

    /**
     * Add a flag to describe what should be synchronized. This flag can be added many times, for different purposes.
     *
     * @param synchronizationFlag the flag to add.
     */
    void addClientSynchronizationFlag(int synchronizationFlag);

    /**
     * Reset the client synchronization flag, meaning that nothing needs to be synchronized.
     */
    void resetClientSynchronizationFlag();

    /**
     * @return the client synchronization flag.
     */
    int getClientSynchronizationFlag();

    /**
     * Add a flag to describe what should be synchronized. This flag can be added many times, for different purposes.
     *
     * @param synchronizationFlag the flag to add.
     */
    void addServerSynchronizationFlag(int synchronizationFlag);

    /**
     * Reset the server synchronization flag, meaning that nothing needs to be synchronized.
     */
    void resetServerSynchronizationFlag();

    /**
     * @return the server synchronization flag.
     */
    int getServerSynchronizationFlag();

    /**
     * Synchronize the user menu.
     *
     * @return a {@link CompoundTag}.
     */
    CompoundTag serializeForClientToServerSyncing();

    /**
     * Update the user menu.
     *
     * @param data is the {@link CompoundTag} containing useful information to update the {@link UserMenuInterface}.
     */
    void deserializeForClientToServerSyncing(CompoundTag data);

    /**
     * Synchronize the user menu.
     *
     * @return a {@link CompoundTag}.
     */
    CompoundTag serializeForServerToClientSyncing();

    /**
     * @param data        is the {@link CompoundTag} containing useful information to update the {@link UserMenuInterface}.
     * @param user        is the {@link LivingEntity} associated to the {@link UserMenuInterface}, may be null.
     */
    void deserializeForServerToClientSyncing(CompoundTag data, @Nullable LivingEntity user);

}
