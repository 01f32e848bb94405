/*
 * Builds the client config. The static block runs the builder over the constructor, which produces
 * one ClientConfig that holds the value handles and the spec that SpeedsCore registers as the
 * CLIENT config.
 */
package fr.telberio.speedscore.client.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ClientConfig {

    public static final ClientConfig CLIENT_CONFIG;
    public static final ForgeConfigSpec CLIENT_CONFIG_SPEC;

    //Level Manipulator
    private static final Boolean defaultShouldRenderDestroyedBlocksParticles = true;

    static {
        final Pair<ClientConfig, ForgeConfigSpec> specConfigPair = new ForgeConfigSpec.Builder().configure(ClientConfig::new);
        CLIENT_CONFIG = specConfigPair.getLeft();
        CLIENT_CONFIG_SPEC = specConfigPair.getRight();
    }

    public final ForgeConfigSpec.ConfigValue<Boolean> shouldRenderDestroyedBlocksParticles;

    public ClientConfig(final ForgeConfigSpec.Builder builderIn) {
        // Every define between push and pop goes under the "Level Manipulator" section. Each push
        // needs a matching pop before the builder finishes.
        builderIn.push("Level Manipulator");

        shouldRenderDestroyedBlocksParticles = builderIn
                .comment("Set whether or not the level manipulator should render particles when destroying blocks.",
                        "By default : true")
                .define("should_render_destroyed_blocks_particles", defaultShouldRenderDestroyedBlocksParticles);

        builderIn.pop();
    }
}
