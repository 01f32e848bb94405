/* Stand-in for Forge's net.minecraftforge.fml.DistExecutor (not the real class): only the members SpeedsCore calls. Runs code meant for the physical side of this JVM (FMLEnvironment.dist, a client). */
package net.minecraftforge.fml;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class DistExecutor {
    /**
     * Calls the supplied callable when this JVM is that physical side.
     * @return its result, or null on the other side
     */
    public static <T> T unsafeCallWhenOn(Dist distIn, Supplier<Callable<T>> toRunIn) {
        if (distIn != FMLEnvironment.dist) {
            return null;
        }
        try {
            return toRunIn.get().call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the supplied runnable when this JVM is that physical side.
     */
    public static void unsafeRunWhenOn(Dist distIn, Supplier<Runnable> toRunIn) {
        if (distIn == FMLEnvironment.dist) {
            toRunIn.get().run();
        }
    }
}
