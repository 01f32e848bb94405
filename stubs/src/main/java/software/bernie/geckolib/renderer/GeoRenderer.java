/* Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoRenderer (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.renderer;

public interface GeoRenderer<T extends software.bernie.geckolib.animatable.GeoAnimatable> {
}
