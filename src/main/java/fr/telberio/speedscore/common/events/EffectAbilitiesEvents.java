/*
 * Routes Forge entity events to the effect abilities held in an entity's USER_MENU capability.
 * Every handler follows the same path: it takes the entity the event concerns, reads its
 * capability (entities without one are skipped), walks the values of getEffectAbilities(), keeps
 * the abilities that implement the interface for that event family, and calls the matching hook
 * only when canTakePlace accepts the entity. Incoming-damage events (attack received, hurt,
 * damage, knockback, fall) all go to IHurtEffect, use-item phases go to IUseItemEffect, clicks and
 * entity interactions go to IPlayerInteractEffect, and level join, leave and dimension travel go
 * to ILevelEffect. IAttackEffect is reached from two handlers, one for non-player attackers and
 * one for players, and both copy an AttackData cancel flag back onto the Forge event. The class
 * holds no state; all state lives in the capability and the abilities.
 */
package fr.telberio.speedscore.common.events;

import fr.telberio.speedscore.common.abilities.effect_abilities.AbstractEffectAbility;
import fr.telberio.speedscore.common.abilities.effect_abilities.interfaces.IAttackEffect;
import fr.telberio.speedscore.common.abilities.effect_abilities.interfaces.IBlockingEffect;
import fr.telberio.speedscore.common.abilities.effect_abilities.interfaces.IDeathEffect;
import fr.telberio.speedscore.common.abilities.effect_abilities.interfaces.IHurtEffect;
import fr.telberio.speedscore.common.abilities.effect_abilities.interfaces.ILevelEffect;
import fr.telberio.speedscore.common.abilities.effect_abilities.interfaces.IPlayerInteractEffect;
import fr.telberio.speedscore.common.abilities.effect_abilities.interfaces.ITickEffect;
import fr.telberio.speedscore.common.abilities.effect_abilities.interfaces.IUseItemEffect;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.events.custom.BlockingEvent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "speedscore")
public class EffectAbilitiesEvents {

