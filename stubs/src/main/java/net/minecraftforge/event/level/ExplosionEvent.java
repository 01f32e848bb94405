/* Stand-in for Forge's net.minecraftforge.event.level.ExplosionEvent (not the real class): only what ForgeEventFactory posts for SpeedsCore's explosions. */
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;

public class ExplosionEvent extends net.minecraftforge.eventbus.api.Event {
    private final Level level;
    private final Explosion explosion;

    /**
     * @param levelIn     the level
     * @param explosionIn the explosion
     */
    public ExplosionEvent(Level levelIn, Explosion explosionIn) {
        this.level = levelIn;
        this.explosion = explosionIn;
    }

    /**
     * Posted before an explosion; cancelling stops it.
     */
    @Cancelable
    public static class Start extends ExplosionEvent {
        /**
         * @param levelIn     the level
         * @param explosionIn the explosion
         */
        public Start(Level levelIn, Explosion explosionIn) {
            super(levelIn, explosionIn);
        }
    }

    /**
     * Posted once the explosion knows the entities it reaches; listeners may remove some.
     */
    public static class Detonate extends ExplosionEvent {
        private final List<Entity> entityList;

        /**
         * @param levelIn      the level
         * @param explosionIn  the explosion
         * @param entityListIn the entities reached (changeable)
         */
        public Detonate(Level levelIn, Explosion explosionIn, List<Entity> entityListIn) {
            super(levelIn, explosionIn);
            this.entityList = entityListIn;
        }
    }
}
