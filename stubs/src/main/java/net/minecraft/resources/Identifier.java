// Stand-in for Minecraft's ID: "namespace:path", lower case.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {

    /** Namespace minecraft when none is given; null when not valid. */
    public static Identifier tryParse(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new Identifier(namespace, path) : null;
    }
}
