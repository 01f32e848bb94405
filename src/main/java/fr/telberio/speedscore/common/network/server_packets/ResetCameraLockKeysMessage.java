/*
 * Tells the client to reset its camera lock keys, with an empty payload. encode writes nothing and
 * decode builds a fresh instance, so all the work happens in the client-side handler.
 */
package fr.telberio.speedscore.common.network.server_packets;

import fr.telberio.speedscore.common.network.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
<p>
	This packet is used to reset the camera lock keys on the client.
</p>
*/

public class ResetCameraLockKeysMessage
{
	public ResetCameraLockKeysMessage()
	{
	}
	
	public static void encode(ResetCameraLockKeysMessage messageIn, FriendlyByteBuf bufferIn)
	{
	}
	
	public static ResetCameraLockKeysMessage decode(FriendlyByteBuf bufferIn)
	{
		return new ResetCameraLockKeysMessage();
	}
	
	public static void handle(ResetCameraLockKeysMessage messageIn, Supplier<NetworkEvent.Context> contextIn)
	{
		// The work runs on the main thread and only on the client dist. The nested supplier keeps
		// the client handler class from loading on a dedicated server.
		contextIn.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
				() -> () -> ClientPacketHandlers.handlePacket(messageIn, contextIn)));
		contextIn.get().setPacketHandled(true);
	}
}
