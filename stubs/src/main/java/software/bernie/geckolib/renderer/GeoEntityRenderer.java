/* Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoEntityRenderer (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.renderer;

public class GeoEntityRenderer<T extends net.minecraft.world.entity.Entity & software.bernie.geckolib.animatable.GeoAnimatable> extends net.minecraft.client.renderer.entity.EntityRenderer<T> implements GeoRenderer<T> {
}
