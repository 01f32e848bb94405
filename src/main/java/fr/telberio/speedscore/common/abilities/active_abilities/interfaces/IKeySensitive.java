package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.items.AbilityItem;

import net.minecraft.world.entity.LivingEntity;

/**
 * An instance that adds the possibility of reading events coming from the keyboard
 *
 */
public interface IKeySensitive extends IPassive
{
    /**
     * Key for displaying the key as forward.
     */
    String FORWARD_KEY = "key.forward";

    /**
     * Key for displaying the key as back.
     */
    String BACK_KEY = "key.back";

    /**
     * Key for displaying the key as right (strafe).
     */
    String RIGHT_KEY = "key.right";

    /**
     * Key for displaying the key as left (strafe).
     */
    String LEFT_KEY = "key.left";

    /**
     * Key for displaying the key as jump.
     */
    String JUMP_KEY = "key.jump";

    /**
     * An enum for describing the type of key press
     * Press = The key is just pressed
     * Repeat = The key is continuously pressed down
     * Release = The key is released
     */
    enum PressContext
    {
        /**
         * PRESS is a new press, REPEAT is the key still held down, and RELEASE is the key let go.
         * A single hold can therefore reach an ability several times.
         */
        PRESS,
        REPEAT,
        RELEASE
    }

    /**
     * Informs when a key events is checked by Forge. KeyInputEvent interception.<br>
     * This overload method is for keys that are in the Input class.<br>
     * In other words, it is meant to detect movement keys (for moving, jumping, flying) and others<br>
     * This method is used to check if the ability needs to act.<br>
     * <br>
     * ━━ Use ━━<br>
     * -when using a key, ALWAYS check for the world being client side.<br>
     * <br>
     * userIn :                    The entity wielding the ability/the player<br>
     * abilityDataIn :             The AbilityData Instance associated with this data<br>
     * keyIn :                     An integer that represents the touched key in the InputConstants API<br>
     * pressContextIn :            An enum that describes the type of key press<br>
     * <br>
     * ━━ Return ━━<br>
     * <br>
     * Returns the state of the current event.
     */
    default boolean isSensitiveToKey(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, int keyIn, PressContext pressContextIn)
    {
        // This overload takes an int key code, and the String overload takes a key binding name.
        // Passing one of the String constants above selects the String version. Returning false by
        // default keeps an ability out of this key handling unless it overrides the method.
        return false;
    }

    /**
     * Returns the state of the canceled event.<br>
     * If the event is canceled, the player/monsterr will not do the action associated to the canceled getKey. most likely jumping, moving or going.<br>
     * <br>
     * ━━ Use ━━<br>
     * -when using a key, ALWAYS check for the world being client side.<br>
     * <br>
     * userIn :                    The entity wielding the ability/the player<br>
     * abilityDataIn :             The AbilityData Instance associated with this data<br>
     * keyIn :                     An integer that represents the touched key in the InputConstants API<br>
     * pressContextIn :            An enum that describes the type of key press<br>
     * <br>
     * ━━ Return ━━<br>
     * <br>
     * Returns the state of the canceled event.
     */
    default boolean shouldCancelKey(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, int keyIn, PressContext pressContextIn)
    {
        // By default, no key event is cancelled, so the player's own movement or jump action still
        // happens.
        return false;
    }

    /**
     * Gets activated when the method on Key is asking for permission to managing key inputs.<br>
     * This method has acces to the same parameters.<br>
     * This means that if the method isSensitiveToKey says it's active and the event won't get canceled due to cancel events, then the action will be executed.<br>
     * <br>
     * ━━ Use ━━<br>
     * <br>
     * userIn :                    The entity wielding the ability/the player<br>
     * abilityDataIn :             The AbilityData Instance associated with this data<br>
     * keyIn :                     An integer that represents the touched key in the InputConstants API<br>
     * pressContextIn :            An enum that describes the type of key press<br>
     */
    default void onUseKey(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, int keyIn, PressContext pressContextIn)
    {

    }

    /**
     * Informs when a key events is checked by Forge. KeyInputEvent interception.<br>
     * This overload method is for keys that are in the Minecraft.getInstance().options class.<br>
     * In other words, it is meant to detect abilities keys<br>
     * This method is used to check if the ability needs to act.<br>
     * <br>
     * ━━ Use ━━<br>
     * -when using a key, ALWAYS check for the world being client side.<br>
     * <br>
     * userIn :                    The entity wielding the ability/the player<br>
     * abilityDataIn :             The AbilityData Instance associated with this data<br>
     * keyIn :                     A string that represents the touched key in the RegisterKeyBindingsEvent event<br>
     * pressContextIn :            An enum that describes the type of key press<br>
     * <br>
     * ━━ Return ━━<br>
     * <br>
     * Returns the state of the current event.
     */
    default boolean isSensitiveToKey(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, String keyIn, PressContext pressContextIn)
    {
        // This overload takes key binding names such as FORWARD_KEY or JUMP_KEY. Those constants
        // are only matched here, never by the int overload.
        return false;
    }

    /**
     * Returns the state of the canceled event.<br>
     * If the event is canceled, the player/monster will not do the action associated to the canceled getKey. most likely jumping, moving or going.<br>
     * <br>
     * ━━ Use ━━<br>
     * -when using a key, ALWAYS check for the world being client side.<br>
     * <br>
     * userIn :                    The entity wielding the ability/the player<br>
     * abilityDataIn :             The AbilityData Instance associated with this data<br>
     * keyIn :                     A string that represents the touched key in the RegisterKeyBindingsEvent event<br>
     * pressContextIn :            An enum that describes the type of key press<br>
     * <br>
     * ━━ Return ━━<br>
     * <br>
     * Returns the state of the canceled event.
     */
    default boolean shouldCancelKey(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, String keyIn, PressContext pressContextIn)
    {
        // By default, the String key event is left uncancelled as well. An override must return
        // true to block the bound action.
        return false;
    }

    /**
     * Gets activated when the method on Key is asking for permission to managing key inputs.<br>
     * This method has acces to the same parameters.<br>
     * This means that if the method isSensitiveToKey says it's active and the event won't get canceled due to cancel events, then the action will be executed.<br>
     * <br>
     * ━━ Use ━━<br>
     * <br>
     * userIn :                    The entity wielding the ability/the player<br>
     * abilityDataIn :             The AbilityData Instance associated with this data<br>
     * keyIn :                     A string that represents the touched key in the RegisterKeyBindingsEvent event<br>
     * pressContextIn :            An enum that describes the type of key press<br>
     */
    default void onUseKey(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, String keyIn, PressContext pressContextIn)
    {

    }
}
