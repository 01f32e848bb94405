/* Stand-in for Forge's net.minecraftforge.event.ForgeEventFactory (not the real class): only the members SpeedsCore calls. Each posts its event on the Forge bus. */
package net.minecraftforge.event;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.level.ExplosionEvent;

public class ForgeEventFactory {
    /**
     * Posts ExplosionEvent.Start.
     * @return true when a listener cancelled the explosion
     */
    public static boolean onExplosionStart(Level levelIn, Explosion explosionIn) {
        return MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start());
    }

    /**
     * Posts ExplosionEvent.Detonate.
     */
    public static void onExplosionDetonate(Level levelIn, Explosion explosionIn, List<Entity> entitiesIn, double diameterIn) {
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate());
    }

    /**
     * Posts ProjectileImpactEvent.
     * @return true when a listener cancelled the impact
     */
    public static boolean onProjectileImpact(Projectile projectileIn, HitResult rayIn) {
        return MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(projectileIn));
    }
}
