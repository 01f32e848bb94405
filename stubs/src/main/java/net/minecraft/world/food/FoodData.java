/* Stand-in for Minecraft's net.minecraft.world.food.FoodData (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.food;

public class FoodData {
}
