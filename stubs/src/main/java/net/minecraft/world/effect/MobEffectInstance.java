/* Stand-in for Minecraft's net.minecraft.world.effect.MobEffectInstance (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/** An active effect on an entity: its kind, remaining duration in ticks and amplifier (0 = level I). */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    /** Stand-in only: an effect lasting durationIn ticks at the given amplifier. */
    public MobEffectInstance(MobEffect effectIn, int durationIn, int amplifierIn) {
        this.effect = effectIn;
        this.duration = durationIn;
        this.amplifier = amplifierIn;
    }

    /** Stand-in only: the kind of effect. */
    public MobEffect getEffect() {
        return this.effect;
    }

    /** getAmplifier */
    public int m_19564_() {
        return this.amplifier;
    }

    /** Stand-in only: one tick of the effect on its bearer; false once it has run out. */
    public boolean tick(LivingEntity entityIn) {
        if (this.duration > 0) {
            if (this.effect.isDurationEffectTick(this.duration, this.amplifier)) {
                this.effect.applyEffectTick(entityIn, this.amplifier);
            }
            this.duration--;
        }
        return this.duration > 0;
    }

    /** Stand-in only: writes the effect (Id, Amplifier, Duration) into the tag. */
    public CompoundTag save(CompoundTag tagIn) {
        tagIn.m_128359_("Id", String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(this.effect)));
        tagIn.m_128405_("Amplifier", this.amplifier);
        tagIn.m_128405_("Duration", this.duration);
        return tagIn;
    }

    /** Stand-in only: the effect read from a tag written by {@link #save}, or null when its kind is unknown. */
    public static MobEffectInstance load(CompoundTag tagIn) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(tagIn.m_128461_("Id")));
        return effect == null ? null : new MobEffectInstance(effect, tagIn.m_128451_("Duration"), tagIn.m_128451_("Amplifier"));
    }

    @Override
    public String toString() {
        return this.effect.getDescriptionId() + " x " + (this.amplifier + 1) + ", Duration: " + this.duration;
    }
}
