/* Stand-in for Minecraft's net.minecraft.client.KeyMapping (not the real class): only the members SpeedsCore calls. Real state: every mapping is known by name and by key; a key press sets it down and counts a click that consumeClick takes back. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();

    private final String name;
    private final String category;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    /** A keyboard mapping with its default key code. */
    public KeyMapping(String nameIn, int keyCodeIn, String categoryIn) {
        this(nameIn, InputConstants.Type.KEYSYM, keyCodeIn, categoryIn);
    }

    /** A mapping with its default key of the given type. */
    public KeyMapping(String nameIn, InputConstants.Type typeIn, int keyCodeIn, String categoryIn) {
        this.name = nameIn;
        this.key = typeIn.getOrCreate(keyCodeIn);
        this.category = categoryIn;
        KeyMapping previous = ALL.put(nameIn, this);
        if (previous != null) {
            MAP.getOrDefault(previous.key, new ArrayList<>()).remove(previous);
        }
        MAP.computeIfAbsent(this.key, key -> new ArrayList<>()).add(this);
    }

    /** Stand-in only (the game's click): a press of the key counts one click on each mapping bound to it. */
    public static void click(InputConstants.Key keyIn) {
        for (KeyMapping mapping : MAP.getOrDefault(keyIn, List.of())) {
            mapping.clickCount++;
        }
    }

    /** Stand-in only (the game's set): sets each mapping bound to the key down or up. */
    public static void set(InputConstants.Key keyIn, boolean downIn) {
        for (KeyMapping mapping : MAP.getOrDefault(keyIn, List.of())) {
            mapping.m_7249_(downIn);
        }
    }

    /** Stand-in only: the mapping with this name ("key.jump"), or null. */
    public static KeyMapping get(String nameIn) {
        return ALL.get(nameIn);
    }

    /** Stand-in only: lets go of every mapping. */
    public static void releaseAll() {
        for (KeyMapping mapping : ALL.values()) {
            mapping.release();
        }
    }

    /** getName(): the translation key naming the mapping ("key.open_menu"). */
    public String m_90860_() {
        return this.name;
    }

    /** The key the mapping is bound to. */
    public InputConstants.Key getKey() {
        return this.key;
    }

    /** isDown(): whether the key is held. */
    public boolean m_90857_() {
        return this.isDown;
    }

    /** setDown(boolean): holds or lets go of the mapping. */
    public void m_7249_(boolean downIn) {
        this.isDown = downIn;
    }

    /** consumeClick(): takes one counted click back; false when none is left. */
    public boolean m_90859_() {
        if (this.clickCount == 0) {
            return false;
        }
        this.clickCount--;
        return true;
    }

    private void release() {
        this.clickCount = 0;
        this.m_7249_(false);
    }

    /** Orders by category, then by name. */
    public int compareTo(KeyMapping otherIn) {
        int byCategory = this.category.compareTo(otherIn.category);
        return byCategory != 0 ? byCategory : this.name.compareTo(otherIn.name);
    }

    @Override
    public String toString() {
        return this.name + "=" + this.key.getName();
    }
}
