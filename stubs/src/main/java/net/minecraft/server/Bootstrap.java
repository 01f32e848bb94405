/* Stand-in for Minecraft's net.minecraft.server.Bootstrap (not the real class): only what the stand-in loader needs.
 * bootStrap() loads every vanilla holder class, whose static initialisers register their entries under minecraft:<name>
 * in the matching ForgeRegistries registry. */
package net.minecraft.server;

public class Bootstrap {
    /** The vanilla holder classes, in the game's order (blocks before the items that may name them). */
    private static final String[] HOLDERS = {
        "net.minecraft.sounds.SoundEvents",
        "net.minecraft.world.level.material.Fluids",
        "net.minecraft.world.level.block.Blocks",
        "net.minecraft.world.effect.MobEffects",
        "net.minecraft.core.particles.ParticleTypes",
        "net.minecraft.world.entity.ai.attributes.Attributes",
        "net.minecraft.world.item.Items",
        "net.minecraft.world.entity.EntityType",
        "net.minecraft.world.inventory.MenuType",
        "net.minecraft.commands.synchronization.ArgumentTypeInfos",
    };
    private static boolean isBootstrapped;

    /** Stand-in only: loads every vanilla holder class once, so that their entries sit in ForgeRegistries (bootStrap). */
    public static synchronized void bootStrap() {
        if (isBootstrapped) {
            return;
        }
        isBootstrapped = true;
        for (String holder : HOLDERS) {
            try {
                Class.forName(holder, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Missing vanilla holder class " + holder, e);
            }
        }
    }
}
