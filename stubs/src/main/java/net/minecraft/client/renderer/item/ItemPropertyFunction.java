/* Stand-in for Minecraft's net.minecraft.client.renderer.item.ItemPropertyFunction (not the real class): a value of an item stack that its model overrides select by (nothing of it is called). */
package net.minecraft.client.renderer.item;

public interface ItemPropertyFunction {
}
