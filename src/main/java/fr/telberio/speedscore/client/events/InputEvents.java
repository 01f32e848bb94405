package fr.telberio.speedscore.client.events;

import fr.telberio.speedscore.SpeedsCore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SpeedsCore.MOD_ID, value = Dist.CLIENT)
public class InputEvents {

    // Key mappings by name, filled on client setup
    public static final Map<String, KeyMapping> keyMappingLUT = new HashMap<>();

    // Keys of the abilities that lock the camera, the movements, the crouching and the sprinting of the client player
    public static final Set<ResourceLocation> lockCameraKeys = new HashSet<>();
    public static final Set<ResourceLocation> lockMovementsKeys = new HashSet<>();
    public static final Set<ResourceLocation> lockCrouchingKey = new HashSet<>();
    public static final Set<ResourceLocation> lockSprintingKey = new HashSet<>();
}
