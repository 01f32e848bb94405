/* Stand-in for Forge's net.minecraftforge.client.event.EntityRenderersEvent (not the real class): only the members SpeedsCore calls. Fired on the mod bus while the client's entity renderers are set up. */
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderersEvent extends net.minecraftforge.eventbus.api.Event {
    /**
     * Fired before the renderers are made: mods give the renderer provider of their entity types.
     */
    public static class RegisterRenderers extends EntityRenderersEvent {
        /**
         * Gives the provider of an entity type's renderer (kept by EntityRenderers).
         */
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityTypeIn, EntityRendererProvider<T> providerIn) {
            EntityRenderers.register(entityTypeIn, providerIn);
        }
    }

    /**
     * Fired once the renderers are made: mods add layers to them.
     */
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, EntityRenderer<? extends Player>> skins;

        /**
         * @param skinsIn the player renderers by skin model name ("default", "slim")
         */
        public AddLayers(Map<String, EntityRenderer<? extends Player>> skinsIn) {
            this.skins = skinsIn;
        }

        /**
         * The skin model names of the player renderers.
         */
        public Set<String> getSkins() {
            return skins.keySet();
        }

        /**
         * The player renderer of a skin model name, or null.
         */
        @Nullable
        @SuppressWarnings("unchecked")
        public <R extends LivingEntityRenderer<?, ?>> R getSkin(String skinNameIn) {
            return (R) skins.get(skinNameIn);
        }
    }
}
