/* Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoEntity (not the real class): only the members SpeedsCore calls. An animated entity. */
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {
    /** The entity's age in ticks. */
    @Override
    default double getTick(Object entityIn) {
        return ((net.minecraft.world.entity.Entity) entityIn).f_19797_;
    }

}
