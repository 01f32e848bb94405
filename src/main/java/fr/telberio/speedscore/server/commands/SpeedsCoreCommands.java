/*
 * Registers the /speedscore command tree on a Brigadier dispatcher and implements the handlers
 * that edit an entity's active, effect and trigger abilities, its energy and its stats.
 * registerCommands builds one tree gated by GAME_MASTER_PERMISSION and parses typed arguments.
 * Each executes lambda forwards those arguments to a static method in one of five private nested
 * classes. Every handler first reads the target's UserMenuInterface capability and treats a
 * missing capability, or a target that is not a LivingEntity, as not an ability user. It then
 * changes the menu and, after most successful ability and energy changes, raises a server
 * synchronization flag. Every handler returns 1; ability handlers send one message per call, while
 * energy and stats handlers send one message per living target.
 */
package fr.telberio.speedscore.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IDuplicate;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ILevelable;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IMultiActivation;
import fr.telberio.speedscore.common.abilities.effect_abilities.AbstractEffectAbility;
import fr.telberio.speedscore.common.abilities.trigger_abilities.AbstractTriggerAbility;
import fr.telberio.speedscore.common.argument_types.ActiveAbilitiyArgument;
import fr.telberio.speedscore.common.argument_types.EffectAbilitiyArgument;
import fr.telberio.speedscore.common.argument_types.TargetActiveAbilitiyArgument;
import fr.telberio.speedscore.common.argument_types.TargetEffectAbilitiyArgument;
import fr.telberio.speedscore.common.argument_types.TargetTriggerAbilitiyArgument;
import fr.telberio.speedscore.common.argument_types.TriggerAbilitiyArgument;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.helpers.EntityHelper.StatsController;
import fr.telberio.speedscore.common.items.AbilityItem.AbilityData;
import fr.telberio.speedscore.common.items.AbilityItem.AbilityData.AbilityState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.command.EnumArgument;

/**
 * Holds only static members. The only members reachable from outside are GAME_MASTER_PERMISSION
 * and registerCommands, because the five nested handler classes are private and are reached solely
 * through the lambdas built in registerCommands.
 */
public class SpeedsCoreCommands {
    /**
     * Calls m_6761_ with 2 on each source that Brigadier asks about. It is public so other
     * registrations can reuse the same gate. Here it is applied once, on the speedscore root, so
     * every subcommand below inherits it and no handler needs its own check.
     */
    public static final Predicate<CommandSourceStack> GAME_MASTER_PERMISSION = (source) -> source.m_6761_(2);

