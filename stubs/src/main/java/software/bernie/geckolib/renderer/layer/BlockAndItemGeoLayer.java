/* Stand-in for GeckoLib's software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.renderer.layer;

public class BlockAndItemGeoLayer<T extends software.bernie.geckolib.animatable.GeoAnimatable> extends GeoRenderLayer<T> {
}
