/* Stand-in for Minecraft's net.minecraft.client.model.geom.EntityModelSet (not the real class): only the members SpeedsCore calls.
 * No model files: every layer bakes to the humanoid shape (head, hat, body, jacket, arms, sleeves, legs, pants with their boxes in pixels, as the player model has them). */
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EntityModelSet {
    /** bakeLayer(ModelLayerLocation): a new tree of model parts for the layer. */
    public ModelPart m_171103_(ModelLayerLocation layerIn) {
        Map<String, ModelPart> children = new LinkedHashMap<>();
        children.put("head", part(0.0F, 0.0F, -4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F));
        children.put("hat", part(0.0F, 0.0F, -4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F));
        children.put("body", part(0.0F, 0.0F, -4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F));
        children.put("jacket", part(0.0F, 0.0F, -4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F));
        children.put("right_arm", part(-5.0F, 2.0F, -3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F));
        children.put("left_arm", part(5.0F, 2.0F, -1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F));
        children.put("right_sleeve", part(-5.0F, 2.0F, -3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F));
        children.put("left_sleeve", part(5.0F, 2.0F, -1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F));
        children.put("right_leg", part(-1.9F, 12.0F, -2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F));
        children.put("left_leg", part(1.9F, 12.0F, -2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F));
        children.put("right_pants", part(-1.9F, 12.0F, -2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F));
        children.put("left_pants", part(1.9F, 12.0F, -2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F));
        return new ModelPart(List.of(), children);
    }

    private static ModelPart part(float pivotXIn, float pivotYIn, float minXIn, float minYIn, float minZIn, float sizeXIn, float sizeYIn, float sizeZIn) {
        ModelPart part = new ModelPart(List.of(new ModelPart.Cube(minXIn, minYIn, minZIn, minXIn + sizeXIn, minYIn + sizeYIn, minZIn + sizeZIn)), Map.of());
        part.x = pivotXIn;
        part.y = pivotYIn;
        return part;
    }
}
