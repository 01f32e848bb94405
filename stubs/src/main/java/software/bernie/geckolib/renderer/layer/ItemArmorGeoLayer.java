/* Stand-in for GeckoLib's software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.renderer.layer;

public class ItemArmorGeoLayer<T extends net.minecraft.world.entity.LivingEntity & software.bernie.geckolib.animatable.GeoAnimatable> extends GeoRenderLayer<T> {
}
