/*
 * Describes a sneak-plus-click combo: sneaking comes from the entity's m_6047_ check, and
 * implementers pick the click kind.
 */
package fr.telberio.speedscore.common.abilities.trigger_abilities.interfaces;

import net.minecraft.world.entity.LivingEntity;

public interface ISneakClickCombo
{
   default boolean isSneaking(LivingEntity userIn)
   {
      return userIn.m_6047_();
   }

   Clicks getClick(LivingEntity userIn);


   enum Clicks
   {
      ATTACK, PICK_BLOCK, USE_ITEM;
   }
}
