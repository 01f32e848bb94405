/*
 * Forwards Forge gameplay events to the player's ability items so they can change or cancel them,
 * and sends the packets that keep clients and the server in step. The attack, mining, harvest and
 * interaction handlers all follow the same path. Each one reads the user menu capability, walks
 * its active ability slot indexes and loads each owned stack's AbilityData and ability instance.
 * It then calls that ability through whichever interface (IAttackSensitive,
 * IBreakingBlocksSensitive or IInteractionSensitive) matches the event. The clone handler carries
 * the user menu over to the respawned player, and the death handler resets camera lock keys.
 */
package fr.telberio.speedscore.common.events;

import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IAttackSensitive;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IBreakingBlocksSensitive;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IInteractionSensitive;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.items.AbilityItem.AbilityData;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.client_packets.PlayerActionMessage;
import fr.telberio.speedscore.common.network.server_packets.ResetCameraLockKeysMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncAttackSensitiveAbilityMessage;
import fr.telberio.speedscore.common.registries.AttributesRegistry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "speedscore")
public class PlayerEvents
{

	/**
	 * LOW priority makes this run after normal-priority listeners, so a death that one of them
	 * cancelled is seen here and no reset packet is sent.
	 */
	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onLivingDeathEvent(LivingDeathEvent eventIn)
	{
		//If the entity is a player, send a packet to reset camera lock keys
		if (!eventIn.isCanceled() && eventIn.getEntity() instanceof ServerPlayer) {
			SpeedsCorePacketHandler.sendToPlayer(new ResetCameraLockKeysMessage(), (ServerPlayer) eventIn.getEntity());
		}
	}

	/**
	 * If either player lacks the capability, both ifPresent calls do nothing and the new player
	 * keeps its default menu.
	 */
	@SubscribeEvent
	public static void onPlayerClonedEvent(PlayerEvent.Clone eventIn)
	{
		//Copy the user menu capability from the dead player to the one that respawn
		Player originalPlayer = eventIn.getOriginal();
		Player newPlayer = eventIn.getEntity();
		// The original player's capabilities are invalidated once it is removed, so they must be
		// revived before getCapability can return the old menu.
		originalPlayer.reviveCaps();
		newPlayer.getCapability(UserMenuProvider.USER_MENU).ifPresent(newUserMenu -> {
			originalPlayer.getCapability(UserMenuProvider.USER_MENU).ifPresent(oldUserMenu -> {
				// The state moves across as an NBT round trip: the old menu serializes itself and
				// the new one loads that tag.
				newUserMenu.deserializeNBT(oldUserMenu.serializeNBT());
			});
		});
		// Invalidating again after the copy puts the old player's capabilities back into the state
		// they were in before reviveCaps.
		originalPlayer.invalidateCaps();
	}

	/**
	 * Runs for every living entity that jumps, not only players.
	 */
	@SubscribeEvent
	public static void onLivingJumpEvent(LivingEvent.LivingJumpEvent eventIn)
	{
		//Add the jump boost attribute value to the vertical jump velocity
		LivingEntity entity = eventIn.getEntity();
		AttributeInstance jumpBoostInstance = entity.m_21051_(AttributesRegistry.JUMP_BOOST.get());
		// The instance is null when the entity has no such attribute, and the jump is then left
		// untouched. Otherwise, a vertical component of 0.5 with an attribute value of 0.2 becomes
		// 0.7, and the two horizontal components are written back unchanged.
		if (jumpBoostInstance != null) {
			entity.m_20334_(entity.m_20184_().m_7096_(), entity.m_20184_().m_7098_() + jumpBoostInstance.m_22135_(),
				entity.m_20184_().m_7094_());
		}
	}

