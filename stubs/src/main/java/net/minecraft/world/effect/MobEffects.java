/* Stand-in for Minecraft's net.minecraft.world.effect.MobEffects (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.effect;

public class MobEffects {
}
