/* Stand-in for Minecraft's com.mojang.blaze3d.platform.Lighting (not the real class): only the members SpeedsCore calls. */
package com.mojang.blaze3d.platform;

public class Lighting {
}
