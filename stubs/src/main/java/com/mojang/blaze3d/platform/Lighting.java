/* Stand-in for Minecraft's com.mojang.blaze3d.platform.Lighting (not the real class): only the members SpeedsCore calls. No GPU: the light setups do nothing. */
package com.mojang.blaze3d.platform;

public class Lighting {
    /** setupFor3DItems() (no GPU: nothing). */
    public static void m_84931_() {
    }

    /** setupForEntityInInventory() (no GPU: nothing). */
    public static void m_166384_() {
    }
}
