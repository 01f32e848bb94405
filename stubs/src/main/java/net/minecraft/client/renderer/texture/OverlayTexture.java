/* Stand-in for Minecraft's net.minecraft.client.renderer.texture.OverlayTexture (not the real class): only the members SpeedsCore calls. The packed overlay coordinates (white flash u, hurt-red v). */
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY: no flash, no red. */
    public static final int f_118083_ = m_118093_(0, 10);

    /** pack(int, int): u in the low 16 bits, v in the high ones. */
    public static int m_118093_(int uIn, int vIn) {
        return uIn | vIn << 16;
    }

    /** u(float): the white flash amount 0..1 as 0..15. */
    public static int m_118088_(float whiteIn) {
        return (int) (whiteIn * 15.0F);
    }

    /** v(boolean): the hurt row (3) or the normal one (10). */
    public static int m_118096_(boolean hurtIn) {
        return hurtIn ? 3 : 10;
    }
}
