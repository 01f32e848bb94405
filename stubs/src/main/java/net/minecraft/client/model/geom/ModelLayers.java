/* Stand-in for Minecraft's net.minecraft.client.model.geom.ModelLayers (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    /** PLAYER: the wide player model. */
    public static final ModelLayerLocation f_171162_ = new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "main");
}
