/* Stand-in for Minecraft's net.minecraft.world.level.ClipContext (not the real class): only the members SpeedsCore calls. A segment to cast through the blocks, and which blocks and fluids stop it. */
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;

    /** ClipContext(Vec3 from, Vec3 to, Block, Fluid, Entity): a ray from one point to another (the entity plays no part: every stand-in block is a full cube or nothing). */
    public ClipContext(Vec3 fromIn, Vec3 toIn, Block blockIn, Fluid fluidIn, @Nullable Entity entityIn) {
        this.from = fromIn;
        this.to = toIn;
        this.block = blockIn;
        this.fluid = fluidIn;
    }

    /** Stand-in only: the start of the ray. */
    public Vec3 getFrom() {
        return this.from;
    }

    /** Stand-in only: the end of the ray. */
    public Vec3 getTo() {
        return this.to;
    }

    /** Stand-in only: whether the ray stops in a block of this state or fluid. */
    public boolean stopsAt(BlockState stateIn, FluidState fluidIn) {
        boolean blockStops = this.block == Block.COLLIDER ? stateIn.m_60734_().hasCollision() : !stateIn.m_60795_();
        return blockStops || (this.fluid == Fluid.ANY && !fluidIn.isEmpty());
    }

    /** Which blocks stop the ray. */
    public enum Block {
        /** COLLIDER: blocks entities collide with. */
        COLLIDER,
        /** OUTLINE: any block that is not air. */
        OUTLINE
    }

    /** Which fluids stop the ray. */
    public enum Fluid {
        /** NONE: fluids let the ray through. */
        NONE,
        /** ANY: any fluid stops the ray. */
        ANY
    }
}
