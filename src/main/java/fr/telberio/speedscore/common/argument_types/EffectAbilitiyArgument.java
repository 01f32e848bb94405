/*
 * Brigadier argument type that parses namespace:path text into a registered effect ability and
 * suggests every registered effect ability key. parse reads the two parts, joins them into a
 * ResourceLocation and fetches the ability straight from EFFECT_ABILITY_INSTANCES, raising an
 * unknown-argument error on a miss. getEffectAbility then retrieves the parsed ability from the
 * command context by argument name.
 */
package fr.telberio.speedscore.common.argument_types;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import fr.telberio.speedscore.common.abilities.effect_abilities.AbstractEffectAbility;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.resources.ResourceLocation;

public class EffectAbilitiyArgument implements ArgumentType<AbstractEffectAbility>
{
   @Override
   public AbstractEffectAbility parse(StringReader readerIn) throws CommandSyntaxException
   {
      // The first unquoted read ends at ':', skip drops that one character, and the second read
      // takes the path. For example "mymod:glow" gives the location mymod:glow.
      String modid = readerIn.readString();
      readerIn.skip();
      String abilityName = readerIn.readString();
      ResourceLocation registryName = new ResourceLocation(modid, abilityName);
      // A null from the map means no effect ability is registered under that location, so parsing
      // fails with the reader's position as context.
      AbstractEffectAbility effectAbility = AbstractEffectAbility.EFFECT_ABILITY_INSTANCES.get(registryName);
      if (effectAbility == null)
      {
         throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(readerIn);
      }
      return effectAbility;
   }

   @Override
   public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> contextIn, SuggestionsBuilder builderIn)
   {
      // Each suggestion is an ability's getKey rendered as namespace:path text, matching what
      // parse accepts.
      List<String> suggestions = AbstractEffectAbility.EFFECT_ABILITY_INSTANCES.values().stream().map(effectAbility ->
         effectAbility.getKey().toString()
      ).collect(Collectors.toList());
      return SharedSuggestionProvider.m_82970_(suggestions, builderIn);
   }

   public static AbstractEffectAbility getEffectAbility(CommandContext<CommandSourceStack> contextIn, String nameIn) throws CommandSyntaxException
   {
      // Fails if nameIn was not parsed as an effect ability.
      return contextIn.getArgument(nameIn, AbstractEffectAbility.class);
   }

   public static EffectAbilitiyArgument effectAbilitiyArgument()
   {
      return new EffectAbilitiyArgument();
   }
}
