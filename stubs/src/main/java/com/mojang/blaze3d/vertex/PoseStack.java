/* Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack (not the real class): only the members SpeedsCore calls. A real stack of transforms (JOML matrices). */
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    /** Stand-in only: a stack holding the identity pose. */
    public PoseStack() {
        this.poses.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** pushPose(): saves a copy of the current pose. */
    public void m_85836_() {
        Pose last = this.poses.getLast();
        this.poses.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    /** popPose(): goes back to the saved pose. */
    public void m_85849_() {
        if (this.poses.size() == 1) {
            throw new IllegalStateException("Pose stack underflow");
        }
        this.poses.removeLast();
    }

    /** last(): the current pose. */
    public Pose m_85850_() {
        return this.poses.getLast();
    }

    /** translate(double, double, double) */
    public void m_85837_(double xIn, double yIn, double zIn) {
        this.m_252880_((float) xIn, (float) yIn, (float) zIn);
    }

    /** translate(float, float, float) */
    public void m_252880_(float xIn, float yIn, float zIn) {
        this.poses.getLast().pose.translate(xIn, yIn, zIn);
    }

    /** scale(float, float, float) */
    public void m_85841_(float xIn, float yIn, float zIn) {
        Pose last = this.poses.getLast();
        last.pose.scale(xIn, yIn, zIn);
        if (xIn == yIn && yIn == zIn) {
            if (xIn < 0) {
                last.normal.scale(-1.0F);
            }
        } else {
            last.normal.scale(1.0F / xIn, 1.0F / yIn, 1.0F / zIn);
        }
    }

    /** mulPose(Quaternionf): rotates. */
    public void m_252781_(Quaternionf rotationIn) {
        Pose last = this.poses.getLast();
        last.pose.rotate(rotationIn);
        last.normal.rotate(rotationIn);
    }

    /** mulPoseMatrix(Matrix4f) */
    public void m_252931_(Matrix4f matrixIn) {
        this.poses.getLast().pose.mul(matrixIn);
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f poseIn, Matrix3f normalIn) {
            this.pose = poseIn;
            this.normal = normalIn;
        }

        /** pose(): the position matrix. */
        public Matrix4f m_252922_() {
            return this.pose;
        }
    }
}
