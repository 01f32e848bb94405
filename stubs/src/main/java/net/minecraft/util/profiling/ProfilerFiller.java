/* Stand-in for Minecraft's net.minecraft.util.profiling.ProfilerFiller (not the real class): only the members SpeedsCore calls. */
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    /** push(name): starts timing a section. */
    void m_6180_(String nameIn);

    /** pop(): ends the current section. */
    void m_7238_();
}
