/* Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");

    /** getPositionColorShader() */
    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }

    /** getPositionTexShader() */
    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }

    /** Stand-in only (the game's renderLevel): draws the level seen from the camera for this frame; nothing yet. */
    public void renderLevel(float partialTickIn) {
    }
}
