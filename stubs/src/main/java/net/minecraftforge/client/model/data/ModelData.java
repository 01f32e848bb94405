/* Stand-in for Forge's net.minecraftforge.client.model.data.ModelData (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.client.model.data;

public class ModelData {
}