    /**
     * Fires for every living entity on every tick, so each ability's canTakePlace runs once per
     * entity per tick and any cost added to onTick is multiplied by the number of loaded entities.
     */
    @SubscribeEvent
    public static void onLivingTickEvent(LivingEvent.LivingTickEvent eventIn) {
        LivingEntity livingEntity = eventIn.getEntity();
        // orElse(null) turns a missing capability into null, which is how entities without
        // USER_MENU are skipped; the same guard opens every handler below.
        UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu != null) {
            for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                if (abilityEffect instanceof ITickEffect) {
                    if (abilityEffect.canTakePlace(livingEntity)) {
                        ((ITickEffect) abilityEffect).onTick(eventIn);
                    }
                }
            }
        }
    }


    /**
     * Works in two phases on one event. The attacked entity's IHurtEffect abilities see the event
     * first through onAttack. Only if none of them cancelled it do the attacker's IAttackEffect
     * abilities run. Swapping the phases would let attacker effects fire for hits that the
     * target's abilities cancel.
     */
    @SubscribeEvent
    public static void onLivingAttackEvent(LivingAttackEvent eventIn) {
        LivingEntity livingEntity = eventIn.getEntity();
        UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        // Read before any ability runs. If m_7640_ returns null, the instanceof check below fails
        // and the attacker phase is skipped.
        Entity directSource = eventIn.getSource().m_7640_();

        if (userMenu != null) {
            for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                if (abilityEffect instanceof IHurtEffect) {
                    if (abilityEffect.canTakePlace(livingEntity)) {
                        ((IHurtEffect) abilityEffect).onAttack(eventIn);
                    }
                }
            }
        }

        // Non-player attackers get their attack effects here; players go through AttackEntityEvent
        if (!eventIn.isCanceled()) {
            // This check is what makes the LivingEntity casts below hold. Player is excluded, so a
            // player's IAttackEffect hooks are reached only through onPlayerAttackEntityEvent.
            if (directSource instanceof LivingEntity && !(directSource instanceof Player)) {
                // userMenu is reused and from here on holds the attacker's capability, not the
                // victim's.
                userMenu = directSource.getCapability(UserMenuProvider.USER_MENU).orElse(null);

                if (userMenu != null) {
                    for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                        if (abilityEffect instanceof IAttackEffect) {
                            if (abilityEffect.canTakePlace((LivingEntity) directSource)) {
                                // A new AttackData is built for each ability. A cancel flag set by
                                // one ability is therefore not visible to the next one through the
                                // data object.
                                IAttackEffect.AttackData attackData = new IAttackEffect.AttackData((LivingEntity) directSource, livingEntity);
                                ((IAttackEffect) abilityEffect).onAttackLivingEntity(attackData);
                                // Each call overwrites the event's cancelled state with this
                                // ability's flag, and the loop does not stop after a cancel.
                                // Example: with two matching abilities where the first sets cancel
                                // and the second does not, the event ends up not cancelled. The
                                // last ability processed decides.
                                eventIn.setCanceled(attackData.isCanceled());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The hurt entity's abilities all receive the same event object, so a change one ability makes
     * to the amount is what the next ability reads.
     */
    @SubscribeEvent
    public static void onLivingHurtEvent(LivingHurtEvent eventIn) {
        LivingEntity livingEntity = eventIn.getEntity();
        UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu != null) {
            for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                if (abilityEffect instanceof IHurtEffect) {
                    if (abilityEffect.canTakePlace(livingEntity)) {
                        ((IHurtEffect) abilityEffect).onHurt(eventIn);
                    }
                }
            }
        }
    }

    /**
     * Forge posts this after LivingHurtEvent for the same hit, once armour and absorption are
     * applied. An IHurtEffect therefore gets onHurt first and onDamage later, and they may see
     * different amounts.
     */
    @SubscribeEvent
    public static void onLivingDamageEvent(LivingDamageEvent eventIn) {
        LivingEntity livingEntity = eventIn.getEntity();
        UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu != null) {
            for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                if (abilityEffect instanceof IHurtEffect) {
                    if (abilityEffect.canTakePlace(livingEntity)) {
                        ((IHurtEffect) abilityEffect).onDamage(eventIn);
                    }
                }
            }
        }
    }

    /**
     * The entity here is the one being knocked back, so the hooks belong to the target, not to
     * whoever caused the knockback.
     */
    @SubscribeEvent
    public static void onLivingKnockBackEvent(LivingKnockBackEvent eventIn) {
        LivingEntity livingEntity = eventIn.getEntity();
        UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu != null) {
            for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                if (abilityEffect instanceof IHurtEffect) {
                    if (abilityEffect.canTakePlace(livingEntity)) {
                        ((IHurtEffect) abilityEffect).onKnockBack(eventIn);
                    }
                }
            }
        }
    }

    /**
     * Falls are routed to IHurtEffect as well, so an ability that only reacts to falling must
     * still implement that interface to be reached.
     */
    @SubscribeEvent
    public static void onLivingFallEvent(LivingFallEvent eventIn) {
        LivingEntity livingEntity = eventIn.getEntity();
        UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu != null) {
            for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                if (abilityEffect instanceof IHurtEffect) {
                    if (abilityEffect.canTakePlace(livingEntity)) {
                        ((IHurtEffect) abilityEffect).onFall(eventIn);
                    }
                }
            }
        }
    }

    /**
     * HIGH priority makes these hooks run before listeners registered at the default NORMAL
     * priority. A death cancelled or altered here is already in that state when those listeners
     * run.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingDeathEvent(LivingDeathEvent eventIn) {
        LivingEntity livingEntity = eventIn.getEntity();
        UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu != null) {
            for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                if (abilityEffect instanceof IDeathEffect) {
                    if (abilityEffect.canTakePlace(livingEntity)) {
                        ((IDeathEffect) abilityEffect).onDeath(eventIn);
                    }
                }
            }
        }
    }

    /**
     * Join events fire for every entity, including items and projectiles. The instanceof check
     * limits dispatch to living entities, because only those are cast and queried below.
     */
    @SubscribeEvent
    public static void onEntityJoinLevelEvent(EntityJoinLevelEvent eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = (LivingEntity) eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof ILevelEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((ILevelEffect) abilityEffect).onJoinLevel(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors the join handler: only living entities with the capability are dispatched, and each
     * ILevelEffect that passes canTakePlace gets onLeaveLevel.
     */
    @SubscribeEvent
    public static void onEntityLeaveLevelEvent(EntityLeaveLevelEvent eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = (LivingEntity) eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof ILevelEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((ILevelEffect) abilityEffect).onLeaveLevel(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs when travel to another dimension is requested. Because it shares the ILevelEffect
     * interface with join and leave, an ability that implements one of the three hooks must
     * implement all of them.
     */
    @SubscribeEvent
    public static void onEntityTravelToDimensionEvent(EntityTravelToDimensionEvent eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = (LivingEntity) eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof ILevelEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((ILevelEffect) abilityEffect).onTravelToDimension(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Player-attacker path. Dispatch happens only when the event is cancelable and the target is a
     * LivingEntity, which keeps the cast in the AttackData constructor valid. Hits on non-living
     * entities reach no attack effect.
     */
    @SubscribeEvent
    public static void onPlayerAttackEntityEvent(AttackEntityEvent eventIn) {
        if (eventIn.isCancelable() && eventIn.getTarget() instanceof LivingEntity) {
            Player attacker = eventIn.getEntity();
            Entity target = eventIn.getTarget();
            // The attacker's capability is read here, unlike most handlers, which read the
            // capability of the entity the event is about.
            UserMenuInterface userMenu = attacker.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof IAttackEffect) {
                        if (abilityEffect.canTakePlace(attacker)) {
                            IAttackEffect.AttackData attackData = new IAttackEffect.AttackData(attacker, (LivingEntity) target);
                            ((IAttackEffect) abilityEffect).onAttackLivingEntity(attackData);
                            // Same rule as the non-player path: each ability's flag replaces the
                            // event's cancelled state, so the final state comes from the last
                            // matching ability processed.
                            eventIn.setCanceled(attackData.isCanceled());
                        }
                    }
                }
            }
        }
    }

    /**
     * The entity is the attacking player. Critical-hit decisions are routed to IAttackEffect, so
     * the same ability object that handles onAttackLivingEntity also sees critical checks.
     */
    @SubscribeEvent
    public static void onCriticalHitEvent(CriticalHitEvent eventIn) {
        // getEntity already yields a LivingEntity, so this check only screens out a null entity.
        // The same guard appears in each handler below.
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof IAttackEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((IAttackEffect) abilityEffect).onPlayerCriticalHitEvent(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches the start of item use to onStart for each IUseItemEffect of the user.
     */
    @SubscribeEvent
    public static void onLivingEntityStartUseItemEvent(LivingEntityUseItemEvent.Start eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof IUseItemEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((IUseItemEffect) abilityEffect).onStart(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Posted on each tick while an item is being used, so onTick here is called repeatedly for one
     * use, unlike onStart and onFinish. It should not be confused with ITickEffect.onTick, which
     * is driven by the living tick handler above.
     */
    @SubscribeEvent
    public static void onLivingEntityTickUseItemEvent(LivingEntityUseItemEvent.Tick eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof IUseItemEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((IUseItemEffect) abilityEffect).onTick(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Posted when the use completes normally. Use that is interrupted goes to the Stop handler
     * instead, so a use reaches either onFinish or onStop.
     */
    @SubscribeEvent
    public static void onLivingEntityFinishUseItemEvent(LivingEntityUseItemEvent.Finish eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof IUseItemEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((IUseItemEffect) abilityEffect).onFinish(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Posted when the user releases or abandons the item before the use completes, and routed to
     * onStop.
     */
    @SubscribeEvent
    public static void onLivingEntityStopUseItemEvent(LivingEntityUseItemEvent.Stop eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof IUseItemEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((IUseItemEffect) abilityEffect).onStop(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Right-clicking an entity. The entity checked for the capability is the interacting player,
     * not the clicked target.
     */
    @SubscribeEvent
    public static void onPlayerEntityInteractEvent(PlayerInteractEvent.EntityInteract eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof IPlayerInteractEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((IPlayerInteractEffect) abilityEffect).onEntityInteract(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * The position-specific variant of entity interaction. It is routed to its own hook,
     * onEntityInteractSpecific, separately from onEntityInteract.
     */
    @SubscribeEvent
    public static void onPlayerEntityInteractSpecificEvent(PlayerInteractEvent.EntityInteractSpecific eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof IPlayerInteractEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((IPlayerInteractEffect) abilityEffect).onEntityInteractSpecific(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Left-clicking a block. The player's abilities are consulted, not anything attached to the
     * block.
     */
    @SubscribeEvent
    public static void onPlayerLeftClickBlockEvent(PlayerInteractEvent.LeftClickBlock eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof IPlayerInteractEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((IPlayerInteractEffect) abilityEffect).onLeftClickBlock(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Forge posts this on the client only, so onLeftClickEmpty runs in the logical client and sees
     * the client-side copy of the capability.
     */
    @SubscribeEvent
    public static void onPlayerLeftClickEmptyEvent(PlayerInteractEvent.LeftClickEmpty eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof IPlayerInteractEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((IPlayerInteractEffect) abilityEffect).onLeftClickEmpty(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Right-clicking a block. All matching abilities share this one event object, so changes an
     * earlier ability makes to it are visible to later ones.
     */
    @SubscribeEvent
    public static void onPlayerRightClickBlockEvent(PlayerInteractEvent.RightClickBlock eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof IPlayerInteractEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((IPlayerInteractEffect) abilityEffect).onRightClickBlock(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Like the left-click-empty case, Forge posts this on the client only, so these hooks never
     * run on the server.
     */
    @SubscribeEvent
    public static void onPlayerRightClickEmptyEvent(PlayerInteractEvent.RightClickEmpty eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof IPlayerInteractEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((IPlayerInteractEffect) abilityEffect).onRightClickEmpty(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Right-clicking with an item in hand is routed to onRightClickItem for each
     * IPlayerInteractEffect of the player.
     */
    @SubscribeEvent
    public static void onPlayerRightClickItemEvent(PlayerInteractEvent.RightClickItem eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof IPlayerInteractEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            ((IPlayerInteractEffect) abilityEffect).onRightClickItem(eventIn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the mod's own BlockingEvent. Besides canTakePlace, each IBlockingEffect must also
     * report isBlocking for the entity before onBlocking is called.
     */
    @SubscribeEvent
    public static void onBlockingEvent(BlockingEvent eventIn) {
        if (eventIn.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = eventIn.getEntity();
            UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                for (AbstractEffectAbility abilityEffect : userMenu.getEffectAbilities().values()) {
                    if (abilityEffect instanceof IBlockingEffect) {
                        if (abilityEffect.canTakePlace(livingEntity)) {
                            // A second, ability-specific gate. An ability can be allowed by
                            // canTakePlace and still be skipped when the entity is not blocking in
                            // the way that ability checks.
                            if (((IBlockingEffect) abilityEffect).isBlocking(livingEntity)) {
                                ((IBlockingEffect) abilityEffect).onBlocking(eventIn);
                            }
                        }
                    }
                }
            }
        }
    }

}
