/*
 * Owns the mod's single Forge SimpleChannel and the helpers that register messages on it and send
 * them. registerNetworkMessages binds each message class to its encode, decode and handle methods
 * and gives each one the next id from a static counter. The registration order therefore defines
 * the ids and must match on client and server. The send methods wrap the channel's distributors to
 * reach the server, one player, all players, or players near a point.
 */
package fr.telberio.speedscore.common.network;

import fr.telberio.speedscore.common.network.client_packets.PlayerActionMessage;
import fr.telberio.speedscore.common.network.client_packets.SyncClientToServerUserMenuMessage;
import fr.telberio.speedscore.common.network.server_packets.ResetCameraLockKeysMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncAttackSensitiveAbilityMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncEntityMotionMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncGamerulesMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncLevelManipulatorMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncServerToClientUserMenuMessage;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class SpeedsCorePacketHandler
{
    /**
     * Both sides must report exactly this string; any change makes peers with a different value
     * refuse the channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static int nextMessageId = 0;

    /**
     * Channel speedscore:main; the first lambda supplies this side's version, and the next two are
     * the client-side and server-side acceptance checks, each needing an exact match.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("speedscore", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    /**
     * Ids follow this call order from 0: ResetCameraLockKeysMessage gets 0, SyncGamerulesMessage
     * gets 1, and so on up to SyncAttackSensitiveAbilityMessage at 7. Inserting or moving a line
     * renumbers every message after it.
     */
    public static void registerNetworkMessages()
    {
        //inputs
        registerNetworkMessage(ResetCameraLockKeysMessage.class, ResetCameraLockKeysMessage::encode, ResetCameraLockKeysMessage::decode, ResetCameraLockKeysMessage::handle);

        //level manipulator and game rules
        registerNetworkMessage(SyncGamerulesMessage.class, SyncGamerulesMessage::encode, SyncGamerulesMessage::decode, SyncGamerulesMessage::handle);
        registerNetworkMessage(SyncLevelManipulatorMessage.class, SyncLevelManipulatorMessage::encode, SyncLevelManipulatorMessage::decode, SyncLevelManipulatorMessage::handle);

        //user menu
        registerNetworkMessage(SyncClientToServerUserMenuMessage.class, SyncClientToServerUserMenuMessage::encode, SyncClientToServerUserMenuMessage::decode, SyncClientToServerUserMenuMessage::handle);
        registerNetworkMessage(SyncServerToClientUserMenuMessage.class, SyncServerToClientUserMenuMessage::encode, SyncServerToClientUserMenuMessage::decode, SyncServerToClientUserMenuMessage::handle);

        //moves
        registerNetworkMessage(SyncEntityMotionMessage.class, SyncEntityMotionMessage::encode, SyncEntityMotionMessage::decode, SyncEntityMotionMessage::handle);

        //inputs
        registerNetworkMessage(PlayerActionMessage.class, PlayerActionMessage::encode, PlayerActionMessage::decode, PlayerActionMessage::handle);

        //attack sensitive ability
        registerNetworkMessage(SyncAttackSensitiveAbilityMessage.class, SyncAttackSensitiveAbilityMessage::encode, SyncAttackSensitiveAbilityMessage::decode, SyncAttackSensitiveAbilityMessage::handle);
    }

    public static <MSG> void registerNetworkMessage(Class<MSG> messageClassIn, BiConsumer<MSG, FriendlyByteBuf> encoderIn, Function<FriendlyByteBuf, MSG> decoderIn, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumerIn)
    {
        // The post-increment hands out the current counter value and then advances it, so no two
        // registrations share an id.
        INSTANCE.registerMessage(nextMessageId++, messageClassIn, encoderIn, decoderIn, messageConsumerIn);
    }
    public static <MSG> void sendToServer(MSG messageIn)
    {
        INSTANCE.sendToServer(messageIn);
    }
    public static <MSG> void sendToPlayer(MSG messageIn, ServerPlayer playerIn)
    {
        // Delivers to the single given player.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> playerIn), messageIn);
    }
    public static <MSG> void sendToAllPlayers(MSG messageIn)
    {
        // Delivers to every connected player.
        INSTANCE.send(PacketDistributor.ALL.noArg(), messageIn);
    }

    public static <MSG> void sendToNearPlayers(MSG messageIn, PacketDistributor.TargetPoint targetPointIn)
    {
        // Delivers to players within the target point's radius in its dimension.
        INSTANCE.send(PacketDistributor.NEAR.with(() -> targetPointIn), messageIn);
    }
}
