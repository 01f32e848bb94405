/* Stand-in for Minecraft's com.mojang.blaze3d.systems.RenderSystem (not the real class): only the members SpeedsCore calls. */
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
