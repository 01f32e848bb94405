/*
 * A falling block entity whose velocity is copied from server to client through a synced data
 * entry holding an x/y/z compound tag. The static fall factory builds the entity at a block
 * position, replaces the block there and adds the entity to the level. The six-argument
 * constructor writes the private block state through reflection before setting position and
 * motion. The synced entry is defined in the data-definition override, which must run before
 * setMotion or getMotion touch it.
 */
package fr.telberio.speedscore.common.entities.effects;

import fr.telberio.speedscore.common.registries.EntitiesRegistry;

import java.lang.reflect.Field;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

public class SyncedFallingBlockEntity extends FallingBlockEntity {

    // Private block state field of FallingBlockEntity, set through reflection
    public static Field blockStateField = ObfuscationReflectionHelper.findField(FallingBlockEntity.class, "f_31946_");
    /**
     * Created once from this class and the compound-tag serializer, so every instance reads and
     * writes through the same key.
     */
    public static EntityDataAccessor<CompoundTag> MOTION = SynchedEntityData.m_135353_(SyncedFallingBlockEntity.class, EntityDataSerializers.f_135042_);

    public SyncedFallingBlockEntity(EntityType<? extends FallingBlockEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public SyncedFallingBlockEntity(Level levelIn, double xIn, double yIn, double zIn, BlockState blockStateIn, Vec3 motionIn) {
        this(EntitiesRegistry.SYNCED_FALLING_BLOCK.get(), levelIn);
        try {
            // If the reflective write fails, the exception is only printed and construction
            // carries on with whatever block state the two-argument constructor left.
            blockStateField.set(this, blockStateIn);
        } catch (IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }
        this.f_19850_ = true;
        this.m_6034_(xIn, yIn, zIn);
        this.m_20256_(motionIn);
        this.f_19854_ = xIn;
        this.f_19855_ = yIn;
        this.f_19856_ = zIn;
        this.m_31959_(this.m_20183_());
    }

    /**
     * Adding 0.5 to x and z puts the entity at the horizontal centre of the block, e.g. position
     * (3, 64, -2) gives (3.5, 64, -1.5), while y stays at the block's bottom. A state that has the
     * property f_61362_ is carried as a copy with that property set to false.
     */
    public static SyncedFallingBlockEntity fall(Level levelIn, BlockPos posIn, BlockState blockStateIn, Vec3 motionIn) {
        SyncedFallingBlockEntity fallingBlockEntity = new SyncedFallingBlockEntity(levelIn,
                posIn.m_123341_() + 0.5D, posIn.m_123342_(), posIn.m_123343_() + 0.5D,
                blockStateIn.m_61138_(BlockStateProperties.f_61362_) ?
                        blockStateIn.m_61124_(BlockStateProperties.f_61362_, false) : blockStateIn, motionIn);
        // The block at posIn is replaced, with flag 3, by a state derived from the original state
        // before the entity is added to the level.
        levelIn.m_7731_(posIn, blockStateIn.m_60819_().m_76188_(), 3);
        levelIn.m_7967_(fallingBlockEntity);
        return fallingBlockEntity;
    }

    /**
     * Stores a fresh tag each time under the keys x, y and z, which getMotion reads back by
     * exactly these names.
     */
    public void setMotion(Vec3 motionIn) {
        CompoundTag motion = new CompoundTag();
        motion.m_128347_("x", motionIn.m_7096_());
        motion.m_128347_("y", motionIn.m_7098_());
        motion.m_128347_("z", motionIn.m_7094_());
        this.m_20088_().m_135381_(MOTION, motion);
    }

    /**
     * Until a motion is stored the entry holds the empty tag from the definition, so the missing
     * keys read as 0 and the result is a zero vector.
     */
    public Vec3 getMotion() {
        CompoundTag motion = this.m_20088_().m_135370_(MOTION);
        return new Vec3(motion.m_128459_("x"), motion.m_128459_("y"), motion.m_128459_("z"));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Without this definition, the later get and set calls on MOTION would find no entry and
        // fail.
        this.m_20088_().m_135372_(MOTION, new CompoundTag());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Every second the server publishes its motion and the client adopts it
        if (this.f_19797_%20 == 0) {
            if (this.m_9236_().m_5776_()) {
                this.m_20256_(this.getMotion());
            } else {
                this.setMotion(this.m_20184_());
            }
        }
    }
}
