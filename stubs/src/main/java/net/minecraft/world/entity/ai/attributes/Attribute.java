/* Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attribute (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
