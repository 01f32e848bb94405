/* Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics (not the real class): only the members SpeedsCore calls. No GPU: it records what a frame draws (text, items, texture blits, tooltips) at screen positions through its pose stack, for the host's status; what lies wholly outside the window is not seen, so not recorded. */
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource = MultiBufferSource.m_109898_(new BufferBuilder(256));
    private final List<Drawn> drawn = new ArrayList<>();

    /** Stand-in only: everything drawn so far, in order. */
    public List<Drawn> getDrawn() {
        return List.copyOf(this.drawn);
    }

    /** pose(): the transform applied to what is drawn. */
    public PoseStack m_280168_() {
        return this.pose;
    }

    /** bufferSource(): where 3D models drawn into the GUI go (no GPU: nowhere). */
    public MultiBufferSource.BufferSource m_280091_() {
        return this.bufferSource;
    }

    /** flush(): draws what is buffered (no GPU: nothing). */
    public void m_280262_() {
    }

    /** drawCenteredString(Font, String, x, y, colour): the text centred on x. */
    public void m_280137_(Font fontIn, String textIn, int xIn, int yIn, int colorIn) {
        this.text(fontIn, textIn, xIn - fontIn.width(textIn) / 2, yIn, colorIn, true);
    }

    /** drawCenteredString(Font, Component, x, y, colour) */
    public void m_280653_(Font fontIn, Component textIn, int xIn, int yIn, int colorIn) {
        this.m_280137_(fontIn, textIn.getString(), xIn, yIn, colorIn);
    }

    /** drawString(Font, Component, x, y, colour) with a shadow; returns the x after the text. */
    public int m_280430_(Font fontIn, Component textIn, int xIn, int yIn, int colorIn) {
        return this.m_280614_(fontIn, textIn, xIn, yIn, colorIn, true);
    }

    /** drawString(Font, Component, x, y, colour, shadow); returns the x after the text. */
    public int m_280614_(Font fontIn, Component textIn, int xIn, int yIn, int colorIn, boolean dropShadowIn) {
        return this.text(fontIn, textIn.getString(), xIn, yIn, colorIn, dropShadowIn);
    }

    /** drawString(Font, FormattedCharSequence, x, y, colour, shadow): a line made by Font.split; returns the x after the text. */
    public int m_280649_(Font fontIn, FormattedCharSequence textIn, int xIn, int yIn, int colorIn, boolean dropShadowIn) {
        return this.text(fontIn, String.valueOf(textIn), xIn, yIn, colorIn, dropShadowIn);
    }

    /** renderItem(LivingEntity, ItemStack, x, y, seed): the item's icon (16x16) at x, y; nothing for an empty stack. */
    public void m_280638_(LivingEntity entityIn, ItemStack stackIn, int xIn, int yIn, int seedIn) {
        this.renderItem(stackIn, xIn, yIn);
    }

    /** Stand-in only (the game's renderItem(ItemStack, int, int)): an item icon; nothing for an empty stack. */
    public void renderItem(ItemStack stackIn, int xIn, int yIn) {
        if (!stackIn.m_41619_()) {
            this.record(Kind.ITEM, xIn, yIn, 16, 16, null, stackIn, null, 0, 0);
        }
    }

    /** blit(x, y, z, width, height, sprite): a sprite of a texture atlas. */
    public void m_280159_(int xIn, int yIn, int blitOffsetIn, int widthIn, int heightIn, TextureAtlasSprite spriteIn) {
        this.record(Kind.BLIT, xIn, yIn, widthIn, heightIn, null, null, spriteIn.getName(), 0, 0);
    }

    /** blit(texture, x, y, u, v, width, height, textureWidth, textureHeight): a region of a texture at its size. */
    public void m_280163_(ResourceLocation textureIn, int xIn, int yIn, float uIn, float vIn, int widthIn, int heightIn, int textureWidthIn, int textureHeightIn) {
        this.record(Kind.BLIT, xIn, yIn, widthIn, heightIn, null, null, textureIn, (int) uIn, (int) vIn);
    }

    /** blit(texture, x, y, width, height, u, v, regionWidth, regionHeight, textureWidth, textureHeight): a region of a texture stretched to width x height. */
    public void m_280411_(ResourceLocation textureIn, int xIn, int yIn, int widthIn, int heightIn, float uIn, float vIn, int regionWidthIn, int regionHeightIn, int textureWidthIn, int textureHeightIn) {
        this.record(Kind.BLIT, xIn, yIn, widthIn, heightIn, null, null, textureIn, (int) uIn, (int) vIn);
    }

    /** Stand-in only (the game's renderTooltip): a text tooltip by the mouse. */
    public void renderTooltip(Font fontIn, Component textIn, ClientTooltipPositioner positionerIn, int mouseXIn, int mouseYIn) {
        this.record(Kind.TOOLTIP, mouseXIn, mouseYIn, fontIn.m_92852_(textIn), fontIn.lineHeight, textIn.getString(), null, null, 0, 0);
    }

    /** Stand-in only (the game's renderTooltip(Font, ItemStack, int, int)): an item's tooltip by the mouse, headed by the item's name for the stack. */
    public void renderTooltip(Font fontIn, ItemStack stackIn, int mouseXIn, int mouseYIn) {
        Component name = stackIn.m_41720_().m_7626_(stackIn);
        this.record(Kind.TOOLTIP, mouseXIn, mouseYIn, fontIn.m_92852_(name), fontIn.lineHeight, name.getString(), stackIn, null, 0, 0);
    }

    private int text(Font fontIn, String textIn, int xIn, int yIn, int colorIn, boolean dropShadowIn) {
        this.record(Kind.TEXT, xIn, yIn, fontIn.width(textIn), fontIn.lineHeight, textIn, null, null, 0, 0, colorIn);
        return xIn + fontIn.width(textIn) + (dropShadowIn ? 1 : 0);
    }

    private void record(Kind kindIn, int xIn, int yIn, int widthIn, int heightIn, String textIn, ItemStack stackIn, ResourceLocation textureIn, int uIn, int vIn) {
        float[] shaderColor = RenderSystem.getShaderColor();
        int color = (int) (shaderColor[3] * 255.0F) << 24 | (int) (shaderColor[0] * 255.0F) << 16 | (int) (shaderColor[1] * 255.0F) << 8 | (int) (shaderColor[2] * 255.0F);
        this.record(kindIn, xIn, yIn, widthIn, heightIn, textIn, stackIn, textureIn, uIn, vIn, color);
    }

    private void record(Kind kindIn, int xIn, int yIn, int widthIn, int heightIn, String textIn, ItemStack stackIn, ResourceLocation textureIn, int uIn, int vIn, int colorIn) {
        Vector3f corner = this.pose.m_85850_().m_252922_().transformPosition(new Vector3f(xIn, yIn, 0.0F));
        Vector3f farCorner = this.pose.m_85850_().m_252922_().transformPosition(new Vector3f(xIn + widthIn, yIn + heightIn, 0.0F));
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null && (Math.max(corner.x, farCorner.x) < 0 || Math.max(corner.y, farCorner.y) < 0 || Math.min(corner.x, farCorner.x) > minecraft.m_91268_().m_85445_() || Math.min(corner.y, farCorner.y) > minecraft.m_91268_().m_85446_())) {
            return;
        }
        this.drawn.add(new Drawn(kindIn, Math.round(corner.x), Math.round(corner.y), Math.round(farCorner.x - corner.x), Math.round(farCorner.y - corner.y), textIn, stackIn, textureIn, uIn, vIn, colorIn));
    }

    /** Stand-in only: what one draw call put on screen (position and size in GUI pixels after the pose; colour as ARGB: the text colour, or the shader colour of a blit or item). */
    public record Drawn(Kind kind, int x, int y, int width, int height, String text, ItemStack stack, ResourceLocation texture, int u, int v, int color) {
    }

    /** Stand-in only: the kinds of draw calls recorded. */
    public enum Kind {
        TEXT,
        ITEM,
        BLIT,
        TOOLTIP
    }
}
