/* Stand-in for Minecraft's com.mojang.blaze3d.systems.RenderSystem (not the real class): only the members SpeedsCore calls. No GPU: it only keeps the shader and the shader colour (GuiGraphics records the colour with each blit). */
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static ShaderInstance shader;
    private static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};

    /** Sets the current shader. */
    public static void setShader(Supplier<ShaderInstance> shaderIn) {
        shader = shaderIn.get();
    }

    /** The current shader. */
    public static ShaderInstance getShader() {
        return shader;
    }

    /** Sets the colour multiplied into what is drawn. */
    public static void setShaderColor(float redIn, float greenIn, float blueIn, float alphaIn) {
        SHADER_COLOR[0] = redIn;
        SHADER_COLOR[1] = greenIn;
        SHADER_COLOR[2] = blueIn;
        SHADER_COLOR[3] = alphaIn;
    }

    /** Stand-in only: the current shader colour (red, green, blue, alpha). */
    public static float[] getShaderColor() {
        return SHADER_COLOR.clone();
    }

    /** Binds a texture to a shader sampler (no GPU: nothing). */
    public static void setShaderTexture(int samplerIn, ResourceLocation textureIn) {
    }

    /** Turns blending on (no GPU: nothing). */
    public static void enableBlend() {
    }

    /** Turns blending off (no GPU: nothing). */
    public static void disableBlend() {
    }

    /** Turns the depth test on (no GPU: nothing). */
    public static void enableDepthTest() {
    }

    /** Turns the depth test off (no GPU: nothing). */
    public static void disableDepthTest() {
    }

    /** Uploads the model-view matrix (no GPU: nothing). */
    public static void applyModelViewMatrix() {
    }
}
