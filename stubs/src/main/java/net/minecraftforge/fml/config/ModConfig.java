/* Stand-in for Forge's net.minecraftforge.fml.config.ModConfig (not the real class): only the members SpeedsCore calls and the getters a test reads. A config is its spec; no file is written. */
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    private final Type type;
    private final ForgeConfigSpec spec;

    /**
     * @param typeIn the side the config belongs to
     * @param specIn its values
     */
    public ModConfig(Type typeIn, ForgeConfigSpec specIn) {
        this.type = typeIn;
        this.spec = specIn;
    }

    /**
     * The side the config belongs to.
     */
    public Type getType() {
        return type;
    }

    /**
     * The config's values.
     */
    public ForgeConfigSpec getSpec() {
        return spec;
    }

    /**
     * Where a config belongs: the client, or the server (per world).
     */
    public enum Type {
        CLIENT,
        SERVER
    }
}