    /**
     * Builds the whole tree on one root builder through three then calls (abilities, energy,
     * stats) and registers it only at the end. Arguments are fetched by the names declared in the
     * tree, sometimes inside the lambdas and sometimes inside the handlers themselves ('quantity',
     * 'stat', 'operation', 'value', 'key'). Renaming a node therefore means renaming every
     * matching getter, including those in the nested classes.
     */
    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcherIn) {
        // Under abilities, each of active, effect and trigger takes exactly one 'target' entity
        // before the verb. Brigadier checks the numeric bounds while parsing, so handlers never
        // see out-of-range values: slotIndex runs from 0 to UserMenuInterface.ABILITY_INV_SLOT_END
        // inclusive, cooldown valueInTicks from 1 to 720000, level value from 1 to 1000, and
        // experience amount from 1 to 1000000000. Active removeAll without an ability passes null
        // to removeAllAbilities. Branches acting on an owned ability parse 'ability' with the
        // Target* argument type but read it back through ActiveAbilitiyArgument.getActiveAbility
        // under the same name.
        LiteralArgumentBuilder<CommandSourceStack> speedscoreCommand = Commands.m_82127_("speedscore").requires(GAME_MASTER_PERMISSION);

        // /speedscore abilities
        speedscoreCommand.then(Commands.m_82127_("abilities")
                          .then(Commands.m_82127_("active")
                                         // /speedscore abilities active <target> ...
                                         .then(
                                                 Commands.m_82129_("target", EntityArgument.m_91449_())
                                                         .then(
                                                                 Commands.m_82127_("get")
                                                                         .executes(
                                                                                 (context) -> ActiveAbilitiesCommands.getAbilities(context, EntityArgument.m_91452_(context, "target"))
                                                                         )
                                                         )
                                                         .then(
                                                                 Commands.m_82127_("add")
                                                                         .then(
                                                                                 Commands.m_82129_("ability", ActiveAbilitiyArgument.activeAbilitiyArgument())
                                                                                         .executes(
                                                                                                 (context) -> ActiveAbilitiesCommands.addAbility(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                         ActiveAbilitiyArgument.getActiveAbility(context, "ability"))
                                                                                         )
                                                                         )
                                                         )
                                                         .then(
                                                                 Commands.m_82127_("setState")
                                                                         .then(
                                                                                 Commands.m_82129_("slotIndex", IntegerArgumentType.integer(0, UserMenuInterface.ABILITY_INV_SLOT_END))
                                                                                         .then(
                                                                                                 Commands.m_82129_("abilityState", EnumArgument.enumArgument(AbilityState.class))
                                                                                                         .executes(
                                                                                                                 (context) -> ActiveAbilitiesCommands.setAbilityState(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                                          IntegerArgumentType.getInteger(context, "slotIndex"), context.getArgument("abilityState", AbilityState.class))
                                                                                                         )
                                                                                         )
                                                                         )
                                                         )
                                                         .then(
                                                                 Commands.m_82127_("remove")
                                                                         .then(
                                                                                 Commands.m_82129_("ability", TargetActiveAbilitiyArgument.targetActiveAbilitiyArgument())
                                                                                         .executes(
                                                                                                 (context) -> ActiveAbilitiesCommands.removeAbility(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                            ActiveAbilitiyArgument.getActiveAbility(context, "ability"))
                                                                                         )
                                                                         )
                                                         )
                                                         .then(
                                                                 Commands.m_82127_("removeAll")
                                                                         .executes(
                                                                                 (context) -> ActiveAbilitiesCommands.removeAllAbilities(context, EntityArgument.m_91452_(context, "target"), null)
                                                                         )
                                                                         .then(
                                                                                 Commands.m_82129_("ability", TargetActiveAbilitiyArgument.targetActiveAbilitiyArgument())
                                                                                         .executes(
                                                                                                 (context) -> ActiveAbilitiesCommands.removeAllAbilities(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                                         ActiveAbilitiyArgument.getActiveAbility(context, "ability"))
                                                                                         )
                                                                         )
                                                         )
                                                         .then(
                                                                 Commands.m_82127_("cooldown")
                                                                         .then(
                                                                                 Commands.m_82129_("ability", TargetActiveAbilitiyArgument.targetActiveAbilitiyArgument())
                                                                                         .then(
                                                                                                 Commands.m_82127_("get")
                                                                                                         .executes(
                                                                                                                 (context) -> ActiveAbilitiesCommands.getCooldown(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                                          ActiveAbilitiyArgument.getActiveAbility(context, "ability"))
                                                                                                         )
                                                                                         )
                                                                                         .then(
                                                                                                 Commands.m_82127_("reset")
                                                                                                         .executes(
                                                                                                                 (context) -> ActiveAbilitiesCommands.resetCooldown(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                                            ActiveAbilitiyArgument.getActiveAbility(context, "ability"))
                                                                                                         )
                                                                                         )
                                                                                         .then(
                                                                                                 Commands.m_82127_("set")
                                                                                                         .then(
                                                                                                                 Commands.m_82129_("valueInTicks", IntegerArgumentType.integer(1, 720000))
                                                                                                                         .executes(
                                                                                                                                 (context) -> ActiveAbilitiesCommands.setCooldown(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                                                                  ActiveAbilitiyArgument.getActiveAbility(context, "ability"),
                                                                                                                                                                                  IntegerArgumentType.getInteger(context, "valueInTicks"))
                                                                                                                         )
                                                                                                         )
                                                                                         )
                                                                         )
                                                         )
                                                         .then(
                                                                 Commands.m_82127_("level")
                                                                         .then(
                                                                                 Commands.m_82129_("ability", TargetActiveAbilitiyArgument.targetActiveAbilitiyArgument())
                                                                                         .then(
                                                                                                 Commands.m_82127_("get")
                                                                                                         .executes(
                                                                                                                 (context) -> ActiveAbilitiesCommands.getAbilityLevel(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                                                      ActiveAbilitiyArgument.getActiveAbility(context, "ability"))
                                                                                                         )
                                                                                         )
                                                                                         .then(
                                                                                                 Commands.m_82127_("set")
                                                                                                         .then(
                                                                                                                 Commands.m_82129_("value", IntegerArgumentType.integer(1, 1000))
                                                                                                                         .executes(
                                                                                                                                 (context) -> ActiveAbilitiesCommands.setAbilityLevel(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                                                                      ActiveAbilitiyArgument.getActiveAbility(context, "ability"),
                                                                                                                                                                                      IntegerArgumentType.getInteger(context, "value"))
                                                                                                                         )
                                                                                                         )
                                                                                         )
                                                                                         .then(
                                                                                                 Commands.m_82127_("increaseExp")
                                                                                                         .then(
                                                                                                                 Commands.m_82129_("amount", FloatArgumentType.floatArg(1, 1000000000))
                                                                                                                         .executes(
                                                                                                                                 (context) -> ActiveAbilitiesCommands.increaseAbilityLevelExp(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                                                                              ActiveAbilitiyArgument.getActiveAbility(context, "ability"),
                                                                                                                                                                                              FloatArgumentType.getFloat(context, "amount"))
                                                                                                                         )
                                                                                                         )
                                                                                         )
                                                                                         .then(
                                                                                                 Commands.m_82127_("decreaseExp")
                                                                                                         .then(
                                                                                                                 Commands.m_82129_("amount", FloatArgumentType.floatArg(1, 1000000000))
                                                                                                                         .executes(
                                                                                                                                 (context) -> ActiveAbilitiesCommands.decreaseAbilityLevelExp(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                                                                              ActiveAbilitiyArgument.getActiveAbility(context, "ability"),
                                                                                                                                                                                              FloatArgumentType.getFloat(context, "amount"))
                                                                                                                         )
                                                                                                         )
                                                                                         )
                                                                         )
                                                         )
                                         )
                          )
                          .then(Commands.m_82127_("effect")
                                         .then(
                                                 Commands.m_82129_("target", EntityArgument.m_91449_())
                                                         .then(
                                                                 Commands.m_82127_("get")
                                                                         .executes(
                                                                                 (context) -> EffectAbilitiesCommands.getAbilities(context, EntityArgument.m_91452_(context, "target"))
                                                                         )
                                                         )
                                                         .then(
                                                                 Commands.m_82127_("add")
                                                                         .then(
                                                                                 Commands.m_82129_("ability", EffectAbilitiyArgument.effectAbilitiyArgument())
                                                                                         .executes(
                                                                                                 (context) -> EffectAbilitiesCommands.addAbility(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                         EffectAbilitiyArgument.getEffectAbility(context, "ability"))
                                                                                         )
                                                                         )
                                                         )
                                                         .then(
                                                                 Commands.m_82127_("remove")
                                                                         .then(
                                                                                 Commands.m_82129_("ability", TargetEffectAbilitiyArgument.targetEffectAbilitiyArgument())
                                                                                         .executes(
                                                                                                 (context) -> EffectAbilitiesCommands.removeAbility(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                            EffectAbilitiyArgument.getEffectAbility(context, "ability"))
                                                                                         )
                                                                         )
                                                         )
                                                         .then(
                                                                 Commands.m_82127_("removeAll")
                                                                         .executes(
                                                                                 (context) -> EffectAbilitiesCommands.removeAllAbilities(context, EntityArgument.m_91452_(context, "target"))
                                                                         )
                                                         )
                                         )
                          )
                          .then(Commands.m_82127_("trigger")
                                         .then(
                                                 Commands.m_82129_("target", EntityArgument.m_91449_())
                                                         .then(
                                                                 Commands.m_82127_("get")
                                                                         .executes(
                                                                                 (context) -> TriggerAbilitiesCommands.getAbilities(context, EntityArgument.m_91452_(context, "target"))
                                                                         )
                                                         )
                                                         .then(
                                                                 Commands.m_82127_("add")
                                                                         .then(
                                                                                 Commands.m_82129_("ability", TriggerAbilitiyArgument.triggerAbilitiyArgument())
                                                                                         .executes(
                                                                                                 (context) -> TriggerAbilitiesCommands.addAbility(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                          TriggerAbilitiyArgument.getTriggerAbility(context, "ability"))
                                                                                         )
                                                                         )
                                                         )
                                                         .then(
                                                                 Commands.m_82127_("remove")
                                                                         .then(
                                                                                 Commands.m_82129_("ability", TargetTriggerAbilitiyArgument.targetTriggerAbilitiyArgument())
                                                                                         .executes(
                                                                                                 (context) -> TriggerAbilitiesCommands.removeAbility(context, EntityArgument.m_91452_(context, "target"),
                                                                                                                                             TriggerAbilitiyArgument.getTriggerAbility(context, "ability"))
                                                                                         )
                                                                         )
                                                         )
                                                         .then(
                                                                 Commands.m_82127_("removeAll")
                                                                         .executes(
                                                                                 (context) -> TriggerAbilitiesCommands.removeAllAbilities(context, EntityArgument.m_91452_(context, "target"))
                                                                         )
                                                         )
                                         )
                          )
        );

        // The current and max branches share one shape: recover/add, deplete/remove and set each
        // take a 'quantity' from 0 to UserMenuInterface.MAX_ENERGY, while get takes none. Every
        // verb has two executes. Without 'targets', the list holds only the entity from the
        // source's m_81374_. With 'targets', the selector's collection is copied into an ArrayList
        // to match the List parameter. The trailing boolean picks max (true) over current (false).
        // Both get branches reach the same EnergyCommands.get, which prints current and max
        // together.
        speedscoreCommand.then(Commands.m_82127_("energy")
                                .then(Commands.m_82127_("current")
                                              .then(Commands.m_82127_("recover")
                                                            .then(Commands.m_82129_("quantity", FloatArgumentType.floatArg(0, UserMenuInterface.MAX_ENERGY))
                                                                          .executes((context) -> EnergyCommands.add(context, List.of(context.getSource().m_81374_()), false))
                                                                          .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                                                                        .executes((context) -> EnergyCommands.add(context, new ArrayList<>(EntityArgument.m_91461_(context, "targets")), false))
                                                                          )
                                                            )
                                              )
                                              .then(Commands.m_82127_("deplete")
                                                            .then(Commands.m_82129_("quantity", FloatArgumentType.floatArg(0, UserMenuInterface.MAX_ENERGY))
                                                                          .executes((context) -> EnergyCommands.remove(context, List.of(context.getSource().m_81374_()), false))
                                                                          .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                                                                        .executes((context) -> EnergyCommands.remove(context, new ArrayList<>(EntityArgument.m_91461_(context, "targets")), false))
                                                                          )
                                                            )
                                              )
                                              .then(Commands.m_82127_("set")
                                                            .then(Commands.m_82129_("quantity", FloatArgumentType.floatArg(0, UserMenuInterface.MAX_ENERGY))
                                                                          .executes((context) -> EnergyCommands.set(context, List.of(context.getSource().m_81374_()), false))
                                                                          .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                                                                        .executes((context) -> EnergyCommands.set(context, new ArrayList<>(EntityArgument.m_91461_(context, "targets")), false))
                                                                          )
                                                            )
                                              )
                                              .then(Commands.m_82127_("get")
                                                            .executes((context) -> EnergyCommands.get(context, List.of(context.getSource().m_81374_())))
                                                            .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                                                          .executes((context) -> EnergyCommands.get(context, new ArrayList<>(EntityArgument.m_91461_(context, "targets"))))
                                                            )
                                              )
                                )
                                .then(Commands.m_82127_("max")
                                              .then(Commands.m_82127_("add")
                                                            .then(Commands.m_82129_("quantity", FloatArgumentType.floatArg(0, UserMenuInterface.MAX_ENERGY))
                                                                          .executes((context) -> EnergyCommands.add(context, List.of(context.getSource().m_81374_()), true))
                                                                          .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                                                                        .executes((context) -> EnergyCommands.add(context, new ArrayList<>(EntityArgument.m_91461_(context, "targets")), true))
                                                                          )
                                                            )
                                              )
                                              .then(Commands.m_82127_("remove")
                                                            .then(Commands.m_82129_("quantity", FloatArgumentType.floatArg(0, UserMenuInterface.MAX_ENERGY))
                                                                          .executes((context) -> EnergyCommands.remove(context, List.of(context.getSource().m_81374_()), true))
                                                                          .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                                                                        .executes((context) -> EnergyCommands.remove(context, new ArrayList<>(EntityArgument.m_91461_(context, "targets")), true))
                                                                          )
                                                            )
                                              )
                                              .then(Commands.m_82127_("set")
                                                            .then(Commands.m_82129_("quantity", FloatArgumentType.floatArg(0, UserMenuInterface.MAX_ENERGY))
                                                                          .executes((context) -> EnergyCommands.set(context, List.of(context.getSource().m_81374_()), true))
                                                                          .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                                                                        .executes((context) -> EnergyCommands.set(context, new ArrayList<>(EntityArgument.m_91461_(context, "targets")), true))
                                                                          )
                                                            )
                                              )
                                              .then(Commands.m_82127_("get")
                                                            .executes((context) -> EnergyCommands.get(context, List.of(context.getSource().m_81374_())))
                                                            .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                                                          .executes((context) -> EnergyCommands.get(context, new ArrayList<>(EntityArgument.m_91461_(context, "targets"))))
                                                            )
                                              )
                                )
        );

        // The stat enum comes first and, like operation, value and key, is read back by name
        // inside StatsCommands rather than passed by the lambda. add takes an operation, then a
        // value from 0 to 2048, then a key parsed by StringArgumentType.string(), so a key
        // containing spaces must be quoted. remove needs only the key. As with energy, omitting
        // 'targets' acts on the source's own entity.
        speedscoreCommand.then(Commands.m_82127_("stats")
                                .then(Commands.m_82129_("stat", EnumArgument.enumArgument(StatsController.Stats.class))
                                              .then(Commands.m_82127_("get")
                                                            .executes((context) -> StatsCommands.get(context, List.of(context.getSource().m_81374_())))
                                                            .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                                                          .executes((context) -> StatsCommands.get(context, new ArrayList<>(EntityArgument.m_91461_(context, "targets"))))
                                                            )
                                              )
                                              .then(Commands.m_82127_("add")
                                                            .then(Commands.m_82129_("operation", EnumArgument.enumArgument(StatsController.Modifier.Operations.class))
                                                                          .then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(0, 2048))
                                                                                        .then(Commands.m_82129_("key", StringArgumentType.string())
                                                                                                      .executes((context) -> StatsCommands.add(context, List.of(context.getSource().m_81374_())))
                                                                                                      .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                                                                                                    .executes((context) -> StatsCommands.add(context, new ArrayList<>(EntityArgument.m_91461_(context, "targets"))))
                                                                                                      )
                                                                                        )
                                                                          )
                                                            )
                                              )
                                              .then(Commands.m_82127_("remove")
                                                            .then(Commands.m_82129_("key", StringArgumentType.string())
                                                                          .executes((context) -> StatsCommands.remove(context, List.of(context.getSource().m_81374_())))
                                                                          .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                                                                        .executes((context) -> StatsCommands.remove(context, new ArrayList<>(EntityArgument.m_91461_(context, "targets"))))
                                                                          )
                                                            )
                                              )
                                )
        );

        // Registration comes last because Brigadier builds the command node from the builder at
        // this call. Any branch attached to speedscoreCommand after this line would not be part of
        // the registered command.
        dispatcherIn.register(speedscoreCommand);
    }

    /**
     * Handles abilities stored as item stacks in the menu's slots. A slot matches an ability when
     * its stack's m_41720_ result is, by identity, the Item registered under the ability's
     * registry name. Several slots can therefore hold the same ability, and the per-slot handlers
     * act on every such copy rather than on the first one.
     */
    private static final class ActiveAbilitiesCommands {
        /**
         * Lowers experience by amountIn in every slot holding the ability and reports how many
         * slots were touched. The ILevelable test sits inside the per-slot condition, so an
         * ability that does not implement ILevelable never counts, and the
         * does_not_possess_ability message is sent for it. Example: with the ability in slots 1
         * and 4, decreaseExperience runs twice, decreaseCount ends at 2, and the message carries 2
         * and the amount.
         */
        private static int decreaseAbilityLevelExp(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, AbstractActiveAbility abilityIn, float amountIn) {
            // orElse(null) turns an absent capability into null, which the following test treats
            // the same as a non-living target.
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            // Every branch adds its component to this one message through m_7220_, so exactly one
            // message reaches the source at the end, whichever branch runs.
            MutableComponent message = Component.m_237113_("");
            // Both conditions guard what follows: the menu supplies the slots, and targetIn is
            // cast to LivingEntity for getName and for every ILevelable call below.
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                // Looks up the Item registered under the ability's name. Its identity is what the
                // loop compares stacks against. The stack from its m_7968_ supplies the
                // AbilityData used only to name the ability in messages.
                Item abilityItem = ForgeRegistries.ITEMS.getValue(abilityIn.getRegistryName());
                int decreaseCount = 0;
                // Scans every slot from 0 to getSlots() - 1 rather than stopping at the first
                // match, so every copy is changed.
                for (int i = 0; i < targetUserMenu.getSlots(); i++) {
                    ItemStack abilityStack = targetUserMenu.getStackInSlot(i);
                    if (abilityStack.m_41720_() == abilityItem && abilityIn instanceof ILevelable) {
                        // AbilityData is read per stack, so each copy receives its own experience
                        // change based on its own data.
                        AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
                        ((ILevelable) abilityIn).decreaseExperience((LivingEntity) targetIn, abilityData, amountIn);
                        decreaseCount++;
                    }
                }
                // Zero means that either no slot held the item or the ability is not ILevelable;
                // both cases end in the does_not_possess_ability reply.
                if (decreaseCount > 0) {
                    // Raised once per command, not once per slot, and only after at least one
                    // stack matched; the nothing-matched branch raises no flag.
                    targetUserMenu.addServerSynchronizationFlag(-64);
                    // The arguments are the target's m_5446_ result, the number of copies changed,
                    // the ability name and the amount, in that order.
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.level.decrease_experience",
                                                       targetIn.m_5446_(), decreaseCount, abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityItem.m_7968_())), amountIn));
                } else {
                    message.m_7220_(
                            Component.m_237110_("speedscore.commands.generic.does_not_possess_ability",
                                                targetIn.m_5446_(),
                                                abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityItem.m_7968_())))
                    );
                }
            } else {
                // Reached for a target without the capability or one that is not a LivingEntity.
                // Nothing is changed in that case, and no ability lookup happens.
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            // The single message built above is handed to the command source through m_243053_.
            commandContextIn.getSource().m_243053_(message);
            // Returns 1 for every outcome, so the command result cannot tell a change apart from a
            // does-not-possess or not-a-user reply.
            return 1;
        }

        /**
         * Same slot scan as decreaseAbilityLevelExp, calling increaseExperience instead. amountIn,
         * a float from 1 to 1000000000, is passed unchanged for every matching copy. Copies do not
         * share it: with amount 100 and copies in slots 0 and 3, each copy is asked to gain 100
         * and increaseCount becomes 2.
         */
        private static int increaseAbilityLevelExp(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, AbstractActiveAbility abilityIn, float amountIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                Item abilityItem = ForgeRegistries.ITEMS.getValue(abilityIn.getRegistryName());
                int increaseCount = 0;
                for (int i = 0; i < targetUserMenu.getSlots(); i++) {
                    ItemStack abilityStack = targetUserMenu.getStackInSlot(i);
                    // As in the decrease handler, a non-ILevelable ability fails this test on
                    // every slot and leaves increaseCount at 0.
                    if (abilityStack.m_41720_() == abilityItem && abilityIn instanceof ILevelable) {
                        AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
                        ((ILevelable) abilityIn).increaseExperience((LivingEntity) targetIn, abilityData, amountIn);
                        increaseCount++;
                    }
                }
                if (increaseCount > 0) {
                    // Same flag value -64 as the other slot-based level and cooldown handlers,
                    // raised only when increaseCount is above zero.
                    targetUserMenu.addServerSynchronizationFlag(-64);
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.level.increase_experience",
                                                       targetIn.m_5446_(), increaseCount, abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityItem.m_7968_())), amountIn));
                } else {
                    message.m_7220_(
                            Component.m_237110_("speedscore.commands.generic.does_not_possess_ability",
                                                targetIn.m_5446_(),
                                                abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityItem.m_7968_())))
                    );
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * Sets the level to valueIn, which is 1 to 1000 from the parser, on every matching
         * ILevelable copy, so all copies end at the same level. Example: value 5 with the ability
         * in slots 0, 2 and 7 calls setLevel three times and reports setCount 3.
         */
        private static int setAbilityLevel(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, AbstractActiveAbility abilityIn, int valueIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                Item abilityItem = ForgeRegistries.ITEMS.getValue(abilityIn.getRegistryName());
                int setCount = 0;
                for (int i = 0; i < targetUserMenu.getSlots(); i++) {
                    ItemStack abilityStack = targetUserMenu.getStackInSlot(i);
                    if (abilityStack.m_41720_() == abilityItem && abilityIn instanceof ILevelable) {
                        AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
                        ((ILevelable) abilityIn).setLevel((LivingEntity) targetIn, abilityData, valueIn);
                        setCount++;
                    }
                }
                if (setCount > 0) {
                    targetUserMenu.addServerSynchronizationFlag(-64);
                    // The message reports the requested value, not a level read back from the
                    // ability after setLevel.
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.level.set",
                                                       targetIn.m_5446_(), setCount, abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityItem.m_7968_())), valueIn));
                } else {
                    message.m_7220_(
                            Component.m_237110_("speedscore.commands.generic.does_not_possess_ability",
                                                targetIn.m_5446_(),
                                                abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityItem.m_7968_())))
                    );
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * Acts on one slot chosen by index instead of searching by ability, so it works for
         * whatever ability item occupies that slot. STOPPING also records
         * IMultiActivation.FORCED_STOP as the stopping reason; every other state replaces only the
         * state and leaves the reason as it was. The data is written back to the stack, and flag
         * 193 is raised, a different value from the -64 used by the other slot handlers.
         */
        public static int setAbilityState(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, int slotIndexIn, AbilityData.AbilityState abilityStateIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                // hasAbility(slotIndexIn) answers an empty slot with the no_name reply. The index
                // itself is already within 0 to ABILITY_INV_SLOT_END from parsing.
                if (targetUserMenu.hasAbility(slotIndexIn)) {
                    ItemStack abilityStack = targetUserMenu.getStackInSlot(slotIndexIn);
                    AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
                    // STOPPING is the only state that also carries a reason, so it needs a branch
                    // of its own.
                    if (abilityStateIn == AbilityState.STOPPING) {
                        abilityData.setAbilityState(AbilityState.STOPPING);
                        abilityData.setStoppingReason(IMultiActivation.FORCED_STOP);
                    } else {
                        abilityData.setAbilityState(abilityStateIn);
                    }
                    // writeAbilityData stores the edited data back into the same stack before the
                    // flag is raised.
                    AbilityData.writeAbilityData(abilityStack, abilityData);
                    targetUserMenu.addServerSynchronizationFlag(193);
                    // The success component takes no arguments, so it names neither the target nor
                    // the slot.
                    message.m_7220_(Component.m_237115_("speedscore.commands.ability.state.set"));
                } else {
                    // The no_name variant is used because this command names a slot, not an
                    // ability.
                    message.m_7220_(Component.m_237110_("speedscore.commands.generic.does_not_possess_ability.no_name", targetIn.m_5446_()));
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * For each slot holding the ability, lists the slot index, the name, the level and the
         * experience. A non-ILevelable ability shows the ability_level.none component in both the
         * level and experience positions. Presence is checked first with hasAbility on the m_7968_
         * stack, so an absent ability gets the does_not_possess_ability reply rather than an empty
         * list. Example: copies in slots 2 and 6 give two lines, each preceded by a newline
         * component, with indexes 2 and 6.
         */
        private static int getAbilityLevel(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, AbstractActiveAbility abilityIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                Item abilityItem = ForgeRegistries.ITEMS.getValue(abilityIn.getRegistryName());
                if (targetUserMenu.hasAbility(abilityItem.m_7968_())) {
                    MutableComponent listedAbilities = Component.m_237113_("");
                    for (int i = 0; i < targetUserMenu.getSlots(); i++) {
                        ItemStack abilityStack = targetUserMenu.getStackInSlot(i);
                        if (abilityStack.m_41720_() == abilityItem) {
                            AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
                            // Level and experience are chosen separately but on the same
                            // ILevelable test, so either both show values or both show none.
                            Component currentLevel = abilityIn instanceof ILevelable ?
                                                     Component.m_237110_("speedscore.commands.generic.ability_level.level",
                                                                        ((ILevelable) abilityIn).getLevel((LivingEntity) targetIn, abilityData))
                                                                                                    : Component.m_237115_("speedscore.commands.generic.ability_level.none");
                            Component currentExperience = abilityIn instanceof ILevelable ?
                                                          Component.m_237110_("speedscore.commands.generic.ability_level.experience",
                                                                             ((ILevelable) abilityIn).getExperience((LivingEntity) targetIn, abilityData))
                                                                                                         : Component.m_237115_("speedscore.commands.generic.ability_level.none");
                            // The newline goes before each entry, so the list starts on the line
                            // after the header text of the level.get component.
                            listedAbilities.m_7220_(Component.m_237113_("\n"));
                            listedAbilities.m_7220_(Component.m_237110_("speedscore.commands.generic.numbered_ability_2",
                                                                       i, abilityIn.getName((LivingEntity) targetIn, abilityData), currentLevel, currentExperience));
                        }
                    }
                    // The listing is passed whole as the second argument of ability.level.get,
                    // after the target's m_5446_ result.
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.level.get",
                                                       targetIn.m_5446_(), listedAbilities));
                } else {
                    message.m_7220_(
                            Component.m_237110_("speedscore.commands.generic.does_not_possess_ability",
                                                targetIn.m_5446_(),
                                                abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityItem.m_7968_()))
                            )
                    );
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * Puts every copy into a new cooldown: timer and duration both become valueIn, the state
         * is forced to STOPPING with FORCED_STOP, and each stack is written back. There is no
         * ILevelable test here, so any matching stack counts. valueIn is at least 1 from the
         * parser, so clearing a timer goes through resetCooldown instead. Example: 200 ticks on
         * one copy leaves timer 200, duration 200 and setCount 1.
         */
        private static int setCooldown(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, AbstractActiveAbility abilityIn, int valueIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                Item abilityItem = ForgeRegistries.ITEMS.getValue(abilityIn.getRegistryName());
                int setCount = 0;
                for (int i = 0; i < targetUserMenu.getSlots(); i++) {
                    ItemStack abilityStack = targetUserMenu.getStackInSlot(i);
                    if (abilityStack.m_41720_() == abilityItem) {
                        AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
                        abilityData.setCooldownTimer(valueIn);
                        // Duration is set alongside the timer, so both start at the same value;
                        // with valueIn 600 each copy holds 600 and 600.
                        abilityData.setCooldownDuration(valueIn);
                        // Forcing STOPPING here stops a running copy the same way as
                        // setAbilityState's STOPPING branch, with the same FORCED_STOP reason.
                        abilityData.setAbilityState(AbilityState.STOPPING);
                        abilityData.setStoppingReason(IMultiActivation.FORCED_STOP);
                        // Each copy is written back inside the loop, before the next slot is read.
                        AbilityData.writeAbilityData(abilityStack, abilityData);
                        setCount++;
                    }
                }
                if (setCount > 0) {
                    targetUserMenu.addServerSynchronizationFlag(-64);
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.cooldown.set",
                                                       targetIn.m_5446_(), setCount, abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityItem.m_7968_())), valueIn));
                } else {
                    message.m_7220_(
                            Component.m_237110_("speedscore.commands.generic.does_not_possess_ability",
                                                targetIn.m_5446_(),
                                                abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityItem.m_7968_())))
                    );
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * Zeroes the cooldown timer only on copies whose timer is above zero, counts only those,
         * and leaves the cooldown duration unchanged. Example: copies with timers 0, 40 and 15
         * give resetCount 2, and only two stacks are written. Because presence is checked first,
         * the flag is raised and the reset message sent even when resetCount ends at 0.
         */
        private static int resetCooldown(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, AbstractActiveAbility abilityIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                Item abilityItem = ForgeRegistries.ITEMS.getValue(abilityIn.getRegistryName());
                if (targetUserMenu.hasAbility(abilityItem.m_7968_())) {
                    int resetCount = 0;
                    for (int i = 0; i < targetUserMenu.getSlots(); i++) {
                        ItemStack abilityStack = targetUserMenu.getStackInSlot(i);
                        if (abilityStack.m_41720_() == abilityItem) {
                            AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
                            // Copies already at zero are skipped, so they are neither rewritten
                            // nor counted.
                            if (abilityData.getCooldownTimer() > 0) {
                                abilityData.setCooldownTimer(0);
                                AbilityData.writeAbilityData(abilityStack, abilityData);
                                resetCount++;
                            }
                        }
                    }
                    // Raised whenever the ability is present, independent of resetCount.
                    targetUserMenu.addServerSynchronizationFlag(-64);
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.cooldown.reset",
                                                       targetIn.m_5446_(), resetCount, abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityItem.m_7968_()))));
                } else {
                    message.m_7220_(
                            Component.m_237110_("speedscore.commands.generic.does_not_possess_ability",
                                                targetIn.m_5446_(),
                                                abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityItem.m_7968_()))
                            )
                    );
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * Lists the remaining cooldown timer of each copy. It uses the numbered_ability_1
         * component with three arguments (index, name, cooldown), where the level listings use
         * numbered_ability_2 with four. Like getAbilityLevel, it checks presence first so that an
         * absent ability gets does_not_possess_ability rather than an empty list.
         */
        private static int getCooldown(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, AbstractActiveAbility abilityIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                Item abilityItem = ForgeRegistries.ITEMS.getValue(abilityIn.getRegistryName());
                if (targetUserMenu.hasAbility(abilityItem.m_7968_())) {
                    MutableComponent listedAbilities = Component.m_237113_("");
                    for (int i = 0; i < targetUserMenu.getSlots(); i++) {
                        ItemStack abilityStack = targetUserMenu.getStackInSlot(i);
                        if (abilityStack.m_41720_() == abilityItem) {
                            AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
                            // Shows getCooldownTimer only; the duration stored by setCooldown is
                            // not part of the listing.
                            Component currentCooldown = Component.m_237110_("speedscore.commands.generic.ability_cooldown",
                                                                           abilityData.getCooldownTimer());
                            listedAbilities.m_7220_(Component.m_237113_("\n"));
                            listedAbilities.m_7220_(Component.m_237110_("speedscore.commands.generic.numbered_ability_1", i,
                                                                       abilityIn.getName((LivingEntity) targetIn, abilityData), currentCooldown));
                        }
                    }
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.cooldown.get",
                                                       targetIn.m_5446_(), listedAbilities));
                } else {
                    message.m_7220_(
                            Component.m_237110_("speedscore.commands.generic.does_not_possess_ability",
                                                targetIn.m_5446_(),
                                                abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityItem.m_7968_()))
                            )
                    );
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * Lists every occupied slot, whichever ability it holds. The ability object is resolved
         * from the stack's item through AbstractActiveAbility.getAbilityInstance. Each line shows
         * index, name, level (or none) and cooldown timer, using numbered_ability_2 as
         * getAbilityLevel does but with the cooldown in the fourth position instead of experience.
         * hasAbility() with no argument decides the empty-list reply before any slot is read.
         */
        private static int getAbilities(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                MutableComponent listedAbilities = Component.m_237113_("");
                if (targetUserMenu.hasAbility()) {
                    for (int i = 0; i < targetUserMenu.getSlots(); i++) {
                        // Empty slots are skipped, so indexes in the listing can have gaps;
                        // abilities in slots 0 and 3 are listed as 0 and 3.
                        if (targetUserMenu.hasAbility(i)) {
                            ItemStack abilityStack = targetUserMenu.getStackInSlot(i);
                            // The instance is derived from each stack's item rather than passed
                            // in, because different slots can hold different abilities.
                            AbstractActiveAbility ability = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
                            AbilityData abilityData = AbilityData.getAbilityData(abilityStack);
                            Component currentLevel = ability instanceof ILevelable ?
                                                     Component.m_237110_("speedscore.commands.generic.ability_level.level",
                                                                        ((ILevelable) ability).getLevel((LivingEntity) targetIn, abilityData))
                                                                                       : Component.m_237115_("speedscore.commands.generic.ability_level.none");
                            Component currentCooldown = Component.m_237110_("speedscore.commands.generic.ability_cooldown",
                                                                           abilityData.getCooldownTimer());
                            listedAbilities.m_7220_(Component.m_237113_("\n"));
                            listedAbilities.m_7220_(Component.m_237110_("speedscore.commands.generic.numbered_ability_2",
                                                                       i, ability.getName((LivingEntity) targetIn, abilityData), currentLevel, currentCooldown));
                        }
                    }
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.get_abilities",
                                                       targetIn.m_5446_(), listedAbilities));
                } else {
                    message.m_7220_(Component.m_237110_("speedscore.commands.generic.ability_list_empty", targetIn.m_5446_()));
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * Builds a stack from the ability's registered item with m_7968_ and passes it to
         * insertAbility with false. The stack that comes back decides the reply: when its m_41619_
         * is true the success message is sent, otherwise ability_list_full. The success message
         * names the ability from the data of the stack that was offered.
         */
        private static int addAbility(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, AbstractActiveAbility abilityIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                ItemStack abilityStack = ForgeRegistries.ITEMS.getValue(abilityIn.getRegistryName()).m_7968_();
                ItemStack returnedAbility = targetUserMenu.insertAbility(abilityStack, false);
                if (returnedAbility.m_41619_()) {
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.add.success",
                                                       abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityStack)), targetIn.m_5446_()));
                } else {
                    message.m_7220_(Component.m_237110_("speedscore.commands.generic.ability_list_full", targetIn.m_5446_()));
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * Calls extractAbility once with the ability's item and false, so a single command call
         * changes at most what that one call does. A returned stack whose m_41619_ is true means
         * nothing matched, which gives the does_not_possess_ability reply. After a removal, an
         * IDuplicate ability gets clearDuplicate, fed with AbilityData from the registry item's
         * m_7968_ stack rather than from the returned stack.
         */
        private static int removeAbility(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, AbstractActiveAbility abilityIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                ItemStack abilityStack = ForgeRegistries.ITEMS.getValue(abilityIn.getRegistryName()).m_7968_();
                ItemStack extractedAbility = targetUserMenu.extractAbility(abilityStack.m_41720_(), false);
                if (extractedAbility.m_41619_()) {
                    message.m_7220_(
                            Component.m_237110_("speedscore.commands.generic.does_not_possess_ability",
                                                targetIn.m_5446_(),
                                                abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityStack)))
                    );
                } else {
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.remove.ability_instance.success",
                                                       abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityStack)), targetIn.m_5446_()));
                    // clearDuplicate runs only on the success branch, and only for abilities
                    // implementing IDuplicate.
                    if (abilityIn instanceof IDuplicate) {
                        ((IDuplicate) abilityIn).clearDuplicate((LivingEntity) targetIn, AbilityData.getAbilityData(abilityStack));
                    }
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * With a null ability (removeAll without an argument), clearAbilities empties the menu in
         * one call. With an ability, extractAbility is called repeatedly until that ability is no
         * longer present. The emptiness check runs first, so both variants answer
         * ability_list_empty on an empty menu.
         */
        private static int removeAllAbilities(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, @Nullable AbstractActiveAbility abilityIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                if (targetUserMenu.hasAbility()) {
                    if (abilityIn == null) {
                        targetUserMenu.clearAbilities();
                        message.m_7220_(Component.m_237110_("speedscore.commands.ability.remove_all.all_abilities.success", targetIn.m_5446_()));
                    } else {
                        ItemStack abilityStack = ForgeRegistries.ITEMS.getValue(abilityIn.getRegistryName()).m_7968_();
                        // loopSecurityCount caps the loop at getSlots() calls, so it ends even if
                        // extractAbility stops removing copies. For a 12-slot menu at most 12
                        // extractions run.
                        int loopSecurityCount = 0;
                        while (targetUserMenu.hasAbility(abilityStack) && loopSecurityCount < targetUserMenu.getSlots()) {
                            targetUserMenu.extractAbility(abilityStack.m_41720_(), false);
                            loopSecurityCount++;
                        }
                        // Presence is checked again after the loop to choose between the failure
                        // and success replies, which covers the case where the cap was reached
                        // with copies left.
                        if (targetUserMenu.hasAbility(abilityStack)) {
                            message.m_7220_(Component.m_237110_("speedscore.commands.ability.remove_all.ability_instances.failure",
                                                               abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityStack)), targetIn.m_5446_()));
                        } else {
                            message.m_7220_(Component.m_237110_("speedscore.commands.ability.remove_all.ability_instances.success",
                                                               abilityIn.getName((LivingEntity) targetIn, AbilityData.getAbilityData(abilityStack)), targetIn.m_5446_()));
                            // clearDuplicate runs once, after every copy is gone, not once per
                            // removed copy.
                            if (abilityIn instanceof IDuplicate) {
                                ((IDuplicate) abilityIn).clearDuplicate((LivingEntity) targetIn, AbilityData.getAbilityData(abilityStack));
                            }
                        }
                    }
                } else {
                    message.m_7220_(Component.m_237110_("speedscore.commands.generic.ability_list_empty", targetIn.m_5446_()));
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }
    }

    /**
     * Handles effect abilities, which the menu keeps in the map returned by getEffectAbilities,
     * keyed by each ability's getKey(). Because a map holds one entry per key, an ability can be
     * present at most once, and add refuses a key that is already there. Every change made here
     * raises flag 32.
     */
    private static final class EffectAbilitiesCommands {
        /**
         * Numbers entries from 0 in the map's iteration order, so the indexes describe this
         * listing only and are not slot numbers. After each name it appends, in braces, the simple
         * names of the interfaces found by reflection on the ability's class.
         */
        private static int getAbilities(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                MutableComponent listedAbilities = Component.m_237113_("");
                if (targetUserMenu.getEffectAbilities().size() > 0) {
                    int i = 0;
                    for (AbstractEffectAbility ability : targetUserMenu.getEffectAbilities().values()) {
                        listedAbilities.m_7220_(Component.m_237113_("\n"));
                        listedAbilities.m_7220_(Component.m_237110_("speedscore.commands.generic.numbered_ability_0", i, ability.getName((LivingEntity) targetIn)));
                        // Concatenating ChatFormatting.YELLOW into the string embeds its
                        // formatting code in the text of the opening brace.
                        MutableComponent abilityInterfaces = Component.m_237113_(ChatFormatting.YELLOW + " {");
                        List<Class<?>> allInterfaces = new ArrayList<>();
                        Class<?> currentClass = ability.getClass();
                        // Walks from the concrete class up through each superclass until Object,
                        // adding the interfaces each class declares directly. Interfaces extended
                        // by those interfaces are not followed, and the list is not de-duplicated.
                        // Example: a class declaring X, whose superclass declares Y and X, lists X
                        // | Y | X.
                        while (currentClass != Object.class) {
                            allInterfaces.addAll(Arrays.asList(currentClass.getInterfaces()));
                            currentClass = currentClass.getSuperclass();
                        }
                        // Separators go only between names: n interfaces produce n - 1 ' | '
                        // parts, and an ability with none shows an empty pair of braces.
                        for (int interfaceIndex = 0; interfaceIndex < allInterfaces.size(); interfaceIndex++) {
                            Class<?> interfaceClass = allInterfaces.get(interfaceIndex);
                            // Each name is prefixed with the '§b' code so it reads apart from the
                            // yellow braces and separators.
                            abilityInterfaces.m_130946_("§b" + interfaceClass.getSimpleName());
                            if (interfaceIndex < allInterfaces.size() - 1) {
                                abilityInterfaces.m_7220_(Component.m_237113_(ChatFormatting.YELLOW + " | "));
                            }
                        }
                        abilityInterfaces.m_7220_(Component.m_237113_(ChatFormatting.YELLOW + "}"));
                        listedAbilities.m_7220_(abilityInterfaces);
                        // i advances once per map entry, after that entry's line is complete.
                        i++;
                    }
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.get_effect_abilities",
                                                       targetIn.m_5446_(), listedAbilities));
                } else {
                    message.m_7220_(Component.m_237110_("speedscore.commands.generic.no_effect_ability", targetIn.m_5446_()));
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * Looks up the key in the map first; a present key gets already_present and nothing
         * changes. Otherwise addEffectAbility is given only the key, and flag 32 is raised.
         */
        private static int addAbility(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, AbstractEffectAbility abilityIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                // Membership is decided by getKey(), so two ability objects with the same key
                // count as the same ability.
                if (targetUserMenu.getEffectAbilities().containsKey(abilityIn.getKey())) {
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.add.already_present",
                                                       abilityIn.getName((LivingEntity) targetIn), targetIn.m_5446_()));
                } else {
                    targetUserMenu.addEffectAbility(abilityIn.getKey());
                    targetUserMenu.addServerSynchronizationFlag(32);
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.add.success",
                                                       abilityIn.getName((LivingEntity) targetIn), targetIn.m_5446_()));
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * Removes the key directly on the map that getEffectAbilities returns, not through a menu
         * method, and then raises flag 32. An absent key gets does_not_possess_ability, and
         * nothing is changed.
         */
        private static int removeAbility(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, AbstractEffectAbility abilityIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                if (targetUserMenu.getEffectAbilities().containsKey(abilityIn.getKey())) {
                    targetUserMenu.getEffectAbilities().remove(abilityIn.getKey());
                    targetUserMenu.addServerSynchronizationFlag(32);
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.remove.ability.success",
                                                       abilityIn.getName((LivingEntity) targetIn), targetIn.m_5446_()));
                } else {
                    message.m_7220_(
                            Component.m_237110_("speedscore.commands.generic.does_not_possess_ability",
                                                targetIn.m_5446_(),
                                                abilityIn.getName((LivingEntity) targetIn))
                    );
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * Clears the whole map in one call and raises flag 32. An empty map gets no_effect_ability
         * and no flag.
         */
        private static int removeAllAbilities(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                if (targetUserMenu.getEffectAbilities().size() > 0) {
                    targetUserMenu.getEffectAbilities().clear();
                    targetUserMenu.addServerSynchronizationFlag(32);
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.remove_all.all_effect_abilities.success", targetIn.m_5446_()));
                } else {
                    message.m_7220_(Component.m_237110_("speedscore.commands.generic.no_effect_ability", targetIn.m_5446_()));
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }
    }

    /**
     * Same structure as EffectAbilitiesCommands, working on the map from getTriggerAbilities and
     * raising flag 16 instead of 32 after each change.
     */
    private static final class TriggerAbilitiesCommands {
        /**
         * The reflection listing matches the effect variant; the header uses get_trigger_abilities
         * and the empty case no_trigger_ability.
         */
        private static int getAbilities(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                MutableComponent listedAbilities = Component.m_237113_("");
                if (targetUserMenu.getTriggerAbilities().size() > 0) {
                    int i = 0;
                    for (AbstractTriggerAbility ability : targetUserMenu.getTriggerAbilities().values()) {
                        listedAbilities.m_7220_(Component.m_237113_("\n"));
                        listedAbilities.m_7220_(Component.m_237110_("speedscore.commands.generic.numbered_ability_0", i, ability.getName((LivingEntity) targetIn)));
                        MutableComponent abilityInterfaces = Component.m_237113_(ChatFormatting.YELLOW + " {");
                        List<Class<?>> allInterfaces = new ArrayList<>();
                        Class<?> currentClass = ability.getClass();
                        // Stops at Object, so methods and interfaces of Object itself never enter
                        // the list.
                        while (currentClass != Object.class) {
                            allInterfaces.addAll(Arrays.asList(currentClass.getInterfaces()));
                            currentClass = currentClass.getSuperclass();
                        }
                        for (int interfaceIndex = 0; interfaceIndex < allInterfaces.size(); interfaceIndex++) {
                            Class<?> interfaceClass = allInterfaces.get(interfaceIndex);
                            abilityInterfaces.m_130946_("§b" + interfaceClass.getSimpleName());
                            if (interfaceIndex < allInterfaces.size() - 1) {
                                abilityInterfaces.m_7220_(Component.m_237113_(ChatFormatting.YELLOW + " | "));
                            }
                        }
                        abilityInterfaces.m_7220_(Component.m_237113_(ChatFormatting.YELLOW + "}"));
                        listedAbilities.m_7220_(abilityInterfaces);
                        i++;
                    }
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.get_trigger_abilities",
                                                       targetIn.m_5446_(), listedAbilities));
                } else {
                    message.m_7220_(Component.m_237110_("speedscore.commands.generic.no_trigger_ability", targetIn.m_5446_()));
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * A key already in the trigger map gets already_present; otherwise addTriggerAbility
         * receives the key and flag 16 is raised.
         */
        private static int addAbility(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, AbstractTriggerAbility abilityIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                if (targetUserMenu.getTriggerAbilities().containsKey(abilityIn.getKey())) {
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.add.already_present",
                                                       abilityIn.getName((LivingEntity) targetIn), targetIn.m_5446_()));
                } else {
                    targetUserMenu.addTriggerAbility(abilityIn.getKey());
                    targetUserMenu.addServerSynchronizationFlag(16);
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.add.success",
                                                       abilityIn.getName((LivingEntity) targetIn), targetIn.m_5446_()));
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * Removes the key from the map returned by getTriggerAbilities and raises flag 16. An
         * absent key gets does_not_possess_ability with no change.
         */
        private static int removeAbility(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn, AbstractTriggerAbility abilityIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                if (targetUserMenu.getTriggerAbilities().containsKey(abilityIn.getKey())) {
                    targetUserMenu.getTriggerAbilities().remove(abilityIn.getKey());
                    targetUserMenu.addServerSynchronizationFlag(16);
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.remove.ability.success",
                                                       abilityIn.getName((LivingEntity) targetIn), targetIn.m_5446_()));
                } else {
                    message.m_7220_(
                            Component.m_237110_("speedscore.commands.generic.does_not_possess_ability",
                                                targetIn.m_5446_(),
                                                abilityIn.getName((LivingEntity) targetIn))
                    );
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }

        /**
         * Clears every trigger ability at once. An empty map gets no_trigger_ability and no flag.
         */
        private static int removeAllAbilities(CommandContext<CommandSourceStack> commandContextIn, Entity targetIn) {
            UserMenuInterface targetUserMenu = targetIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            MutableComponent message = Component.m_237113_("");
            if (targetUserMenu != null && targetIn instanceof LivingEntity) {
                if (targetUserMenu.getTriggerAbilities().size() > 0) {
                    targetUserMenu.getTriggerAbilities().clear();
                    targetUserMenu.addServerSynchronizationFlag(16);
                    message.m_7220_(Component.m_237110_("speedscore.commands.ability.remove_all.all_trigger_abilities.success", targetIn.m_5446_()));
                } else {
                    message.m_7220_(Component.m_237110_("speedscore.commands.generic.no_trigger_ability", targetIn.m_5446_()));
                }
            } else {
                message.m_7220_(Component.m_237110_("speedscore.commands.generic.not_an_ability_user", targetIn.m_5446_()));
            }
            commandContextIn.getSource().m_243053_(message);
            return 1;
        }
    }

    /**
     * The handlers take a list so one command can act on many entities. Each living target with
     * the capability gets its own message, a living target without it gets not_an_ability_user,
     * and an entity that is not a LivingEntity is skipped without any message.
     */
    private static final class EnergyCommands {
        /**
         * Shows energy and max energy for each target. The current and max get branches both land
         * here, so either prints both values.
         */
        private static int get(CommandContext<CommandSourceStack> commandContextIn, List<Entity> targetsIn) throws CommandSyntaxException {
            CommandSourceStack sender = commandContextIn.getSource();
            for (Entity target : targetsIn) {
                // Non-living entities picked by a selector are passed over silently, so a selector
                // matching only such entities produces no output.
                if (target instanceof LivingEntity) {
                    UserMenuInterface userMenu = target.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                    if (userMenu != null) {
                        Component message = Component.m_237110_("speedscore.commands.energy.see_value", userMenu.getEnergy(), userMenu.getMaxEnergy());
                        MutableComponent separator = Component.m_237113_("######################################");
                        // Built as separator, newline, the see_value component, newline,
                        // separator, so each target's values stand in their own framed block.
                        Component finalMessage = separator.m_6881_().m_130946_("\n").m_7220_(message).m_130946_("\n").m_7220_(separator).m_6881_();
                        sender.m_243053_(finalMessage);
                    } else {
                        Component message = Component.m_237110_("speedscore.commands.generic.not_an_ability_user", target.m_5446_());
                        sender.m_243053_(message);
                    }
                }
            }
            return 1;
        }

        /**
         * Reads 'quantity' from the context here; both executes variants share it because the
         * quantity node sits above 'targets'. maxEnergyIn true calls incrementMaxEnergy, and false
         * calls recoverEnergy. This handler does no clamping of its own. Example: quantity 25 on
         * three living targets with the capability raises flag 2 on each of the three menus and
         * sends three success messages.
         */
        private static int add(CommandContext<CommandSourceStack> commandContextIn, List<Entity> targetsIn, boolean maxEnergyIn) throws CommandSyntaxException {
            CommandSourceStack sender = commandContextIn.getSource();
            float quantity = FloatArgumentType.getFloat(commandContextIn, "quantity");
            for (Entity target : targetsIn) {
                if (target instanceof LivingEntity) {
                    UserMenuInterface userMenu = target.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                    if (userMenu != null) {
                        if (maxEnergyIn) {
                            userMenu.incrementMaxEnergy(quantity);
                        } else {
                            userMenu.recoverEnergy(quantity);
                        }
                        // Flag 2 is raised on each changed menu, whichever of the two values was
                        // changed.
                        userMenu.addServerSynchronizationFlag(2);
                        Component message = Component.m_237115_("speedscore.commands.energy.add.success");
                        sender.m_243053_(message);
                    } else {
                        Component message = Component.m_237110_("speedscore.commands.generic.not_an_ability_user", target.m_5446_());
                        sender.m_243053_(message);
                    }
                }
            }
            return 1;
        }

        /**
         * Calls decrementMaxEnergy or depleteEnergy with quantity. Zero passes the parser; the
         * call still runs and success is still reported, once per living target with the
         * capability.
         */
        private static int remove(CommandContext<CommandSourceStack> commandContextIn, List<Entity> targetsIn, boolean maxEnergyIn) throws CommandSyntaxException {
            CommandSourceStack sender = commandContextIn.getSource();
            float quantity = FloatArgumentType.getFloat(commandContextIn, "quantity");
            for (Entity target : targetsIn) {
                if (target instanceof LivingEntity) {
                    UserMenuInterface userMenu = target.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                    if (userMenu != null) {
                        if (maxEnergyIn) {
                            userMenu.decrementMaxEnergy(quantity);
                        } else {
                            userMenu.depleteEnergy(quantity);
                        }
                        // Same flag value 2 as add and set.
                        userMenu.addServerSynchronizationFlag(2);
                        Component message = Component.m_237115_("speedscore.commands.energy.remove.success");
                        sender.m_243053_(message);
                    } else {
                        Component message = Component.m_237110_("speedscore.commands.generic.not_an_ability_user", target.m_5446_());
                        sender.m_243053_(message);
                    }
                }
            }
            return 1;
        }

        /**
         * The quantity, from 0 to MAX_ENERGY, becomes either the new max energy or the new current
         * energy. This handler changes only the one value chosen by maxEnergyIn.
         */
        private static int set(CommandContext<CommandSourceStack> commandContextIn, List<Entity> targetsIn, boolean maxEnergyIn) throws CommandSyntaxException {
            CommandSourceStack sender = commandContextIn.getSource();
            float quantity = FloatArgumentType.getFloat(commandContextIn, "quantity");
            for (Entity target : targetsIn) {
                if (target instanceof LivingEntity) {
                    UserMenuInterface userMenu = target.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                    if (userMenu != null) {
                        if (maxEnergyIn) {
                            userMenu.setMaxEnergy(quantity);
                        } else {
                            userMenu.setEnergy(quantity);
                        }
                        // Raised after either setter, so a set followed by get on another client
                        // still goes through the same flag as add and remove.
                        userMenu.addServerSynchronizationFlag(2);
                        Component message = Component.m_237115_("speedscore.commands.energy.set.success");
                        sender.m_243053_(message);
                    } else {
                        Component message = Component.m_237110_("speedscore.commands.generic.not_an_ability_user", target.m_5446_());
                        sender.m_243053_(message);
                    }
                }
            }
            return 1;
        }
    }

    /**
     * Handlers working on the StatsController of each target's menu. The stat, operation, value
     * and key are read from the context by the names declared in the tree, not passed by the
     * lambdas.
     */
    private static final class StatsCommands {
        /**
         * Prints the base value, the additional value and their sum. Example: base 4.0 and
         * additional 1.5 print 4.0, 1.5 and 5.5. The stat name is built from 'speedscore.stats.'
         * plus stat.getName(), with ChatFormatting.GOLD applied through m_130940_.
         */
        private static int get(CommandContext<CommandSourceStack> commandContextIn, List<Entity> targetsIn) throws CommandSyntaxException {
            CommandSourceStack sender = commandContextIn.getSource();
            StatsController.Stats stat = commandContextIn.getArgument("stat", StatsController.Stats.class);
            for (Entity target : targetsIn) {
                if (target instanceof LivingEntity) {
                    UserMenuInterface userMenu = target.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                    if (userMenu != null) {
                        double baseValue = userMenu.getStatsController().getBaseValue((LivingEntity) target, stat);
                        double additionalValue = userMenu.getStatsController().getAdditionalValue((LivingEntity) target, stat);
                        Component statName = Component.m_237115_("speedscore.stats." + stat.getName()).m_130940_(ChatFormatting.GOLD);
                        // The total is computed here as baseValue + additionalValue, not read from
                        // the controller.
                        Component message = Component.m_237110_("speedscore.commands.stat.see_value", statName, baseValue, additionalValue, baseValue + additionalValue);
                        MutableComponent separator = Component.m_237113_("######################################");
                        Component finalMessage = separator.m_6881_().m_130946_("\n").m_7220_(message).m_130946_("\n").m_7220_(separator).m_6881_();
                        sender.m_243053_(finalMessage);
                    } else {
                        Component message = Component.m_237110_("speedscore.commands.generic.not_an_ability_user", target.m_5446_());
                        sender.m_243053_(message);
                    }
                }
            }
            return 1;
        }

        /**
         * Builds a new Modifier from key, value and operation inside the loop, so each target gets
         * its own Modifier object, and addModifier files it under the chosen stat. value is 0 to
         * 2048 from the parser. How a second modifier with an existing key is treated is up to
         * addModifier; this handler does not check.
         */
        private static int add(CommandContext<CommandSourceStack> commandContextIn, List<Entity> targetsIn) throws CommandSyntaxException {
            CommandSourceStack sender = commandContextIn.getSource();
            StatsController.Stats stat = commandContextIn.getArgument("stat", StatsController.Stats.class);
            StatsController.Modifier.Operations operation = commandContextIn.getArgument("operation", StatsController.Modifier.Operations.class);
            double value = DoubleArgumentType.getDouble(commandContextIn, "value");
            String key = StringArgumentType.getString(commandContextIn, "key");
            for (Entity target : targetsIn) {
                if (target instanceof LivingEntity) {
                    UserMenuInterface userMenu = target.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                    if (userMenu != null) {
                        StatsController.Modifier modifier = new StatsController.Modifier(key, value, operation);
                        userMenu.getStatsController().addModifier(stat, modifier);
                        // Unlike get, this message passes stat.getName() to Component.m_237113_,
                        // where get builds a 'speedscore.stats.' key.
                        Component message = Component.m_237110_("speedscore.commands.stat.add.success", Component.m_237113_(stat.getName()).m_130940_(ChatFormatting.GOLD), target.m_5446_());
                        sender.m_243053_(message);
                    } else {
                        Component message = Component.m_237110_("speedscore.commands.generic.not_an_ability_user", target.m_5446_());
                        sender.m_243053_(message);
                    }
                }
            }
            return 1;
        }

        /**
         * Calls removeModifier with the stat and the key, then sends the success message
         * unconditionally, so an unknown key reports success as well.
         */
        private static int remove(CommandContext<CommandSourceStack> commandContextIn, List<Entity> targetsIn) throws CommandSyntaxException {
            CommandSourceStack sender = commandContextIn.getSource();
            StatsController.Stats stat = commandContextIn.getArgument("stat", StatsController.Stats.class);
            String key = StringArgumentType.getString(commandContextIn, "key");
            for (Entity target : targetsIn) {
                if (target instanceof LivingEntity) {
                    UserMenuInterface userMenu = target.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                    if (userMenu != null) {
                        // Only the modifier under the given stat is addressed; the same key used
                        // on another stat is left alone.
                        userMenu.getStatsController().removeModifier(stat, key);
                        Component message = Component.m_237110_("speedscore.commands.stat.remove.success", Component.m_237113_(stat.getName()).m_130940_(ChatFormatting.GOLD), target.m_5446_());
                        sender.m_243053_(message);
                    } else {
                        Component message = Component.m_237110_("speedscore.commands.generic.not_an_ability_user", target.m_5446_());
                        sender.m_243053_(message);
                    }
                }
            }
            // Returns 1 even when no target was living or had the capability.
            return 1;
        }
    }
}
