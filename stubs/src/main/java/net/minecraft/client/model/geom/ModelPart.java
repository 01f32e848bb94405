/* Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart (not the real class): only the members SpeedsCore calls. A part of a model: its pivot and rotation, its boxes, its children by name and its visibility; rendering draws nothing. */
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;
import net.minecraft.util.RandomSource;
import org.joml.Quaternionf;

public final class ModelPart {
    /** Stand-in only: pivot x in pixels. */
    public float x;
    /** Stand-in only: pivot y in pixels. */
    public float y;
    /** Stand-in only: pivot z in pixels. */
    public float z;
    /** Stand-in only: rotation around x, radians. */
    public float xRot;
    /** Stand-in only: rotation around y, radians. */
    public float yRot;
    /** Stand-in only: rotation around z, radians. */
    public float zRot;
    /** visible */
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    /** Stand-in only: a part with these boxes and children. */
    public ModelPart(List<Cube> cubesIn, Map<String, ModelPart> childrenIn) {
        this.cubes = cubesIn;
        this.children = childrenIn;
    }

    /** Stand-in only (the game's getChild): the child of this name. */
    public ModelPart getChild(String nameIn) {
        ModelPart child = this.children.get(nameIn);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + nameIn);
        }
        return child;
    }

    /** Stand-in only: the children by name. */
    public Map<String, ModelPart> getChildren() {
        return this.children;
    }

    /** Stand-in only (the game's isEmpty): whether the part has no boxes. */
    public boolean isEmpty() {
        return this.cubes.isEmpty();
    }

    /** Stand-in only (the game's getAllParts): this part and every part below it. */
    public Stream<ModelPart> getAllParts() {
        return Stream.concat(Stream.of(this), this.children.values().stream().flatMap(ModelPart::getAllParts));
    }

    /** translateAndRotate(PoseStack): moves the pose to the part's pivot (pixels are 1/16 block) and turns it by its rotation. */
    public void m_104299_(PoseStack poseStackIn) {
        poseStackIn.m_252880_(this.x / 16.0F, this.y / 16.0F, this.z / 16.0F);
        if (this.xRot != 0.0F || this.yRot != 0.0F || this.zRot != 0.0F) {
            poseStackIn.m_252781_(new Quaternionf().rotationZYX(this.zRot, this.yRot, this.xRot));
        }
    }

    /** render(PoseStack, VertexConsumer, light, overlay) (no GPU: nothing). */
    public void m_104301_(PoseStack poseStackIn, VertexConsumer bufferIn, int packedLightIn, int packedOverlayIn) {
    }

    /** getRandomCube(RandomSource): one of the part's boxes. */
    public Cube m_233558_(RandomSource randomIn) {
        return this.cubes.get(Math.min((int) (randomIn.m_188501_() * this.cubes.size()), this.cubes.size() - 1));
    }

    public static class Cube {
        /** minX */
        public final float f_104335_;
        /** minY */
        public final float f_104336_;
        /** minZ */
        public final float f_104337_;
        /** maxX */
        public final float f_104338_;
        /** maxY */
        public final float f_104339_;
        /** maxZ */
        public final float f_104340_;

        /** Stand-in only: a box from min to max, in pixels. */
        public Cube(float minXIn, float minYIn, float minZIn, float maxXIn, float maxYIn, float maxZIn) {
            this.f_104335_ = minXIn;
            this.f_104336_ = minYIn;
            this.f_104337_ = minZIn;
            this.f_104338_ = maxXIn;
            this.f_104339_ = maxYIn;
            this.f_104340_ = maxZIn;
        }
    }
}
