/* Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager (not the real class): only the members SpeedsCore calls. */
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.net.URL;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** getResourceOrThrow(ResourceLocation): the resource, or FileNotFoundException when there is none. */
    Resource m_215593_(ResourceLocation locationIn) throws FileNotFoundException;

    /** Stand-in only: the resources of every pack on the class path, at assets/&lt;namespace&gt;/&lt;path&gt;. */
    static ResourceManager classPath() {
        return locationIn -> {
            URL url = ResourceManager.class.getClassLoader().getResource("assets/" + locationIn.m_135827_() + "/" + locationIn.m_135815_());
            if (url == null) {
                throw new FileNotFoundException(locationIn.toString());
            }
            return new Resource(url);
        };
    }
}
