/* Stand-in for Minecraft's net.minecraft.world.effect.MobEffectInstance (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.effect;

public class MobEffectInstance {
}
