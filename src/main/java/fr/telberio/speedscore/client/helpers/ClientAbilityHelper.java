package fr.telberio.speedscore.client.helpers;

import com.mojang.blaze3d.platform.NativeImage;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

/**
 * Static holder only; the private constructor below blocks instances.
 */
public final class ClientAbilityHelper {

    private ClientAbilityHelper() {}

    /** Player skins stored by player UUID. */
    public static final HashMap<UUID, NativeImage> SKINS = new HashMap<>();

    /** Client level method to get all the entities on client side. */
    public static Method getEntities = ObfuscationReflectionHelper.findMethod(
            ClientLevel.class,
            "m_142646_"
    );

    /**
     * Return true if the entity is the player on the client-side.
     * @param entityIn Entity.
     * @return Boolean.
     */
    public static boolean isEntityClientPlayer(LivingEntity entityIn) {
        // The first check guards the client lookup; when it fails the result is false without
        // touching Minecraft.
        if (entityIn.m_9236_().m_5776_()) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;
            // The client player can be null; then no entity matches.
            if (player != null) {
                return player.equals(entityIn);
            }
        }
        return false;
    }
}
