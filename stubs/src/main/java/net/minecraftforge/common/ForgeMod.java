/* Stand-in for Forge's net.minecraftforge.common.ForgeMod (not the real class): only the members SpeedsCore calls. Loaded as the mod "forge" by the stand-in ModLoader before any other mod, so its attributes are registered under forge:<name>. */
package net.minecraftforge.common;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("forge")
public class ForgeMod {
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "forge");

    /** Blocks an entity steps up on top of the vanilla step height (base 0). */
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = ATTRIBUTES.register("step_height_addition", () -> new RangedAttribute("forge.stepHeight", 0.0D, -512.0D, 512.0D));
    /** How far a player reaches blocks (base 4.5). */
    public static final RegistryObject<Attribute> BLOCK_REACH = ATTRIBUTES.register("block_reach", () -> new RangedAttribute("forge.blockReach", 4.5D, 0.0D, 1024.0D));
    /** How far a player reaches entities (base 3). */
    public static final RegistryObject<Attribute> ENTITY_REACH = ATTRIBUTES.register("entity_reach", () -> new RangedAttribute("forge.entityReach", 3.0D, 0.0D, 1024.0D));
    /** Downward acceleration per tick (base 0.08). */
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = ATTRIBUTES.register("entity_gravity", () -> new RangedAttribute("forge.entity_gravity", 0.08D, -8.0D, 8.0D));

    /**
     * Forge as a mod: its attributes wait for the RegisterEvent on its mod bus.
     */
    public ForgeMod() {
        ATTRIBUTES.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
