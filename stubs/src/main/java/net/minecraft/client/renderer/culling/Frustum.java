/* Stand-in for Minecraft's net.minecraft.client.renderer.culling.Frustum (not the real class): only the members SpeedsCore calls. The view volume (never checked here: everything is in view). */
package net.minecraft.client.renderer.culling;

public class Frustum {
}
