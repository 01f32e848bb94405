/*
 * Base state machine for trigger abilities, holding a state, a remaining-tick count and a cooldown
 * count per instance. start sets RUNNING with getAbilityDuration ticks, and onEffect counts these
 * down to STOPPING. stop sets IN_COOLDOWN with getCooldownDuration ticks, and onCooldown counts
 * these down to STOPPED, where canBeStarted again allows a start. A static registry maps each key
 * to one instance built by reflection, and serialize and deserialize carry the three values
 * through a CompoundTag.
 */
package fr.telberio.speedscore.common.abilities.trigger_abilities;

import fr.telberio.speedscore.common.helpers.NbtHelper;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.client_packets.PlayerActionMessage;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class AbstractTriggerAbility
{
    /**
     * Filled by registerTriggerAbility with one instance per key; registering a second class with
     * the same key replaces the earlier entry.
     */
    public static final Map<ResourceLocation, AbstractTriggerAbility> TRIGGER_ABILITY_INSTANCES = new HashMap<ResourceLocation, AbstractTriggerAbility>();

    private final ResourceLocation abilityTriggerKey;
    /**
     * Every instance begins STOPPED, so the first canBeStarted call returns true.
     */
    private States state = States.STOPPED;
    private int remainingTicks = 0;
    private int cooldown = 0;

    public AbstractTriggerAbility(ResourceLocation abilityTriggerKeyIn)
    {
        abilityTriggerKey = abilityTriggerKeyIn;
    }

    // BASIC METHODS

    public final ResourceLocation getKey()
    {
        return this.abilityTriggerKey;
    }

    public Component getName(LivingEntity userIn)
    {
        return Component.m_237113_(this.getClass().getSimpleName());
    }

    /**
     * Only STOPPED returns true. In RUNNING or STARTING, if canBeStopped agrees, it sends a stop
     * message for this key to the server and still returns false. STOPPING and IN_COOLDOWN return
     * false with nothing sent. With the default canBeStopped, a running ability is never stopped
     * from here.
     */
    public boolean canBeStarted(LivingEntity userIn)
    {
        if (this.getState() == States.STOPPED)
        {
            return true;
        }
        else if (this.getState() != States.STOPPING && this.getState() != States.IN_COOLDOWN)
        {
            if (this.canBeStopped(userIn))
            {
                SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeStopAbilityTriggerMessage(this.getKey(), true));
            }
        }
        return false;
    }

    public void start(LivingEntity userIn)
    {
        this.setState(States.RUNNING);
        this.remainingTicks = this.getAbilityDuration(userIn);
    }

    /**
     * Counts down one tick per call; zero or below sets STOPPING. Example: a duration of 10
     * reaches STOPPING on the tenth call, and the default of 1 reaches it on the first.
     */
    public void onEffect(LivingEntity userIn)
    {
        this.remainingTicks--;
        if (this.remainingTicks <= 0)
        {
            this.setState(States.STOPPING);
        }
    }

    public void stop(LivingEntity userIn)
    {
        // Zeroing remainingTicks discards whatever was left of the run when stop comes early.
        this.setState(States.IN_COOLDOWN);
        this.cooldown = this.getCooldownDuration(userIn);
        this.remainingTicks = 0;
    }

    /**
     * Clamps at zero. With the default of 20, STOPPED is set on the twentieth call, and a cooldown
     * of 0 or less ends on the first call.
     */
    public void onCooldown(LivingEntity userIn)
    {
        this.cooldown--;
        if (this.cooldown <= 0)
        {
            this.cooldown = 0;
            this.setState(States.STOPPED);
        }
    }

    public void setState(States stateIn)
    {
        this.state = stateIn;
    }

    public States getState()
    {
        return this.state;
    }

    protected void setRemainingTicks(int newValueIn)
    {
        this.remainingTicks = newValueIn;
    }

    public int getRemainingTicks()
    {
        return this.remainingTicks;
    }

    protected void setCooldown(int newValueIn)
    {
        this.cooldown = newValueIn;
    }

    public int getCooldown()
    {
        return this.cooldown;
    }

    /**
     * Default timing hooks: 1 tick of effect here, 20 ticks of cooldown below, and no early stop;
     * subclasses override them.
     */
    public int getAbilityDuration(LivingEntity userIn)
    {
        return 1;
    }

    public int getCooldownDuration(LivingEntity userIn)
    {
        return 20;
    }

    public boolean canBeStopped(LivingEntity userIn)
    {
        return false;
    }

    /**
     * Stores only the state and the two counters. The key is not written because the constructor
     * sets it. Subclass fields stay out unless a subclass extends this method.
     */
    public CompoundTag serialize()
    {
        CompoundTag nbt = new CompoundTag();

        // save this.state
        nbt.m_128365_("state", NbtHelper.writeEnum(this.state));
        // save this.remainingTicks
        nbt.m_128405_("remainingTicks", this.remainingTicks);
        // save this.cooldown
        nbt.m_128405_("cooldown", this.cooldown);

        return nbt;
    }

    /**
     * Reads the same three keys that serialize writes, so the key names must stay matched between
     * the two methods.
     */
    public void deserialize(CompoundTag nbtIn)
    {
        // load this.cooldown
        this.cooldown = nbtIn.m_128451_("cooldown");
        // load this.remainingTicks
        this.remainingTicks = nbtIn.m_128451_("remainingTicks");
        // load this.state
        this.state = NbtHelper.readEnum(nbtIn.m_128469_("state"), States.class);
    }

    /**
     * Any two trigger abilities with equal keys are equal, whatever their state or counters.
     */
    @Override
    public boolean equals(Object objIn)
    {
        if (objIn instanceof AbstractTriggerAbility)
        {
            return this.getKey().equals(((AbstractTriggerAbility) objIn).getKey());
        }
        else
        {
            return super.equals(objIn);
        }
    }

    @Override
    public AbstractTriggerAbility clone()
    {
        // Copies only what serialize writes; subclass fields such as a counter keep their initial
        // values in the copy. If makeInstance returns null, the deserialize call throws
        // NullPointerException.
        AbstractTriggerAbility triggerAbility = makeInstance(this.getClass());
        // TODO Check if good de/serialization
        triggerAbility.deserialize(this.serialize());
        return triggerAbility;
    }

    // INSTANTIATION METHODS

    public AbstractTriggerAbility makeInstance()
    {
        // Returns a fresh default instance of the runtime class, not a copy of this one's state.
        return makeInstance(this.getClass());
    }

    public static void registerTriggerAbility(Class<?> instanceClassIn)
    {
        // A failed instantiation returns null, so that class gets no registry entry and only its
        // stack trace shows.
        AbstractTriggerAbility instance = makeInstance(instanceClassIn);
        if (instance != null)
        {
            AbstractTriggerAbility.TRIGGER_ABILITY_INSTANCES.put(instance.getKey(), instance);
        }
    }

    /**
     * Needs a public no-argument constructor. Reflection failures print a stack trace and yield
     * null. A class that is not an AbstractTriggerAbility throws an uncaught ClassCastException at
     * the cast.
     */
    public static AbstractTriggerAbility makeInstance(Class<?> instanceClassIn)
    {
        AbstractTriggerAbility instance = null;
        try
        {
            instance = (AbstractTriggerAbility) instanceClassIn.getConstructor().newInstance();
        }
        catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException
               | NoSuchMethodException | SecurityException e)
        {
            e.printStackTrace();
        }

        return instance;
    }

    /**
     * STARTING is never set in this class; canBeStarted handles it the same way as RUNNING.
     */
    public static enum States
    {
        STARTING, RUNNING, IN_COOLDOWN, STOPPING, STOPPED;
    }
}
