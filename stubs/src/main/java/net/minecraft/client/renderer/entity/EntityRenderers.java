/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderers (not the real class): the renderer providers registered per entity type (Forge's EntityRenderersEvent.RegisterRenderers puts them here). */
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    /** Stand-in only (the game's register): the provider of an entity type's renderer. */
    public static <T extends Entity> void register(EntityType<? extends T> typeIn, EntityRendererProvider<T> providerIn) {
        PROVIDERS.put(typeIn, providerIn);
    }

    /** Stand-in only (the game's createEntityRenderers): a new renderer for each registered type. */
    public static Map<EntityType<?>, EntityRenderer<?>> createEntityRenderers(EntityRendererProvider.Context contextIn) {
        Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
        for (Map.Entry<EntityType<?>, EntityRendererProvider<?>> entry : PROVIDERS.entrySet()) {
            // A failing provider's exception passes through unwrapped here, while the game
            // rethrows it naming the entity type.
            renderers.put(entry.getKey(), entry.getValue().create(contextIn));
        }
        return renderers;
    }
}
