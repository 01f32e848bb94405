/* Stand-in for Minecraft's com.mojang.math.Axis (not the real class): only the members SpeedsCore calls. */
package com.mojang.math;

public interface Axis {
}
