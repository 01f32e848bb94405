/* Stand-in for Minecraft's net.minecraft.resources.ResourceLocation (not the real class): only the members SpeedsCore calls.
 * A namespace and a path checked against the game's characters ([a-z0-9_.-] and [a-z0-9/._-]); "minecraft" when no namespace is given. */
package net.minecraft.resources;

import net.minecraft.ResourceLocationException;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    /** Parses {@code "namespace:path"} (or {@code "path"} in the minecraft namespace). */
    public ResourceLocation(String locationIn) {
        this(namespaceOf(locationIn), pathOf(locationIn));
    }

    /** The location {@code namespaceIn:pathIn}. */
    public ResourceLocation(String namespaceIn, String pathIn) {
        String namespace = namespaceIn == null || namespaceIn.isEmpty() ? "minecraft" : namespaceIn;
        if (!isValidNamespace(namespace)) {
            throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + pathIn);
        }
        if (!isValidPath(pathIn)) {
            throw new ResourceLocationException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + pathIn);
        }
        this.namespace = namespace;
        this.path = pathIn;
    }

    private static String namespaceOf(String locationIn) {
        int colon = locationIn.indexOf(':');
        return colon >= 0 ? locationIn.substring(0, colon) : "minecraft";
    }

    private static String pathOf(String locationIn) {
        return locationIn.substring(locationIn.indexOf(':') + 1);
    }

    /** Stand-in only: the parsed location, or null when {@code locationIn} is no valid location (tryParse). */
    public static ResourceLocation tryParse(String locationIn) {
        try {
            return new ResourceLocation(locationIn);
        } catch (ResourceLocationException exception) {
            return null;
        }
    }

    /** Stand-in only: whether every character is one of a namespace's [a-z0-9_.-]. */
    public static boolean isValidNamespace(String namespaceIn) {
        for (int i = 0; i < namespaceIn.length(); i++) {
            char c = namespaceIn.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) {
                return false;
            }
        }
        return true;
    }

    /** Stand-in only: whether every character is one of a path's [a-z0-9/._-]. */
    public static boolean isValidPath(String pathIn) {
        for (int i = 0; i < pathIn.length(); i++) {
            char c = pathIn.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c == '/' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) {
                return false;
            }
        }
        return true;
    }

    /** getPath() */
    public String m_135815_() {
        return this.path;
    }

    /** getNamespace() */
    public String m_135827_() {
        return this.namespace;
    }

    /** {@code namespace:path}. */
    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }

    /** Equal namespace and path. */
    @Override
    public boolean equals(Object otherIn) {
        return this == otherIn || otherIn instanceof ResourceLocation other && this.namespace.equals(other.namespace) && this.path.equals(other.path);
    }

    /** Hash of namespace and path. */
    @Override
    public int hashCode() {
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }

    /** Orders by path, then by namespace. */
    public int compareTo(ResourceLocation otherIn) {
        int byPath = this.path.compareTo(otherIn.path);
        return byPath != 0 ? byPath : this.namespace.compareTo(otherIn.namespace);
    }
}
