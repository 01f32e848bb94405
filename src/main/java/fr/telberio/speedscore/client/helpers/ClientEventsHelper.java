package fr.telberio.speedscore.client.helpers;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public final class ClientEventsHelper {


    /**
     * Check if the key mapping is pressed.
     * @param windowIn Minecraft GLFW window
     * @param keyMappingIn KeyMapping
     * @return Is pressed.
     */
    public static boolean isKeyPressed(long windowIn, KeyMapping keyMappingIn) {
        // Mouse bindings are polled as mouse buttons because GLFW keeps button and key codes
        // apart; every other binding type is polled as a keyboard key.
        if (keyMappingIn.getKey().m_84868_() == InputConstants.Type.MOUSE) {
            return GLFW.glfwGetMouseButton(windowIn, keyMappingIn.getKey().m_84873_()) == GLFW.GLFW_PRESS;
        } else {
            return GLFW.glfwGetKey(windowIn, keyMappingIn.getKey().m_84873_()) == GLFW.GLFW_PRESS;
        }
    }

}
