/*
 * Sneak-jump trigger ability with up to 40 ticks of effect and a 40-tick cooldown. Each onEffect
 * call runs the base countdown. When m_5776_ is true it writes a predator_leap byte into USER_MENU
 * client data. At counter 6, on either side, it passes the m_20154_ vector put through m_82542_(3,
 * 3, 3) to m_20256_. After counter 8, if m_20096_ is true, it sets STOPPING before the countdown
 * ends. stop removes the byte that isUsingPredatorLeap checks.
 */
package fr.telberio.speedscore.common.abilities.trigger_abilities.debug_transformation;

import fr.telberio.speedscore.common.abilities.trigger_abilities.AbstractTriggerAbility;
import fr.telberio.speedscore.common.abilities.trigger_abilities.interfaces.ISneakJumpCombo;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class PredatorLeap extends AbstractTriggerAbility implements ISneakJumpCombo
{
	public static ResourceLocation KEY = new ResourceLocation("speedscore", "predator_leap");

	protected int counter = 0;

	public PredatorLeap()
	{
		super(KEY);
	}

	@Override
	public boolean canBeStarted(LivingEntity userIn)
	{
		// TODO Prevent triggering if the player is looking into a block
		return super.canBeStarted(userIn) && !userIn.m_21206_().m_41619_();
	}

	@Override
	public void start(LivingEntity userIn)
	{
		// TODO Prevent ignition effect
		super.start(userIn);
		// Reset per run, so each start's counter 6 step happens on its seventh onEffect call.
		this.counter = 0;
	}

	@Override
	public void onEffect(LivingEntity userIn)
	{
		super.onEffect(userIn);

		final UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);

		// if clientside
		if (userIn.m_9236_().m_5776_())
		{
			// display animation
			if (userMenu != null)
			{
				userMenu.getClientData().m_128344_("predator_leap", (byte) 0);
			}
		}

		// if 6th tick of animation
		if (this.counter == 6)
		{
			// Unlike the rest of this method, this branch has no side check, so it runs wherever
			// onEffect is called.
			final Vec3 motion = userIn.m_20154_().m_82542_(3, 3, 3);
			userIn.m_20256_(motion);
		}
		// if past 8th tick & on-ground
		else
		{
			// Only counters above 8 are checked. Example: with m_20096_ true on every call,
			// STOPPING is set on the tenth call (counter 9); if it is never true, the base
			// countdown sets STOPPING on call 40.
			if (userIn.m_20096_() && this.counter > 8)
			{
				this.setState(States.STOPPING);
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

		// Clears the key only on the side that wrote it, so isUsingPredatorLeap turns false after
		// stop.
		if (userIn.m_9236_().m_5776_() && userMenu != null)
		{
			userMenu.getClientData().m_128473_("predator_leap");
		}
	}

	@Override
	public int getAbilityDuration(LivingEntity userIn)
	{
		// Upper bound only, because the m_20096_ check in onEffect can set STOPPING sooner.
		return 40;
	}

	@Override
	public int getCooldownDuration(LivingEntity userIn)
	{
		return 40;
	}

	// STATIC METHODS

	public static boolean isUsingPredatorLeap(LivingEntity userIn)
	{
		// True only when the capability exists and its client data has the predator_leap key.
		final UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);

		if (userMenu != null)
		{
			if (userMenu.getClientData().m_128441_("predator_leap"))
			{
				return true;
			}
		}

		return false;
	}

}
