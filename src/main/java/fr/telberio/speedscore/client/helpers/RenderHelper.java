/*
 * Client-side drawing helpers. renderEntityColoredOverlay draws an entity again, tinted, through a
 * shared CustomOutlineBufferSource; for that one draw it removes held items, render layers,
 * villager hat parts and leash data, then puts them back. Two methods fill a fresh vertex buffer
 * with a six-faced translucent box and draw it relative to the camera with depth testing off.
 * Other methods tint a fluid sprite in a GUI, draw ability bars with cooldown text, build
 * scrolling text, and spawn particle spheres or box outlines. defaultShadowRadius is shared state:
 * registerDefaultShadowRadius must run first, or getDefaultShadowRadius returns 0 for every
 * entity.
 */
package fr.telberio.speedscore.client.helpers;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import fr.telberio.speedscore.client.layers.CustomOutlineBufferSource;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.items.AbilityItem;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

public final class RenderHelper {

    /**
     * Both Method handles are looked up by reflection once, when the class loads. The scale handle
     * is called by preRenderSettings.
     */
    public static Method Camera_getMaxZoom = ObfuscationReflectionHelper.findMethod(Camera.class, "m_90566_", double.class);
    /**
     * Called with (renderer, entity, poseStack, partialTick), matching the parameter types given
     * in this lookup.
     */
    public static Method LivingEntityRenderer_scale = ObfuscationReflectionHelper.findMethod(LivingEntityRenderer.class, "m_7546_", LivingEntity.class, PoseStack.class, float.class);

    /**
     * Filled by registerDefaultShadowRadius and read by getDefaultShadowRadius. It is keyed by
     * entity type, so a later put for the same type overwrites the earlier value.
     */
    public static Map<EntityType<?>, Float> defaultShadowRadius = new HashMap<>();
    /**
     * Created on the first colored-overlay call and reused by every later call. Each call closes
     * its batch with endOutlineBatch.
     */
    public static CustomOutlineBufferSource outlineBufferSource = null;

