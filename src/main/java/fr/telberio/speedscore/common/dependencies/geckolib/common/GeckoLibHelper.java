/*
 * Returns the name of the animation that a GeckoLib animation state's controller is playing, or an
 * empty string when it has none.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.common;

import software.bernie.geckolib.core.animation.AnimationState;

public class GeckoLibHelper
{
    public static String getAnimationName(AnimationState<?> animationStateIn)
    {
        return animationStateIn.getController().getCurrentAnimation() != null ? animationStateIn.getController().getCurrentAnimation().animation().name() : "";
    }
}
