/*
 * Test trigger ability that implements IDoubleKeyPress with the key mapping name key.forward. Its
 * start runs the base start, which gives the one-tick default duration. When m_5776_ on the user's
 * m_9236_ is true, it sends the user a fixed text through m_213846_. On every call it passes
 * Vec3.f_82478_ offset by (0, 2, 0) to m_20256_. It keeps the base 20-tick cooldown.
 */
package fr.telberio.speedscore.common.abilities.trigger_abilities;

import fr.telberio.speedscore.common.abilities.trigger_abilities.interfaces.IDoubleKeyPress;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class DebugTriggerAbility extends AbstractTriggerAbility implements IDoubleKeyPress
{

    public static ResourceLocation KEY = new ResourceLocation("speedscore", "debug_trigger_ability");

    public DebugTriggerAbility()
    {
        super(KEY);
    }

    @Override
    public void start(LivingEntity userIn)
    {
        super.start(userIn);
        // The message is sent only when this returns true, but the m_20256_ call below runs in
        // either case.
        if (userIn.m_9236_().m_5776_())
        {
            userIn.m_213846_(Component.m_237113_("Hello There ! This Double Key Press Trigger Ability seems to work !"));
        }
        userIn.m_20256_(Vec3.f_82478_.m_82520_(0, 2, 0));
    }

    @Override
    public String getSensitiveKeyMappingName(LivingEntity userIn)
    {
        // TODO Between ISneakJumpCombo & IDoubleKeyPress, better use ISneakJumpCombo
        // (TEST?)
        return "key.forward";
    }

    // TODO Add IAttackSweepHook, to make visible the SweepAttackAura

}
