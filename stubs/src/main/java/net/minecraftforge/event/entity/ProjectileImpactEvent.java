/* Stand-in for Forge's net.minecraftforge.event.entity.ProjectileImpactEvent (not the real class): only what ForgeEventFactory posts for SpeedsCore's projectiles. Cancelling stops the impact. */
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ProjectileImpactEvent extends EntityEvent {
    private final HitResult rayTraceResult;
    private final Projectile projectile;

    /**
     * @param projectileIn the projectile
     * @param rayIn        what it hit
     */
    public ProjectileImpactEvent(Projectile projectileIn, HitResult rayIn) {
        super(projectileIn);
        this.projectile = projectileIn;
        this.rayTraceResult = rayIn;
    }
}
