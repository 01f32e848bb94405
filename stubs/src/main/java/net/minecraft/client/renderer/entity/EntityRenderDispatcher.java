/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher (not the real class): only the members SpeedsCore calls.
 * The renderer of each entity type (made from the registered providers by onResourceManagerReload) and the player renderers "default" and "slim"; render hands an entity to its renderer. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    /** renderers: the renderer of each entity type. */
    public Map<EntityType<?>, EntityRenderer<?>> f_114362_ = Map.of();
    /** shouldRenderShadow */
    public boolean f_114368_ = true;
    /** Stand-in only: the camera of the frame. */
    public final Camera camera = new Camera();
    /** Stand-in only (the game's getSkinMap): the player renderers by model name ("default", "slim"). */
    public Map<String, EntityRenderer<? extends Player>> playerRenderers = Map.of();
    private final Font font;
    private final EntityModelSet entityModels;
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private final BlockRenderDispatcher blockRenderDispatcher = new BlockRenderDispatcher();
    private Quaternionf cameraOrientation = new Quaternionf();

    /** Stand-in only: a dispatcher drawing text with this font and baking models from this set. */
    public EntityRenderDispatcher(Font fontIn, EntityModelSet entityModelsIn) {
        this.font = fontIn;
        this.entityModels = entityModelsIn;
    }

    /** Stand-in only (the game's onResourceManagerReload): makes every registered renderer and the two player renderers. */
    public void onResourceManagerReload(ResourceManager resourceManagerIn) {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, this.blockRenderDispatcher, this.entityModels, this.font);
        this.f_114362_ = EntityRenderers.createEntityRenderers(context);
        Map<String, EntityRenderer<? extends Player>> players = new LinkedHashMap<>();
        players.put("default", new PlayerRenderer(context, false));
        players.put("slim", new PlayerRenderer(context, true));
        this.playerRenderers = players;
    }

    /** getRenderer(entity): the player renderer of a client player's model, else the renderer of the entity's type (null when none). */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entityIn) {
        if (entityIn instanceof AbstractClientPlayer player) {
            EntityRenderer<? extends Player> renderer = this.playerRenderers.get(player.getModelName());
            return (EntityRenderer<? super T>) (renderer != null ? renderer : this.playerRenderers.get("default"));
        }
        return (EntityRenderer<? super T>) this.f_114362_.get(entityIn.m_6095_());
    }

    /** render(entity, x, y, z, yaw, partialTick, PoseStack, MultiBufferSource, light): the entity's renderer at x, y, z relative to the pose. */
    public <E extends Entity> void m_114384_(E entityIn, double xIn, double yIn, double zIn, float yawIn, float partialTickIn, PoseStack poseStackIn, MultiBufferSource bufferSourceIn, int packedLightIn) {
        EntityRenderer<? super E> renderer = this.m_114382_(entityIn);
        if (renderer == null) {
            return;
        }
        Vec3 offset = renderer.m_7860_(entityIn, partialTickIn);
        poseStackIn.m_85836_();
        poseStackIn.m_85837_(xIn + offset.m_7096_(), yIn + offset.m_7098_(), zIn + offset.m_7094_());
        renderer.m_7392_(entityIn, yawIn, partialTickIn, poseStackIn, bufferSourceIn, packedLightIn);
        poseStackIn.m_85849_();
    }

    /** setRenderShadow(boolean) */
    public void m_114468_(boolean renderShadowIn) {
        this.f_114368_ = renderShadowIn;
    }

    /** distanceToSqr(Entity): from the camera. */
    public double m_114471_(Entity entityIn) {
        return this.camera.m_90583_().m_82557_(entityIn.m_20182_());
    }

    /** getItemInHandRenderer() */
    public ItemInHandRenderer m_234586_() {
        return this.itemInHandRenderer;
    }

    /** overrideCameraOrientation(Quaternionf) */
    public void m_252923_(Quaternionf orientationIn) {
        this.cameraOrientation = orientationIn;
    }

    /** cameraOrientation() */
    public Quaternionf m_253208_() {
        return this.cameraOrientation;
    }
}
