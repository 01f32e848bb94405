/* Stand-in for Mojang's authlib's com.mojang.authlib.minecraft.MinecraftProfileTexture (not the real class): only the members SpeedsCore calls. */
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    public enum Type {
    }
}
