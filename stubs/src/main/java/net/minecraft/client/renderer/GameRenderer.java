/* Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer (not the real class): only the members SpeedsCore calls.
 * renderLevel draws a frame of the level plainly: Forge's RenderLevelStageEvent after each stage, every client entity through its renderer
 * from the EntityRenderDispatcher (the camera's entity only in a third-person view), then in first person each hand (Forge's RenderHandEvent). No GPU:
 * the renderers keep only the state the mod reads back. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    /** Full block and sky light: there is no light engine. */
    private static final int FULL_BRIGHT = 15 << 4 | 15 << 20;

    /** getPositionColorShader() */
    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }

    /** getPositionTexShader() */
    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }

    /**
     * Stand-in only (the game's renderLevel): the level seen from the camera for this frame. The stages in Forge's order, each followed by its
     * RenderLevelStageEvent, the entities (relative to the camera, at their place between the last tick and this one) before AFTER_ENTITIES; then, in first
     * person, the main hand and the off hand, each after its RenderHandEvent (the main hand with the player's swing, no lowering for a changed item; a cancelled hand is not drawn; a drawn hand draws nothing here).
     */
    public void renderLevel(float partialTickIn) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }
        PoseStack poseStack = new PoseStack();
        MultiBufferSource.BufferSource bufferSource = minecraft.m_91269_().m_110104_();
        EntityRenderDispatcher dispatcher = minecraft.m_91290_();
        boolean firstPerson = minecraft.f_91066_.getCameraType().isFirstPerson();
        this.stage(RenderLevelStageEvent.Stage.AFTER_SKY);
        this.stage(RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS);
        Vec3 camera = dispatcher.camera.m_90583_();
        for (Entity entity : List.copyOf(minecraft.f_91073_.getAllEntities())) {
            if (entity == minecraft.m_91288_() && firstPerson) {
                continue;
            }
            double x = Mth.m_14139_(partialTickIn, entity.f_19790_, entity.m_20185_()) - camera.f_82479_;
            double y = Mth.m_14139_(partialTickIn, entity.f_19791_, entity.m_20186_()) - camera.f_82480_;
            double z = Mth.m_14139_(partialTickIn, entity.f_19792_, entity.m_20189_()) - camera.f_82481_;
            dispatcher.m_114384_(entity, x, y, z, Mth.m_14179_(partialTickIn, entity.f_19859_, entity.m_146908_()), partialTickIn, poseStack, bufferSource, FULL_BRIGHT);
        }
        this.stage(RenderLevelStageEvent.Stage.AFTER_ENTITIES);
        this.stage(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS);
        this.stage(RenderLevelStageEvent.Stage.AFTER_PARTICLES);
        this.stage(RenderLevelStageEvent.Stage.AFTER_WEATHER);
        this.stage(RenderLevelStageEvent.Stage.AFTER_LEVEL);
        if (firstPerson && minecraft.f_91074_ != null) {
            for (InteractionHand hand : InteractionHand.values()) {
                MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, new PoseStack(), bufferSource, FULL_BRIGHT, partialTickIn, hand == InteractionHand.MAIN_HAND ? minecraft.f_91074_.m_21324_(partialTickIn) : 0.0F, 0.0F, minecraft.f_91074_.m_21120_(hand)));
            }
        }
        bufferSource.m_109911_();
    }

    private void stage(RenderLevelStageEvent.Stage stageIn) {
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stageIn));
    }
}
