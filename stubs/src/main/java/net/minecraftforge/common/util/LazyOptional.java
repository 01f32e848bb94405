/* Stand-in for Forge's net.minecraftforge.common.util.LazyOptional (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.common.util;

public class LazyOptional<T> {
}
