/* Stand-in for LWJGL's org.lwjgl.glfw.GLFW (not the real class): only the members SpeedsCore calls. The device is the host: it sets which keys and mouse buttons are held, and glfwGetKey/glfwGetMouseButton read that state back. */
package org.lwjgl.glfw;

import java.util.HashSet;
import java.util.Set;

public class GLFW {
    /** Action: the key or button was let go. */
    public static final int GLFW_RELEASE = 0;
    /** Action: the key or button was pressed. */
    public static final int GLFW_PRESS = 1;
    /** Action: the key is held and repeats. */
    public static final int GLFW_REPEAT = 2;

    /** Left mouse button. */
    public static final int GLFW_MOUSE_BUTTON_LEFT = 0;
    /** Right mouse button. */
    public static final int GLFW_MOUSE_BUTTON_RIGHT = 1;
    /** Middle mouse button. */
    public static final int GLFW_MOUSE_BUTTON_MIDDLE = 2;

    /** Key code: unknown. */
    public static final int GLFW_KEY_UNKNOWN = -1;
    /** Key code: space. */
    public static final int GLFW_KEY_SPACE = 32;
    /** Key code: 0. */
    public static final int GLFW_KEY_0 = 48;
    /** Key code: 1. */
    public static final int GLFW_KEY_1 = 49;
    /** Key code: 9. */
    public static final int GLFW_KEY_9 = 57;
    /** Key code: a. */
    public static final int GLFW_KEY_A = 65;
    /** Key code: d. */
    public static final int GLFW_KEY_D = 68;
    /** Key code: e. */
    public static final int GLFW_KEY_E = 69;
    /** Key code: g. */
    public static final int GLFW_KEY_G = 71;
    /** Key code: i. */
    public static final int GLFW_KEY_I = 73;
    /** Key code: q. */
    public static final int GLFW_KEY_Q = 81;
    /** Key code: r. */
    public static final int GLFW_KEY_R = 82;
    /** Key code: s. */
    public static final int GLFW_KEY_S = 83;
    /** Key code: t. */
    public static final int GLFW_KEY_T = 84;
    /** Key code: w. */
    public static final int GLFW_KEY_W = 87;
    /** Key code: z. */
    public static final int GLFW_KEY_Z = 90;
    /** Key code: grave accent. */
    public static final int GLFW_KEY_GRAVE_ACCENT = 96;
    /** Key code: escape. */
    public static final int GLFW_KEY_ESCAPE = 256;
    /** Key code: enter. */
    public static final int GLFW_KEY_ENTER = 257;
    /** Key code: tab. */
    public static final int GLFW_KEY_TAB = 258;
    /** Key code: backspace. */
    public static final int GLFW_KEY_BACKSPACE = 259;
    /** Key code: right. */
    public static final int GLFW_KEY_RIGHT = 262;
    /** Key code: left. */
    public static final int GLFW_KEY_LEFT = 263;
    /** Key code: down. */
    public static final int GLFW_KEY_DOWN = 264;
    /** Key code: up. */
    public static final int GLFW_KEY_UP = 265;
    /** Key code: F5. */
    public static final int GLFW_KEY_F5 = 294;
    /** Key code: left shift. */
    public static final int GLFW_KEY_LEFT_SHIFT = 340;
    /** Key code: left control. */
    public static final int GLFW_KEY_LEFT_CONTROL = 341;
    /** Key code: left alt. */
    public static final int GLFW_KEY_LEFT_ALT = 342;
    /** Key code: right shift. */
    public static final int GLFW_KEY_RIGHT_SHIFT = 344;
    /** Key code: right control. */
    public static final int GLFW_KEY_RIGHT_CONTROL = 345;

    private static final Set<Integer> KEYS_DOWN = new HashSet<>();
    private static final Set<Integer> BUTTONS_DOWN = new HashSet<>();

    /** Whether a key is held on the window: GLFW_PRESS or GLFW_RELEASE. */
    public static int glfwGetKey(long windowIn, int keyIn) {
        return KEYS_DOWN.contains(keyIn) ? GLFW_PRESS : GLFW_RELEASE;
    }

    /** Whether a mouse button is held on the window: GLFW_PRESS or GLFW_RELEASE. */
    public static int glfwGetMouseButton(long windowIn, int buttonIn) {
        return BUTTONS_DOWN.contains(buttonIn) ? GLFW_PRESS : GLFW_RELEASE;
    }

    /** Stand-in only (the device): records a key action (GLFW_PRESS/GLFW_REPEAT hold the key, GLFW_RELEASE lets go). */
    public static void setKeyState(int keyIn, int actionIn) {
        if (actionIn == GLFW_RELEASE) {
            KEYS_DOWN.remove(keyIn);
        } else {
            KEYS_DOWN.add(keyIn);
        }
    }

    /** Stand-in only (the device): records a mouse button action. */
    public static void setMouseButtonState(int buttonIn, int actionIn) {
        if (actionIn == GLFW_RELEASE) {
            BUTTONS_DOWN.remove(buttonIn);
        } else {
            BUTTONS_DOWN.add(buttonIn);
        }
    }

}
