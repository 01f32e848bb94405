/* Stand-in for Minecraft's net.minecraft.client.renderer.culling.Frustum (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.culling;

public class Frustum {
}
