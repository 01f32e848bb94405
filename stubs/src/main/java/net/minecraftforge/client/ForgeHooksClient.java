/* Stand-in for Forge's net.minecraftforge.client.ForgeHooksClient (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.client;

import net.minecraft.world.entity.LivingEntity;

public class ForgeHooksClient {
    /**
     * Whether an entity's name tag is drawn at that squared distance: within 64 blocks (the stand-in has no name tag distance attribute).
     */
    public static boolean isNameplateInRenderDistance(LivingEntity entityIn, double squareDistanceIn) {
        return squareDistanceIn <= 64.0D * 64.0D;
    }
}
