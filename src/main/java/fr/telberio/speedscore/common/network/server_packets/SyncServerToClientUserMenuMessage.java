/*
 * Carries a user menu's server-to-client serialization to the client and mirrors the
 * client-to-server user menu message. The constructor stores a target id and the serialized menu
 * in one compound tag. encode and decode move that tag whole, and handle passes the message to the
 * client-side packet handlers.
 */
package fr.telberio.speedscore.common.network.server_packets;

import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.network.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncServerToClientUserMenuMessage
{
	public CompoundTag dataMessage;
	
	public SyncServerToClientUserMenuMessage(int targetIdIn, UserMenuInterface userMenuIn)
	{
		dataMessage = new CompoundTag();
		dataMessage.m_128405_("target_id", targetIdIn);
		dataMessage.m_128365_("serialized_nbt", userMenuIn.serializeForServerToClientSyncing());
	}
	
	public SyncServerToClientUserMenuMessage(CompoundTag nbt)
	{
		dataMessage = nbt;
	}
	
	public static void encode(SyncServerToClientUserMenuMessage messageIn, FriendlyByteBuf bufferIn)
	{
		bufferIn.m_130079_(messageIn.dataMessage);
	}
	
	public static SyncServerToClientUserMenuMessage decode(FriendlyByteBuf bufferIn)
	{
		return new SyncServerToClientUserMenuMessage(bufferIn.m_130260_());
	}
	
	public static void handle(SyncServerToClientUserMenuMessage messageIn, Supplier<NetworkEvent.Context> contextIn)
	{
		// Queued onto the main thread and run only on the client dist. On a dedicated server the
		// message is marked handled and otherwise ignored.
		contextIn.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
				() -> () -> ClientPacketHandlers.handlePacket(messageIn, contextIn)));
		contextIn.get().setPacketHandled(true);
	}
}
