package fr.telberio.speedscore.client.registries;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_G;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_GRAVE_ACCENT;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_I;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_R;

import net.minecraft.client.KeyMapping;

/**
 * Declares the mod's four key bindings, with default keys I, G, grave accent and R. All of them
 * are grouped under the shared category translation key; this class only constructs them.
 */
public class KeyMappings
{
    public static final String SPEEDSCORE_KEY_CATEGORY = "key.categories.speedscore";

    /**
     * The first argument is a translation key shown as the binding's name on the controls screen.
     */
    public static final KeyMapping keyOpenMenu = new KeyMapping("key.open_menu", GLFW_KEY_I, SPEEDSCORE_KEY_CATEGORY);
    public static final KeyMapping keyTriggerAbilityBar = new KeyMapping("key.trigger_ability_bar", GLFW_KEY_G, SPEEDSCORE_KEY_CATEGORY); //ability execution key
    public static final KeyMapping keySwitchAbilityBars = new KeyMapping("key.switch_ability_bars", GLFW_KEY_GRAVE_ACCENT, SPEEDSCORE_KEY_CATEGORY); //toggle between the two ability bars
    public static final KeyMapping keyCustomizationKey = new KeyMapping("key.customization_key", GLFW_KEY_R, SPEEDSCORE_KEY_CATEGORY);
}
