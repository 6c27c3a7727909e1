// Stand-in for NeoForge's mod config.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {

    private final ModConfigSpec spec;

    public ModConfig(Type type, ModConfigSpec spec) {
        // The type is dropped; NeoForge's ModConfig keeps it.
        this.spec = spec;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public enum Type {
        COMMON
    }
}
