/* Stand-in for Minecraft's net.minecraft.world.level.GameRules (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level;

public class GameRules {
    public static abstract class Value<T extends Value<T>> {
    }
    public static class BooleanValue extends Value<BooleanValue> {
    }
    public enum Category {
    }
    public static class Key<T extends Value<T>> {
    }
    public static class Type<T extends Value<T>> {
    }
}
