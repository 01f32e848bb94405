/* Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour (not the real class): only the members SpeedsCore calls. Holds what a block is made of: explosion resistance, air, collision. */
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public abstract class BlockBehaviour {
    /** explosionResistance (SpeedsCore reads it by reflection under this name) */
    protected float f_60444_;
    private final boolean air;
    private final boolean hasCollision;

    /** Stand-in only: a block made of these properties. */
    protected BlockBehaviour(Properties propertiesIn) {
        this.f_60444_ = propertiesIn.explosionResistance;
        this.air = propertiesIn.air;
        this.hasCollision = propertiesIn.hasCollision;
    }

    /** Stand-in only: how much an explosion ray loses going through this block. */
    public float getExplosionResistance() {
        return this.f_60444_;
    }

    /** Stand-in only: whether the block is air. */
    public boolean isAir() {
        return this.air;
    }

    /** Stand-in only: whether the block is a full cube that entities and rays collide with. */
    public boolean hasCollision() {
        return this.hasCollision;
    }

    /** Stand-in only: how the block is drawn: air is invisible, the rest comes from a model. */
    public RenderShape getRenderShape() {
        return this.air ? RenderShape.INVISIBLE : RenderShape.MODEL;
    }

    /** Stand-in only: the fluid in a state of this block; none of the stand-in blocks holds one. */
    public FluidState getFluidState(BlockState stateIn) {
        return Fluids.f_76191_.defaultFluidState();
    }

    /** Stand-in only: the settings a block is built from (Mojang style builder). */
    public static class Properties {
        private float explosionResistance;
        private boolean air;
        private boolean hasCollision = true;

        /** Stand-in only: a solid block with no explosion resistance. */
        public static Properties of() {
            return new Properties();
        }

        /** Stand-in only: sets the explosion resistance. */
        public Properties strength(float explosionResistanceIn) {
            this.explosionResistance = explosionResistanceIn;
            return this;
        }

        /** Stand-in only: the block is air (no collision). */
        public Properties air() {
            this.air = true;
            this.hasCollision = false;
            return this;
        }

        /** Stand-in only: entities and rays pass through the block. */
        public Properties noCollission() {
            this.hasCollision = false;
            return this;
        }
    }
}
