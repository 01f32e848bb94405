/* Stand-in for GeckoLib's software.bernie.geckolib.util.GeckoLibUtil (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.util;

public class GeckoLibUtil {
}
