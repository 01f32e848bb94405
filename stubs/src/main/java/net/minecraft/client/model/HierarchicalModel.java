/* Stand-in for Minecraft's net.minecraft.client.model.HierarchicalModel (not the real class): only the members SpeedsCore calls. A model that is one tree of parts under a root. */
package net.minecraft.client.model;

import java.util.Map;
import java.util.Optional;
import net.minecraft.client.model.geom.ModelPart;

public abstract class HierarchicalModel<E extends net.minecraft.world.entity.Entity> extends EntityModel<E> {
    /** Stand-in only (the game's root): the root part. */
    public abstract ModelPart root();

    /** getAnyDescendantWithName(String): the first part of that name below the root. */
    public Optional<ModelPart> m_233393_(String nameIn) {
        return find(this.root(), nameIn);
    }

    private static Optional<ModelPart> find(ModelPart partIn, String nameIn) {
        for (Map.Entry<String, ModelPart> child : partIn.getChildren().entrySet()) {
            if (child.getKey().equals(nameIn)) {
                return Optional.of(child.getValue());
            }
            Optional<ModelPart> found = find(child.getValue(), nameIn);
            if (found.isPresent()) {
                return found;
            }
        }
        return Optional.empty();
    }
}
