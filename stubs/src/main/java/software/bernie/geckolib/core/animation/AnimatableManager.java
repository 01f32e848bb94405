/* Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimatableManager (not the real class): only the members SpeedsCore calls. The controllers of one animatable instance, registered by its registerControllers. */
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnimatableManager<T extends software.bernie.geckolib.animatable.GeoAnimatable> {
    private final Map<String, AnimationController<T>> animationControllers = new LinkedHashMap<>();
    private double lastUpdateTime = -1;

    /** The manager of an animatable: runs its registerControllers. */
    @SuppressWarnings("unchecked")
    public AnimatableManager(software.bernie.geckolib.animatable.GeoAnimatable animatableIn) {
        ControllerRegistrar registrar = new ControllerRegistrar();
        animatableIn.registerControllers(registrar);
        for (AnimationController<?> controller : registrar.controllers) {
            this.animationControllers.put(controller.getName(), (AnimationController<T>) controller);
        }
    }

    /** The time (ticks) of the last frame animated, or -1. */
    public double getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    /** Notes the time (ticks) of the frame animated. */
    public void updatedAt(double updateTimeIn) {
        this.lastUpdateTime = updateTimeIn;
    }

    /** The controllers by name, in registration order. */
    public Map<String, AnimationController<T>> getAnimationControllers() {
        return this.animationControllers;
    }

    public static class ControllerRegistrar {
        private final List<AnimationController<?>> controllers = new ArrayList<>();

        /** Adds controllers. */
        public ControllerRegistrar add(AnimationController<?>... controllersIn) {
            this.controllers.addAll(List.of(controllersIn));
            return this;
        }
    }
}
