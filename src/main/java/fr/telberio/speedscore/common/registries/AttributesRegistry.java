/*
 * Registers one custom entity attribute, speedscore:jump_boost, through a Forge DeferredRegister.
 */
package fr.telberio.speedscore.common.registries;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributesRegistry {
	public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "speedscore");
	
	/**
	 * RangedAttribute keeps values within -1024..1024 with a default of 0, so a computed value of
	 * 1500 is clamped to 1024.
	 */
	public static final RegistryObject<Attribute> JUMP_BOOST = ATTRIBUTES.register("jump_boost", () -> (new RangedAttribute("speedscore.jump_boost", 0d, -1024, 1024)).m_22084_(true));
}
