package fr.telberio.speedscore.common.abilities.effect_abilities;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Base of the EFFECTS, identified by their key.
 *
 * @implNote {@code clone()} is overrided using the methods: {@link #makeInstance(Class)}, {@link #serialize()}
 * and {@link #deserialize(CompoundTag)}. <b>Reminder:</b> all effects registered in {@link #EFFECT_ABILITY_INSTANCES}
 * are initially instances of {@link #makeInstance(Class)}.
 */
public abstract class AbstractEffectAbility
{
    /**
     * Registry keyed by effect key. Registering a second class with the same key replaces the
     * first instance.
     */
    public static final Map<ResourceLocation, AbstractEffectAbility> EFFECT_ABILITY_INSTANCES = new HashMap<>();
    private final ResourceLocation abilityEffectKey;

    public AbstractEffectAbility(ResourceLocation abilityEffectKeyIn)
    {
        this.abilityEffectKey = abilityEffectKeyIn;
    }

    public final ResourceLocation getKey()
    {
        return this.abilityEffectKey;
    }

    /**
     * @return the name as a component which may be dynamically different.
     */
    public Component getName(LivingEntity userIn)
    {
        // Built from the class's simple name, so without an override the name is
        // "DebugEffectAbility" for that class.
        return Component.m_237113_( this.getClass().getSimpleName() );
    }

    /**
     * Check if the USER must be under certain conditions so the EFFECT can be inflicted upon him.
     *
     * @param userIn the user of this effect.
     *
     * @return <b>true</b> to allow the EFFECT to be applied on the USER.
     */
    public abstract boolean canTakePlace(LivingEntity userIn);

    /**
     * Writes the data of this EFFECT, read back by {@link #deserialize(CompoundTag)}.
     *
     * @return A tag which will include the informations you added, empty by default.
     */
    public CompoundTag serialize()
    {
        return new CompoundTag();
    }

    /**
     * Reads the data written by {@link #serialize()}.
     *
     * @param nbtIn provided by another instance of this effect.
     */
    public void deserialize(CompoundTag nbtIn)
    {
    }

    @Override
    public boolean equals(Object objIn)
    {
        if (objIn instanceof AbstractEffectAbility)
        {
            // Equality uses the key alone, so two instances with the same key are equal whatever
            // their data.
            return this.getKey().equals( ((AbstractEffectAbility) objIn).getKey() );
        }
        // This falls back to identity, which for null or objects of other types is always false.
        return super.equals( objIn );
    }

    @Override
    public AbstractEffectAbility clone()
    {
        // A clone starts from a fresh default instance and copies only what serialize writes. Any
        // field left out of serialize keeps its constructor value in the copy.
        AbstractEffectAbility effectAbility = this.makeInstance( this.getClass() );
        effectAbility.deserialize( this.serialize() );

        return effectAbility;
    }

    /**
     * Creates a new instance of this EFFECT's class, with default data.
     */
    public AbstractEffectAbility makeInstance()
    {
        return this.makeInstance( this.getClass() );
    }

    /**
     * Registers an instance of the given EFFECT class under its key.
     *
     * @param instanceClassIn Only a sub-class of this class, otherwise no instance will be made.
     */
    public static void registerAbilityEffect(Class<?> instanceClassIn)
    {
        // Failed instantiation leaves the registry unchanged; only the stack trace shows it.
        AbstractEffectAbility instance = makeInstance( instanceClassIn );
        if (instance != null)
        {
            EFFECT_ABILITY_INSTANCES.put( instance.getKey(), instance );
        }
    }

    /**
     * Instantiates the given class through its empty public constructor.
     *
     * @param instanceClassIn A sub-class with its empty constructor.
     * @return A new instance of the sub/concrete-class given, or null if it could not be made.
     */
    public static AbstractEffectAbility makeInstance(Class<?> instanceClassIn)
    {
        AbstractEffectAbility instance = null;
        try
        {
            // The class needs a public constructor with no arguments, since getConstructor only
            // finds public ones.
            instance = (AbstractEffectAbility) instanceClassIn.getConstructor().newInstance();
        }

        catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException | NoSuchMethodException | SecurityException e)
        {
            // The error is printed and null is returned, so callers must handle null.
            e.printStackTrace();
        }
        return instance;
    }
}
