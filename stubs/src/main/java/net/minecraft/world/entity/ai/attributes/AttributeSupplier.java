/* Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeSupplier (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
    public static class Builder {
    }
}
