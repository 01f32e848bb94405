/* Stand-in for Minecraft's net.minecraft.world.entity.boss.enderdragon.EndCrystal (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** An end crystal (it does not explode here). */
public class EndCrystal extends Entity {
    private boolean showBottom = true;

    /** Stand-in only: a crystal of that type in the level (the type's factory). */
    public EndCrystal(EntityType<? extends EndCrystal> typeIn, Level levelIn) {
        super(typeIn, levelIn);
    }

    /** A crystal at the position. */
    public EndCrystal(Level levelIn, double xIn, double yIn, double zIn) {
        this(EntityType.END_CRYSTAL, levelIn);
        this.m_6034_(xIn, yIn, zIn);
    }

    @Override
    protected void m_8097_() {
    }

    /** setShowBottom: whether the bedrock base is drawn. */
    public void m_31056_(boolean showBottomIn) {
        this.showBottom = showBottomIn;
    }

    /** Pickable while in its level. */
    @Override
    public boolean m_6087_() {
        return !this.isRemoved();
    }

    /** Writes ShowBottom. */
    @Override
    protected void m_7380_(CompoundTag tagIn) {
        tagIn.m_128379_("ShowBottom", this.showBottom);
    }

    @Override
    protected void m_7378_(CompoundTag tagIn) {
        this.showBottom = tagIn.m_128471_("ShowBottom");
    }
}
