/* Stand-in for Minecraft's net.minecraft.world.entity.monster.Zombie (not the real class): the example host's mob. No AI: it stands where it is put. */
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** A zombie (stand-in only). */
public class Zombie extends Mob {
    /** Stand-in only: a zombie in the level. */
    public Zombie(EntityType<? extends Zombie> typeIn, Level levelIn) {
        super(typeIn, levelIn);
    }

    /** Stand-in only (createAttributes): the living set plus attack damage 3 and movement speed 0.23. */
    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.m_21183_().add(Attributes.f_22281_, 3.0D).add(Attributes.f_22279_, 0.23D);
    }
}
