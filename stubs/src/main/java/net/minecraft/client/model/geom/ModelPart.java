/* Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.model.geom;

public final class ModelPart {
    public static class Cube {
    }
}
