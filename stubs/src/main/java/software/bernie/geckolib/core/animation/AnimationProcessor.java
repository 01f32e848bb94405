/* Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimationProcessor (not the real class): a model's bones by name. There are no model files here, so a bone exists from the first time it is asked for. */
package software.bernie.geckolib.core.animation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.cache.object.GeoBone;

public class AnimationProcessor<T extends software.bernie.geckolib.animatable.GeoAnimatable> {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();

    /** The bone of this name. */
    public GeoBone getBone(String boneNameIn) {
        return this.bones.computeIfAbsent(boneNameIn, name -> new GeoBone(name));
    }

    /** The bones asked for so far. */
    public Collection<GeoBone> getRegisteredBones() {
        return this.bones.values();
    }

    /** An animation queued in a controller, with the loop type it plays with. */
    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
    }
}
