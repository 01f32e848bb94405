/* Stand-in for Minecraft's com.mojang.blaze3d.Blaze3D (not the real class): only the members SpeedsCore calls. */
package com.mojang.blaze3d;

public class Blaze3D {
}
