/*
 * Registers six custom command argument types under the speedscore namespace through one Forge
 * DeferredRegister. Each static field adds a named entry whose supplier runs only when the
 * register fires. That supplier calls ArgumentTypeInfos.registerByClass to bind the argument class
 * to a SingletonArgumentInfo built from the class's static factory method, and returns that info
 * as the registry value. No code reads the fields; their static initializers exist only to add the
 * entries.
 */
package fr.telberio.speedscore.common.registries;

import fr.telberio.speedscore.common.argument_types.ActiveAbilitiyArgument;
import fr.telberio.speedscore.common.argument_types.EffectAbilitiyArgument;
import fr.telberio.speedscore.common.argument_types.TargetActiveAbilitiyArgument;
import fr.telberio.speedscore.common.argument_types.TargetEffectAbilitiyArgument;
import fr.telberio.speedscore.common.argument_types.TargetTriggerAbilitiyArgument;
import fr.telberio.speedscore.common.argument_types.TriggerAbilitiyArgument;

import net.minecraft.commands.synchronization.ArgumentTypeInfo;
import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.commands.synchronization.SingletonArgumentInfo;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ArgumentTypesRegistry {
	/**
	 * Must stay above the entry fields. Static initializers run in text order, and each entry
	 * calls register on this object, which would still be null if it were declared later.
	 */
	public static final DeferredRegister<ArgumentTypeInfo<?, ?>> COMMAND_ARGUMENT_TYPES = DeferredRegister.create(ForgeRegistries.COMMAND_ARGUMENT_TYPES, "speedscore");
	
	/**
	 * The warning is suppressed because the RegistryObject is kept only so that registration
	 * happens. All six fields follow this pattern and differ only in the registry path, the
	 * argument class and the factory.
	 */
	@SuppressWarnings("unused")
	private static final RegistryObject<SingletonArgumentInfo<ActiveAbilitiyArgument>> ACTIVE_ABILITY_COMMAND_ARGUMENT_TYPE = COMMAND_ARGUMENT_TYPES.register("active_ability", () -> ArgumentTypeInfos.registerByClass(ActiveAbilitiyArgument.class, SingletonArgumentInfo.m_235451_(ActiveAbilitiyArgument::activeAbilitiyArgument)));
	@SuppressWarnings("unused")
	private static final RegistryObject<SingletonArgumentInfo<EffectAbilitiyArgument>> EFFECT_ABILITY_COMMAND_ARGUMENT_TYPE = COMMAND_ARGUMENT_TYPES.register("effect_ability", () -> ArgumentTypeInfos.registerByClass(EffectAbilitiyArgument.class, SingletonArgumentInfo.m_235451_(EffectAbilitiyArgument::effectAbilitiyArgument)));
	@SuppressWarnings("unused")
	private static final RegistryObject<SingletonArgumentInfo<TriggerAbilitiyArgument>> TRIGGER_ABILITY_COMMAND_ARGUMENT_TYPE = COMMAND_ARGUMENT_TYPES.register("trigger_ability", () -> ArgumentTypeInfos.registerByClass(TriggerAbilitiyArgument.class, SingletonArgumentInfo.m_235451_(TriggerAbilitiyArgument::triggerAbilitiyArgument)));
	@SuppressWarnings("unused")
	private static final RegistryObject<SingletonArgumentInfo<TargetActiveAbilitiyArgument>> TARGET_ACTIVE_ABILITY_COMMAND_ARGUMENT_TYPE = COMMAND_ARGUMENT_TYPES.register("target_active_ability", () -> ArgumentTypeInfos.registerByClass(TargetActiveAbilitiyArgument.class, SingletonArgumentInfo.m_235451_(TargetActiveAbilitiyArgument::targetActiveAbilitiyArgument)));
	@SuppressWarnings("unused")
	private static final RegistryObject<SingletonArgumentInfo<TargetEffectAbilitiyArgument>> TARGET_EFFECT_ABILITY_COMMAND_ARGUMENT_TYPE = COMMAND_ARGUMENT_TYPES.register("target_effect_ability", () -> ArgumentTypeInfos.registerByClass(TargetEffectAbilitiyArgument.class, SingletonArgumentInfo.m_235451_(TargetEffectAbilitiyArgument::targetEffectAbilitiyArgument)));
	/**
	 * Each path becomes an id in the speedscore namespace, such as
	 * speedscore:target_trigger_ability here. DeferredRegister rejects a second entry with the
	 * same path when register is called, so the six paths must stay distinct.
	 */
	@SuppressWarnings({ "unused" })
	private static final RegistryObject<SingletonArgumentInfo<TargetTriggerAbilitiyArgument>> TARGET_TRIGGER_ABILITY_COMMAND_ARGUMENT_TYPE = COMMAND_ARGUMENT_TYPES.register("target_trigger_ability", () -> ArgumentTypeInfos.registerByClass(TargetTriggerAbilitiyArgument.class, SingletonArgumentInfo.m_235451_(TargetTriggerAbilitiyArgument::targetTriggerAbilitiyArgument)));
}
