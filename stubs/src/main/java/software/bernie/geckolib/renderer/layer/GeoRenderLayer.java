/* Stand-in for GeckoLib's software.bernie.geckolib.renderer.layer.GeoRenderLayer (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.renderer.layer;

public abstract class GeoRenderLayer<T extends software.bernie.geckolib.animatable.GeoAnimatable> {
}
