/*
 * Texture-region button: drawing stretches a chosen region of a sheet over the widget's bounds and
 * swaps to a second region while hovered. It then calls the renderAdditional hook and hands any
 * tooltip to the current screen. The click sound can be switched off per instance. The two nested
 * subclasses use the hook to draw centred text or a centred item over the image, and their shorter
 * constructors take the widget size as the region size, with the sound on.
 */
package fr.telberio.speedscore.client.screens.widgets;

import com.mojang.blaze3d.systems.RenderSystem;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

/**
 * Button rendered from a region of a texture, with an optional hovered region.
 */
public class ImageButton extends Button {

	public static final Button.OnPress NOTHING_ON_PRESS = button -> {
	};
	/**
	 * Narration that returns the default message supplier's output unchanged.
	 */
	public static final Button.CreateNarration DEFAULT_NARRATION = mutableComponentSupplier -> mutableComponentSupplier.get();

	protected final ResourceLocation resourceLocation;
	/**
	 * textureWidth and textureHeight are the whole sheet size; buttonTextureWidth and
	 * buttonTextureHeight are the region size, which may differ from the widget size and is
	 * stretched to fit it.
	 */
	protected final int textureWidth, textureHeight, xTexStart, yTexStart, buttonTextureWidth, buttonTextureHeight;
	protected boolean hasClickSound;

	/**
	 * Set to the normal start in the constructor, so hovering changes nothing until
	 * setHoveredTextureStart is called.
	 */
	protected int xHoveredTextStart, yHoveredTextStart;

	public ImageButton(int xPosIn, int yPosIn, int buttonWidthIn, int buttonHeightIn, ResourceLocation resourceLocationIn, int xTexStartIn, int yTexStartIn, int buttonTextureWidthIn, int buttonTextureHeightIn, int textureWidthIn, int textureHeightIn, Button.OnPress onPressIn, @Nullable Tooltip tooltipIn, boolean hasClickSoundIn) {
		// The message is an empty component; any text is drawn by subclasses through
		// renderAdditional.
		super(xPosIn, yPosIn, buttonWidthIn, buttonHeightIn, Component.m_237119_(), onPressIn, DEFAULT_NARRATION);
		this.resourceLocation = resourceLocationIn;
		this.textureWidth = textureWidthIn;
		this.textureHeight = textureHeightIn;
		this.xTexStart = xTexStartIn;
		this.yTexStart = yTexStartIn;
		this.buttonTextureWidth = buttonTextureWidthIn;
		this.buttonTextureHeight = buttonTextureHeightIn;
		this.hasClickSound = hasClickSoundIn;
		this.xHoveredTextStart=xTexStartIn;
		this.yHoveredTextStart=yTexStartIn;
		this.m_257544_(tooltipIn);
		this.m_257427_(0);
	}

	public void setHoveredTextureStart(int xIn, int yIn) {
		this.xHoveredTextStart=xIn;
		this.yHoveredTextStart=yIn;
	}

	protected void disableClickSound() {
		this.hasClickSound = false;
	}

	@Override
	public void m_7435_(SoundManager pHandler) {
		// Sound plays only while hasClickSound holds; disableClickSound clears it, and nothing
		// here sets it back.
		if (this.hasClickSound)
			super.m_7435_(pHandler);
	}

	@Override
	public void m_87963_(GuiGraphics guiGraphicsIn, int xMouseIn, int yMouseIn, float partialTickIn) {
		// The pose push and pop wrap only the blit; renderAdditional and the tooltip run after the
		// pop.
		guiGraphicsIn.m_280168_().m_85836_();
		RenderSystem.setShader(GameRenderer::m_172817_);
		RenderSystem.enableDepthTest();
		// The hovered region is chosen when m_198029_ is true, and both axes are picked from the
		// same test.
		int xTexStart = m_198029_() ? this.xHoveredTextStart:this.xTexStart;
		int yTexStart = m_198029_() ? this.yHoveredTextStart:this.yTexStart;
		guiGraphicsIn.m_280411_(this.resourceLocation,this.m_252754_(),this.m_252907_(),this.f_93618_,this.f_93619_,xTexStart,yTexStart,this.buttonTextureWidth,this.buttonTextureHeight,this.textureWidth,this.textureHeight);
		guiGraphicsIn.m_280168_().m_85849_();
		RenderSystem.disableDepthTest();
		this.renderAdditional(guiGraphicsIn,xMouseIn,yMouseIn,partialTickIn);
		// The tooltip is handed to the current screen for its next pass, only when a screen exists
		// and m_274382_ holds.
		if (this.f_256816_ != null && this.m_274382_()) {
			final Minecraft minecraft = Minecraft.m_91087_();
			Screen screen = minecraft.f_91080_;
			if (screen != null)
				screen.m_262791_(this.f_256816_, DefaultTooltipPositioner.f_262752_, this.m_93696_());
		}
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphicsIn, int xMouseIn, int yMouseIn, float partialTickIn) {
		super.m_88315_(guiGraphicsIn, xMouseIn, yMouseIn, partialTickIn);
	}

	/**
	 * Hook called after the image is drawn, outside the image's pose push; empty by default.
	 */
	protected void renderAdditional(GuiGraphics guiGraphicsIn, int xMouseIn, int yMouseIn, float partialTickIn) {
	}

	public static class CenteredTextButton extends ImageButton {
		protected final Component centeredText;

