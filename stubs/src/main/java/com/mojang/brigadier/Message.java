/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.Message (not the real class): a message of a command error. */
package com.mojang.brigadier;

public interface Message {
    /** The message text. */
    String getString();
}
