/* Stand-in for Forge's net.minecraftforge.client.model.data.ModelData (not the real class): only the members SpeedsCore calls. Extra data for block models; the stand-in's models use none. */
package net.minecraftforge.client.model.data;

public class ModelData {
    /** No extra data. */
    public static final ModelData EMPTY = new ModelData();

    private ModelData() {
    }
}
