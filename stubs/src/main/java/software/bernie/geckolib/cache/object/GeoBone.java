/* Stand-in for GeckoLib's software.bernie.geckolib.cache.object.GeoBone (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.cache.object;

public class GeoBone {
}
