/*
 * Sneak-click trigger ability on the ATTACK click, with 10 ticks of effect and a 40-tick cooldown.
 * Each onEffect call runs the base countdown. When m_5776_ is true it writes a
 * hybrid_wolf_uppercut byte into the user's USER_MENU client data. Otherwise, at counter 6, it
 * looks for an entity within range 5 through EntityHelper and, if it is a LivingEntity, calls
 * m_6469_ on it with the amount 5. stop removes the byte, and isUsingHybridWolfUppercut tests for
 * it.
 */
package fr.telberio.speedscore.common.abilities.trigger_abilities.debug_transformation;

import fr.telberio.speedscore.common.abilities.trigger_abilities.AbstractTriggerAbility;
import fr.telberio.speedscore.common.abilities.trigger_abilities.interfaces.ISneakClickCombo;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.helpers.EntityHelper;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class HybridWolfUppercut extends AbstractTriggerAbility implements ISneakClickCombo
{
	public static ResourceLocation KEY = new ResourceLocation("speedscore", "hybrid_wolf_uppercut");

	/**
	 * start resets both fields. counter counts onEffect calls since start, and target holds the
	 * entity found at counter 6. Neither is serialized.
	 */
	protected int counter = 0;
	protected Entity target = null;

	public HybridWolfUppercut()
	{
		super(KEY);
	}

	/**
	 * Also requires m_41619_ on the value from m_21206_ to be false.
	 */
	@Override
	public boolean canBeStarted(LivingEntity userIn)
	{
		// TODO Prevent triggering if the player is looking into a block
		return super.canBeStarted(userIn) && !userIn.m_21206_().m_41619_();
	}

	@Override
	public void start(LivingEntity userIn)
	{
		super.start(userIn);

		this.counter = 0;
		this.target = null;
	}

	@Override
	public void onEffect(LivingEntity userIn)
	{
		// The base countdown runs first, so on the tenth call the state becomes STOPPING while the
		// rest of this call still runs.
		super.onEffect(userIn);

		final UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);

		// if clientside
		if (userIn.m_9236_().m_5776_())
		{
			// display animation
			if (userMenu != null)
			{
				// Rewritten every tick on this side; a missing capability simply skips the write.
				userMenu.getClientData().m_128344_("hybrid_wolf_uppercut", (byte) 0);
			}
		}

		// if serverside
		else
		{
			// if 6th tick of animation
			if (this.counter == 6)
			{
				// get entity target
				this.target = EntityHelper
						.getTargetedEntity(userIn, 5, EntityHelper.DEFAULT_GET_TARGETED_ENTITY).orElse(null);
				// if target found
				if (this.target instanceof LivingEntity)
				{
					// deal damage
					final DamageSource source = userIn.m_269291_().m_269333_(userIn);
					// Reached only at counter 6, which is the seventh call after start resets it
					// to 0. Because counter only grows, this hit happens at most once per run.
					final float damages = 5f;
					if (damages > 0)
					{
						this.target.m_6469_(source, damages);
					}
				}
			}

		}

		// next counter tick
		this.counter++;
	}

	@Override
	public void stop(LivingEntity userIn)
	{
		super.stop(userIn);

		final UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);

		// Removes the key only where m_5776_ is true, the same side that wrote it, which ends what
		// isUsingHybridWolfUppercut reports.
		if (userIn.m_9236_().m_5776_() && userMenu != null)
		{
			userMenu.getClientData().m_128473_("hybrid_wolf_uppercut");
		}
	}

	@Override
	public int getAbilityDuration(LivingEntity userIn)
	{
		return 10;
	}

	@Override
	public int getCooldownDuration(LivingEntity userIn)
	{
		return 40;
	}

	@Override
	public Clicks getClick(LivingEntity userIn)
	{
		return Clicks.ATTACK;
	}

	// STATIC METHODS

	public static boolean isUsingHybridWolfUppercut(LivingEntity userIn)
	{
		// True only when the capability exists and its client data has the key; a missing
		// capability gives false.
		final UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);

		if (userMenu != null)
		{
			if (userMenu.getClientData().m_128441_("hybrid_wolf_uppercut"))
			{
				return true;
			}
		}

		return false;
	}

}
