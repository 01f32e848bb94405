/*
 * Carries a player's user menu state from client to server as one compound tag. The constructor
 * stores a target id and the menu's client-to-server serialization. encode and decode pass that
 * tag through the buffer whole. handle then applies the nested "serialized_nbt" tag to the sending
 * player's own user menu capability on the server thread.
 */
package fr.telberio.speedscore.common.network.client_packets;

import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SyncClientToServerUserMenuMessage
{
	public CompoundTag dataMessage;
	
	public SyncClientToServerUserMenuMessage(int targetIdIn, UserMenuInterface userMenuIn)
	{
		dataMessage = new CompoundTag();
		dataMessage.m_128405_("target_id", targetIdIn);
		dataMessage.m_128365_("serialized_nbt", userMenuIn.serializeForClientToServerSyncing());
	}
	
	public SyncClientToServerUserMenuMessage(CompoundTag nbt)
	{
		dataMessage = nbt;
	}
	
	public static void encode(SyncClientToServerUserMenuMessage messageIn, FriendlyByteBuf bufferIn)
	{
		bufferIn.m_130079_(messageIn.dataMessage);
	}
	
	public static SyncClientToServerUserMenuMessage decode(FriendlyByteBuf bufferIn)
	{
		return new SyncClientToServerUserMenuMessage(bufferIn.m_130260_());
	}
	
	public static void handle(SyncClientToServerUserMenuMessage messageIn, Supplier<NetworkEvent.Context> contextIn)
	{
		contextIn.get().enqueueWork(() ->
		{
			ServerPlayer senderPlayer = contextIn.get().getSender();
			// If the sender has no user menu capability, orElse yields null and the update is
			// dropped without error. The menu updated is always the sender's, taken from the
			// network context.
			UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);
			if(userMenu != null)
				userMenu.deserializeForClientToServerSyncing(messageIn.dataMessage.m_128469_("serialized_nbt"));
		});
		contextIn.get().setPacketHandled(true);
	}
}
