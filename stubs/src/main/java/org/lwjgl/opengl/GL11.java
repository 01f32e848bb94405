/* Stand-in for LWJGL's org.lwjgl.opengl.GL11 (not the real class): only the members SpeedsCore calls. */
package org.lwjgl.opengl;

public class GL11 {
}
