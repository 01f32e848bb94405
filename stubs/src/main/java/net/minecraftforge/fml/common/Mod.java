/* Stand-in for Forge's net.minecraftforge.fml.common.Mod (not the real class): only the members SpeedsCore and the stand-in ModLoader use. */
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.minecraftforge.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    /**
     * The mod id.
     */
    String value();

    /**
     * Marks a class whose static {@code @SubscribeEvent} methods the loader registers on a bus.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface EventBusSubscriber {
        /**
         * The physical sides where the class is registered.
         */
        Dist[] value() default { Dist.CLIENT, Dist.DEDICATED_SERVER };

        /**
         * The mod the class belongs to; empty for the mod being loaded.
         */
        String modid() default "";

        /**
         * The bus the class is registered on.
         */
        Bus bus() default Bus.FORGE;

        /**
         * The two buses: Forge's game bus and the mod's own bus.
         */
        public enum Bus {
            FORGE,
            MOD
        }
    }
}
