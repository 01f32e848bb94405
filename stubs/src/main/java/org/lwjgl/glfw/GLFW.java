/* Stand-in for LWJGL's org.lwjgl.glfw.GLFW (not the real class): only the members SpeedsCore calls. */
package org.lwjgl.glfw;

public class GLFW {
}
