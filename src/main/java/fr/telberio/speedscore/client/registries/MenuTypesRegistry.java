package fr.telberio.speedscore.client.registries;

import fr.telberio.speedscore.client.menu.AbilityListMenu;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred register for menu types in the speedscore namespace, plus the ability list menu type,
 * whose factory builds an AbilityListMenu from a container id and the player inventory. The
 * register must be attached to the mod bus before the menu type can be resolved.
 */
public class MenuTypesRegistry
{
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "speedscore"); //forge's deferred register
    public static final RegistryObject<MenuType<AbilityListMenu>> abilityListMenu = MENU_TYPES.register("ability_list", () -> new MenuType<>(AbilityListMenu::new, FeatureFlags.f_244332_)); //register the ability list screen
}
