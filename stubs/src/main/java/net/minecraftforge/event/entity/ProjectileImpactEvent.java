/* Stand-in for Forge's net.minecraftforge.event.entity.ProjectileImpactEvent (not the real class): only what ForgeEventFactory posts for SpeedsCore's projectiles. Cancelling stops the impact. */
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ProjectileImpactEvent extends EntityEvent {
    /**
     * @param projectileIn the projectile
     */
    public ProjectileImpactEvent(Projectile projectileIn) {
        super(projectileIn);
    }
}
