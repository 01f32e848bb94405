/* Stand-in for Minecraft's net.minecraft.world.level.GameRules (not the real class): only the members SpeedsCore calls.
 * Rules are registered once for the game (register); each GameRules (the server's, a client level's) holds its own values. */
package net.minecraft.world.level;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    private static final Map<Key<?>, Type<?>> GAME_RULE_TYPES = new LinkedHashMap<>();
    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    /** register(String name, Category, Type): adds a rule to the game; a name can be registered once. */
    public static <T extends Value<T>> Key<T> m_46189_(String nameIn, Category categoryIn, Type<T> typeIn) {
        Key<T> key = new Key<>(nameIn);
        if (GAME_RULE_TYPES.containsKey(key)) {
            throw new IllegalStateException("Duplicate game rule registration for " + nameIn);
        }
        GAME_RULE_TYPES.put(key, typeIn);
        return key;
    }

    /** Stand-in only: every registered rule and its type, in registration order (for the /gamerule command). */
    public static Map<Key<?>, Type<?>> getRegisteredRules() {
        return Collections.unmodifiableMap(GAME_RULE_TYPES);
    }

    /** getRule(Key): this holder's value of the rule (at its default until set). */
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> keyIn) {
        Type<T> type = (Type<T>) GAME_RULE_TYPES.get(keyIn);
        if (type == null) {
            throw new IllegalArgumentException("Tried to access invalid game rule " + keyIn);
        }
        return (T) this.rules.computeIfAbsent(keyIn, key -> type.createRule());
    }

    /** getBoolean(Key): the value of a true/false rule. */
    public boolean m_46207_(Key<BooleanValue> keyIn) {
        return this.m_46170_(keyIn).m_46223_();
    }

    /** The value of one rule in one holder. */
    public static abstract class Value<T extends Value<T>> {
        /** Stand-in only: the text form of the value ("true"). */
        public abstract String serialize();

        /** Stand-in only: sets the value from its text form, as the /gamerule command does; false when the text is no value of this rule. */
        public abstract boolean setFromString(String valueIn, @Nullable MinecraftServer serverIn);

        @Override
        public String toString() {
            return this.serialize();
        }
    }

    /** A true/false rule value. */
    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;
        private final BiConsumer<MinecraftServer, BooleanValue> changeListener;

        private BooleanValue(boolean valueIn, BiConsumer<MinecraftServer, BooleanValue> changeListenerIn) {
            this.value = valueIn;
            this.changeListener = changeListenerIn;
        }

        /** create(boolean default, BiConsumer changeListener): the type of a true/false rule whose changes on a server are told to the listener. */
        public static Type<BooleanValue> m_46252_(boolean defaultValueIn, BiConsumer<MinecraftServer, BooleanValue> changeListenerIn) {
            return new Type<>(() -> new BooleanValue(defaultValueIn, changeListenerIn));
        }

        /** get(): the current value. */
        public boolean m_46223_() {
            return this.value;
        }

        /** set(boolean, MinecraftServer): changes the value; with a server (not on a client) the change listener is told. */
        public void m_46246_(boolean valueIn, @Nullable MinecraftServer serverIn) {
            this.value = valueIn;
            if (serverIn != null) {
                this.changeListener.accept(serverIn, this);
            }
        }

        @Override
        public String serialize() {
            return Boolean.toString(this.value);
        }

        @Override
        public boolean setFromString(String valueIn, @Nullable MinecraftServer serverIn) {
            if (!valueIn.equals("true") && !valueIn.equals("false")) {
                return false;
            }
            this.m_46246_(Boolean.parseBoolean(valueIn), serverIn);
            return true;
        }
    }

    /** The group a rule is listed under. */
    public enum Category {
        /** MISC */
        MISC
    }

    /** The name of a rule. */
    public static final class Key<T extends Value<T>> {
        private final String id;

        private Key(String idIn) {
            this.id = idIn;
        }

        /** Stand-in only: the rule's name, as typed in /gamerule. */
        public String getId() {
            return this.id;
        }

        @Override
        public boolean equals(Object otherIn) {
            return otherIn instanceof Key<?> other && other.id.equals(this.id);
        }

        @Override
        public int hashCode() {
            return this.id.hashCode();
        }

        @Override
        public String toString() {
            return this.id;
        }
    }

    /** The kind of a rule: how a holder makes its value. */
    public static class Type<T extends Value<T>> {
        private final Supplier<T> constructor;

        private Type(Supplier<T> constructorIn) {
            this.constructor = constructorIn;
        }

        /** Stand-in only: a new value at the rule's default (createRule). */
        public T createRule() {
            return this.constructor.get();
        }
    }
}
