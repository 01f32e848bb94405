/* Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries (not the real class): only the members SpeedsCore, the stand-ins and the host use. Each registry is real; vanilla holders (Items, Blocks, ...) register their objects under minecraft:<name>, mods through DeferredRegister on RegisterEvent. */
package net.minecraftforge.registries;

import net.minecraft.commands.synchronization.ArgumentTypeInfo;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public class ForgeRegistries {
    /** Blocks; unknown names answer minecraft:air. */
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Keys.BLOCKS, new ResourceLocation("minecraft", "air"));
    /** Fluids; unknown names answer minecraft:empty. */
    public static final IForgeRegistry<Fluid> FLUIDS = new ForgeRegistry<>(Keys.FLUIDS, new ResourceLocation("minecraft", "empty"));
    /** Items; unknown names answer minecraft:air. */
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Keys.ITEMS, new ResourceLocation("minecraft", "air"));
    /** Mob effects. */
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>(Keys.MOB_EFFECTS, null);
    /** Sound events. */
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(Keys.SOUND_EVENTS, null);
    /** Entity types; unknown names answer minecraft:pig. */
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(Keys.ENTITY_TYPES, new ResourceLocation("minecraft", "pig"));
    /** Particle types. */
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>(Keys.PARTICLE_TYPES, null);
    /** Menu types. */
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>(Keys.MENU_TYPES, null);
    /** Entity attributes. */
    public static final IForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>(Keys.ATTRIBUTES, null);
    /** Command argument types. */
    public static final IForgeRegistry<ArgumentTypeInfo<?, ?>> COMMAND_ARGUMENT_TYPES = new ForgeRegistry<>(Keys.COMMAND_ARGUMENT_TYPES, null);

    /**
     * The keys of the registries above.
     */
    public static class Keys {
        /** minecraft:block */
        public static final ResourceKey<Registry<Block>> BLOCKS = key("block");
        /** minecraft:fluid */
        public static final ResourceKey<Registry<Fluid>> FLUIDS = key("fluid");
        /** minecraft:item */
        public static final ResourceKey<Registry<Item>> ITEMS = key("item");
        /** minecraft:mob_effect */
        public static final ResourceKey<Registry<MobEffect>> MOB_EFFECTS = key("mob_effect");
        /** minecraft:sound_event */
        public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = key("sound_event");
        /** minecraft:entity_type */
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = key("entity_type");
        /** minecraft:particle_type */
        public static final ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPES = key("particle_type");
        /** minecraft:menu */
        public static final ResourceKey<Registry<MenuType<?>>> MENU_TYPES = key("menu");
        /** minecraft:attribute */
        public static final ResourceKey<Registry<Attribute>> ATTRIBUTES = key("attribute");
        /** minecraft:command_argument_type */
        public static final ResourceKey<Registry<ArgumentTypeInfo<?, ?>>> COMMAND_ARGUMENT_TYPES = key("command_argument_type");

        private static <T> ResourceKey<Registry<T>> key(String nameIn) {
            return ResourceKey.createRegistryKey(new ResourceLocation("minecraft", nameIn));
        }
    }
}
