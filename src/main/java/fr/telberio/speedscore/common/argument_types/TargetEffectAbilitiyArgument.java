/*
 * Narrows effect-ability completions to the effect abilities stored on the command's target. The
 * "target" selector parsed earlier is resolved on the client, by UUID or else by case-insensitive
 * player name. The keys in that entity's user menu effect-ability map become the suggestions.
 * parse comes from EffectAbilitiyArgument, so registered abilities the target lacks still parse. A
 * server distribution, an unresolved target or a missing capability gives an empty suggestion
 * list.
 */
package fr.telberio.speedscore.common.argument_types;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import fr.telberio.speedscore.common.abilities.effect_abilities.AbstractEffectAbility;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.helpers.LevelHelper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;

public class TargetEffectAbilitiyArgument extends EffectAbilitiyArgument
{
   @Override
   public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> contextIn, SuggestionsBuilder builderIn)
   {
      // Throws unless the command defines an earlier entity-selector argument called "target".
      EntitySelector entitySelector = contextIn.getArgument("target", EntitySelector.class);
      UUID entityUUID = entitySelector.f_121121_;
      String playerName = entitySelector.f_121120_;

      // Null on any distribution other than the client, or while the client has no world loaded,
      // which skips straight to Suggestions.empty().
      Level level = DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> DistExecutorMethod.getClientLevelDistExecutorMethod());
      if(level != null)
      {
         Entity target = null;
         // The selector's UUID is tried first; the name search runs only when no UUID is set and
         // takes the first player whose name matches regardless of case.
         if(entityUUID != null)
            target = LevelHelper.getEntityFromUUID(level, entityUUID);
         else if(playerName != null)
            for(Player player : level.m_6907_())
               if(player.m_36316_().getName().equalsIgnoreCase(playerName))
               {
                  target = player;
                  break;
               }
         if(target != null)
         {
            UserMenuInterface userMenu = target.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            // orElse(null) means an entity without the user menu capability lands here as null and
            // falls through to no suggestions.
            if(userMenu != null)
            {
               List<String> suggestions = NonNullList.m_122779_();
               // An empty effect-ability map yields an empty completion list rather than
               // Suggestions.empty().
               for(AbstractEffectAbility ability : userMenu.getEffectAbilities().values())
                  suggestions.add(ability.getKey().toString());
               return SharedSuggestionProvider.m_82970_(suggestions, builderIn);
            }
         }
      }
      return Suggestions.empty();
   }

   public static TargetEffectAbilitiyArgument targetEffectAbilitiyArgument()
   {
      return new TargetEffectAbilitiyArgument();
   }

   @OnlyIn(Dist.CLIENT)
   static final class DistExecutorMethod
   {
      public static Level getClientLevelDistExecutorMethod()
      {
         return Minecraft.m_91087_().f_91073_;
      }
   }
}
