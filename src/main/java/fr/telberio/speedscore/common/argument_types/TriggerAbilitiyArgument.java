/*
 * Brigadier argument type that reads namespace:path text and returns the matching trigger ability
 * from the registry map TRIGGER_ABILITY_INSTANCES. Completion lists every registered trigger
 * ability key. getTriggerAbility pulls the parsed value back out of a command context. An unknown
 * location makes parse throw an unknown-argument syntax error positioned at the reader.
 * TargetTriggerAbilitiyArgument keeps this parse and only narrows the suggestions.
 */
package fr.telberio.speedscore.common.argument_types;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import fr.telberio.speedscore.common.abilities.trigger_abilities.AbstractTriggerAbility;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.resources.ResourceLocation;

public class TriggerAbilitiyArgument implements ArgumentType<AbstractTriggerAbility>
{
   @Override
   public AbstractTriggerAbility parse(StringReader readerIn) throws CommandSyntaxException
   {
      // Unquoted reads stop at ':', so "mymod:leap" splits into "mymod" and "leap", with skip
      // discarding the one character between them.
      String modid = readerIn.readString();
      readerIn.skip();
      String abilityName = readerIn.readString();
      ResourceLocation registryName = new ResourceLocation(modid, abilityName);
      // A plain map lookup; a miss returns null and is turned into the syntax error below.
      AbstractTriggerAbility triggerAbility = AbstractTriggerAbility.TRIGGER_ABILITY_INSTANCES.get(registryName);
      if (triggerAbility == null)
      {
         throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(readerIn);
      }
      return triggerAbility;
   }

   @Override
   public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> contextIn, SuggestionsBuilder builderIn)
   {
      // Keys are rendered as namespace:path, the same form parse reads.
      List<String> suggestions = AbstractTriggerAbility.TRIGGER_ABILITY_INSTANCES.values().stream().map(triggerAbility ->
         triggerAbility.getKey().toString()
      ).collect(Collectors.toList());
      return SharedSuggestionProvider.m_82970_(suggestions, builderIn);
   }

   /**
    * Brigadier throws if nameIn was never parsed or holds a different type.
    */
   public static AbstractTriggerAbility getTriggerAbility(CommandContext<CommandSourceStack> contextIn, String nameIn) throws CommandSyntaxException
   {
      return contextIn.getArgument(nameIn, AbstractTriggerAbility.class);
   }

   public static TriggerAbilitiyArgument triggerAbilitiyArgument()
   {
      return new TriggerAbilitiyArgument();
   }
}
