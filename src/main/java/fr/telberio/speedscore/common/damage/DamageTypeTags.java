/*
 * Holds damage type tag keys for this mod, each built by the private create helper in the fixed
 * speedscore namespace.
 */
package fr.telberio.speedscore.common.damage;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {

    TagKey<DamageType> DIRECT_ENTITY_ATTACK = create("direct_entity_attack");

    /**
     * nameIn becomes only the path of the key; the namespace is always speedscore and the registry
     * is always Registries.f_268580_.
     */
    private static TagKey<DamageType> create(String nameIn) {
        return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("speedscore", nameIn));
    }

}
