/* Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoEntity (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {
}
