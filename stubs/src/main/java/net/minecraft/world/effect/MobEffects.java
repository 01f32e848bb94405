/* Stand-in for Minecraft's net.minecraft.world.effect.MobEffects (not the real class): only the members SpeedsCore calls. Registers each effect under minecraft:<name> in ForgeRegistries.MOB_EFFECTS when first touched. */
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla effects the mod names. */
public class MobEffects {
    /** REGENERATION: heals 1 health every (50 >> amplifier) ticks. */
    public static final MobEffect f_19605_ = register("regeneration", new MobEffect() {
        @Override
        public boolean isDurationEffectTick(int durationIn, int amplifierIn) {
            int interval = 50 >> amplifierIn;
            return interval <= 0 || durationIn % interval == 0;
        }

        @Override
        public void applyEffectTick(LivingEntity entityIn, int amplifierIn) {
            if (entityIn.m_21223_() < entityIn.getMaxHealth()) {
                entityIn.heal(1.0F);
            }
        }
    });
    /** WEAKNESS: attack damage -4 per level. */
    public static final MobEffect f_19613_ = register("weakness", new MobEffect())
            .addAttributeModifier(Attributes.f_22281_, "7b76315c-44c9-44b3-a983-923faa6e6248", -4.0D, AttributeModifier.Operation.ADDITION);

    private static MobEffect register(String nameIn, MobEffect effectIn) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", nameIn), effectIn);
        return effectIn;
    }
}
