/*
 * Lists mouse actions and matches each one to the ISneakClickCombo click that has the same name.
 */
package fr.telberio.speedscore.client.helpers;

import fr.telberio.speedscore.common.abilities.trigger_abilities.interfaces.ISneakClickCombo;

public enum MouseActions {
    NONE,
    ATTACK,
    USE_ITEM,
    PICK_BLOCK;

    /**
     * NONE never matches any click, and a null click always yields false.
     */
    public boolean match(ISneakClickCombo.Clicks clickIn) {
        if (this == ATTACK && clickIn == ISneakClickCombo.Clicks.ATTACK
                || this == USE_ITEM && clickIn == ISneakClickCombo.Clicks.USE_ITEM
                || this == PICK_BLOCK && clickIn == ISneakClickCombo.Clicks.PICK_BLOCK) {
            return true;
        }
        return false;
    }
}
