/* Stand-in for Minecraft's com.mojang.logging.LogUtils (not the real class): only the members SpeedsCore calls. */
package com.mojang.logging;

public class LogUtils {
}
