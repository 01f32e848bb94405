/* Stand-in for Minecraft's net.minecraft.client.model.Model (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.model;

public abstract class Model {
}
