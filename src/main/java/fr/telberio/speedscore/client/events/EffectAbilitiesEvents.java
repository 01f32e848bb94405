/*
 * On every level-stage render event, passes the event to each effect ability of the local player
 * that implements ILevelStageRenderingEffect and whose canTakePlace accepts that player. The
 * handler runs once per rendering stage and passes the event on unfiltered, so each ability must
 * check the stage itself.
 */
package fr.telberio.speedscore.client.events;

import fr.telberio.speedscore.SpeedsCore;
import fr.telberio.speedscore.common.abilities.effect_abilities.AbstractEffectAbility;
import fr.telberio.speedscore.common.abilities.effect_abilities.interfaces.ILevelStageRenderingEffect;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SpeedsCore.MOD_ID, value = Dist.CLIENT)
public class EffectAbilitiesEvents {

    /**
     * Used by {@link ILevelStageRenderingEffect} abilities to render certain RenderLevelStageEvent.
     */
    @SubscribeEvent
    public static void onRenderLevelStageEvent(final RenderLevelStageEvent eventIn) {
        Minecraft minecraft = Minecraft.m_91087_();
        // The local player, the same field LoadingEvents reads as a LocalPlayer.
        LivingEntity livingEntity = minecraft.f_91074_;
        // Without the user menu capability the result is null and nothing is forwarded.
        UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);

        if (userMenu != null) {
            for (AbstractEffectAbility effectAbility : userMenu.getEffectAbilities().values()) {
                // The interface check comes first, so canTakePlace is only asked of abilities that
                // can render. The check is made again for each event.
                if (effectAbility instanceof ILevelStageRenderingEffect && effectAbility.canTakePlace(livingEntity)) {
                    ((ILevelStageRenderingEffect) effectAbility).onRenderLevelStageEvent(eventIn);
                }
            }
        }
    }
}
