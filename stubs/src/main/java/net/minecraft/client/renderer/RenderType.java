/* Stand-in for Minecraft's net.minecraft.client.renderer.RenderType (not the real class): only the members SpeedsCore calls. A named way of drawing a texture; entity render types have an outline variant. */
package net.minecraft.client.renderer;

import java.util.Objects;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final ResourceLocation texture;
    private final boolean isOutline;

    /** Stand-in only: a render type of this name for this texture. */
    protected RenderType(String nameIn, ResourceLocation textureIn, boolean isOutlineIn) {
        this.name = nameIn;
        this.texture = textureIn;
        this.isOutline = isOutlineIn;
    }

    /** entityTranslucent(ResourceLocation) */
    public static RenderType m_110473_(ResourceLocation textureIn) {
        return new RenderType("entity_translucent", textureIn, false);
    }

    /** entityTranslucentEmissive(ResourceLocation) */
    public static RenderType m_234338_(ResourceLocation textureIn) {
        return new RenderType("entity_translucent_emissive", textureIn, false);
    }

    /** isOutline(): whether this type draws an outline. */
    public boolean m_5492_() {
        return this.isOutline;
    }

    /** outline(): the outline type drawn with this one. */
    public Optional<RenderType> m_7280_() {
        return this.isOutline ? Optional.empty() : Optional.of(new RenderType("outline", this.texture, true));
    }

    /** Stand-in only: render types are the same when their names and textures are (the game makes one per texture). */
    @Override
    public boolean equals(Object otherIn) {
        return this == otherIn || otherIn instanceof RenderType other && this.name.equals(other.name) && Objects.equals(this.texture, other.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.texture);
    }

    @Override
    public String toString() {
        return this.name + "[" + this.texture + "]";
    }
}
