/* Stand-in for Minecraft's net.minecraft.sounds.SoundEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation locationIn) {
        this.location = locationIn;
    }

    /** createVariableRangeEvent(location): a sound heard as far as its volume carries. */
    public static SoundEvent m_262824_(ResourceLocation locationIn) {
        return new SoundEvent(locationIn);
    }

    /** Stand-in only: the sound's name (getLocation). */
    public ResourceLocation getLocation() {
        return this.location;
    }

    /** The sound's name. */
    @Override
    public String toString() {
        return this.location.toString();
    }
}
