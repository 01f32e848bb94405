/* Stand-in for GeckoLib's software.bernie.geckolib.cache.object.BakedGeoModel (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.cache.object;

public class BakedGeoModel {
}
