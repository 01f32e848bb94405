/*
 * Registers two items, debug_ability and gear, in the speedscore namespace. Each supplier creates
 * its own new AbilityItem, so both entries share one item class.
 */
package fr.telberio.speedscore.common.registries;

import fr.telberio.speedscore.common.items.AbilityItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemsRegistry {
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "speedscore");
	
	public static final RegistryObject<Item> DEBUG_ABILITY = ITEMS.register("debug_ability", () -> new AbilityItem());
	public static final RegistryObject<Item> GEAR = ITEMS.register("gear", () -> new AbilityItem());
}
