/* Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexMultiConsumer (not the real class): only the members SpeedsCore calls. */
package com.mojang.blaze3d.vertex;

public class VertexMultiConsumer {
    /** create(VertexConsumer, VertexConsumer): one consumer that feeds both. */
    public static VertexConsumer m_86168_(VertexConsumer firstIn, VertexConsumer secondIn) {
        return new Pair(firstIn, secondIn);
    }

    private static final class Pair implements VertexConsumer {
        private final VertexConsumer first;
        private final VertexConsumer second;

        /**
         * This stub accepts the same consumer as both delegates, so each call then reaches it
         * twice, whereas Minecraft's constructor throws IllegalArgumentException for duplicate
         * delegates.
         */
        Pair(VertexConsumer firstIn, VertexConsumer secondIn) {
            this.first = firstIn;
            this.second = secondIn;
        }

        public VertexConsumer m_5483_(double xIn, double yIn, double zIn) {
            this.first.m_5483_(xIn, yIn, zIn);
            this.second.m_5483_(xIn, yIn, zIn);
            return this;
        }

        public VertexConsumer m_6122_(int redIn, int greenIn, int blueIn, int alphaIn) {
            this.first.m_6122_(redIn, greenIn, blueIn, alphaIn);
            this.second.m_6122_(redIn, greenIn, blueIn, alphaIn);
            return this;
        }

        public VertexConsumer m_7421_(float uIn, float vIn) {
            this.first.m_7421_(uIn, vIn);
            this.second.m_7421_(uIn, vIn);
            return this;
        }

        public VertexConsumer m_7122_(int uIn, int vIn) {
            this.first.m_7122_(uIn, vIn);
            this.second.m_7122_(uIn, vIn);
            return this;
        }

        public VertexConsumer m_7120_(int uIn, int vIn) {
            this.first.m_7120_(uIn, vIn);
            this.second.m_7120_(uIn, vIn);
            return this;
        }

        public VertexConsumer m_5601_(float xIn, float yIn, float zIn) {
            this.first.m_5601_(xIn, yIn, zIn);
            this.second.m_5601_(xIn, yIn, zIn);
            return this;
        }

        public void m_5752_() {
            this.first.m_5752_();
            this.second.m_5752_();
        }

        public void m_7404_(int redIn, int greenIn, int blueIn, int alphaIn) {
            this.first.m_7404_(redIn, greenIn, blueIn, alphaIn);
            this.second.m_7404_(redIn, greenIn, blueIn, alphaIn);
        }

        public void m_141991_() {
            this.first.m_141991_();
            this.second.m_141991_();
        }
    }
}
