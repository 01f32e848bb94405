/*
 * Forge event handlers that drive the ability system for entities carrying the user-menu
 * capability. The tick handler is the core. On both sides it walks the set of active ability slots
 * through a per-state callback machine, writes the edited AbilityData back to each stack, and then
 * dispatches trigger abilities by their state. The server side also marks slots usable or
 * unusable, counts down an energy timer, sends the menu to nearby players when a synchronization
 * flag is set, and turns stats into attribute modifiers. Death and logout force-stop active
 * abilities, and login pushes a game rule value to the joining player. The attack handler resolves
 * blocking and then lets passive attack-sensitive abilities of a non-player attacker decide
 * whether the attack is cancelled.
 */
package fr.telberio.speedscore.common.events;

import fr.telberio.speedscore.SpeedsCore;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IAttackSensitive;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ICondition;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IEnergyConsuming;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IMultiActivation;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IPassive;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IUnusableAbility;
import fr.telberio.speedscore.common.abilities.trigger_abilities.AbstractTriggerAbility;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.dependencies.SpeedsCoreCommonDependencies;
import fr.telberio.speedscore.common.helpers.AbilityHelper;
import fr.telberio.speedscore.common.helpers.CommonEventHelper;
import fr.telberio.speedscore.common.helpers.EntityHelper;
import fr.telberio.speedscore.common.helpers.MathHelper;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.registries.GameRulesRegistry;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.client_packets.SyncClientToServerUserMenuMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncAttackSensitiveAbilityMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncGamerulesMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncServerToClientUserMenuMessage;

import java.awt.Color;
import java.util.Iterator;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Registered on the Forge event bus for the speedscore mod id, so each public static method marked
 * SubscribeEvent here runs for its event type. The class keeps no state of its own; all state
 * lives in each entity's user-menu capability and ability stacks.
 */
@Mod.EventBusSubscriber(modid = "speedscore")
public class EntityEvents {

    /****************************************************        LIVING       *********************************************************/

    /**
     * This method is called whenever an entity dies in the game. In this case, if a player dies, we have to stop his active abilities.
     * @param eventIn is the entity event that happens in the game. It offers many fields one of which is the entity that just died
     */
    @SubscribeEvent
    public static void onLivingDeathEvent(final LivingDeathEvent eventIn) {

        // Entities without the user-menu capability give null and are ignored, so this handler
        // only affects entities that carry it.
        final UserMenuInterface userMenu = eventIn.getEntity().getCapability(UserMenuProvider.USER_MENU).orElse(null);

        if (userMenu != null) {
            for (final int abilityIndex : userMenu.getActiveAbilities()) {
                // Hidden slots are skipped and keep whatever state they have; only visible active
                // slots are forced to stop.
                if (userMenu.isHiddenSlot(abilityIndex))
                    continue;

                final ItemStack abilityItemstack = userMenu.getStackInSlot(abilityIndex);
                AbilityHelper.forcefullyStopAbility(abilityItemstack);
            }

            // Added once after the loop, even when no slot was stopped, so a later check of the
            // server flag sees a nonzero value and sends the menu.
            userMenu.addServerSynchronizationFlag(64);
        }
    }

    /****************************************************        PLAYER        **********************************************************/

    /**
     * This method is called whenever a player leaves the game, and it ensures his active abilities are well stopped.
     */
    @SubscribeEvent
    public static void onPlayerLoggedOutEvent(final PlayerEvent.PlayerLoggedOutEvent eventIn) {

        // Same stop pass as on death, but no synchronization flag is raised afterwards.
        final UserMenuInterface userMenu = eventIn.getEntity().getCapability(UserMenuProvider.USER_MENU).orElse(null);

        if (userMenu != null) {
            for (final int abilityIndex : userMenu.getActiveAbilities()) {
                if (userMenu.isHiddenSlot(abilityIndex))
                    continue;

                final ItemStack abilityItemstack = userMenu.getStackInSlot(abilityIndex);
                AbilityHelper.forcefullyStopAbility(abilityItemstack);
            }
        }
    }

