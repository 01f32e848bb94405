/* Stand-in for Mojang's DataFixerUpper's com.mojang.datafixers.util.Pair (not the real class): only the members SpeedsCore calls. */
package com.mojang.datafixers.util;

public class Pair<F, S> {
}
