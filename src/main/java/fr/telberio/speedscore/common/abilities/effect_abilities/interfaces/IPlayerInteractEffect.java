/*
 * Declares one hook per PlayerInteractEvent subtype: entity interaction and its specific form,
 * left and right clicks on a block or on empty space, and right-clicking an item.
 */
package fr.telberio.speedscore.common.abilities.effect_abilities.interfaces;

import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public interface IPlayerInteractEffect
{

	void onEntityInteract(PlayerInteractEvent.EntityInteract eventDataIn);

	void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific eventDataIn);

	void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock eventDataIn);

	void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty eventDataIn);

	void onRightClickBlock(PlayerInteractEvent.RightClickBlock eventDataIn);

	void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty eventDataIn);

	void onRightClickItem(PlayerInteractEvent.RightClickItem eventDataIn);

}
