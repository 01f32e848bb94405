/*
 * Names the key mapping watched for a double press; by default the second press should be
 * cancelled.
 */
package fr.telberio.speedscore.common.abilities.trigger_abilities.interfaces;

import net.minecraft.world.entity.LivingEntity;

public interface IDoubleKeyPress
{
   String getSensitiveKeyMappingName(LivingEntity userIn);
   default boolean shouldCancelSecondKeyPress()
   {
      return true;
   }
}
