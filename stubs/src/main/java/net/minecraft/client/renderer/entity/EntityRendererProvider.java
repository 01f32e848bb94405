/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererProvider (not the real class): only the members SpeedsCore calls. Makes the renderer of an entity type from the renderer context. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;

public interface EntityRendererProvider<T extends net.minecraft.world.entity.Entity> {
    /** Stand-in only (the game's create): a new renderer. */
    EntityRenderer<T> create(Context contextIn);

    public static class Context {
        private final EntityRenderDispatcher entityRenderDispatcher;
        private final BlockRenderDispatcher blockRenderDispatcher;
        private final EntityModelSet modelSet;
        private final Font font;

        /** Stand-in only: what renderers are made with. */
        public Context(EntityRenderDispatcher entityRenderDispatcherIn, BlockRenderDispatcher blockRenderDispatcherIn, EntityModelSet modelSetIn, Font fontIn) {
            this.entityRenderDispatcher = entityRenderDispatcherIn;
            this.blockRenderDispatcher = blockRenderDispatcherIn;
            this.modelSet = modelSetIn;
            this.font = fontIn;
        }

        /** Stand-in only (the game's getEntityRenderDispatcher) */
        public EntityRenderDispatcher getEntityRenderDispatcher() {
            return this.entityRenderDispatcher;
        }

        /** getBlockRenderDispatcher() */
        public BlockRenderDispatcher m_234597_() {
            return this.blockRenderDispatcher;
        }

        /** Stand-in only (the game's getModelSet) */
        public EntityModelSet getModelSet() {
            return this.modelSet;
        }

        /** Stand-in only (the game's getFont) */
        public Font getFont() {
            return this.font;
        }
    }
}
