/*
 * Abstract tab base that adds one hook, shouldClose, which subclasses implement to say when they
 * want closing; the constructor only forwards its arguments to Tab.
 */
package fr.telberio.speedscore.client.screens.widgets;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class AdvancedMainOptionTab extends Tab {

	public AdvancedMainOptionTab(Component tabNameIn, int imageWidthIn, int imageHeightIn, ResourceLocation tabTextureIn, int priorityIn) {
		super(tabNameIn, imageWidthIn, imageHeightIn, tabTextureIn, priorityIn);
	}

	public abstract boolean shouldClose();

	
}
