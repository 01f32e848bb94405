/*
 * Pixel-editing preview tab for the local player's skin. The constructor reads the current skin
 * into an untouched source image, copies it into a 64×64 working image and registers that as a
 * dynamic texture. Dragging over the 128×128 flat view edits working pixels and re-uploads the
 * texture: the left button lightens a pixel to gray, other buttons restore the source pixel. Each
 * frame draws the flat view and a 3D model of the player, whose SKIN map entry points at the
 * working texture only for the duration of that draw. The close button releases all three images
 * and raises the flag returned by shouldClose.
 */
package fr.telberio.speedscore.client.screens.widgets;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftProfileTexture.Type;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import fr.telberio.speedscore.client.screens.AbilityListScreen;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class ExampleAdvancedMainOptionTab extends AdvancedMainOptionTab {

	/**
	 * Tab sheet of 352×218; the background uses its top 352×184, and the rows below hold the close
	 * button states and the colour swatch.
	 */
	public static final ResourceLocation TEXTURE = new ResourceLocation("speedscore","textures/gui/skin_editor_example_tab.png");
	public static final int TEXTURE_WIDTH = 352, TEXTURE_HEIGHT = 218;
	protected static final Minecraft MINECRAFT = Minecraft.m_91087_();
	/**
	 * Raised by the close button after it frees the images; nothing in this class clears it again.
	 */
	private boolean shouldClose = false;
	
	/**
	 * Tint for the swatch drawn beside the preview; it stays white here, so the swatch shows its
	 * texture colours unchanged.
	 */
	private Color selectedColor = Color.white;
	
	/**
	 * Unmodified copy of the skin, read back when a pixel is restored; null when no player was
	 * present or the read failed, and then the other three fields below stay null as well.
	 */
	private NativeImage skinNativeImage = null;
	private NativeImage activeNativeImage = null;
	/**
	 * Wraps activeNativeImage, and its upload sends edited pixels to the GPU; bindedTexture is the
	 * location it was registered under, keyed by the player's UUID string.
	 */
	private DynamicTexture activeDynamicTexture = null;
	private ResourceLocation bindedTexture = null;
	
	@SuppressWarnings("resource")
	public ExampleAdvancedMainOptionTab() {
		super(Component.m_237113_("Example Advanced Main Option Tab"),TEXTURE_WIDTH,TEXTURE_HEIGHT,TEXTURE,1000);
		// f_91074_ is null outside a world; then no skin is read and every image field stays null.
		AbstractClientPlayer player = MINECRAFT.f_91074_;
		if(player != null) {
			try {
				// Reads the image that the player's current skin location resolves to; an
				// IOException is only printed, leaving skinNativeImage null.
				Resource skinResource = MINECRAFT.m_91098_().m_215593_(player.m_108560_());
				InputStream skinInputStream = skinResource.m_215507_();
				this.skinNativeImage = NativeImage.m_85058_(skinInputStream);
				skinInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(this.skinNativeImage != null) {
			// The working image is fixed at 64×64, which matches the 128×128 display at two screen
			// pixels per texel and the drag bounds in onMouseDragged.
			this.activeNativeImage = new NativeImage(64,64,true);
			this.activeNativeImage.m_85054_(this.skinNativeImage);
			this.activeDynamicTexture = new DynamicTexture(this.activeNativeImage);
			bindedTexture = MINECRAFT.m_91097_().m_118490_(player.m_20149_(), activeDynamicTexture);
		}
	}
	
	@Override
	public void initializeWidgets(AbilityListScreen screenIn) {
		super.initializeWidgets(screenIn);
		// 11×11 close button at the tab's top-right, drawn from sheet (341,184) with its hover
		// state at (341,195); pressing it frees the source image, the working image and the
		// dynamic texture when they exist.
		ImageButton closeButton = new ImageButton(screenIn.getGuiLeft()+338,screenIn.getGuiTop()+3,11,11,TEXTURE,341,184,11,11,TEXTURE_WIDTH,TEXTURE_HEIGHT,pressable -> {
			this.shouldClose = true;
			if(this.skinNativeImage != null) {
				this.skinNativeImage.close();
				this.activeNativeImage.close();
				this.activeDynamicTexture.close();
			}
		},null,true);
		closeButton.setHoveredTextureStart(341, 195);
		screenIn.m_142416_(closeButton);
	}
	
	@Override
	public void renderBackground(AbilityListScreen screenIn, GuiGraphics guiGraphicsIn, float partialTickIn, int xMouseIn, int yMouseIn) {
		super.renderBackground(screenIn, guiGraphicsIn, partialTickIn, xMouseIn, yMouseIn);
		// Draws the 352×184 background area from the top of the sheet.
		guiGraphicsIn.m_280163_(this.tabTexture, screenIn.getGuiLeft(), screenIn.getGuiTop(), 0, 0, 352, 184, TEXTURE_WIDTH, TEXTURE_HEIGHT);
	}
	
	@Override
	public void renderLabels(AbilityListScreen screenIn, GuiGraphics guiGraphicsIn, int xMouseIn, int yMouseIn) {
		super.renderLabels(screenIn, guiGraphicsIn, xMouseIn, yMouseIn);
		guiGraphicsIn.m_280614_(screenIn.getFont(), Component.m_237113_("Eye Color"), 119, 20, 0xFFFFFF, false);
		
		
	}
	
	@Override
	public void renderAdditionalBeforeTooltip(AbilityListScreen screenIn, GuiGraphics guiGraphicsIn, int xMouseIn, int yMouseIn, float partialTickIn) {
		super.renderAdditionalBeforeTooltip(screenIn, guiGraphicsIn, xMouseIn, yMouseIn, partialTickIn);
		Minecraft minecraft = Minecraft.m_91087_();
		// Colour components are divided by 255 into the 0–1 range the shader colour takes, so
		// white gives (1,1,1,1).
		RenderSystem.setShaderColor(this.selectedColor.getRed()/255f,this.selectedColor.getGreen()/255f,this.selectedColor.getBlue()/255f,this.selectedColor.getAlpha()/255f);
		guiGraphicsIn.m_280163_(this.tabTexture, screenIn.getGuiLeft()+188, screenIn.getGuiTop()+134, 0, 200, 11, 11, TEXTURE_WIDTH, TEXTURE_HEIGHT);
		// Reset to white so the following blits and the entity render are not tinted.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		// Stretches the full 64×64 working texture to 128×128, so each texel covers a 2×2 block;
		// onMouseDragged divides by 2 to map back.
		guiGraphicsIn.m_280411_(this.bindedTexture, screenIn.getGuiLeft()+202, screenIn.getGuiTop()+17, 128, 128, 0, 0, 64, 64, 64, 64);
		if(minecraft.f_91074_ != null) {
			// Reflection reaches the player's PlayerInfo and its per-type texture map so the SKIN
			// entry can be replaced; a failure on the first read is printed and leaves playerInfo
			// null, which skips the swap.
			Field field_playerInfo = ObfuscationReflectionHelper.findField(AbstractClientPlayer.class, "f_108546_");
			Field field_textureLocations = ObfuscationReflectionHelper.findField(PlayerInfo.class, "f_105299_");
			PlayerInfo playerInfo = null;
			Map<MinecraftProfileTexture.Type, ResourceLocation> textureLocations = null;
			try {
				playerInfo = (PlayerInfo) field_playerInfo.get(minecraft.f_91074_);
				textureLocations = (Map<Type, ResourceLocation>) field_textureLocations.get(playerInfo);
			} catch (IllegalArgumentException | IllegalAccessException e) {
				e.printStackTrace();
			}
			// Temporarily swap the player's skin for the edited texture while rendering the preview
			ResourceLocation savedSkin = null;
			if(playerInfo != null) {
				savedSkin = textureLocations.get(Type.SKIN);
				textureLocations.put(Type.SKIN, this.bindedTexture);
			}
			
			// Model anchor: x is the middle of an 88-wide area that starts 10 pixels into the tab,
			// and the same 88 and 133 divide the mouse offsets below.
			double posX=screenIn.getGuiLeft()+10+44;
			double posY=screenIn.getGuiTop()+17+44+66.83333f;
			float scale = 50f;
			// Offsets are the anchor corner minus the mouse, so they are negative when the mouse
			// is right of or below (left+10, top+17).
			int xMouse = -xMouseIn+(screenIn.getGuiLeft()+10);
			int yMouse = -yMouseIn+(screenIn.getGuiTop()+17);
			// atan keeps the ratios within ±π/2 however far away the mouse is. Example: mouse at
			// left+98 gives xMouse −88 and atan(−1) ≈ −0.785, so body yaw becomes 180 − 15.7 =
			// 164.3 and head yaw 180 − 31.4 = 148.6.
			float yawRatio = (float) Math.atan(xMouse/(float)88);
			float pitchRatio = (float) Math.atan(yMouse/(float)133);
			
			// Rotating π about Z turns the model upright in screen space, and the pitch tilt about
			// X is applied on top of it.
			Quaternionf pose = (new Quaternionf()).rotateZ((float)Math.PI);
			Quaternionf cameraOrientation = (new Quaternionf()).rotateX(pitchRatio * 20.0F * ((float)Math.PI / 180F));
			pose.mul(cameraOrientation);

			// The five rotation values are saved so they can be written back after the render;
			// otherwise the preview angles would stay on the real player entity.
			float savedYBodyRot = minecraft.f_91074_.f_20883_;
			float savedYRot = minecraft.f_91074_.m_146908_();
			float savedXRot = minecraft.f_91074_.m_146909_();
			float savedYHeadRotO = minecraft.f_91074_.f_20886_;
			float savedYHeadRot = minecraft.f_91074_.f_20885_;
			minecraft.f_91074_.f_20883_ = 180.0F + yawRatio * 20.0F;
			minecraft.f_91074_.m_146922_(180.0F + yawRatio * 40.0F);
			minecraft.f_91074_.m_146926_(-pitchRatio * 20.0F);
			// Head yaw and its previous value are set to the same body-facing yaw, so
			// interpolating between them cannot turn the head.
			minecraft.f_91074_.f_20885_ = minecraft.f_91074_.m_146908_();
			minecraft.f_91074_.f_20886_ = minecraft.f_91074_.m_146908_();
			// Two pose levels are pushed: the inner one is popped right after the render, the
			// outer one only after the rotations and skin are restored.
			guiGraphicsIn.m_280168_().m_85836_();
			guiGraphicsIn.m_280168_().m_85836_();
			guiGraphicsIn.m_280168_().m_85837_(posX, posY, 50);
			guiGraphicsIn.m_280168_().m_252931_((new Matrix4f()).scaling(scale, scale, -scale));
			guiGraphicsIn.m_280168_().m_252781_(pose);
			Lighting.m_166384_();
			EntityRenderDispatcher entityRenderDispatcher = Minecraft.m_91087_().m_91290_();
			// The dispatcher receives the conjugate, that is the inverse, of the pitch tilt
			// applied to the pose.
			if (cameraOrientation != null) {
				cameraOrientation.conjugate();
				entityRenderDispatcher.m_252923_(cameraOrientation);
			}

			// Shadow rendering is off for the preview and switched back on afterwards.
			entityRenderDispatcher.m_114468_(false);
			entityRenderDispatcher.m_114384_(minecraft.f_91074_, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, guiGraphicsIn.m_280168_(), guiGraphicsIn.m_280091_(), 15728880);
			// Flushes buffered entity geometry while the preview transforms are still on the
			// stack.
			guiGraphicsIn.m_280262_();
			entityRenderDispatcher.m_114468_(true);
			guiGraphicsIn.m_280168_().m_85849_();
			Lighting.m_84931_();
			minecraft.f_91074_.f_20883_ = savedYBodyRot;
			minecraft.f_91074_.m_146922_(savedYRot);
			minecraft.f_91074_.m_146926_(savedXRot);
			minecraft.f_91074_.f_20886_ = savedYHeadRotO;
			minecraft.f_91074_.f_20885_ = savedYHeadRot;
			// Puts back the previous SKIN entry, or removes the key if none was present, so the
			// map ends as it started.
			if(savedSkin != null)
				textureLocations.put(Type.SKIN, savedSkin);
			else
				textureLocations.remove(Type.SKIN);
			guiGraphicsIn.m_280168_().m_85849_();
		}
		
	}
	
	@Override
	public void onMouseDragged(AbilityListScreen screenIn, double xMouseIn, double yMouseIn,int buttonIn, double xDragIn, double yDragIn) {
		super.onMouseDragged(screenIn, xMouseIn, yMouseIn, buttonIn, xDragIn, yDragIn);
		// The cast happens before the halving, which maps the 128-pixel span onto 64 texels: a
		// mouse at left+212 gives 10/2, texel 5.
		int x = (int) (xMouseIn-(screenIn.getGuiLeft()+202))/2;
		int y = (int) (yMouseIn-(screenIn.getGuiTop()+17))/2;
		// Pixels come in NativeImage's packed layout, with alpha in bits 24–31 and red in the low
		// byte, as the unpacking below reads them.
		if(this.skinNativeImage != null && x >= 0 && x<64 && y >= 0 && y<64) {
			int rgbValue = this.skinNativeImage.m_84985_(x, y);

			int newValue;
			if(buttonIn == 0) {
				int a = (rgbValue >> 24) & 0xFF;
	            int b = (rgbValue >> 16) & 0xFF;
	            int g = (rgbValue >> 8) & 0xFF;
	            int r = rgbValue & 0xFF;

	            // Rec. 709 luminance weights, then halfway toward white. Example: r=200, g=100,
	            // b=50 gives gray = 42.52+71.52+3.61 → 117, and lightened = 117 + 138×0.5 = 186,
	            // with alpha kept.
	            int gray = (int) (0.2126 * r + 0.7152 * g + 0.0722 * b);

	            int lightenedGray = (int)(gray+(255-gray)*0.5f);
                lightenedGray = Math.min(255, lightenedGray);

                newValue = (a << 24) | (lightenedGray << 16) | (lightenedGray << 8) | lightenedGray;
	            
			}else {
				// Any other button copies the source pixel back, undoing earlier edits at that
				// texel.
				newValue = rgbValue;
			}
			
			this.activeNativeImage.m_84988_(x, y, newValue);
			// Uploads after each change so the next frame's blit and model both show the edited
			// pixel.
			this.activeDynamicTexture.m_117985_();
		}
	}

	@Override
	public boolean shouldClose() {
		return this.shouldClose;
	}

}