    /**
     * This method is called whenever a player joins the game, and it gives him the current value of the mod's game rule.
     */
    @SubscribeEvent
    public static void onPlayerLoggedInEvent(final PlayerEvent.PlayerLoggedInEvent eventIn) {

        // Only a server-side player is sent the packet: the current value of the environment game
        // rule is read from the player's level and sent to that player alone.
        if (eventIn.getEntity() instanceof ServerPlayer serverPlayer) {
            SpeedsCorePacketHandler.sendToPlayer(new SyncGamerulesMessage(SyncGamerulesMessage.GameRules.CAN_ABILITIES_AFFECT_ENVIRONMENT,
                    serverPlayer.m_9236_().m_46469_().m_46207_(GameRulesRegistry.RULE_CAN_ABILITIES_AFFECT_ENVIRONMENT)), serverPlayer);
        }
    }

    /****************************************************        ENTITY       *********************************************************/

    @SubscribeEvent
    public static void onEntitySizeEvent(final EntityEvent.Size eventIn) {
        // Size events are forwarded unchanged to the GeckoLib dependency holder.
        SpeedsCoreCommonDependencies.GECKO_LIB_DEPENDENCY.onEntitySizeEvent(eventIn);
    }

    /****************************************************        LIVING       *********************************************************/

    /**
     * This is a very important method. It serves as the heart of the abilities logic. It is called every tick, and each important thing done by the abilities is done from there.
     * It is thus, not recommended to overrun the code with big and useless operations.
     * @param eventIn is just important to detect when this method is called. Just search IDE doc or official forge documentation to see all its fields
     */
    @SubscribeEvent
    public static void onLivingTickEvent(final LivingEvent.LivingTickEvent eventIn) {
        final LivingEntity livingEntity = eventIn.getEntity();
        final Level level = livingEntity.m_9236_();

        // May be null for entities without the capability; both branches below test it before use.
        final UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);

