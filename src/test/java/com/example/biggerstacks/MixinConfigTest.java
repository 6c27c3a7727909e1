/*
 * Checks packaging rather than behaviour. It parses neoforge.mods.toml from the classpath, checks
 * that the first mod entry uses MODID and follows the first mixins entry to its JSON config. It
 * then reads each listed class with ASM and asserts that the class carries @Mixin.
 */
package com.example.biggerstacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;

class MixinConfigTest {

    @Test
    void metadataNamesTheMixinConfigWhoseClassesAreMixins() throws Exception {
        ClassLoader loader = getClass().getClassLoader();
        Config mods = new TomlParser().parse(loader.getResourceAsStream("META-INF/neoforge.mods.toml"));
        assertEquals(BiggerStacks.MODID, mods.<List<Config>>get("mods").get(0).get("modId"));
        String config = mods.<List<Config>>get("mixins").get(0).get("config");
        JsonObject json = new JsonParser().parse(new InputStreamReader(loader.getResourceAsStream(config))).getAsJsonObject();
        // Equals the number of mixin classes, so adding or removing one means changing this count.
        assertEquals(5, json.getAsJsonArray("mixins").size());
        for (JsonElement mixin : json.getAsJsonArray("mixins")) {
            // With package com.example.biggerstacks.mixin, "ItemStackMixin" becomes
            // com/example/biggerstacks/mixin/ItemStackMixin.class.
            String path = (json.get("package").getAsString() + "." + mixin.getAsString()).replace('.', '/') + ".class";
            ClassNode node = new ClassNode();
            new ClassReader(loader.getResourceAsStream(path)).accept(node, 0);
            // @Mixin has class retention, so ASM lists it in invisibleAnnotations rather than
            // among the runtime-visible ones.
            assertTrue(node.invisibleAnnotations.stream().anyMatch(a -> a.desc.equals(Type.getDescriptor(Mixin.class))), path);
        }
    }
}
