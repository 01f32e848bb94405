/* Stand-in for Minecraft's net.minecraft.ResourceLocationException (not the real class): the error of an invalid ResourceLocation. */
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    /** Stand-in only: the exception with its message. */
    public ResourceLocationException(String messageIn) {
        super(messageIn);
    }
}
