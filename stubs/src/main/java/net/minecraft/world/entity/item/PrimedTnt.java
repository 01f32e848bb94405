/* Stand-in for Minecraft's net.minecraft.world.entity.item.PrimedTnt (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Lit TNT (the mod only tests for it; its fuse is not simulated). */
public class PrimedTnt extends Entity {
    /** Stand-in only: lit TNT of that type in the level. */
    public PrimedTnt(EntityType<? extends PrimedTnt> typeIn, Level levelIn) {
        super(typeIn, levelIn);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tagIn) {
    }

    @Override
    protected void m_7378_(CompoundTag tagIn) {
    }
}
