/* Stand-in for Minecraft's net.minecraft.client.model.geom.ModelLayerLocation (not the real class): only the members SpeedsCore calls. The name of a model layer (a model and a layer such as "main"). */
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayerLocation {
    private final ResourceLocation model;
    private final String layer;

    /** A layer of a model. */
    public ModelLayerLocation(ResourceLocation modelIn, String layerIn) {
        this.model = modelIn;
        this.layer = layerIn;
    }

    @Override
    public boolean equals(Object otherIn) {
        return this == otherIn || otherIn instanceof ModelLayerLocation other && this.model.equals(other.model) && this.layer.equals(other.layer);
    }

    @Override
    public int hashCode() {
        return 31 * this.model.hashCode() + this.layer.hashCode();
    }

    @Override
    public String toString() {
        return this.model + "#" + this.layer;
    }
}
