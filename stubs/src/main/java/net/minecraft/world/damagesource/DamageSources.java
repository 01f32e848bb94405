/* Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;

/** Makes the damage sources of the game's damage kinds. */
public class DamageSources {
    private static final DamageType GENERIC_KILL = new DamageType("genericKill");
    private static final DamageType STARVE = new DamageType("starve");
    private static final DamageType FALL = new DamageType("fall");
    private static final DamageType MOB_ATTACK = new DamageType("mob");
    private static final DamageType PLAYER_ATTACK = new DamageType("player");
    private static final DamageType STING = new DamageType("sting");
    private static final DamageType EXPLOSION = new DamageType("explosion");

    /** Stand-in only: the damage of a kill (a dying entity, the kill command). */
    public DamageSource genericKill() {
        return new DamageSource(GENERIC_KILL);
    }

    /** Stand-in only: damage from hunger. */
    public DamageSource starve() {
        return new DamageSource(STARVE);
    }

    /** Stand-in only: damage from a fall. */
    public DamageSource fall() {
        return new DamageSource(FALL);
    }

    /** mobAttack: a melee hit by the mob. */
    public DamageSource m_269333_(LivingEntity mobIn) {
        return new DamageSource(MOB_ATTACK, mobIn, mobIn);
    }

    /** Stand-in only (playerAttack): a melee hit by the player. */
    public DamageSource playerAttack(LivingEntity playerIn) {
        return new DamageSource(PLAYER_ATTACK, playerIn, playerIn);
    }

    /**
     * A hit dealt directly by the entity (srg-names.md leaves unsure which vanilla factory this is; it is not
     * mobAttack): here the sting kind, dealt and caused by that entity.
     */
    public DamageSource m_269285_(LivingEntity entityIn) {
        return new DamageSource(STING, entityIn, entityIn);
    }

    /** Stand-in only: the damage of an explosion, dealt by its exploding entity when it has one. */
    public DamageSource explosion(@Nullable Explosion explosionIn) {
        Entity exploder = explosionIn == null ? null : explosionIn.getExploder();
        return new DamageSource(EXPLOSION, exploder, exploder);
    }
}
