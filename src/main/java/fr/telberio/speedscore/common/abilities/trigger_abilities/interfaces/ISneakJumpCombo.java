/*
 * Marks a sneak-and-jump combo; sneaking is read from the entity's m_6047_ check.
 */
package fr.telberio.speedscore.common.abilities.trigger_abilities.interfaces;

import net.minecraft.world.entity.LivingEntity;

public interface ISneakJumpCombo
{
   default boolean isSneaking(LivingEntity userIn)
   {
      return userIn.m_6047_();
   }
}
