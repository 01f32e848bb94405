/* Stand-in for Mojang's authlib's com.mojang.authlib.GameProfile (not the real class): only the members SpeedsCore calls. */
package com.mojang.authlib;

public class GameProfile {
}
