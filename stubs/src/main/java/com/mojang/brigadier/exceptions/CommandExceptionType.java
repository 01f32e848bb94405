/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.exceptions.CommandExceptionType (not the real class): the kind of a command error. */
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