	/**
	 * Only abilities in the PASSIVELY_ACTIVE state that implement IAttackSensitive are consulted,
	 * and each one can cancel the attack.
	 */
	@SubscribeEvent
	public static void onPlayerAttackEvent(AttackEntityEvent eventIn)
	{
		//Handle entity attack events
		LivingEntity attacker = eventIn.getEntity();
		// Non-player attackers are ignored, so only players reach the capability lookup.
		if (attacker instanceof LivingEntity && attacker instanceof Player) {
			UserMenuInterface userMenu = attacker.getCapability(UserMenuProvider.USER_MENU).orElse(null);
			if (userMenu != null) {
				// These are slot indexes into the menu. The same index goes into the sync packet
				// so the receiving side can look up the matching slot.
				for (int abilityIndex : userMenu.getActiveAbilities()) {
					if (userMenu.hasAbility(abilityIndex)) {
						ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
						AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
						AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
						if (abilityData.getAbilityState() == AbilityData.AbilityState.PASSIVELY_ACTIVE &&
							abilityInstance instanceof IAttackSensitive) {
							// Each ability receives the cancel flag as it stands at that moment,
							// and its result overwrites it. With two abilities, if the first
							// returns true, the second is passed true and its own return value
							// decides the final state.
							boolean shouldCancel =
								((IAttackSensitive) abilityInstance).onAttackEntity(attacker, abilityData, eventIn.getTarget(),
									eventIn.isCanceled());
							eventIn.setCanceled(shouldCancel);
							// The sync is built only on the side where this level test is false.
							// It reads the running server through ServerLifecycleHooks, which
							// needs a server to exist.
							if (!attacker.m_9236_().m_5776_()) {
								// The server value is multiplied by 16 to give the TargetPoint
								// radius; for example, 10 gives 160.
								int viewDistance = ((ServerLifecycleHooks.getCurrentServer()).m_6846_().m_11312_()) * 16;
								SpeedsCorePacketHandler.sendToNearPlayers(
									SyncAttackSensitiveAbilityMessage.makeAttackOnEntityMessage(abilityIndex, attacker.m_20148_(),
										eventIn.getTarget().m_20148_(), eventIn.isCanceled()),
									new PacketDistributor.TargetPoint(attacker instanceof ServerPlayer ? ((ServerPlayer) attacker) : null,
										attacker.m_20182_().m_7096_(), attacker.m_20182_().m_7098_(), attacker.m_20182_().m_7094_(), viewDistance,
										attacker.m_9236_().m_46472_()));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Lets passive breaking-sensitive abilities rewrite the mining speed.
	 */
	@SubscribeEvent
	public static void onBreakSpeed(PlayerEvent.BreakSpeed eventIn)
	{
		Player player = eventIn.getEntity();
		UserMenuInterface userMenu = player.getCapability(UserMenuProvider.USER_MENU).orElse(null);
		if (userMenu != null) {
			for (int abilityIndex : userMenu.getActiveAbilities()) {
				if (userMenu.hasAbility(abilityIndex)) {
					ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
					AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
					AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
					if (abilityData.getAbilityState() == AbilityData.AbilityState.PASSIVELY_ACTIVE &&
						abilityInstance instanceof IBreakingBlocksSensitive) {
						// Speeds chain from one ability to the next. Each ability is given the
						// original speed and the current new speed, so if the first ability turns
						// 2.0 into 4.0, the second ability receives 4.0 as the new speed.
						float newSpeed = ((IBreakingBlocksSensitive) abilityInstance).onGetBreakSpeed(player, eventIn.getState(),
							eventIn.getOriginalSpeed(), eventIn.getNewSpeed(), eventIn.getPosition());
						eventIn.setNewSpeed(newSpeed);
					}
				}
			}
		}
	}

	/**
	 * Lets passive breaking-sensitive abilities override whether the targeted block can be
	 * harvested.
	 */
	@SubscribeEvent
	public static void onHarvestCheck(PlayerEvent.HarvestCheck eventIn)
	{
		Player player = eventIn.getEntity();
		UserMenuInterface userMenu = player.getCapability(UserMenuProvider.USER_MENU).orElse(null);
		if (userMenu != null) {
			for (int abilityIndex : userMenu.getActiveAbilities()) {
				if (userMenu.hasAbility(abilityIndex)) {
					ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
					AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
					AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
					if (abilityData.getAbilityState() == AbilityData.AbilityState.PASSIVELY_ACTIVE &&
						abilityInstance instanceof IBreakingBlocksSensitive) {
						// The canHarvest value passed in already reflects any earlier ability in
						// the loop, so the last matching ability decides the result.
						boolean newCanHarvest = ((IBreakingBlocksSensitive) abilityInstance).onHarvestCheck(player,
							eventIn.getTargetBlock(), eventIn.canHarvest());
						eventIn.setCanHarvest(newCanHarvest);
					}
				}
			}
		}
	}

	/**
	 * Only PASSIVELY_ACTIVE IAttackSensitive abilities react to block clicks. Holding the button
	 * is handled differently from the other actions.
	 */
	@SubscribeEvent
	public static void onLeftClickBlockEvent(PlayerInteractEvent.LeftClickBlock eventIn)
	{
		LivingEntity livingEntity = eventIn.getEntity();
		UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
		if (userMenu != null) {
			for (int abilityIndex : userMenu.getActiveAbilities()) {
				if (userMenu.hasAbility(abilityIndex)) {
					ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
					AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
					AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
					if (abilityData.getAbilityState() == AbilityData.AbilityState.PASSIVELY_ACTIVE &&
						abilityInstance instanceof IAttackSensitive) {
						// For CLIENT_HOLD, the ability runs locally first and the same slot index,
						// position and face are then sent to the server, so the server side runs
						// it as well.
						if (eventIn.getAction() == PlayerInteractEvent.LeftClickBlock.Action.CLIENT_HOLD) {
							((IAttackSensitive) abilityInstance).onContinueAttackingBlock(livingEntity, abilityData, eventIn.getPos(),
								eventIn.getFace());
							SpeedsCorePacketHandler.sendToServer(
								PlayerActionMessage.makeContinueAttackingBlockMessage(abilityIndex, eventIn.getPos(), eventIn.getFace()));
						}
						else {
							// For every other action, the ability may cancel the click, as with
							// entity attacks. The result is then broadcast to nearby players using
							// the same radius rule.
							boolean shouldCancel = ((IAttackSensitive) abilityInstance).onAttackBlock(livingEntity, abilityData,
								eventIn.getPos(), eventIn.getFace(), eventIn.isCanceled());
							eventIn.setCanceled(shouldCancel);
							if (!livingEntity.m_9236_().m_5776_()) {
								int viewDistance = ((ServerLifecycleHooks.getCurrentServer()).m_6846_().m_11312_()) * 16;
								SpeedsCorePacketHandler.sendToNearPlayers(
									SyncAttackSensitiveAbilityMessage.makeAttackOnBlockMessage(abilityIndex, livingEntity.m_20148_(),
										eventIn.getPos(), eventIn.getFace(), eventIn.isCanceled()), new PacketDistributor.TargetPoint(
										livingEntity instanceof ServerPlayer ? ((ServerPlayer) livingEntity) : null,
										livingEntity.m_20182_().m_7096_(), livingEntity.m_20182_().m_7098_(), livingEntity.m_20182_().m_7094_(), viewDistance,
										livingEntity.m_9236_().m_46472_()));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Unlike the attack and breaking handlers, this one checks no ability state, so every owned
	 * ability that implements IInteractionSensitive is consulted.
	 */
	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock eventIn)
	{
		LivingEntity livingEntity = eventIn.getEntity();
		UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
		if (userMenu != null) {
			for (int abilityIndex : userMenu.getActiveAbilities()) {
				if (userMenu.hasAbility(abilityIndex)) {
					ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
					AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
					AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
					// The cancel flag passes from one ability to the next, and the last matching
					// ability's return value is what stays on the event.
					if (abilityInstance instanceof IInteractionSensitive) {
						boolean shouldCancel = ((IInteractionSensitive) abilityInstance).onInteractWithBlock(livingEntity, abilityData,
							eventIn.getPos(), eventIn.getFace(), eventIn.isCanceled());
						eventIn.setCanceled(shouldCancel);
					}
				}
			}
		}
	}

	/**
	 * Same flow as the block interaction handler, but it passes the clicked entity and the hand
	 * used instead of a position and face.
	 */
	@SubscribeEvent
	public static void onEntityInteractEvent(PlayerInteractEvent.EntityInteract eventIn)
	{
		LivingEntity livingEntity = eventIn.getEntity();
		UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
		if (userMenu != null) {
			for (int abilityIndex : userMenu.getActiveAbilities()) {
				if (userMenu.hasAbility(abilityIndex)) {
					ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
					AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
					AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
					if (abilityInstance instanceof IInteractionSensitive) {
						// Each ability sees whatever cancel state the previous ability left, so a
						// later ability can undo an earlier cancellation.
						boolean shouldCancel = ((IInteractionSensitive) abilityInstance).onInteractWithEntity(livingEntity, abilityData,
							eventIn.getTarget(), eventIn.getHand(), eventIn.isCanceled());
						eventIn.setCanceled(shouldCancel);
					}
				}
			}
		}
	}

}
