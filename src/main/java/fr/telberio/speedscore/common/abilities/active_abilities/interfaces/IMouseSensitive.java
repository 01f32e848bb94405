package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.items.AbilityItem.AbilityData;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.client_packets.PlayerActionMessage;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * To send informations to allow {@link #onScrollMouseWheel(LivingEntity, AbilityData, int, double, double, double)}
 * to be run you need to call the method: {@link #callOnScrollMouseWheelOnServer(int, double, double, double)}
 * from the client.
 */
public interface IMouseSensitive
{
    /**
     * Run on the server once {@link #callOnScrollMouseWheelOnServer(int, double, double, double)}
     * sent the scroll informations.
     *
     * @param userIn of the ability.
     * @param abilityDataIn retrieved from the item holding the ability.
     * @param deltaIn indicate the way of the scroll, whether it is negative or positive.
     *
     * @return <b>false</b> by default.
     */
    default boolean onScrollMouseWheel(LivingEntity userIn, AbilityData abilityDataIn, int abilityIndexIn,
                                       double xMouseIn, double yMouseIn, double deltaIn)
    {
        // By default the scroll is ignored and false is returned.
        return false;
    }

    /**
     * Sends the mouse scroll to the server, only runs on the client.
     *
     * @param abilityIndexIn as the access to your {@link AbilityData} is through the proper {@link AbilityItem},
     * we need the index of your ability in order to send it to the server.
     */
    public static void callOnScrollMouseWheelOnServer(int abilityIndexIn, double xMouseIn, double yMouseIn, double deltaIn)
    {
        // Only the client side runs the inner supplier. On a server nothing is sent, and the
        // nested lambda keeps the client packet code from being run there.
        DistExecutor.unsafeRunWhenOn( Dist.CLIENT, () ->
                () -> SpeedsCorePacketHandler.sendToServer( PlayerActionMessage.makeAbilityMouseScrollMessage(
                        abilityIndexIn, xMouseIn, yMouseIn, deltaIn ) ) );
    }
}
