/* Stand-in for Minecraft's net.minecraft.world.entity.EntityType (not the real class): only the members SpeedsCore calls. Vanilla types register under minecraft:<name> in ForgeRegistries.ENTITY_TYPES when first touched. */
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of entity: how to make one, its category and its standing dimensions. */
public class EntityType<T extends Entity> {
    /** PLAYER (players are made by the server and client, not by the type) */
    public static final EntityType<Player> f_20532_ = register("player", Builder.<Player>m_20704_((typeIn, levelIn) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
    /** Stand-in only (ARROW) */
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    /** Stand-in only (END_CRYSTAL) */
    public static final EntityType<EndCrystal> END_CRYSTAL = register("end_crystal", Builder.<EndCrystal>m_20704_(EndCrystal::new, MobCategory.MISC).m_20699_(2.0F, 2.0F));
    /** Stand-in only: the example host's mob. */
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;

    /** Stand-in only: a type made by factoryIn, of those dimensions. */
    public EntityType(EntityFactory<T> factoryIn, EntityDimensions dimensionsIn) {
        this.factory = factoryIn;
        this.dimensions = dimensionsIn;
    }

    private static <T extends Entity> EntityType<T> register(String nameIn, Builder<T> builderIn) {
        EntityType<T> type = builderIn.m_20712_(nameIn);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", nameIn), type);
        return type;
    }

    /** getKey: the registry name of the type. */
    public static ResourceLocation m_20613_(EntityType<?> typeIn) {
        return ForgeRegistries.ENTITY_TYPES.getKey(typeIn);
    }

    /** create: a new entity of this type in the level (null when the type cannot be made so, as players). */
    @Nullable
    public T m_20615_(Level levelIn) {
        // Real create also gives null for a type that the level's enabled features exclude; this
        // stub skips that check.
        return this.factory.create(this, levelIn);
    }

    /** getWidth */
    public float m_20678_() {
        return this.dimensions.f_20377_;
    }

    /** getHeight */
    public float m_20679_() {
        return this.dimensions.f_20378_;
    }

    /** Stand-in only: the standing dimensions of the type. */
    public EntityDimensions getDimensions() {
        return this.dimensions;
    }

    /** Stand-in only: entity.<namespace>.<path> from the registry key. */
    public String getDescriptionId() {
        ResourceLocation key = m_20613_(this);
        // Real Minecraft turns '/' in the path into '.' and names an unregistered type
        // entity.unregistered_sadface; this stub does neither.
        return key == null ? "entity.unregistered" : "entity." + key.m_135827_() + "." + key.m_135815_();
    }

    /** Stand-in only: the translated name of the type. */
    public Component getDescription() {
        return Component.m_237115_(this.getDescriptionId());
    }

    @Override
    public String toString() {
        return this.getDescriptionId();
    }

    /** Builds an entity type. */
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);

        private Builder(EntityFactory<T> factoryIn) {
            this.factory = factoryIn;
        }

        /** of (the category is not kept) */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factoryIn, MobCategory categoryIn) {
            return new Builder<>(factoryIn);
        }

        /** sized */
        public Builder<T> m_20699_(float widthIn, float heightIn) {
            this.dimensions = EntityDimensions.scalable(widthIn, heightIn);
            return this;
        }

        /** build: the type (its name is given by the registry it goes into). */
        public EntityType<T> m_20712_(String nameIn) {
            return new EntityType<>(this.factory, this.dimensions);
        }
    }

    /** Makes an entity of a type in a level. */
    public interface EntityFactory<T extends Entity> {
        /** Stand-in only (create): the new entity. */
        T create(EntityType<T> typeIn, Level levelIn);
    }
}
