/* Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.DefaultAttributes (not the real class): only the members the stand-ins need. The supplier of a living entity type: the player's and the zombie's vanilla sets or what EntityAttributeCreationEvent put (ForgeHooks), plus what EntityAttributeModificationEvent added. */
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeHooks;

/** The default attributes of each living entity type. */
public class DefaultAttributes {
    /** Stand-in only (getSupplier): the type's supplier with the added attributes, or null when the type has none. */
    @Nullable
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> typeIn) {
        AttributeSupplier base = typeIn == EntityType.f_20532_ ? Player.createAttributes().m_22265_()
                : typeIn == EntityType.ZOMBIE ? Zombie.createAttributes().m_22265_() : ForgeHooks.getAttributesView().get(typeIn);
        if (base == null) {
            return null;
        }
        AttributeSupplier.Builder builder = new AttributeSupplier.Builder(base);
        for (Map.Entry<Attribute, Double> added : ForgeHooks.getAddedAttributes(typeIn).entrySet()) {
            builder.add(added.getKey(), added.getValue());
        }
        return builder.m_22265_();
    }
}
