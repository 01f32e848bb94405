/* Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager (not the real class): only the members SpeedsCore calls. No sound device: it keeps the sounds played, in order, until the host takes them. */
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();

    /** Stand-in only (the game's play): plays a sound (kept in the played list). */
    public void play(SoundInstance soundIn) {
        this.played.add(soundIn);
    }

    /** Stand-in only: the sounds played since the last call, then forgets them. */
    public List<SoundInstance> takePlayed() {
        List<SoundInstance> sounds = List.copyOf(this.played);
        this.played.clear();
        return sounds;
    }
}
