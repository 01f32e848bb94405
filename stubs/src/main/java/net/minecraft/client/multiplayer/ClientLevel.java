/* Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (not the real class): only the members SpeedsCore calls. The client's copy of a level: its own entities; its local sounds go to the client's sound manager. */
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.LevelEntityGetter;

public class ClientLevel extends net.minecraft.world.level.Level {
    /** Stand-in only: the client side of the level of this dimension. */
    public ClientLevel(ResourceKey<Level> dimensionIn) {
        super(dimensionIn, true);
    }

    /** getEntities(): the client's entities (found by reflection on this class). */
    @Override
    protected LevelEntityGetter<Entity> m_142646_() {
        return super.m_142646_();
    }

    /** playLocalSound(x, y, z, SoundEvent, SoundSource, volume, pitch, distanceDelay): played by the client's sound manager. */
    @Override
    public void m_7785_(double xIn, double yIn, double zIn, SoundEvent soundIn, SoundSource sourceIn, float volumeIn, float pitchIn, boolean distanceDelayIn) {
        super.m_7785_(xIn, yIn, zIn, soundIn, sourceIn, volumeIn, pitchIn, distanceDelayIn);
        Minecraft.m_91087_().getSoundManager().play(new SimpleSoundInstance(soundIn));
    }
}
