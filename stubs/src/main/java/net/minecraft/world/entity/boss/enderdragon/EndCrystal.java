/* Stand-in for Minecraft's net.minecraft.world.entity.boss.enderdragon.EndCrystal (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.boss.enderdragon;

public class EndCrystal extends net.minecraft.world.entity.Entity {
}
