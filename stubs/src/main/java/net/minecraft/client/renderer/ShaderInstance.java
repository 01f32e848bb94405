/* Stand-in for Minecraft's net.minecraft.client.renderer.ShaderInstance (not the real class): only the members SpeedsCore calls. A named shader; no GPU. */
package net.minecraft.client.renderer;

public class ShaderInstance {
    private final String name;

    /** Stand-in only: the shader with this name. */
    public ShaderInstance(String nameIn) {
        this.name = nameIn;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
