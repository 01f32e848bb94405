/* Stand-in for Minecraft's net.minecraft.world.item.enchantment.ProtectionEnchantment (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.item.enchantment;

public class ProtectionEnchantment {
}
