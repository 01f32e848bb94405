/* Stand-in for Minecraft's net.minecraft.world.phys.EntityHitResult (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private final Entity entity;

    /** Stand-in only: a hit on {@code entityIn} at {@code locationIn}. */
    public EntityHitResult(Entity entityIn, Vec3 locationIn) {
        super(locationIn);
        this.entity = entityIn;
    }

    /** getEntity(): the entity hit. */
    public Entity m_82443_() {
        return this.entity;
    }

    /** getType(): ENTITY. */
    @Override
    public Type m_6662_() {
        return Type.ENTITY;
    }
}
