package fr.telberio.speedscore.client.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred register for the mod's sound events, currently holding the hotbar switch sound.
 */
public class SoundEventsRegistry
{
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "speedscore");

    /**
     * Must stay below SOUNDS, because static fields initialise in order and SOUNDS would otherwise
     * still be null here.
     */
    public static final RegistryObject<SoundEvent> SWITCH_HOTBARS = registerSound("switch_hotbars");

    //register a simple sound event with the same name as the event
    private static RegistryObject<SoundEvent> registerSound(String soundEventIn)
    {
        // The id uses the speedscore namespace, for example speedscore:switch_hotbars, and is
        // given as the registry name too.
        return SOUNDS.register(soundEventIn, () -> SoundEvent.m_262824_(new ResourceLocation("speedscore", soundEventIn)));
    }
}
