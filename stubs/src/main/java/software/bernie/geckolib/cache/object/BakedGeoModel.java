/* Stand-in for GeckoLib's software.bernie.geckolib.cache.object.BakedGeoModel (not the real class): only the members SpeedsCore calls. A model's bones by name (there are no model files: the bones are those of the model's animation processor). */
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Optional;
import software.bernie.geckolib.core.animation.AnimationProcessor;

public class BakedGeoModel {
    private final AnimationProcessor<?> processor;

    /** Stand-in only: the baked model whose bones the processor holds. */
    public BakedGeoModel(AnimationProcessor<?> processorIn) {
        this.processor = processorIn;
    }

    /** The bone of this name. */
    public Optional<GeoBone> getBone(String nameIn) {
        return Optional.of(this.processor.getBone(nameIn));
    }

    /** The top-level bones (all of them: no model files give a hierarchy). */
    public List<GeoBone> topLevelBones() {
        return List.copyOf(this.processor.getRegisteredBones());
    }
}
