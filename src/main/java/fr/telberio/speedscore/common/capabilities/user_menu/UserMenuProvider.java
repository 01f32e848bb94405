package fr.telberio.speedscore.common.capabilities.user_menu;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provider of the user_menu capability, attached to every entity able to possess abilities.
 * Holds one {@link UserMenuImplementation}, hands it out and saves it with the entity.
 */
public class UserMenuProvider implements ICapabilitySerializable<CompoundTag> {
    public static final Capability<UserMenuInterface> USER_MENU = CapabilityManager.get(new CapabilityToken<>(){});

    private final UserMenuImplementation userMenu = new UserMenuImplementation();
    private final LazyOptional<UserMenuInterface> userMenuOptional = LazyOptional.of(() -> userMenu);

    /**
     * Gives the user menu when the user_menu capability is asked for.
     */
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> capabilityIn, @Nullable Direction sideIn) {
        return USER_MENU.orEmpty(capabilityIn, userMenuOptional);
    }

    /**
     * Saves the user menu.
     */
    @Override
    public CompoundTag serializeNBT() {
        return userMenu.serializeNBT();
    }

    /**
     * Loads the user menu.
     */
    @Override
    public void deserializeNBT(CompoundTag nbtIn) {
        userMenu.deserializeNBT(nbtIn);
    }
}
