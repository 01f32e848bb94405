/* Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attributes (not the real class): only the members SpeedsCore calls. Registers each attribute under minecraft:<name> in ForgeRegistries.ATTRIBUTES when first touched. */
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla attributes the mod and the stand-ins use. */
public class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = register("generic.max_health", new RangedAttribute("attribute.name.generic.max_health", 20.0D, 1.0D, 1024.0D).m_22084_(true));
    /** Stand-in only (KNOCKBACK_RESISTANCE): the share of knockback an entity ignores. */
    public static final Attribute KNOCKBACK_RESISTANCE = register("generic.knockback_resistance", new RangedAttribute("attribute.name.generic.knockback_resistance", 0.0D, 0.0D, 1.0D));
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = register("generic.movement_speed", new RangedAttribute("attribute.name.generic.movement_speed", 0.7D, 0.0D, 1024.0D).m_22084_(true));
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = register("generic.attack_damage", new RangedAttribute("attribute.name.generic.attack_damage", 2.0D, 0.0D, 2048.0D));
    /** ATTACK_SPEED */
    public static final Attribute f_22283_ = register("generic.attack_speed", new RangedAttribute("attribute.name.generic.attack_speed", 4.0D, 0.0D, 1024.0D).m_22084_(true));

    private static Attribute register(String nameIn, Attribute attributeIn) {
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("minecraft", nameIn), attributeIn);
        return attributeIn;
    }
}
