/*
 * Registers the mod's entity types through one generic helper that derives each registry path from
 * the entity's class name.
 */
package fr.telberio.speedscore.common.registries;

import com.google.common.base.CaseFormat;

import fr.telberio.speedscore.common.entities.effects.SyncedFallingBlockEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntitiesRegistry {
	/**
	 * Declared before SYNCED_FALLING_BLOCK because buildEntity reads ENTITIES during static
	 * initialization.
	 */
	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "speedscore");
	
	public static final RegistryObject<EntityType<SyncedFallingBlockEntity>> SYNCED_FALLING_BLOCK = buildEntity(SyncedFallingBlockEntity::new, SyncedFallingBlockEntity.class, 1f, 1f);
	
	public static <T extends Entity> RegistryObject<EntityType<T>> buildEntity (EntityType.EntityFactory<T> entityFactoryIn, Class<T> entityClassIn, float widthIn, float heightIn) {
		// Guava converts the simple class name from UpperCamel to lower_underscore.
		// SyncedFallingBlockEntity gives synced_falling_block_entity, which becomes the registry
		// path and is also passed to the builder.
		String name = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, entityClassIn.getSimpleName());
		// The builder runs only inside the supplier, when the register fires, and uses the MISC
		// category with the given width and height.
		return ENTITIES.register(name, () -> EntityType.Builder.m_20704_(entityFactoryIn, MobCategory.MISC).m_20699_(widthIn, heightIn).m_20712_(name));
	}
}
