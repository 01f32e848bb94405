/* Stand-in for Forge's net.minecraftforge.event.entity.EntityEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;

public class EntityEvent extends net.minecraftforge.eventbus.api.Event {
    private final Entity entity;

    /**
     * @param entityIn the entity concerned
     */
    public EntityEvent(Entity entityIn) {
        this.entity = entityIn;
    }

    /**
     * The entity concerned.
     */
    public Entity getEntity() {
        return entity;
    }

    /**
     * Posted when an entity's size is worked out for a pose; listeners may change the size and the eye height.
     */
    public static class Size extends EntityEvent {
        private final Pose pose;
        private EntityDimensions newSize;
        private float newEyeHeight;

        /**
         * @param entityIn    the entity
         * @param poseIn      the pose
         * @param sizeIn      the size the game worked out
         * @param eyeHeightIn the eye height the game worked out
         */
        public Size(Entity entityIn, Pose poseIn, EntityDimensions sizeIn, float eyeHeightIn) {
            super(entityIn);
            this.pose = poseIn;
            this.newSize = sizeIn;
            this.newEyeHeight = eyeHeightIn;
        }

        /**
         * The pose the size is for.
         */
        public Pose getPose() {
            return pose;
        }

        /**
         * The size to use.
         */
        public EntityDimensions getNewSize() {
            return newSize;
        }

        /**
         * Sets the size to use; with {@code updateEyeHeightIn} the eye height becomes 85% of its height, as the game's default.
         */
        public void setNewSize(EntityDimensions sizeIn, boolean updateEyeHeightIn) {
            this.newSize = sizeIn;
            if (updateEyeHeightIn) {
                this.newEyeHeight = sizeIn.f_20378_ * 0.85F;
            }
        }

        /**
         * The eye height to use.
         */
        public float getNewEyeHeight() {
            return newEyeHeight;
        }

        /**
         * Sets the eye height to use.
         */
        public void setNewEyeHeight(float eyeHeightIn) {
            this.newEyeHeight = eyeHeightIn;
        }
    }
}
