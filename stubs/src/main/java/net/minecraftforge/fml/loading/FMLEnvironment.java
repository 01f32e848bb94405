/* Stand-in for Forge's net.minecraftforge.fml.loading.FMLEnvironment (not the real class): only what the stand-ins need. */
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * The physical side of this JVM (stand-ins only): always a client with its integrated server.
     */
    public static final Dist dist = Dist.CLIENT;
}
