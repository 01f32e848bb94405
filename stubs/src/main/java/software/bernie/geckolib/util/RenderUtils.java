/* Stand-in for GeckoLib's software.bernie.geckolib.util.RenderUtils (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.util;

public class RenderUtils {
    /** booleanToFloat: 1 for true, 0 for false. */
    public static float booleanToFloat(boolean valueIn) {
        return valueIn ? 1.0F : 0.0F;
    }
}
