/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
}
