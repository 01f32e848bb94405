/* Stand-in for Forge's net.minecraftforge.client.event.RenderLivingEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.client.event;

public class RenderLivingEvent<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends net.minecraftforge.eventbus.api.Event {
    public static class Pre<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends RenderLivingEvent<T, M> {
    }
}
