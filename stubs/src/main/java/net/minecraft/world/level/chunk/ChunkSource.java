/* Stand-in for Minecraft's net.minecraft.world.level.chunk.ChunkSource (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.chunk;

public abstract class ChunkSource {
    /** hasChunk(int chunkX, int chunkZ): whether that chunk is loaded. */
    public abstract boolean m_5563_(int chunkXIn, int chunkZIn);
}
