/* Stand-in for Minecraft's com.mojang.blaze3d.Blaze3D (not the real class): only the members SpeedsCore calls. */
package com.mojang.blaze3d;

public class Blaze3D {
    /** getTime(): seconds since the JVM started. */
    public static double m_83640_() {
        return System.nanoTime() / 1.0E9;
    }
}
