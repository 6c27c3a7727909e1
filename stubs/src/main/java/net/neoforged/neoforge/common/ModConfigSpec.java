// Stand-in for NeoForge's config spec: declared keys whose values are read from the loaded Night Config
// config, the default where a key is absent.
package net.neoforged.neoforge.common;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ModConfigSpec {

    private UnmodifiableConfig config;

    public boolean isLoaded() {
        return config != null;
    }

    public void acceptConfig(UnmodifiableConfig config) {
        this.config = config;
    }

    public static class Builder {

        private final ModConfigSpec spec = new ModConfigSpec();

        public Builder comment(String... comment) {
            return this;
        }

        public ConfigValue<Boolean> define(String path, boolean defaultValue) {
            return new ConfigValue<>(spec, path, defaultValue);
        }

        /**
         * min and max are ignored, so out-of-range values reach get(), whereas NeoForge corrects
         * them when the config loads.
         */
        public ConfigValue<Integer> defineInRange(String path, int defaultValue, int min, int max) {
            return new ConfigValue<>(spec, path, defaultValue);
        }

        /**
         * The element validator is ignored as well.
         */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return new ConfigValue<>(spec, path, defaultValue);
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public record ConfigValue<T>(ModConfigSpec spec, String path, T defaultValue) implements Supplier<T> {

        @Override
        public T get() {
            if (!spec.isLoaded()) {
                throw new IllegalStateException("Config not loaded");
            }
            return spec.config.getOrElse(path, defaultValue);
        }
    }
}