        if (level.f_46443_) { // clientside

            // check synchronization flags and synchronize if needed
            if (userMenu != null) {
                // Any nonzero flag triggers one full menu message keyed by the entity id.
                // Resetting right after the send keeps the same edits from being resent every
                // tick.
                if (userMenu.getClientSynchronizationFlag() != 0) {
                    SpeedsCorePacketHandler.sendToServer(new SyncClientToServerUserMenuMessage(livingEntity.m_19879_(), userMenu));
                    userMenu.resetClientSynchronizationFlag();
                }

                // We create a runner to interact with active abilities
                final Iterator<Integer> iterator = userMenu.getActiveAbilities().iterator();
                while (iterator.hasNext()) {
                    final int abilityIndex = iterator.next();
                    // Indices whose slot no longer holds an ability are skipped but stay in the
                    // active set.
                    if (userMenu.hasAbility(abilityIndex)) {
                        final ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
                        final AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);
                        final AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());

                        // One step per ability per tick. ON_START decides whether the ability may
                        // start; IN_CASTING and PASSIVELY_ACTIVE run their effect and then
                        // re-check; NO_STATE drops the index. A state set by a callback takes
                        // effect on the next tick.
                        switch (abilityData.getAbilityState()) {
                            case ON_START:
                                // Starting needs the condition to hold when the ability implements
                                // ICondition, and, for IEnergyConsuming, energy at least the
                                // CHECK_BEFORE_STARTING cost; an ability with neither interface
                                // always starts. Example: energy 20 against a cost of 25 fails, so
                                // the state becomes NO_STATE and the index is removed on the next
                                // tick.
                                boolean canStart = true;
                                if (abilityInstance instanceof ICondition) {
                                    canStart = ((ICondition)abilityInstance).canStart(livingEntity, abilityData);
                                }
                                if (abilityInstance instanceof IEnergyConsuming) {
                                    canStart = canStart && userMenu.getEnergy() >= ((IEnergyConsuming)abilityInstance).getEnergyConsumption(livingEntity, abilityData, IEnergyConsuming.Types.CHECK_BEFORE_STARTING);
                                }

                                if (canStart) {
                                    // If onStart leaves the state unchanged, the same checks and
                                    // onStart run again on the next tick.
                                    abilityInstance.onStart(livingEntity, abilityData);
                                } else {
                                    // Mark the ability as finished
                                    abilityData.setAbilityState(AbilityItem.AbilityData.AbilityState.NO_STATE);
                                }
                                break;
                            case IN_CASTING:
                                // The casting effect runs before any check, so the tick that ends
                                // casting still gets its effect.
                                abilityInstance.onCasting(livingEntity, abilityData);

                                boolean canContinueCasting = true;
                                if (abilityInstance instanceof ICondition) {
                                    canContinueCasting = ((ICondition)abilityInstance).canContinueCasting(livingEntity, abilityData);
                                }
                                // Energy is consumed first, and the remaining energy is then
                                // compared with the CHECK_CONTINUE_CASTING cost, so the check sees
                                // energy after this tick's drain.
                                if (abilityInstance instanceof IEnergyConsuming) {

                                    ((IEnergyConsuming)abilityInstance).onCastingConsumption(livingEntity, abilityData);
                                    canContinueCasting = canContinueCasting &&
                                            userMenu.getEnergy() >= ((IEnergyConsuming)abilityInstance).getEnergyConsumption(livingEntity, abilityData, IEnergyConsuming.Types.CHECK_CONTINUE_CASTING);
                                }

                                // A failed check does not end the ability at once: it moves to
                                // STOPPING with FORCED_STOP as the reason, and onStop runs on the
                                // following tick.
                                if (!canContinueCasting) {
                                    abilityData.setAbilityState(AbilityItem.AbilityData.AbilityState.STOPPING);
                                    abilityData.setStoppingReason(IMultiActivation.FORCED_STOP);
                                }
                                break;
                            // No check runs for ACTIVE_ONCE; the state only changes if
                            // onUniqueActivation changes it.
                            case ACTIVE_ONCE:
                                // We run the specific trigger information
                                abilityInstance.onUniqueActivation(livingEntity, abilityData);
                                break;
                            case PASSIVELY_ACTIVE:
                                // The cast assumes every ability that reaches PASSIVELY_ACTIVE
                                // implements IPassive. The condition and energy checks then mirror
                                // the casting case, using the passive variants.
                                final IPassive passiveActiveAbilityInstance = (IPassive) abilityInstance;
                                // We run the specific passive information
                                passiveActiveAbilityInstance.onPassiveActivation(livingEntity, abilityData);

                                boolean canContinue = true;
                                if (abilityInstance instanceof ICondition) {
                                    canContinue = ((ICondition) abilityInstance).canContinuePassive(livingEntity, abilityData);
                                }
                                if (abilityInstance instanceof IEnergyConsuming) {
                                    ((IEnergyConsuming) abilityInstance).onPassiveConsumption(livingEntity, abilityData);
                                    canContinue = canContinue &&
                                            userMenu.getEnergy() >= ((IEnergyConsuming)abilityInstance).getEnergyConsumption(livingEntity, abilityData, IEnergyConsuming.Types.CHECK_CONTINE_PASSIVE);
                                }

                                if (!canContinue) {
                                    abilityData.setAbilityState(AbilityItem.AbilityData.AbilityState.STOPPING);
                                    abilityData.setStoppingReason(IMultiActivation.FORCED_STOP);
                                }
                                break;
                            // IN_COOLDOWN repeats onCooldown every tick until that callback moves
                            // the state on.
                            case IN_COOLDOWN:
                                // We run the specific cooldown information
                                abilityInstance.onCooldown(livingEntity, abilityData);
                                break;
                            // STOPPING likewise keeps calling onStop each tick until the callback
                            // changes the state.
                            case STOPPING:
                                // We run the specific stopping information
                                abilityInstance.onStop(livingEntity, abilityData);
                                break;
                            // Removal happens here, not when NO_STATE is set, so a finished
                            // ability leaves the set one tick after it finished.
                            case NO_STATE:
                                // If the ability is in no state, it is no longer active, so we remove it from the active abilities
                                iterator.remove();
                                break;
                            default:
                                SpeedsCore.LOGGER.debug("Unknown AbilityState in PlayerEvent.java");
                        }

                        // Written back every tick, whatever the state, so edits the callbacks made
                        // to abilityData reach the stack.
                        AbilityItem.AbilityData.writeAbilityData(abilityStack, abilityData);
                    }
                }

