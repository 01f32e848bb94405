/* Stand-in for Forge's net.minecraftforge.common.ForgeMod (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.common;

public class ForgeMod {
}
