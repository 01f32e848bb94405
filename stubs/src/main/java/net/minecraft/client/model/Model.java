/* Stand-in for Minecraft's net.minecraft.client.model.Model (not the real class): only the members SpeedsCore calls (none on this class). A model drawn into a vertex consumer (no GPU: nothing is drawn). */
package net.minecraft.client.model;

public abstract class Model {
}
