/* Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants (not the real class): only the members SpeedsCore calls. Keys are named as the game names them ("key.keyboard.k", "key.mouse.left"). */
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;
import org.lwjgl.glfw.GLFW;

public class InputConstants {
    /** No key. */
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_UNKNOWN);

    /** Stand-in only: the key with this name ("key.keyboard.k", "key.keyboard.left.shift", "key.mouse.right"); UNKNOWN for an unknown name. */
    public static Key getKey(String nameIn) {
        for (Type type : Type.values()) {
            for (int value : type.names.keySet()) {
                if (type.names.get(value).equals(nameIn)) {
                    return type.getOrCreate(value);
                }
            }
        }
        // This stub only matches names in its own short table and gives UNKNOWN for any other
        // name. Minecraft differs: for a name missing from its table, it reads the number after a
        // key-type prefix and creates that key, as in "key.keyboard.65", and it throws
        // IllegalArgumentException when no prefix matches.
        return UNKNOWN;
    }

    public enum Type {
        KEYSYM("key.keyboard"),
        MOUSE("key.mouse");

        private final Map<Integer, Key> keys = new HashMap<>();
        private final Map<Integer, String> names = new HashMap<>();

        Type(String prefixIn) {
            if ("key.keyboard".equals(prefixIn)) {
                for (int code = GLFW.GLFW_KEY_0; code <= GLFW.GLFW_KEY_9; code++) {
                    this.names.put(code, prefixIn + "." + (char) code);
                }
                for (int code = GLFW.GLFW_KEY_A; code <= GLFW.GLFW_KEY_Z; code++) {
                    this.names.put(code, prefixIn + "." + Character.toLowerCase((char) code));
                }
                this.names.put(GLFW.GLFW_KEY_UNKNOWN, prefixIn + ".unknown");
                this.names.put(GLFW.GLFW_KEY_SPACE, prefixIn + ".space");
                this.names.put(GLFW.GLFW_KEY_GRAVE_ACCENT, prefixIn + ".grave.accent");
                this.names.put(GLFW.GLFW_KEY_ESCAPE, prefixIn + ".escape");
                this.names.put(GLFW.GLFW_KEY_F5, prefixIn + ".f5");
                this.names.put(GLFW.GLFW_KEY_ENTER, prefixIn + ".enter");
                this.names.put(GLFW.GLFW_KEY_TAB, prefixIn + ".tab");
                this.names.put(GLFW.GLFW_KEY_BACKSPACE, prefixIn + ".backspace");
                this.names.put(GLFW.GLFW_KEY_RIGHT, prefixIn + ".right");
                this.names.put(GLFW.GLFW_KEY_LEFT, prefixIn + ".left");
                this.names.put(GLFW.GLFW_KEY_DOWN, prefixIn + ".down");
                this.names.put(GLFW.GLFW_KEY_UP, prefixIn + ".up");
                this.names.put(GLFW.GLFW_KEY_LEFT_SHIFT, prefixIn + ".left.shift");
                this.names.put(GLFW.GLFW_KEY_LEFT_CONTROL, prefixIn + ".left.control");
                this.names.put(GLFW.GLFW_KEY_LEFT_ALT, prefixIn + ".left.alt");
                this.names.put(GLFW.GLFW_KEY_RIGHT_SHIFT, prefixIn + ".right.shift");
                this.names.put(GLFW.GLFW_KEY_RIGHT_CONTROL, prefixIn + ".right.control");
            } else if ("key.mouse".equals(prefixIn)) {
                this.names.put(GLFW.GLFW_MOUSE_BUTTON_LEFT, prefixIn + ".left");
                this.names.put(GLFW.GLFW_MOUSE_BUTTON_RIGHT, prefixIn + ".right");
                this.names.put(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, prefixIn + ".middle");
            }
        }

        /** Stand-in only (the game's getOrCreate): the one key of this type with this code. */
        public Key getOrCreate(int valueIn) {
            return this.keys.computeIfAbsent(valueIn, value -> new Key(this.names.getOrDefault(value, "key." + this.name().toLowerCase() + "." + value), this, value));
        }
    }

    public static class Key {
        private final String name;
        private final Type type;
        private final int value;

        private Key(String nameIn, Type typeIn, int valueIn) {
            this.name = nameIn;
            this.type = typeIn;
            this.value = valueIn;
        }

        /** getType() */
        public Type m_84868_() {
            return this.type;
        }

        /** getValue(): the key code or mouse button number. */
        public int m_84873_() {
            return this.value;
        }

        /** Stand-in only: the key's name ("key.keyboard.i"). */
        public String getName() {
            return this.name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
