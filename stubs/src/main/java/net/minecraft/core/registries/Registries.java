/* Stand-in for Minecraft's net.minecraft.core.registries.Registries (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public class Registries {
    /** DIMENSION: the key of the dimension (level) registry. */
    public static final ResourceKey<Registry<Level>> f_256858_ = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
    /** DAMAGE_TYPE: the key of the damage type registry. */
    public static final ResourceKey<Registry<DamageType>> f_268580_ = ResourceKey.createRegistryKey(new ResourceLocation("damage_type"));
}
