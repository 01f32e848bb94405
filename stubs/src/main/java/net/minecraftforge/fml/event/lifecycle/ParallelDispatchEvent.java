/* Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent (not the real class): only the members SpeedsCore calls. Work enqueued by the listeners runs in order once every listener has run. */
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

public class ParallelDispatchEvent extends net.minecraftforge.eventbus.api.Event {
    private final List<Runnable> work = new ArrayList<>();
    private final List<CompletableFuture<Void>> results = new ArrayList<>();

    /**
     * Queues work to run on the main thread after the listeners.
     */
    public CompletableFuture<Void> enqueueWork(Runnable workIn) {
        CompletableFuture<Void> result = CompletableFuture.runAsync(workIn, work::add);
        results.add(result);
        return result;
    }

    /**
     * Runs the queued work in order and rethrows the first failure (stand-in only: the ModLoader calls it after the post).
     */
    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
        work.clear();
        for (CompletableFuture<Void> result : results) {
            try {
                result.join();
            } catch (CompletionException e) {
                if (e.getCause() instanceof RuntimeException cause) {
                    throw cause;
                }
                if (e.getCause() instanceof Error cause) {
                    throw cause;
                }
                throw e;
            }
        }
    }
}
