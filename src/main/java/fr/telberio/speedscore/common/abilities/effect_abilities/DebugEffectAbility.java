/*
 * Defines a debug effect that can be applied to any user, does nothing each tick, and cuts
 * incoming amounts while blocking. Blocking holds when the user's menu capability reports right
 * click held and m_21205_ matches Items.f_42751_; onBlocking then zeroes amounts below 3.1 and
 * divides the rest by ten.
 */
package fr.telberio.speedscore.common.abilities.effect_abilities;

import fr.telberio.speedscore.common.abilities.effect_abilities.interfaces.IBlockingEffect;
import fr.telberio.speedscore.common.abilities.effect_abilities.interfaces.ITickEffect;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.events.custom.BlockingEvent;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * For debugging purposes, mainly to use for testing the BLOCKING EFFECT.
 */
public class DebugEffectAbility extends AbstractEffectAbility implements ITickEffect, IBlockingEffect
{
    /**
     * Passed to the superclass, so equals treats every instance of this class as the same effect.
     */
    public static ResourceLocation DEBUG_EFFECT_KEY = new ResourceLocation( "speedscore", "debug_effect" );

    public DebugEffectAbility()
    {
        super( DEBUG_EFFECT_KEY );
    }

    @Override
    public boolean canTakePlace(LivingEntity userIn)
    {
        return true;
    }

    @Override
    public void onTick(LivingEvent.LivingTickEvent eventIn)
    {
        LivingEntity user = eventIn.getEntity();
        final UserMenuInterface userMenu = user.getCapability(UserMenuProvider.USER_MENU).orElse(null);
    }

    @Override
    public boolean isBlocking(LivingEntity userIn)
    {
        final UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        // Without the menu capability there is no blocking; all three checks must hold.
        return userMenu != null && userMenu.isHoldingRightClick() && userIn.m_21205_().m_150930_( Items.f_42751_ );
    }

    @Override
    public void onBlocking(BlockingEvent eventIn)
    {
        // For example, 3.0 becomes 0 and 5.0 becomes 0.5, while 3.1 itself is divided, giving
        // 0.31.
        if (eventIn.getAmount() < 3.1f)
        {
            eventIn.setAmount( 0.0f );
        }
        else eventIn.setAmount( eventIn.getAmount() / 10.0f );
    }
}
