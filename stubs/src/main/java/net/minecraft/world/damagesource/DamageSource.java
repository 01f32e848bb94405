/* Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

/** One hit: its kind, the entity that dealt it directly and the entity that caused it. */
public class DamageSource {
    private final DamageType type;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    /** Stand-in only: a hit of that kind dealt directly by directEntityIn on behalf of causingEntityIn (both may be null). */
    public DamageSource(DamageType typeIn, @Nullable Entity directEntityIn, @Nullable Entity causingEntityIn) {
        // The real constructor takes a Holder of the damage type, not the type itself.
        this.type = typeIn;
        this.directEntity = directEntityIn;
        this.causingEntity = causingEntityIn;
    }

    /** Stand-in only: a hit with no entity behind it. */
    public DamageSource(DamageType typeIn) {
        this(typeIn, null, null);
    }

    /** getDirectEntity: the entity that hit (the arrow, the mob). */
    @Nullable
    public Entity m_7640_() {
        return this.directEntity;
    }

    /** Stand-in only (getEntity): the entity responsible for the hit (the archer, the mob). */
    @Nullable
    public Entity getEntity() {
        return this.causingEntity;
    }

    /** Stand-in only: the message id of the damage kind. */
    public String getMsgId() {
        return this.type.msgId();
    }

    @Override
    public String toString() {
        return "DamageSource (" + this.type.msgId() + ")";
    }
}
