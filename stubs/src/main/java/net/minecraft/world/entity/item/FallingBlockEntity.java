/* Stand-in for Minecraft's net.minecraft.world.entity.item.FallingBlockEntity (not the real class): only the members SpeedsCore calls. Real: falls with gravity and, on the server, sets its block where it lands. */
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** A block falling as an entity. */
public class FallingBlockEntity extends Entity {
    /** blockState: the falling block (private; the mod sets it by reflection). */
    private BlockState f_31946_ = Blocks.f_50016_.m_49966_();
    /** Stand-in only (time): ticks fallen. */
    public int time;

    /** A falling block of that type in the level (air until its block is set). */
    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> typeIn, Level levelIn) {
        super(typeIn, levelIn);
    }

    @Override
    protected void m_8097_() {
    }

    /** setStartPos (not kept: nothing reads it) */
    public void m_31959_(BlockPos posIn) {
    }

    /** getBlockState */
    public BlockState m_31980_() {
        return this.f_31946_;
    }

    /** Pickable while in its level. */
    @Override
    public boolean m_6087_() {
        return !this.isRemoved();
    }

    /**
     * tick: an air block vanishes; otherwise gravity (0.04), the move, and drag (0.98). On the server a block that
     * landed is set where it is if that block is air, and the entity goes; one that falls for 600 ticks goes too.
     */
    @Override
    public void m_8119_() {
        if (this.f_31946_.m_60795_()) {
            this.m_146870_();
            return;
        }
        super.m_8119_();
        this.time++;
        if (!this.m_20068_()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        }
        this.m_6478_(MoverType.SELF, this.m_20184_());
        if (!this.m_9236_().m_5776_()) {
            if (this.m_20096_()) {
                BlockPos pos = this.m_20183_();
                if (this.m_9236_().m_8055_(pos).m_60795_()) {
                    this.m_9236_().m_46597_(pos, this.f_31946_);
                }
                this.m_146870_();
            } else if (this.time > 600) {
                this.m_146870_();
            }
        }
        this.m_20256_(this.m_20184_().m_82490_(0.98D));
    }

    /** Writes Time. */
    @Override
    protected void m_7380_(CompoundTag tagIn) {
        tagIn.m_128405_("Time", this.time);
    }

    @Override
    protected void m_7378_(CompoundTag tagIn) {
        this.time = tagIn.m_128451_("Time");
    }
}
