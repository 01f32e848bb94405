/* Stand-in for Forge's net.minecraftforge.api.distmarker.Dist (not the real class): only the members SpeedsCore calls. The stand-in JVM is always the physical CLIENT (FMLEnvironment.dist). */
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
