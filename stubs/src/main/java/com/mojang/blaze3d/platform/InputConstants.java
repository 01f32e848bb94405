/* Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants (not the real class): only the members SpeedsCore calls. */
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
    }
    public static class Key {
    }
}
