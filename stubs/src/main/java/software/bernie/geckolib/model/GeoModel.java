/* Stand-in for GeckoLib's software.bernie.geckolib.model.GeoModel (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.model;

public abstract class GeoModel<T extends software.bernie.geckolib.animatable.GeoAnimatable> {
}
