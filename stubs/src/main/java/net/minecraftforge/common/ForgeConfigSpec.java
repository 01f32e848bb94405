/* Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec (not the real class): only the members SpeedsCore calls. No config file is read or written, so every value answers its default. */
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private ForgeConfigSpec() {
    }

    /**
     * Builds a spec: sections with {@link #push}/{@link #pop}, values with {@link #define}/{@link #defineList}.
     */
    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        /**
         * Comment lines for the next value (only written to a config file, which the stand-in has not).
         */
        public Builder comment(String... commentIn) {
            return this;
        }

        /**
         * Opens a section (dots open nested sections).
         */
        public Builder push(String sectionIn) {
            section.addAll(List.of(sectionIn.split("\\.")));
            return this;
        }

        /**
         * Closes the innermost section.
         */
        public Builder pop() {
            if (section.isEmpty()) {
                throw new IllegalStateException("Attempted to pop a config section that was never pushed");
            }
            section.remove(section.size() - 1);
            return this;
        }

        /**
         * Defines a value in the current section.
         */
        public <T> ConfigValue<T> define(String pathIn, T defaultValueIn) {
            List<String> path = new ArrayList<>(section);
            path.addAll(List.of(pathIn.split("\\.")));
            String key = String.join(".", path);
            if (values.containsKey(key)) {
                throw new IllegalArgumentException("Config value defined twice: " + key);
            }
            ConfigValue<T> value = new ConfigValue<>(defaultValueIn);
            values.put(key, value);
            return value;
        }

        /**
         * Defines a list value in the current section; a file's entries would be kept only where the validator accepts them.
         */
        public <T> ConfigValue<List<? extends T>> defineList(String pathIn, List<? extends T> defaultValueIn, Predicate<Object> elementValidatorIn) {
            return define(pathIn, defaultValueIn);
        }

        /**
         * Lets the config class define its values on this builder, then builds the spec.
         * @return the config object and its spec
         */
        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> configIn) {
            T config = configIn.apply(this);
            return Pair.of(config, build());
        }

        /**
         * The spec of every value defined so far.
         */
        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }

    /**
     * One config value; it answers its default as no file sets it.
     */
    public static class ConfigValue<T> implements Supplier<T> {
        private T value;

        ConfigValue(T defaultValueIn) {
            this.value = defaultValueIn;
        }

        /**
         * The value: its default until it is set (there is no config file here).
         */
        @Override
        public T get() {
            return value;
        }

        /**
         * Changes the value, as an edit of the config file would.
         */
        public void set(T valueIn) {
            this.value = valueIn;
        }
    }
}