    // Renders the entity in its current pose, tinted with the given color, without held items, render layers or leash
    public static void renderEntityColoredOverlay(PoseStack poseStackIn, Camera cameraIn, Entity renderedEntityIn, Color colorIn, float partialTickIn, boolean invisibleEntitiesVisible)
    {
        // A fully transparent color returns before any render or entity state is touched, so there
        // is nothing to restore.
        if (colorIn.getAlpha() == 0)
        {
            return;
        }
        // The buffer source is built lazily because it wraps a source taken from the running
        // Minecraft instance.
        if (outlineBufferSource == null)
        {
            outlineBufferSource = new CustomOutlineBufferSource(Minecraft.m_91087_().m_91269_().m_110104_());
        }
        // Paired with the m_85849_ call at the end of the method, so the translation applied below
        // stays inside this call.
        poseStackIn.m_85836_();

        RenderSystem.enableBlend();
        int r = colorIn.getRed();
        int g = colorIn.getGreen();
        int b = colorIn.getBlue();
        int a = colorIn.getAlpha();

        // Channels are scaled from 0–255 to 0–1. For example, Color(255, 128, 0, 64) gives (1.0,
        // 0.502, 0.0, 0.251). The shader color is reset to white at the end so later draws are not
        // tinted.
        RenderSystem.setShaderColor(r / 255f, g / 255f, b / 255f, a / 255f);

        // Each axis blends the entity's stored previous coordinate field and its current
        // coordinate by partialTickIn, then subtracts the camera position. The entity is therefore
        // placed relative to the camera.
        double lerpedX = Mth.m_14139_(partialTickIn, renderedEntityIn.f_19790_, renderedEntityIn.m_20185_()) - cameraIn.m_90583_().m_7096_();
        double lerpedY = Mth.m_14139_(partialTickIn, renderedEntityIn.f_19791_, renderedEntityIn.m_20186_()) - cameraIn.m_90583_().m_7098_();
        double lerpedZ = Mth.m_14139_(partialTickIn, renderedEntityIn.f_19792_, renderedEntityIn.m_20189_()) - cameraIn.m_90583_().m_7094_();
        // The yaw is blended the same way and passed to the renderer as its rotation argument.
        float rotationYaw = Mth.m_14179_(partialTickIn, renderedEntityIn.f_19859_, renderedEntityIn.m_146908_());
        EntityRenderer<? super Entity> entityRenderer = Minecraft.m_91087_().m_91290_().m_114382_(renderedEntityIn);

        // The renderer's own offset for this entity is added to the camera-relative position
        // before the translation.
        Vec3 renderingOffset = entityRenderer.m_7860_(renderedEntityIn, partialTickIn);
        poseStackIn.m_85837_(lerpedX + renderingOffset.m_7096_(), lerpedY + renderingOffset.m_7098_(), lerpedZ + renderingOffset.m_7094_());

        // The original flag is captured here. The entity is made visible only when the caller
        // asked for invisible entities to be shown, and the flag is set back near the end.
        boolean isEntityInvisible = renderedEntityIn.m_20145_();
        if (isEntityInvisible && invisibleEntitiesVisible) {
            renderedEntityIn.m_6842_(false);
        }
        // Both hands start as the empty stack, so entities that are not LivingEntity keep the
        // empty defaults and are skipped when items are put back.
        ItemStack mainHandItem = ItemStack.f_41583_;
        ItemStack offHandItem = ItemStack.f_41583_;
        if (renderedEntityIn instanceof LivingEntity) {
            mainHandItem = ((LivingEntity) renderedEntityIn).m_6844_(EquipmentSlot.MAINHAND).m_41777_();
            offHandItem = ((LivingEntity) renderedEntityIn).m_6844_(EquipmentSlot.OFFHAND).m_41777_();

            ((LivingEntity) renderedEntityIn).m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            ((LivingEntity) renderedEntityIn).m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        }
        // Hide render layers and villager hat
        List<?> layers = null;
        // The render-layer list is swapped for a fresh empty list, so only the base model is
        // drawn. The villager hat parts get their f_104207_ flag set false for the same draw.
        if ((Object) entityRenderer instanceof LivingEntityRenderer) {
            LivingEntityRenderer<?, ?> livingRenderer = (LivingEntityRenderer<?, ?>) (Object) entityRenderer;
            EntityModel<?> model = livingRenderer.m_7200_();
            layers = livingRenderer.f_115291_;
            livingRenderer.f_115291_ = Lists.newArrayList();
            // Only the "hat" and "hat_rim" children are changed, and only if the model lookup
            // finds them.
            if (model instanceof VillagerModel) {
                ((VillagerModel<?>) model).m_233393_("hat").ifPresent((modelPart) -> {
                    modelPart.f_104207_ = false;
                });
                ((VillagerModel<?>) model).m_233393_("hat_rim").ifPresent((modelPart) -> {
                    modelPart.f_104207_ = false;
                });
            }
        }

        // Disable leash render
        Entity leashHolder = null;
        // The leash holder reference and the delayed id are saved and cleared before the render.
        // Every change made above must be undone after the render, in the blocks that follow, so
        // any new temporary change needs a matching restore there.
        int delayedLeashHolderId = 0;
        if (renderedEntityIn instanceof Mob) {
            leashHolder = ((Mob) renderedEntityIn).f_21357_;
            ((Mob) renderedEntityIn).f_21357_ = null;

            delayedLeashHolderId = ((Mob) renderedEntityIn).f_21358_;
            ((Mob) renderedEntityIn).f_21358_ = 0;
        }

        // Render the original entity model
        entityRenderer.m_7392_(renderedEntityIn, rotationYaw, partialTickIn, poseStackIn, outlineBufferSource, entityRenderer.m_114505_(renderedEntityIn, partialTickIn));

        // Reactivate leash render
        if (renderedEntityIn instanceof Mob) {
            ((Mob) renderedEntityIn).f_21357_ = leashHolder;
            ((Mob) renderedEntityIn).f_21358_ = delayedLeashHolderId;
        }

        // Restore render layers and villager hat render
        if ((Object) entityRenderer instanceof LivingEntityRenderer) {
            // The layer list saved earlier is put back on the same renderer instance. Layers are
            // restored only when the earlier branch took the same instanceof path.
            LivingEntityRenderer livingRenderer = (LivingEntityRenderer) (Object) entityRenderer;
            EntityModel<?> model = livingRenderer.m_7200_();
            livingRenderer.f_115291_ = layers;
            if (model instanceof VillagerModel) {
                ((VillagerModel<?>) model).m_233393_("hat").ifPresent((modelPart) -> {
                    // The hat parts are set back to true, not to whatever value they held before
                    // the overlay.
                    modelPart.f_104207_ = true;
                });
                ((VillagerModel<?>) model).m_233393_("hat_rim").ifPresent((modelPart) -> {
                    modelPart.f_104207_ = true;
                });
            }
        }

        // Return the item that were not shown during the model render
        if (renderedEntityIn instanceof LivingEntity) {
            ((LivingEntity) renderedEntityIn).m_8061_(EquipmentSlot.MAINHAND, mainHandItem);
            ((LivingEntity) renderedEntityIn).m_8061_(EquipmentSlot.OFFHAND, offHandItem);
        }

        // This runs whether or not the flag was cleared above. An invisible entity always ends the
        // call with the flag set true.
        if (isEntityInvisible) {
            renderedEntityIn.m_6842_(true);
        }
        // The batch is ended after every entity change is reverted, and before the tint is reset
        // to white.
        outlineBufferSource.endOutlineBatch();

        // Blend and shader color are returned to white and disabled whatever they were on entry.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.disableBlend();
        poseStackIn.m_85849_();
    }
    public static void renderBlockColoredOverlay(PoseStack poseStackIn, Matrix4f projectionMatrixIn, Camera cameraIn, BlockPos blockPositionIn, Color colorIn)
    {
        // Draw a colored box over the whole block, visible through other blocks

        VertexBuffer vertexBuffer = new VertexBuffer(VertexBuffer.Usage.DYNAMIC);
        // One BufferBuilder from the shared Tesselator is filled with 24 vertices in QUADS mode:
        // six faces of four corners each, all the same color.
        Tesselator tessellator = Tesselator.m_85913_();
        BufferBuilder buffer = tessellator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // Integer block coordinates are used as world-space corners. The box spans x to x+1, y to
        // y+1 and z to z+1.
        int x = blockPositionIn.m_123341_();
        int y = blockPositionIn.m_123342_();
        int z = blockPositionIn.m_123343_();
        float r = colorIn.getRed() / 255f;
        float g = colorIn.getGreen() / 255f;
        float b = colorIn.getBlue() / 255f;
        float a = colorIn.getAlpha() / 255f;

        //south
        buffer.m_5483_(x, y, z + 1.0F).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y + 1.0F, z + 1.0F).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + 1.0F, y + 1.0F, z + 1.0F).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + 1.0F, y, z + 1.0F).m_85950_(r, g, b, a).m_5752_();

        //east
        buffer.m_5483_(x + 1.0F, y, z + 1.0F).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + 1.0F, y + 1.0F, z + 1.0F).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + 1.0F, y + 1.0F, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + 1.0F, y, z).m_85950_(r, g, b, a).m_5752_();

        //north
        buffer.m_5483_(x + 1.0F, y, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + 1.0F, y + 1.0F, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y + 1.0F, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y, z).m_85950_(r, g, b, a).m_5752_();

        //west
        buffer.m_5483_(x, y, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y + 1.0F, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y + 1.0F, z + 1.0F).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y, z + 1.0F).m_85950_(r, g, b, a).m_5752_();

        //down
        buffer.m_5483_(x, y, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y, z + 1.0F).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + 1.0F, y, z + 1.0F).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + 1.0F, y, z).m_85950_(r, g, b, a).m_5752_();

        //up
        buffer.m_5483_(x, y + 1.0F, z + 1.0F).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y + 1.0F, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + 1.0F, y + 1.0F, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + 1.0F, y + 1.0F, z + 1.0F).m_85950_(r, g, b, a).m_5752_();

        // The built buffer is uploaded into this call's VertexBuffer. The VertexBuffer is bound
        // around the upload and unbound right after.
        vertexBuffer.m_85921_();
        vertexBuffer.m_231221_(buffer.m_231175_());
        VertexBuffer.m_85931_();

        // The vertices hold world coordinates, so the pose is shifted by minus the camera position
        // below to draw them relative to the viewer.
        Vec3 cameraPosition = cameraIn.m_90583_();

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        // With depth testing off, the box draws over whatever is in front of it. It is switched
        // back on after the draw.
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        RenderSystem.setShader(GameRenderer::m_172811_);
        poseStackIn.m_85836_();
        poseStackIn.m_85837_(-cameraPosition.f_82479_, -cameraPosition.f_82480_, -cameraPosition.f_82481_);

        vertexBuffer.m_85921_();
        // Drawn with the current pose matrix, the caller's projection matrix and the shader set
        // just above.
        vertexBuffer.m_253207_(poseStackIn.m_85850_().m_252922_(), projectionMatrixIn, RenderSystem.getShader());
        VertexBuffer.m_85931_();

        poseStackIn.m_85849_();

        // On return, depth testing is left on and blending and line smoothing off, regardless of
        // their state before the call.
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        // Each call allocates its own VertexBuffer and closes it here, so nothing is kept between
        // frames.
        vertexBuffer.close();
    }
    /**
     * Same drawing path as renderBlockColoredOverlay, but positionIn is the minimum corner and
     * sizeIn is the edge length in doubles. For example, position (2.5, 64, -3) with size 0.5
     * spans x 2.5–3.0, y 64–64.5 and z -3 to -2.5.
     */
    public static void renderColoredCube(PoseStack poseStackIn, Matrix4f projectionMatrixIn, Camera cameraIn, Vec3 positionIn, double sizeIn, Color colorIn) {
        VertexBuffer vertexBuffer = new VertexBuffer(VertexBuffer.Usage.DYNAMIC);
        Tesselator tessellator = Tesselator.m_85913_();
        BufferBuilder buffer = tessellator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        double size = sizeIn;
        double x = positionIn.m_7096_();
        double y = positionIn.m_7098_();
        double z = positionIn.m_7094_();
        float r = colorIn.getRed() / 255f;
        float g = colorIn.getGreen() / 255f;
        float b = colorIn.getBlue() / 255f;
        float a = colorIn.getAlpha() / 255f;

        // South face
        buffer.m_5483_(x, y, z + size).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y + size, z + size).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + size, y + size, z + size).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + size, y, z + size).m_85950_(r, g, b, a).m_5752_();

        // East face
        buffer.m_5483_(x + size, y, z + size).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + size, y + size, z + size).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + size, y + size, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + size, y, z).m_85950_(r, g, b, a).m_5752_();

        // North face
        buffer.m_5483_(x + size, y, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + size, y + size, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y + size, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y, z).m_85950_(r, g, b, a).m_5752_();

        // West face
        buffer.m_5483_(x, y, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y + size, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y + size, z + size).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y, z + size).m_85950_(r, g, b, a).m_5752_();

        // Bottom face
        buffer.m_5483_(x, y, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y, z + size).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + size, y, z + size).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + size, y, z).m_85950_(r, g, b, a).m_5752_();

        // Top face
        buffer.m_5483_(x, y + size, z + size).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x, y + size, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + size, y + size, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_5483_(x + size, y + size, z + size).m_85950_(r, g, b, a).m_5752_();

        // Upload, camera shift, draw and GL state changes follow the same order as the block
        // overlay, and the buffer is closed at the end.
        vertexBuffer.m_85921_();
        vertexBuffer.m_231221_(buffer.m_231175_());
        VertexBuffer.m_85931_();

        Vec3 cameraPosition = cameraIn.m_90583_();

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        RenderSystem.setShader(GameRenderer::m_172811_);
        poseStackIn.m_85836_();
        poseStackIn.m_85837_(-cameraPosition.f_82479_, -cameraPosition.f_82480_, -cameraPosition.f_82481_);

        vertexBuffer.m_85921_();
        vertexBuffer.m_253207_(poseStackIn.m_85850_().m_252922_(), projectionMatrixIn, RenderSystem.getShader());
        VertexBuffer.m_85931_();

        poseStackIn.m_85849_();

        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        vertexBuffer.close();
    }

    /**
     * Draws the still texture of the fluid, tinted by its type's tint color, as a widthIn by
     * heightIn sprite at the given GUI position. The fluid amount does not change the size.
     */
    public static void renderFluidStackOnScreen(FluidStack fluidStackIn, GuiGraphics guiGraphicsIn, int xPosIn, int yPosIn, int widthIn, int heightIn)
    {
        guiGraphicsIn.m_280168_().m_85836_();
        IClientFluidTypeExtensions renderProperties = IClientFluidTypeExtensions.of(fluidStackIn.getFluid());
        ResourceLocation fluidStill = renderProperties.getStillTexture();
        // The still texture location is resolved against the atlas keyed by InventoryMenu.f_39692_
        // to get the sprite.
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(fluidStill);

        // The tint is read as packed ARGB. For example, 0x80FF0000 gives alpha 128/255 ≈ 0.5, red
        // 1.0, and green and blue 0.
        int fluidColor = renderProperties.getTintColor(fluidStackIn);
        float red = ((fluidColor >> 16) & 255) / 255.0F;
        float green = ((fluidColor >> 8) & 255) / 255.0F;
        float blue = ((fluidColor >> 0) & 255) / 255.0F;
        float alpha = ((fluidColor >> 24) & 255) / 255.0F;

        RenderSystem.setShaderColor(red, green, blue, alpha);
        guiGraphicsIn.m_280159_(xPosIn, yPosIn, 0, widthIn, heightIn, sprite);
        // The color is reset before the GUI pose is closed, so later GUI draws are not tinted.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        guiGraphicsIn.m_280168_().m_85849_();

    }

    /**
     * Prepares poseStackIn before a living-entity model is drawn. It applies the interpolated body
     * yaw, mirrors X and Y, calls the renderer's scale method by reflection, and then applies a
     * fixed -1.501 shift on Y.
     */
    public static void preRenderSettings(LivingEntity livingEntityIn, PoseStack poseStackIn, LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>> rendererIn, float partialTickIn) {
        // The body yaw is blended between the entity's f_20884_ and f_20883_ fields by
        // partialTickIn. The angle given to the axis is 180 minus that yaw.
        float bodyYaw = Mth.m_14189_(partialTickIn, livingEntityIn.f_20884_, livingEntityIn.f_20883_);
        poseStackIn.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyYaw));
        // Negative X and Y factors with Z at 1 flip both of those axes at once.
        poseStackIn.m_85841_(-1f, -1f, 1f);
        try {
            // If the reflective call fails, the stack trace is printed and the method continues
            // without the renderer's scaling.
            LivingEntityRenderer_scale.invoke(rendererIn, livingEntityIn, poseStackIn, partialTickIn);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // The shift comes after the reflective scale, so it is applied in the already scaled and
        // mirrored space.
        poseStackIn.m_85837_(0, -1.501f, 0);
    }

    /**
     * Reads each registered entity type's renderer from the render dispatcher's map and stores its
     * f_114477_ value. Types with no renderer entry are skipped.
     */
    public static void registerDefaultShadowRadius() {
        Minecraft mc = Minecraft.m_91087_();
        for (EntityType<?> entityType : ForgeRegistries.ENTITY_TYPES.getValues()) {
            // The wildcard type is cast so it can be used as a key for the renderer map.
            @SuppressWarnings("unchecked")
            EntityRenderer<? extends Entity> renderer = mc.m_91290_().f_114362_.get((EntityType<? extends Entity>)entityType);
            if (renderer != null) {
                RenderHelper.defaultShadowRadius.put(entityType, renderer.f_114477_);
            }
        }
        // Fixed radius for a type not covered by the renderer map above
        RenderHelper.defaultShadowRadius.put(EntityType.f_20532_, 0.5f);
    }

    /**
     * Looks up the radius stored for the entity's type.
     */
    public static float getDefaultShadowRadius(Entity entityIn) {
        if (defaultShadowRadius.containsKey(entityIn.m_6095_())) {
            return defaultShadowRadius.get(entityIn.m_6095_());
        }
        // Types never stored, or every type before registerDefaultShadowRadius has run, give 0.
        return 0;
    }

    /**
     * Draws at most one bar over an ability hotbar slot, for casting or for an unusable ability,
     * and then the cooldown number when the ability is in cooldown.
     */
    public static void renderAbilityOverlay(GuiGraphics guiGraphicsIn, AbilityItem.AbilityData abilityDataIn, int xPosIn, int yPosIn)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;

        int imageWidth = 208;
        int imageHeight = 104;

        // The casting bar covers four states. The not-usable cross is drawn only when the state is
        // none of them.
        if (abilityDataIn.getAbilityState() == AbilityItem.AbilityData.AbilityState.IN_CASTING || abilityDataIn.getAbilityState() == AbilityItem.AbilityData.AbilityState.ACTIVE_ONCE || abilityDataIn.getAbilityState() == AbilityItem.AbilityData.AbilityState.PASSIVELY_ACTIVE || abilityDataIn.getAbilityState() == AbilityItem.AbilityData.AbilityState.STOPPING) {
            // A duration of 0 is treated as 1 so the division below cannot divide by zero.
            int castingDuration = abilityDataIn.getCastingDuration() == 0 ? 1 : abilityDataIn.getCastingDuration();
            int castingTimer = abilityDataIn.getCastingTimer();
            // For example, duration 20 and timer 5 give ratio 0.75 and a length of (int)(24 *
            // 0.75) = 18.
            float castingRatio = 1 - ((float) castingTimer / castingDuration);
            int renderedLength = (int) (24 * castingRatio);
            guiGraphicsIn.m_280168_().m_85836_();
            guiGraphicsIn.m_280168_().m_252880_(0,0, 200);
            // The bar grows upward from a fixed bottom edge. With length 18, y is yPos - 4 + 24 -
            // 18 = yPos + 2 and the texture v is 104 - 18 = 86. The width is 18 from u = 0.
            guiGraphicsIn.m_280163_(TextureHelper.ABILITY_HOTBAR_TAB, xPosIn - 1,  yPosIn - 4 + 24 - renderedLength, 0, imageHeight - renderedLength,  18, renderedLength,  imageWidth, imageHeight);
            guiGraphicsIn.m_280168_().m_85849_();
        } else if (abilityDataIn.isNotUsable()) {
            float crossRatio = abilityDataIn.getCrossRatio();
            int crossColor = abilityDataIn.getCrossColor();
            // The cross color is unpacked as ARGB, with the top byte as alpha.
            float a = ((crossColor >> 24) & 255) / 255.0F;
            float r = ((crossColor >> 16) & 255) / 255.0F;
            float g = ((crossColor >> 8) & 255) / 255.0F;
            float b = ((crossColor >> 0) & 255) / 255.0F;

            // getCrossRatio is scaled to 24 the same way, so a ratio of 0.5 gives a length of 12.
            int renderedLength = (int) (24 * crossRatio);
            RenderSystem.setShaderColor(r, g, b, a);
            guiGraphicsIn.m_280168_().m_85836_();
            guiGraphicsIn.m_280168_().m_252880_(0,0, 200);
            guiGraphicsIn.m_280163_(TextureHelper.ABILITY_HOTBAR_TAB, xPosIn - 1,  yPosIn - 4 + 24 - renderedLength, 18, imageHeight - renderedLength,  18, renderedLength,  imageWidth, imageHeight);
            guiGraphicsIn.m_280168_().m_85849_();
            RenderSystem.setShaderColor(1, 1, 1, 1);
        }

        if (abilityDataIn.getAbilityState() == AbilityItem.AbilityData.AbilityState.IN_COOLDOWN) {
            // The countdown is drawn 9 pixels right of xPos (17 - 8) and 4 below yPos, with color
            // value 255.
            guiGraphicsIn.m_280137_(font, String.valueOf(abilityDataIn.getCooldownTimer()), 17 + xPosIn - 8, yPosIn + 4, 255);
        }
        // Shader color is forced back to white whichever branch ran.
        RenderSystem.setShaderColor(1, 1, 1, 1);
    }

    /**
     * For a string, return a truncated version with the size of the string parameter from an offset being the current progression of a moving display
     * @param stringIn input string
     * @param maxLengthIn max length of the rendered string
     * @param offsetIn offset of the string characters frame
     * @param separationString string to separate the looping parts of the string
     * @return The truncated string represent a moving display
     */
    public static String getLoopingString(String stringIn, int maxLengthIn, int offsetIn, String separationString) {
        // Add separation string
        stringIn = stringIn + separationString;
        // stringIn plus separationString must not be empty, or this modulo throws
        // ArithmeticException. A negative offset stays negative under Java's %, so neither branch
        // below matches and "" is returned.
        offsetIn = offsetIn % (stringIn).length();

        // A maxLengthIn of 0 gives lastIndex = offset - 1, so the first branch returns an empty
        // substring.
        String wrappedString = "";
        int startIndex = offsetIn;
        int lastIndex = offsetIn + maxLengthIn - 1;

        // When the window fits, it is a plain substring. For example, "abc - " with max 3 and
        // offset 1 gives "bc ".
        if (startIndex >= 0 && lastIndex < stringIn.length()) {
            wrappedString = stringIn.substring(startIndex, lastIndex + 1);
        } else if (startIndex >= 0 && lastIndex >= stringIn.length()) {
            // When the window passes the end, the tail is taken and characters from the start are
            // appended. For example, "abc - " (length 6) with max 4 and offset 4 gives lastIndex 7
            // and overflow 2, so "- " plus "ab" makes "- ab".
            int outOfBoundLength = lastIndex + 1 - stringIn.length();
            if (startIndex < stringIn.length()) {
                wrappedString = stringIn.substring(startIndex);
            }
            // i modulo the length lets a window longer than the whole string keep wrapping around
            // from the start.
            for (int i = 0; i < outOfBoundLength; i++) {
                wrappedString = wrappedString + stringIn.charAt(i % stringIn.length());
            }
        }
        return wrappedString;
    }

    /**
     * Returns null when there is no f_91074_ on the Minecraft instance or the stack's item is not
     * an AbilityItem. It returns the Component from m_237119_ when no ability instance matches the
     * item, and otherwise the name from that ability.
     */
    public static Component AbilityItemGetNameDistExecutorMethod(ItemStack potentialAbilityStackIn)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null && potentialAbilityStackIn.m_41720_() instanceof AbilityItem) {

            AbstractActiveAbility activeAbility = AbstractActiveAbility.getAbilityInstance(potentialAbilityStackIn.m_41720_());
            // The ability's name is built from the f_91074_ entity and the data read from this
            // stack.
            return activeAbility != null ? activeAbility.getName(minecraft.f_91074_, AbilityItem.AbilityData.getAbilityData(potentialAbilityStackIn)) : Component.m_237119_();
        }
        // Callers must handle null here, since it is distinct from the empty-component case above.
        return null;
    }

    /**
     * Places particles on a sphere of radiusIn around originIn. It walks polar angles from the top
     * pole downward and, for each, about 20 azimuth angles.
     */
    public static void drawSphereWithParticles(Level levelIn, ParticleOptions particleTypeIn, Vec3 originIn, double radiusIn) {
        // Number of angular steps per half turn, controls the density of particles
        double angularSteps = 10;

        // Steps of π/10 from 0 give rings down to the bottom pole. y is radius times cos, so a
        // radius of 2 puts the first ring at y = +2.
        for (double polarAngle = 0; polarAngle <= Math.PI; polarAngle += Math.PI / angularSteps) {
            double y = radiusIn * Math.cos(polarAngle);
            // At either pole sin is 0, so every azimuth point of that ring lands on the same spot
            // and particles stack there.
            for (double azimuthAngle = 0; azimuthAngle < Math.PI * 2; azimuthAngle += Math.PI / angularSteps) {
                double x = radiusIn * Math.cos(azimuthAngle) * Math.sin(polarAngle);
                double z = radiusIn * Math.sin(azimuthAngle) * Math.sin(polarAngle);

                // When m_5776_ is false the level is cast to ServerLevel, so it must be one on
                // that branch.
                if (levelIn.m_5776_()) {
                    levelIn.m_7106_(particleTypeIn, originIn.m_7096_() + x, originIn.m_7098_() + y, originIn.m_7094_() + z, 0.0, 0.0, 0.0);
                } else {
                    ((ServerLevel)levelIn).m_8767_(particleTypeIn, originIn.m_7096_() + x, originIn.m_7098_() + y, originIn.m_7094_() + z, 1, 0.0, 0.0, 0.0, 0.0);
                }
            }
        }
    }

    /**
     * Draws particles on the twelve edges of the box given by the min and max corners. Spacing
     * along the edges comes from the size arguments and lineCountIn, independent of min and max.
     */
    public static void drawCubicShapeWithParticles(Level levelIn, ParticleOptions particleTypeIn, int lineCountIn, double xMinIn, double yMinIn, double zMinIn,
                                                   double xMaxIn, double yMaxIn, double zMaxIn, double xSizeIn, double ySizeIn, double zSizeIn)
    {
        // Both branches place the same points. The second goes through ServerLevel with a count of
        // 1 per point and zero spread and speed.
        if (levelIn.m_5776_()) {

            // Draw particles at each corner of the cube
            levelIn.m_7106_(particleTypeIn, xMinIn, yMinIn, zMinIn, 0.0, 0.0, 0.0);
            levelIn.m_7106_(particleTypeIn, xMinIn, yMinIn, zMaxIn, 0.0, 0.0, 0.0);
            levelIn.m_7106_(particleTypeIn, xMinIn, yMaxIn, zMinIn, 0.0, 0.0, 0.0);
            levelIn.m_7106_(particleTypeIn, xMinIn, yMaxIn, zMaxIn, 0.0, 0.0, 0.0);
            levelIn.m_7106_(particleTypeIn, xMaxIn, yMinIn, zMinIn, 0.0, 0.0, 0.0);
            levelIn.m_7106_(particleTypeIn, xMaxIn, yMinIn, zMaxIn, 0.0, 0.0, 0.0);
            levelIn.m_7106_(particleTypeIn, xMaxIn, yMaxIn, zMinIn, 0.0, 0.0, 0.0);
            levelIn.m_7106_(particleTypeIn, xMaxIn, yMaxIn, zMaxIn, 0.0, 0.0, 0.0);


            // A lineCountIn of 0 or less skips the loop, leaving only the eight corners.
            for (int i = 0; i < lineCountIn; i++) {
                // Points sit at min plus i times size / count for i from 0 to count - 1. For
                // example, zSize 2 with count 4 gives offsets 0, 0.5, 1 and 1.5. The max end comes
                // only from the corner particles, and the edges reach max only when size equals
                // max minus min.
                levelIn.m_7106_(particleTypeIn, xMinIn, yMinIn, zMinIn + i * (zSizeIn / lineCountIn), 0.0, 0.0, 0.0);
                levelIn.m_7106_(particleTypeIn, xMinIn, yMaxIn, zMinIn + i * (zSizeIn / lineCountIn), 0.0, 0.0, 0.0);
                levelIn.m_7106_(particleTypeIn, xMaxIn, yMinIn, zMinIn + i * (zSizeIn / lineCountIn), 0.0, 0.0, 0.0);
                levelIn.m_7106_(particleTypeIn, xMaxIn, yMaxIn, zMinIn + i * (zSizeIn / lineCountIn), 0.0, 0.0, 0.0);

                // Same stepping along Y on the four vertical edges.
                levelIn.m_7106_(particleTypeIn, xMinIn, yMinIn + i * (ySizeIn / lineCountIn), zMinIn, 0.0, 0.0, 0.0);
                levelIn.m_7106_(particleTypeIn, xMinIn, yMinIn + i * (ySizeIn / lineCountIn), zMaxIn, 0.0, 0.0, 0.0);
                levelIn.m_7106_(particleTypeIn, xMaxIn, yMinIn + i * (ySizeIn / lineCountIn), zMinIn, 0.0, 0.0, 0.0);
                levelIn.m_7106_(particleTypeIn, xMaxIn, yMinIn + i * (ySizeIn / lineCountIn), zMaxIn, 0.0, 0.0, 0.0);

                // Same stepping along X on the four edges that run along that axis.
                levelIn.m_7106_(particleTypeIn, xMinIn + i * (xSizeIn / lineCountIn), yMinIn, zMinIn, 0.0, 0.0, 0.0);
                levelIn.m_7106_(particleTypeIn, xMinIn + i * (xSizeIn / lineCountIn), yMinIn, zMaxIn, 0.0, 0.0, 0.0);
                levelIn.m_7106_(particleTypeIn, xMinIn + i * (xSizeIn / lineCountIn), yMaxIn, zMinIn, 0.0, 0.0, 0.0);
                levelIn.m_7106_(particleTypeIn, xMinIn + i * (xSizeIn / lineCountIn), yMaxIn, zMaxIn, 0.0, 0.0, 0.0);
            }

        } else {
            ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMinIn, yMinIn, zMinIn, 1, 0.0, 0.0, 0.0, 0.0);
            ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMinIn, yMinIn, zMaxIn, 1, 0.0, 0.0, 0.0, 0.0);
            ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMinIn, yMaxIn, zMinIn, 1, 0.0, 0.0, 0.0, 0.0);
            ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMinIn, yMaxIn, zMaxIn, 1, 0.0, 0.0, 0.0, 0.0);
            ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMaxIn, yMinIn, zMinIn, 1, 0.0, 0.0, 0.0, 0.0);
            ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMaxIn, yMinIn, zMaxIn, 1, 0.0, 0.0, 0.0, 0.0);
            ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMaxIn, yMaxIn, zMinIn, 1, 0.0, 0.0, 0.0, 0.0);
            ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMaxIn, yMaxIn, zMaxIn, 1, 0.0, 0.0, 0.0, 0.0);


            // Mirrors the loop in the first branch, point for point, through ServerLevel.
            for (int i = 0; i < lineCountIn; i++) {
                ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMinIn, yMinIn, zMinIn + i * (zSizeIn / lineCountIn), 1, 0.0, 0.0, 0.0, 0.0);
                ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMinIn, yMaxIn, zMinIn + i * (zSizeIn / lineCountIn), 1, 0.0, 0.0, 0.0, 0.0);
                ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMaxIn, yMinIn, zMinIn + i * (zSizeIn / lineCountIn), 1, 0.0, 0.0, 0.0, 0.0);
                ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMaxIn, yMaxIn, zMinIn + i * (zSizeIn / lineCountIn), 1, 0.0, 0.0, 0.0, 0.0);

                ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMinIn, yMinIn + i * (ySizeIn / lineCountIn), zMinIn, 1, 0.0, 0.0, 0.0, 0.0);
                ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMinIn, yMinIn + i * (ySizeIn / lineCountIn), zMaxIn, 1, 0.0, 0.0, 0.0, 0.0);
                ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMaxIn, yMinIn + i * (ySizeIn / lineCountIn), zMinIn, 1, 0.0, 0.0, 0.0, 0.0);
                ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMaxIn, yMinIn + i * (ySizeIn / lineCountIn), zMaxIn, 1, 0.0, 0.0, 0.0, 0.0);

                ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMinIn + i * (xSizeIn / lineCountIn), yMinIn, zMinIn, 1, 0.0, 0.0, 0.0, 0.0);
                ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMinIn + i * (xSizeIn / lineCountIn), yMinIn, zMaxIn, 1, 0.0, 0.0, 0.0, 0.0);
                ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMinIn + i * (xSizeIn / lineCountIn), yMaxIn, zMinIn, 1, 0.0, 0.0, 0.0, 0.0);
                ((ServerLevel)levelIn).m_8767_(particleTypeIn, xMinIn + i * (xSizeIn / lineCountIn), yMaxIn, zMaxIn, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }
}