		public CenteredTextButton(int xPosIn, int yPosIn, int buttonWidthIn, int buttonHeightIn, ResourceLocation resourceLocationIn, int xTexStartIn, int yTexStartIn, int buttonTextureWidthIn, int buttonTextureHeightIn, int textureWidthIn, int textureHeightIn, Button.OnPress onPressIn, @Nullable Tooltip tooltipIn, boolean hasClickSoundIn, Component centeredTextIn) {
			super(xPosIn, yPosIn, buttonWidthIn, buttonHeightIn, resourceLocationIn, xTexStartIn, yTexStartIn, buttonTextureWidthIn, buttonTextureHeightIn, textureWidthIn, textureHeightIn, onPressIn, tooltipIn, hasClickSoundIn);
			this.centeredText = centeredTextIn;
		}

		public CenteredTextButton(int xPosIn, int yPosIn, int buttonWidthIn, int buttonHeightIn, ResourceLocation resourceLocationIn, int xTexStartIn, int yTexStartIn, int textureWidthIn, int textureHeightIn, Button.OnPress onPressIn, @Nullable Tooltip tooltipIn, Component centeredTextIn) {
			// Shorter form: the region size equals the widget size and the click sound is on.
			this(xPosIn, yPosIn, buttonWidthIn, buttonHeightIn, resourceLocationIn, xTexStartIn, yTexStartIn, buttonWidthIn, buttonHeightIn, textureWidthIn, textureHeightIn, onPressIn, tooltipIn, true, centeredTextIn);
		}

		@Override
		protected void renderAdditional(GuiGraphics guiGraphicsIn, int xMouseIn, int yMouseIn, float partialTickIn) {
			super.renderAdditional(guiGraphicsIn, xMouseIn, yMouseIn, partialTickIn);
			int fgColor = this.getFGColor();
			Minecraft minecraft = Minecraft.m_91087_();
			// Text is centred horizontally on the widget, and (height − 8)/2 centres an 8-pixel
			// line, so height 20 gives 6. The alpha byte is f_93625_ × 255 rounded up by m_14167_
			// and shifted into bits 24–31, so alpha 1.0 gives 0xFF.
			guiGraphicsIn.m_280653_(minecraft.f_91062_, this.centeredText, this.m_252754_()+(this.f_93618_ / 2), this.m_252907_() + (this.f_93619_ - 8) / 2, fgColor | Mth.m_14167_(this.f_93625_ * 255.0F) << 24);
		}
	}
	
	public static class CenteredItemButton extends ImageButton {
		protected final ItemStack centeredItem;

		public CenteredItemButton(int xPosIn, int yPosIn, int buttonWidthIn, int buttonHeightIn, ResourceLocation resourceLocationIn, int xTexStartIn, int yTexStartIn, int buttonTextureWidthIn, int buttonTextureHeightIn, int textureWidthIn, int textureHeightIn, Button.OnPress onPressIn, @Nullable Tooltip tooltipIn, boolean hasClickSoundIn, ItemStack centeredItemIn) {
			super(xPosIn, yPosIn, buttonWidthIn, buttonHeightIn, resourceLocationIn, xTexStartIn, yTexStartIn, buttonTextureWidthIn, buttonTextureHeightIn, textureWidthIn, textureHeightIn, onPressIn, tooltipIn, hasClickSoundIn);
			this.centeredItem = centeredItemIn;
		}

		public CenteredItemButton(int xPosIn, int yPosIn, int buttonWidthIn, int buttonHeightIn, ResourceLocation resourceLocationIn, int xTexStartIn, int yTexStartIn, int textureWidthIn, int textureHeightIn, Button.OnPress onPressIn, @Nullable Tooltip tooltipIn, ItemStack centeredItemIn) {
			// Shorter form: the region size equals the widget size and the click sound is on.
			this(xPosIn, yPosIn, buttonWidthIn, buttonHeightIn, resourceLocationIn, xTexStartIn, yTexStartIn, buttonWidthIn, buttonHeightIn, textureWidthIn, textureHeightIn, onPressIn, tooltipIn, true, centeredItemIn);
		}

		@Override
		protected void renderAdditional(GuiGraphics guiGraphicsIn, int xMouseIn, int yMouseIn, float partialTickIn) {
			super.renderAdditional(guiGraphicsIn, xMouseIn, yMouseIn, partialTickIn);
			Minecraft minecraft = Minecraft.m_91087_();
			// The scale is widget size over region size, and the item is drawn in that scaled
			// space, so the target point is divided back by the scale. Example: a 20-wide widget
			// with a 10-wide region gives scale 2 and x = (X+10)/2 − 8, which is X − 6 after
			// scaling, so the 32-pixel item is centred on X+10.
			float xScale = (float)this.f_93618_ / this.buttonTextureWidth;
			float yScale = (float)this.f_93619_ / this.buttonTextureHeight;
			int itemStackSize = 16;
			float x = (this.m_252754_()+(this.f_93618_ / 2))/xScale-itemStackSize/2;
			float y = (this.m_252907_()+(this.f_93619_ / 2))/yScale-itemStackSize/2;
		    guiGraphicsIn.m_280168_().m_85836_();
		    guiGraphicsIn.m_280168_().m_85841_(xScale, yScale, 1f);
		    guiGraphicsIn.m_280168_().m_252880_(x, y, 0);
			// Drawn for the local player at the translated origin; f_91074_ is null outside a
			// world.
			guiGraphicsIn.m_280638_(minecraft.f_91074_, this.centeredItem, 0, 0, 0);
		    guiGraphicsIn.m_280168_().m_85849_();
		    // Re-applies the model-view matrix after the pop so the restored state holds for later
		    // draws.
		    RenderSystem.applyModelViewMatrix();
		}
	}
}
