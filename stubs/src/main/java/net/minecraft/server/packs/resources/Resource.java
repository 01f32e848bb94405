/* Stand-in for Minecraft's net.minecraft.server.packs.resources.Resource (not the real class): only the members SpeedsCore calls. A resource file found on the class path. */
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Resource {
    private final URL location;

    /** Stand-in only: the resource at this URL. */
    public Resource(URL locationIn) {
        this.location = locationIn;
    }

    /** open(): reads the resource's bytes. */
    public InputStream m_215507_() throws IOException {
        return this.location.openStream();
    }
}
