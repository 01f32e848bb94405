/*
 * Sends one Speed Score gamerule value to the client. The constructor stores the rule, written
 * through NbtHelper.writeEnum, under "gameRule" and the boolean under "value" in a compound tag.
 * encode and decode pass that tag through whole before handle gives the message to the client-side
 * packet handlers.
 */
package fr.telberio.speedscore.common.network.server_packets;

import fr.telberio.speedscore.common.helpers.NbtHelper;
import fr.telberio.speedscore.common.network.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
<p>
	Sends Speed Score Gamerules to the client.
</p>
*/

public class SyncGamerulesMessage
{
	/**
	 * Names the rules this packet can carry. Each message holds exactly one rule and its boolean,
	 * so syncing several rules takes one message per rule.
	 */
	public enum GameRules
	{
		CAN_ABILITIES_AFFECT_ENVIRONMENT
	}
	
	public CompoundTag dataMessage;
	
	public SyncGamerulesMessage(GameRules gameRuleIn, boolean valueIn)
	{
		dataMessage = new CompoundTag();
		dataMessage.m_128365_("gameRule", NbtHelper.writeEnum(gameRuleIn));
		dataMessage.m_128379_("value", valueIn);
	}
	
	public SyncGamerulesMessage(CompoundTag nbt)
	{
		dataMessage = nbt;
	}
	
	public static void encode(SyncGamerulesMessage messageIn, FriendlyByteBuf bufferIn)
	{
		bufferIn.m_130079_(messageIn.dataMessage);
	}
	
	public static SyncGamerulesMessage decode(FriendlyByteBuf bufferIn)
	{
		return new SyncGamerulesMessage(bufferIn.m_130260_());
	}
	
	public static void handle(SyncGamerulesMessage messageIn, Supplier<NetworkEvent.Context> contextIn)
	{
		contextIn.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
				() -> () -> ClientPacketHandlers.handlePacket(messageIn, contextIn)));
		contextIn.get().setPacketHandled(true);
	}
}
