/* Stand-in for Minecraft's net.minecraft.world.level.material.Fluids (not the real class): only the members SpeedsCore calls. Each fluid registers itself in ForgeRegistries.FLUIDS under minecraft:<name>. */
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    /** EMPTY: no fluid; stands as air. */
    public static final Fluid f_76191_ = register("empty", new Fluid() {
        @Override
        protected BlockState createLegacyBlock(FluidState stateIn) {
            return Blocks.f_50016_.m_49966_();
        }

        @Override
        protected float getExplosionResistance() {
            return 0.0F;
        }

        @Override
        protected boolean isEmpty() {
            return true;
        }
    });

    private static Fluid register(String nameIn, Fluid fluidIn) {
        ForgeRegistries.FLUIDS.register(new ResourceLocation("minecraft", nameIn), fluidIn);
        return fluidIn;
    }
}
