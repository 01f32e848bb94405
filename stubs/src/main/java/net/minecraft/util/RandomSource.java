/* Stand-in for Minecraft's net.minecraft.util.RandomSource (not the real class): only the members SpeedsCore calls.
 * Backed by java.util.Random. */
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create(): a source with a random seed. */
    static RandomSource m_216327_() {
        return m_216335_(new Random().nextLong());
    }

    /** create(seed) */
    static RandomSource m_216335_(long seedIn) {
        Random random = new Random(seedIn);
        return new RandomSource() {
            public float m_188501_() {
                return random.nextFloat();
            }

            public int nextInt(int boundIn) {
                return random.nextInt(boundIn);
            }
        };
    }

    /** nextFloat(): uniform in [0, 1). */
    float m_188501_();

    /** Stand-in only: uniform in [0, bound) (nextInt). */
    int nextInt(int boundIn);
}
