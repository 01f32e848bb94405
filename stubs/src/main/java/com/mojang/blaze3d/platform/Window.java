/* Stand-in for Minecraft's com.mojang.blaze3d.platform.Window (not the real class): only the members SpeedsCore calls. */
package com.mojang.blaze3d.platform;

public class Window {
}
