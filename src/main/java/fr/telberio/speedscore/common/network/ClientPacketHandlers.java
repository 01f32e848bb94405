/*
 * Client-side handlers that apply server-sent sync messages to the local game. Each handlePacket
 * overload takes one decoded message and reaches the client world through the Minecraft instance
 * from Minecraft.m_91087_() and its f_91073_ level. It then updates an entity, a capability, a
 * game rule or the input state. Targets are looked up by numeric id or by UUID, and a missing
 * target or capability leaves the handler with nothing to do.
 */
package fr.telberio.speedscore.common.network;

import fr.telberio.speedscore.client.events.InputEvents;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IAttackSensitive;
import fr.telberio.speedscore.common.capabilities.level_manipulator.LevelManipulatorInterface;
import fr.telberio.speedscore.common.capabilities.level_manipulator.LevelManipulatorProvider;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.helpers.LevelHelper;
import fr.telberio.speedscore.common.helpers.NbtHelper;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.network.server_packets.ResetCameraLockKeysMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncAttackSensitiveAbilityMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncEntityMotionMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncGamerulesMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncLevelManipulatorMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncServerToClientUserMenuMessage;
import fr.telberio.speedscore.common.registries.GameRulesRegistry;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class ClientPacketHandlers
{
    public static void handlePacket(SyncEntityMotionMessage messageIn, Supplier<NetworkEvent.Context> contextIn)
    {
        // target_id and delta_movement are the keys carried by the message's dataMessage tag; the
        // vector is decoded through NbtHelper.
        int targetId = messageIn.dataMessage.m_128451_("target_id");
        Vec3 deltaMovement = NbtHelper.readVec3(messageIn.dataMessage.m_128469_("delta_movement"));
        Minecraft minecraft = Minecraft.m_91087_();

        Entity targetEntity = minecraft.f_91073_.m_6815_(targetId);
        // An id with no matching entity on this client means the motion is dropped.
        if (targetEntity != null)
        {
            targetEntity.m_20256_(deltaMovement);
        }
    }

    public static void handlePacket(SyncServerToClientUserMenuMessage messageIn, Supplier<NetworkEvent.Context> contextIn)
    {
        int targetId = messageIn.dataMessage.m_128451_("target_id");
        CompoundTag serializedNbt = messageIn.dataMessage.m_128469_("serialized_nbt");
        Minecraft minecraft = Minecraft.m_91087_();

        Entity targetEntity = minecraft.f_91073_.m_6815_(targetId);
        if (targetEntity != null)
        {
            // The target is cast to LivingEntity, so a message must name a living entity whenever
            // that entity carries a user menu.
            targetEntity.getCapability(UserMenuProvider.USER_MENU).ifPresent(menu -> menu.deserializeForServerToClientSyncing(serializedNbt, (LivingEntity) targetEntity));
        }
    }

    public static void handlePacket(SyncLevelManipulatorMessage messageIn, Supplier<NetworkEvent.Context> contextIn)
    {
        Level level = Minecraft.m_91087_().f_91073_;

        // Data for a different level key is ignored, so a sync meant for another dimension has no
        // effect here.
        if (level != null && level.m_46472_().equals(messageIn.levelKey))
        {
            LevelManipulatorInterface levelManipulator = level.getCapability(LevelManipulatorProvider.LEVEL_MANIPULATOR).orElse(null);
            if (levelManipulator != null)
            {
                levelManipulator.deserializeForSyncing(messageIn.serializedData);
            }
        }
    }

    public static void handlePacket(SyncGamerulesMessage messageIn, Supplier<NetworkEvent.Context> contextIn)
    {
        Minecraft minecraft = Minecraft.m_91087_();

        SyncGamerulesMessage.GameRules gameRule = NbtHelper.readEnum(messageIn.dataMessage.m_128469_("gameRule"), SyncGamerulesMessage.GameRules.class);
        // Only CAN_ABILITIES_AFFECT_ENVIRONMENT is handled: the boolean under "value" is applied
        // to the registered rule, with null as the second argument of m_46246_.
        switch (gameRule)
        {
            case CAN_ABILITIES_AFFECT_ENVIRONMENT:
                minecraft.f_91073_.m_46469_().m_46170_(GameRulesRegistry.RULE_CAN_ABILITIES_AFFECT_ENVIRONMENT)
                        .m_46246_(messageIn.dataMessage.m_128471_("value"), null);
                break;
        }
    }

    public static void handlePacket(ResetCameraLockKeysMessage messageIn, Supplier<NetworkEvent.Context> contextIn)
    {
        // Empties the lockCameraKeys collection held statically by InputEvents.
        InputEvents.lockCameraKeys.clear();
    }

    public static void handlePacket(SyncAttackSensitiveAbilityMessage messageIn, Supplier<NetworkEvent.Context> contextIn)
    {
        Minecraft minecraft = Minecraft.m_91087_();

        // The ability user is looked up by UUID in the client's current level.
        Entity abilityUser = LevelHelper.getEntityFromUUID(minecraft.f_91073_, messageIn.abilityUserUuid);
        UserMenuInterface userMenu = abilityUser.getCapability(UserMenuProvider.USER_MENU).orElse(null);

        // The handler goes on only if the user has a menu and the given slot index holds an
        // ability.
        if (userMenu != null && userMenu.hasAbility(messageIn.attackSensitiveAbilityIndex))
        {
            ItemStack abilityStack = userMenu.getStackInSlot(messageIn.attackSensitiveAbilityIndex);
            // The ability instance is resolved from the slot stack's item, and abilities that do
            // not implement IAttackSensitive are skipped.
            AbstractActiveAbility activeAbility = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());

            if (activeAbility instanceof IAttackSensitive)
            {
                // Each case calls the matching IAttackSensitive callback with a fresh AbilityData
                // read from the stack; nothing here writes that data back to the stack.
                switch (messageIn.attackSensitiveAbilityAction)
                {
                    case ON_ATTACK_ENTITY:
                        // The target is searched in the user's own level and is null when the
                        // message carries no target UUID.
                        Entity target = messageIn.attackOnEntityTargetUuid != null ? LevelHelper.getEntityFromUUID(abilityUser.m_9236_(), messageIn.attackOnEntityTargetUuid) : null;

                        // Each action makes its call only if every optional field it needs arrived
                        // non-null; otherwise the message is ignored.
                        if (target != null && messageIn.attackOnEntityIsCanceled != null)
                        {
                            ((IAttackSensitive) activeAbility).onAttackEntity((LivingEntity) abilityUser, AbilityItem.AbilityData.getAbilityData(abilityStack), target, messageIn.attackOnEntityIsCanceled);
                        }
                        break;
                    // This action needs no optional fields, so it always reaches the callback.
                    case ON_ATTACK_EMPTY_SPACE:
                        ((IAttackSensitive) activeAbility).onAttackEmptySpace((LivingEntity) abilityUser, AbilityItem.AbilityData.getAbilityData(abilityStack));
                        break;
                    case ON_ATTACK_BLOCK:
                        if (messageIn.attackOnBlockPos != null && messageIn.attackOnBlockFace != null  && messageIn.attackOnBlockIsCanceled != null)
                        {
                            ((IAttackSensitive) activeAbility).onAttackBlock((LivingEntity) abilityUser, AbilityItem.AbilityData.getAbilityData(abilityStack), messageIn.attackOnBlockPos, messageIn.attackOnBlockFace, messageIn.attackOnBlockIsCanceled);
                        }
                        break;
                    case ON_CONTINUE_ATTACKING_BLOCK:
                        if (messageIn.continueAttackingOnBlockPos != null && messageIn.continueAttackingOnBlockFace != null)
                        {
                            ((IAttackSensitive) activeAbility).onContinueAttackingBlock((LivingEntity) abilityUser, AbilityItem.AbilityData.getAbilityData(abilityStack), messageIn.continueAttackingOnBlockPos, messageIn.continueAttackingOnBlockFace);
                        }
                        break;
                }
            }
        }
    }
}
