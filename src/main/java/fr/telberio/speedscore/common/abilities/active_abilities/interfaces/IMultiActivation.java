package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.items.AbilityItem.AbilityData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Decides whether an ability asked to stop really stops or moves on to another state.
 */
public interface IMultiActivation
{
    /**
     * The resource location used as 'reasonIn' in {@link #getNextState(LivingEntity, AbilityData, ResourceLocation)}
     * and {@link #onNotStopped(LivingEntity, AbilityData, ResourceLocation)}, see {@link #shouldReallyStop(LivingEntity, AbilityData, ResourceLocation)}
     * for further informations.
     */
    public static final ResourceLocation NOT_STOPED = new ResourceLocation( "speedscore", "not_stoped");

    /**
     * The resource location used as 'reasonIn' in {@link #getNextState(LivingEntity, AbilityData, ResourceLocation)}
     * and {@link #onNotStopped(LivingEntity, AbilityData, ResourceLocation)}, see {@link #shouldReallyStop(LivingEntity, AbilityData, ResourceLocation)}
     * for further informations.
     */
    public static final ResourceLocation FORCED_STOP = new ResourceLocation( "speedscore", "force_stop");

    /**
     * The resource location used as 'reasonIn' in {@link #getNextState(LivingEntity, AbilityData, ResourceLocation)},
     * see {@link #shouldReallyStop(LivingEntity, AbilityData, ResourceLocation)} for further informations.
     */
    public static final ResourceLocation TRIGGER_STOP = new ResourceLocation( "speedscore", "trigger_stop");

    /**
     * Indicate whether the ability should go forced to STOPPED, if not,
     * then normal avenue is taken wich is getting the next state,
     * by default the next state is ACTIVE_ONCE.
     *
     * @param userIn of the ability.
     * @param abilityDataIn of the ability.
     * @param reasonIn why you indicated this ability for stopping,
     * 3 reasons are given:
     *              <ul><li>{@link #FORCED_STOP}, making the ability stop unconditionally by default.</li>
     *              <li>{@link #TRIGGER_STOP}.</li>
     *              <li>{@link #NOT_STOPED}.</li></ul>
     *
     * @return <b>true</b> to make the ability stop forcibly, without letting changing its state.
     */
    default boolean shouldReallyStop(LivingEntity userIn, AbilityData abilityDataIn, ResourceLocation reasonIn)
    {
        // Only FORCED_STOP stops by default. TRIGGER_STOP and NOT_STOPED go on to onNotStopped,
        // where getNextState picks the state. ResourceLocation compares namespace and path, so an
        // equal location built elsewhere also matches.
        return reasonIn.equals( FORCED_STOP );
    }

    /**
     * See {@link #shouldReallyStop(LivingEntity, AbilityData, ResourceLocation)} for informations
     * concerning the 'reasonIn' parameter.
     *
     * @param userIn of the ability.
     * @param abilityDataIn of the ability.
     * @param reasonIn to indicate how the state of the ability should evolve,
     * by default the next state is ACTIVE_ONCE.
     */
    default AbilityData.AbilityState getNextState(LivingEntity userIn, AbilityData abilityDataIn, ResourceLocation reasonIn)
    {
        // By default the reason is ignored, so every reason that does not stop the ability leads
        // to ACTIVE_ONCE.
        return AbilityData.AbilityState.ACTIVE_ONCE;
    }

    /**
     * Sets the ability's state to the one given by {@link #getNextState(LivingEntity, AbilityData, ResourceLocation)}.
     *
     * @param userIn of the ability.
     * @param abilityDataIn of the ability.
     * @param reasonIn to indicate how the state of the ability should evolve,
     */
    default void onNotStopped(LivingEntity userIn, AbilityData abilityDataIn, ResourceLocation reasonIn)
    {
        // The state is replaced directly, with no check against the current state.
        abilityDataIn.setAbilityState( this.getNextState( userIn, abilityDataIn, reasonIn ) );
    }
}
