/* Stand-in for Minecraft's net.minecraft.world.item.enchantment.ProtectionEnchantment (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.LivingEntity;

/** Protection enchantments. The stand-in world has no enchantments. */
public class ProtectionEnchantment {
    /** getExplosionKnockbackAfterDampener: no blast protection exists here, so the knockback is unchanged. */
    public static double m_45135_(LivingEntity entityIn, double knockbackIn) {
        return knockbackIn;
    }
}
