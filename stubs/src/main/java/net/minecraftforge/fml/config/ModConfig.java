/* Stand-in for Forge's net.minecraftforge.fml.config.ModConfig (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
    }
}
