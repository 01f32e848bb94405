/* Stand-in for Forge's net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions (not the real class): only the members SpeedsCore calls. How a fluid is drawn: its still texture and tint. */
package net.minecraftforge.client.extensions.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

public interface IClientFluidTypeExtensions {
    /**
     * The drawing of a fluid: texture {@code <namespace>:block/<name>_still}, no tint.
     */
    static IClientFluidTypeExtensions of(Fluid fluidIn) {
        ResourceLocation key = ForgeRegistries.FLUIDS.getKey(fluidIn);
        ResourceLocation still = key == null ? null : new ResourceLocation(key.m_135827_(), "block/" + key.m_135815_() + "_still");
        return () -> still;
    }

    /**
     * The texture of the still fluid.
     */
    ResourceLocation getStillTexture();

    /**
     * The tint (ARGB) of the fluid in the stack: white, no tint.
     */
    default int getTintColor(FluidStack stackIn) {
        return 0xFFFFFFFF;
    }
}