                // Then if the user has active trigger abilities, we call their events
                for (final ResourceLocation key : userMenu.getTriggerAbilities().keySet()) {
                    // Trigger abilities live in a map keyed by ResourceLocation and keep their own
                    // state; any state other than the four handled here gets no call.
                    final AbstractTriggerAbility abilityInstance = userMenu.getTriggerAbilities().get(key);

                    switch (abilityInstance.getState()) {
                        case STARTING:
                            abilityInstance.start(livingEntity);
                            break;
                        case RUNNING:
                            abilityInstance.onEffect(livingEntity);
                            break;
                        case STOPPING:
                            abilityInstance.stop(livingEntity);
                            break;
                        case IN_COOLDOWN:
                            abilityInstance.onCooldown(livingEntity);
                            break;
                    }
                }

            }
        } else { // serverside
            if (userMenu != null) {

                // on serverside, we check for every ability whether it can be started, and mark it as usable or unusable accordingly
                for (int i = 0; i <= UserMenuInterface.ABILITY_INV_SLOT_END; i++) {
                    // Every ability slot from 0 through ABILITY_INV_SLOT_END inclusive is scanned
                    // each tick, active or not, to keep the active set and the unusable marking
                    // current.
                    if (userMenu.hasAbility(i)) {
                        final ItemStack abilityStack = userMenu.getStackInSlot(i);
                        final AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);

                        // A slot holding an ability whose state is not NO_STATE and that is not
                        // marked unusable is added back to the active set if missing. The flag
                        // then makes this tick's sync check send the menu.
                        if (!userMenu.getActiveAbilities().contains(i) && !abilityData.isMarkAsUnsusable() && abilityData.getAbilityState() != AbilityItem.AbilityData.AbilityState.NO_STATE) {
                            userMenu.getActiveAbilities().add(i);
                            userMenu.addServerSynchronizationFlag(1);
                        }

                        final AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());

                        // The same start test as ON_START, but the condition and the energy
                        // results are kept apart so the cross colour can tell which one failed.
                        boolean canStart = true;
                        boolean hasEnoughEnergy = true;
                        if (abilityInstance instanceof ICondition) {
                            canStart = ((ICondition)abilityInstance).canStart(livingEntity, abilityData);
                        }
                        if (abilityInstance instanceof IEnergyConsuming) {
                            hasEnoughEnergy = userMenu.getEnergy() >= ((IEnergyConsuming)abilityInstance).getEnergyConsumption(livingEntity, abilityData, IEnergyConsuming.Types.CHECK_BEFORE_STARTING);
                        }

                        final boolean cannotStart = !canStart || !hasEnoughEnergy;
                        boolean shouldSync = false;

                        if (cannotStart) {
                            final Color crossColor;
                            // Colour priority is the ability's own IUnusableAbility colour first,
                            // then green when energy is short, else grey. Example: a plain energy
                            // ability whose condition holds but which has 5 energy against a cost
                            // of 10 gets GREEN_CROSS.
                            if (abilityInstance instanceof IUnusableAbility) {
                                crossColor = ((IUnusableAbility)abilityInstance).getUnusableCrossColor(livingEntity, abilityData);
                            }
                            else if (!hasEnoughEnergy) {
                                crossColor = IUnusableAbility.GREEN_CROSS;
                            }
                            else {
                                crossColor = IUnusableAbility.GREY_CROSS;
                            }

                            // Marking happens when the slot is not yet marked or when the wanted
                            // colour differs from the stored RGB, so a change from grey to green
                            // is also sent. It only applies in NO_STATE or IN_COOLDOWN, so an
                            // ability already running is not marked unusable mid-use.
                            if (!abilityData.isMarkAsUnsusable() || crossColor.getRGB() != abilityData.getCrossColor()) {
                                if (abilityData.getAbilityState() == AbilityItem.AbilityData.AbilityState.NO_STATE ||
                                        abilityData.getAbilityState() == AbilityItem.AbilityData.AbilityState.IN_COOLDOWN) {
                                    abilityData.markUnusable(crossColor);

                                    // Notify the user to update the menu informations
                                    shouldSync = true;
                                }
                            }
                        }
                        else if (!cannotStart) {
                            // Clearing the mark only costs a sync when the mark was set, so a
                            // usable ability causes no traffic tick after tick.
                            if (abilityData.isMarkAsUnsusable()) {
                                abilityData.markUsable();
                                shouldSync = true;
                            }
                        }

                        // Data is written and the menu flagged only on a change, unlike the active
                        // loop below, which writes every tick.
                        if (shouldSync) {
                            AbilityItem.AbilityData.writeAbilityData(abilityStack, abilityData);
                            userMenu.addServerSynchronizationFlag(64);
                        }

                    }
                }

                // calculate natural energy recovery
                // The energy system has a special depletion timer, decreased every tick until it reaches 0.
                CompoundTag energyRecoveryData = userMenu.getServerData().m_128441_("energyRecoveryData") ?
                        userMenu.getServerData().m_128469_("energyRecoveryData") : new CompoundTag();
                // The timer sits inside energyRecoveryData in the server data; a missing compound
                // or key reads as 0.
                int depletionTimer = energyRecoveryData.m_128441_("depletionTimer") ? energyRecoveryData.m_128451_("depletionTimer") : 0;

                // Counts down by one per tick and holds at 0. For example, 3 becomes 2, 1 and 0
                // over three ticks and then stays at 0.
                if (depletionTimer > 0) {
                    depletionTimer--;
                    if (depletionTimer < 0) depletionTimer = 0;
                }

                ////////// WRITE THE NBT
                energyRecoveryData.m_128405_("depletionTimer", depletionTimer);
                // Stored back every tick, which also creates the compound on the first tick for an
                // entity that lacked it.
                userMenu.getServerData().m_128365_("energyRecoveryData", energyRecoveryData);

                // We calculate what should happen with the energy
                EntityHelper.performNaturalEnergyRecovery(livingEntity);

                // tracking should be updated every 200 ticks, 10 seconds
                if (livingEntity.f_19797_ % 200 == 0) {
                    // Raises the server flag when the entity's tick counter is a multiple of 200,
                    // so the menu is sent periodically even when nothing changed.
                    userMenu.addServerSynchronizationFlag(-1);
                }

                // If we have a flag of synchronisation, we send it to client
                if (userMenu.getServerSynchronizationFlag() != 0) {
                    // The message goes to players within a radius of the entity's position in its
                    // level. The radius is the server value times 16; for example, 10 gives 160.
                    final double x = livingEntity.m_20182_().f_82479_;
                    final double y = livingEntity.m_20182_().f_82480_;
                    final double z = livingEntity.m_20182_().f_82481_;
                    final int viewDistance = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11312_() * 16;

                    SpeedsCorePacketHandler.sendToNearPlayers(
                            new SyncServerToClientUserMenuMessage(livingEntity.m_19879_(), userMenu),
                            new PacketDistributor.TargetPoint(x, y, z, viewDistance, livingEntity.m_9236_().m_46472_()));
                    // This send runs before the ability loop below, so any flag that loop raises
                    // is sent on the next tick's check.
                    userMenu.resetServerSynchronizationFlag();
                }

                // Same state machine as the client branch. It runs after the usability scan, so an
                // ability just added to the active set is processed in the same tick.
                final Iterator<Integer> iterator = userMenu.getActiveAbilities().iterator();
                while (iterator.hasNext()) {
                    final int abilityIndex = iterator.next();
                    if (userMenu.hasAbility(abilityIndex)) {

                        final ItemStack abilityItemstack = userMenu.getStackInSlot(abilityIndex);
                        final AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityItemstack);

                        final AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityItemstack.m_41720_());

                        switch (abilityData.getAbilityState()) {
                            case ON_START:
                                boolean canStart = true;
                                if (abilityInstance instanceof ICondition) {
                                    canStart = ((ICondition)abilityInstance).canStart(livingEntity, abilityData);
                                }
                                if (abilityInstance instanceof IEnergyConsuming) {
                                    canStart = canStart && userMenu.getEnergy() >= ((IEnergyConsuming)abilityInstance).getEnergyConsumption(livingEntity, abilityData, IEnergyConsuming.Types.CHECK_BEFORE_STARTING);
                                }

                                if (canStart) {
                                    abilityInstance.onStart(livingEntity, abilityData);
                                } else {
                                    // Mark the ability as finished
                                    abilityData.setAbilityState(AbilityItem.AbilityData.AbilityState.NO_STATE);
                                }
                                break;
                            case IN_CASTING:
                                abilityInstance.onCasting(livingEntity, abilityData);

                                boolean canContinueCasting = true;
                                if (abilityInstance instanceof ICondition) {
                                    canContinueCasting = ((ICondition)abilityInstance).canContinueCasting(livingEntity, abilityData);
                                }
                                if (abilityInstance instanceof IEnergyConsuming) {

                                    ((IEnergyConsuming)abilityInstance).onCastingConsumption(livingEntity, abilityData);
                                    canContinueCasting = canContinueCasting &&
                                            userMenu.getEnergy() >= ((IEnergyConsuming)abilityInstance).getEnergyConsumption(livingEntity, abilityData, IEnergyConsuming.Types.CHECK_CONTINUE_CASTING);
                                }

                                if (!canContinueCasting) {
                                    abilityData.setAbilityState(AbilityItem.AbilityData.AbilityState.STOPPING);
                                    abilityData.setStoppingReason(IMultiActivation.FORCED_STOP);
                                }
                                break;
                            case ACTIVE_ONCE:
                                // We run the specific trigger information
                                abilityInstance.onUniqueActivation(livingEntity, abilityData);
                                break;
                            case PASSIVELY_ACTIVE:
                                final IPassive passiveActiveAbilityInstance = (IPassive) abilityInstance;
                                // We run the specific passive information
                                passiveActiveAbilityInstance.onPassiveActivation(livingEntity, abilityData);

                                boolean canContinue = true;
                                if (abilityInstance instanceof ICondition) {
                                    canContinue = ((ICondition) abilityInstance).canContinuePassive(livingEntity, abilityData);
                                }
                                if (abilityInstance instanceof IEnergyConsuming) {
                                    ((IEnergyConsuming) abilityInstance).onPassiveConsumption(livingEntity, abilityData);
                                    canContinue = canContinue &&
                                            userMenu.getEnergy() >= ((IEnergyConsuming)abilityInstance).getEnergyConsumption(livingEntity, abilityData, IEnergyConsuming.Types.CHECK_CONTINE_PASSIVE);
                                }

                                if (!canContinue) {
                                    abilityData.setAbilityState(AbilityItem.AbilityData.AbilityState.STOPPING);
                                    abilityData.setStoppingReason(IMultiActivation.FORCED_STOP);
                                }
                                break;
                            case IN_COOLDOWN:
                                // We run the specific cooldown information
                                abilityInstance.onCooldown(livingEntity, abilityData);
                                break;
                            case STOPPING:
                                // We run the specific stopping information
                                abilityInstance.onStop(livingEntity, abilityData);
                                break;
                            case NO_STATE:
                                // If the ability is in no state, it is no longer active, so we remove it from the active abilities
                                iterator.remove();
                                break;
                            default:
                                SpeedsCore.LOGGER.debug("Unknown AbilityState in PlayerEvent.java");
                        }

                        // Written back unconditionally, so state changes reach the stack before
                        // the next tick's usability scan reads them.
                        AbilityItem.AbilityData.writeAbilityData(abilityItemstack, abilityData);
                    }
                }

                // Second, if the user has active trigger abilities, we call their events
                for (final ResourceLocation key : userMenu.getTriggerAbilities().keySet()) {
                    final AbstractTriggerAbility abilityInstance = userMenu.getTriggerAbilities().get(key);

                    // Trigger abilities are dispatched after the active abilities, in the same
                    // order as on the client.
                    switch (abilityInstance.getState()) {
                        case STARTING:
                            abilityInstance.start(livingEntity);
                            break;
                        case RUNNING:
                            abilityInstance.onEffect(livingEntity);
                            break;
                        case STOPPING:
                            abilityInstance.stop(livingEntity);
                            break;
                        case IN_COOLDOWN:
                            abilityInstance.onCooldown(livingEntity);
                            break;
                    }
                }

                // Then, we apply the user stats changes to the living entity
                final EntityHelper.StatsController statController = userMenu.getStatsController();

                // For each stat whose attribute the entity has, one addition modifier under the
                // stat's UUID carries the gap between the mod's value and the vanilla value.
                // Example: base 0.1 plus additional 0.05, against vanilla base 0.1 and vanilla
                // additional 0, gives a modifier of 0.05.
                for (final EntityHelper.StatsController.Stats stat : EntityHelper.StatsController.Stats.values()) {
                    // Only stats whose related attribute passes this check on the entity's
                    // attribute map are applied.
                    if (livingEntity.m_21204_().m_22171_(stat.getRelatedAttribute())) {

                        double baseValue = statController.getBaseValue(livingEntity, stat);
                        double additionalValue = statController.getAdditionalValue(livingEntity, stat);
                        double modifierAmount = (baseValue + additionalValue) - statController.getVanillaBaseValue(livingEntity, stat) - statController.getVanillaAdditionalValue(livingEntity, stat);

                        AttributeModifier modifier = new AttributeModifier(stat.getUUID(), stat.getName(), modifierAmount, AttributeModifier.Operation.ADDITION);
                        AttributeInstance attributeInstance = livingEntity.m_21051_(stat.getRelatedAttribute());
                        // The stat's fixed UUID gives the modifier the same identity every tick,
                        // so these two calls deal with last tick's modifier and this tick's
                        // recomputed amount under one key.
                        attributeInstance.m_22130_(modifier);
                        attributeInstance.m_22118_(modifier);

                        // Additional processing specific to this stat
                        statController.performAdditionlProcessing(livingEntity, stat, modifier);
                    }
                }
            }
        }
    }

    /**
     * This method is called when a living entity is attacked. It is necessary for us to manage some abilities
     * @param eventIn is the event that triggers the method. We can detect source, target or some other infos from it
     */
    @SubscribeEvent
    public static void onLivingAttackEvent(final LivingAttackEvent eventIn){

        // if this entity has the "alreadyBlocked" tag, this attack is the remaining damage of an already blocked one, so we only remove the tag.
        final LivingEntity blockingEntity = eventIn.getEntity();
        // Only entities carrying the menu can block; any other entity goes straight to the
        // attacker check below.
        final UserMenuInterface userMenu = blockingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu != null) {
            // The tag is set just before the remaining damage is re-applied below. That re-applied
            // hit fires this event again, finds the tag and only clears it, so the hit is not
            // blocked twice and does not recurse.
            if (blockingEntity.m_19880_().contains("speedscore:alreadyBlocked"))
                blockingEntity.m_20137_("speedscore:alreadyBlocked");
            // Cases for self entity blocking
            else {
                // If we are in the case where the current entity is blocking the act of its attacker, then other things happen
                if(AbilityHelper.isUserBlocking(blockingEntity)){

                    // CommonEventHelper.blocking returns what is left of the damage after the
                    // block; a result of 0 or less means nothing is re-applied.
                    final float remainingDamageAmount = CommonEventHelper.blocking(blockingEntity, eventIn.getSource(), eventIn.getAmount());

                    // The remaining damage is applied again, tagged with "alreadyBlocked" so it is not blocked a second time
                    if (remainingDamageAmount > 0){
                        blockingEntity.m_20049_("speedscore:alreadyBlocked");
                        blockingEntity.m_6469_(eventIn.getSource(), remainingDamageAmount);
                    }

                    // We calculate the recoil for the attacker
                    final Entity attacker = eventIn.getSource().m_7640_();

                    if (attacker instanceof LivingEntity) {
                        // Recoil scales with how much was absorbed. The +1 terms keep the ratio
                        // defined when the amount is 0, and the clamp bounds it to 0..1. Example:
                        // amount 9 with 4 left gives 1 - 5/10 = 0.5, so strength 0.15; with 0 left
                        // it gives 0.9 and 0.27; an amount of 0 gives 0. The push follows the x
                        // and z offset between attacker and blocker.
                        final float absorption = 1.f - MathHelper.clamp((remainingDamageAmount + 1) / (eventIn.getAmount() + 1), 0.f, 1.f);
                        ((LivingEntity)attacker).m_147240_(0.3f * absorption, blockingEntity.m_20185_() - attacker.m_20185_(), blockingEntity.m_20189_() - attacker.m_20189_());
                    }

                    // Once blocking applies, the original hit is always cancelled; any leftover
                    // damage arrives through the tagged re-application instead.
                    eventIn.setCanceled(true);
                }
            }
        }

        // we should check if the source was a living entity having a user menu and having some active abilities that are affected by the attack (offensive abilities)
        final Entity directSource = eventIn.getSource().m_7640_();

        // Player attackers are excluded, so only non-player entities with a menu get
        // attack-sensitive callbacks from this handler.
        if (directSource instanceof LivingEntity && !(directSource instanceof Player)) {
            final UserMenuInterface attackerUserMenu = directSource.getCapability(UserMenuProvider.USER_MENU).orElse(null);

            if (attackerUserMenu != null) {

                for (final int abilityIndex : attackerUserMenu.getActiveAbilities()) {
                    if (attackerUserMenu.hasAbility(abilityIndex)) {
                        final ItemStack abilityStack = attackerUserMenu.getStackInSlot(abilityIndex);
                        final AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);
                        final AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());

                        // Only abilities currently PASSIVELY_ACTIVE that implement
                        // IAttackSensitive react. Each one receives the cancel state so far,
                        // including a cancel set by the block above.
                        if (abilityData.getAbilityState() == AbilityItem.AbilityData.AbilityState.PASSIVELY_ACTIVE && abilityInstance instanceof IAttackSensitive) {
                            final boolean shouldCancel = ((IAttackSensitive) abilityInstance).onAttackEntity(
                                    (LivingEntity) directSource, abilityData, blockingEntity, eventIn.isCanceled()
                            );

                            // The returned value replaces the cancel state rather than adding to
                            // it, so when several such abilities react, the last one called
                            // decides.
                            eventIn.setCanceled(shouldCancel);

                            // synchronize it with the nearby players
                            if (!directSource.m_9236_().m_5776_()) {
                                final int viewDistance = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11312_() * 16;
                                SpeedsCorePacketHandler.sendToNearPlayers(
                                        SyncAttackSensitiveAbilityMessage.makeAttackOnEntityMessage(abilityIndex, directSource.m_20148_(), blockingEntity.m_20148_(), eventIn.isCanceled()),
                                        new PacketDistributor.TargetPoint(directSource.m_20182_().m_7096_(), directSource.m_20182_().m_7098_(), directSource.m_20182_().m_7094_(), viewDistance, directSource.m_9236_().m_46472_()));
                            }
                        }

                    }
                }
            }
        }

    }
}
