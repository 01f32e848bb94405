/*
 * Defines the mod's server-side settings as a Forge config spec. The static block hands the
 * constructor to ForgeConfigSpec.Builder.configure, which returns both the filled instance and the
 * finished spec. The constructor groups keys into three sections and keeps one ConfigValue handle
 * per key, and callers read the current values through these handles. The allowed entity ids are
 * collected from the entity type registry while the constructor runs.
 */
package fr.telberio.speedscore.server.config;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.NonNullList;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.tuple.Pair;

public class ServerConfig {
	public static final ServerConfig SERVER_CONFIG;
	public static final ForgeConfigSpec SERVER_CONFIG_SPEC;
	
	/**
	 * Defaults used when a key is absent from the config file; the blocking system is on unless it
	 * is set to false.
	 */
	private final static Boolean defaultBlockingMechanicActive = true;
	public final ForgeConfigSpec.ConfigValue<Boolean> blockingMechanicActive;
	
	/**
	 * Rates are in blocks per tick. At 20 ticks per second, the default of 1000 for construction
	 * allows 20000 blocks per second, and the 10000 for destruction allows 200000.
	 */
	private final static Integer defaultLevelManipulatorConstructionRate = 1000;
	public final ForgeConfigSpec.ConfigValue<Integer> levelManipulatorConstructionRate;
	private final static Integer defaultLevelManipulatorDestructionRate = 10000;
	public final ForgeConfigSpec.ConfigValue<Integer> levelManipulatorDestructionRate;
	
	private final static List<String> defaultLivingEntitiesAbleToPossessAbilities = NonNullList.m_122783_("", "minecraft:player");
	public final ForgeConfigSpec.ConfigValue<List<? extends String>> livingEntitiesAbleToPossessAbilities;
	
	// Must run after the default values above are initialized, since the constructor reads them
	static {
		// configure calls ServerConfig::new with a fresh builder and then builds the spec from
		// every key defined there, so the instance and the spec come from the same definitions.
		Pair<ServerConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(ServerConfig::new);
		SERVER_CONFIG = pair.getLeft();
		SERVER_CONFIG_SPEC = pair.getRight();
	}
	
	public ServerConfig(ForgeConfigSpec.Builder builderIn) {
		// push opens a section and pop closes it, and keys defined between them nest under the
		// section name. Each push therefore needs its pop before the next section starts.
		builderIn.push("Blocking Mechanic");
		this.blockingMechanicActive = builderIn
				.comment(
						"Set whether the blocking mechanic can work.", 
						"Setting this value to true only mean that abilities will be able to use the blocking mechanic, it doesn't mean that players will be able to block, just that the system can be used."
						)
				.define("blocking_system_active", defaultBlockingMechanicActive);
		builderIn.pop();
		
		builderIn.push("Level Manipulator");
		this.levelManipulatorDestructionRate = builderIn
				.comment(
						"Set the destruction rate of the level manipulator in blocks per tick.", 
						"To summarize, this number is how many blocks will abilities be able to destroy per tick (20 ticks equals to 1 second).", 
						"Beware, the count is shared between each destruction, meaning that this rate will be shared between each ability destroying blocks.", 
						"Example : 40",
						"It will force abilities to destroy a maximum of 40 blocks per tick (destroy 800 blocks per second). So, if two abilities cause destruction simulteanously, they both will destroy 20 blocks per tick."
						)
				.define("level_manipulator_destruction_rate", defaultLevelManipulatorDestructionRate);
		this.levelManipulatorConstructionRate = builderIn
				.comment(
						"Set the construction rate of the level manipulator in blocks per tick.", 
						"To summarize, this number is how many blocks will abilities be able to build per tick (20 ticks equals to 1 second).", 
						"Beware, the count is shared between each construction, meaning that this rate will be shared between each ability constructing blocks.", 
						"Example : 30",
						"It will force abilities to construct a maximum of 30 blocks per tick (build 600 blocks per second). So, if two abilities cause construction simulteanously, they both will construct 15 blocks per tick."
						)
				.define("level_manipulator_construction_rate", defaultLevelManipulatorConstructionRate);
		builderIn.pop();
		
		// Each entity type's string form loses its first seven characters, the length of
		// "entity.", and every dot becomes a colon. So entity.minecraft.warden gives
		// minecraft:warden, and entity.mod.a.b gives mod:a:b. The list holds only the types
		// present when the constructor runs.
		builderIn.push("Abilities Owning");
		
		// "entity.mod_id.entity_name" -> "mod_id:entity_name"
		List<String> possibleValues = ForgeRegistries.ENTITY_TYPES.getValues()
				.stream()
				.map(entityType -> entityType.toString()
						.substring(7)
						.replace(".", ":")
						)
				.collect(Collectors.toList());
		// The validator accepts an entry only if it equals one of the collected ids. An id such as
		// minecraft:player passes, while an unlisted or misspelled one fails validation.
		this.livingEntitiesAbleToPossessAbilities = builderIn
				.comment(
						"List the living entity that should be able to possess abilities.",
						"It doesn't mean that they can actually use them but that they will internally (from a code point of view) be able to possess them.",
						"Simply list them following this format : \"mod_id:entity_name\" all separated by a comma.",
						"Example : [\"minecraft:player\", \"minecraft:warden\"]",
						"It would allow both players and wardens to possess abilities.",
						"It's INPORTANT to to not forget the quotation marks."
						)
				.defineList("living_entities_able_to_possess_abilities", defaultLivingEntitiesAbleToPossessAbilities, entry -> possibleValues.contains(entry));
		
		builderIn.pop();
	}
}
