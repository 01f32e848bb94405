/*
 * Carries an entity's motion vector to the client. The constructor packs the target entity id and
 * the vector, written by NbtHelper.writeVec3, into one compound tag. encode and decode pass that
 * tag whole, and handle hands the message to the client-side packet handlers on the main thread.
 */
package fr.telberio.speedscore.common.network.server_packets;

import fr.telberio.speedscore.common.helpers.NbtHelper;
import fr.telberio.speedscore.common.network.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
<p>
	Use this packet to sync the DeltaMovement
	(motion of an entity)
	of an entity to the client.
</p>
*/

public class SyncEntityMotionMessage
{
	public CompoundTag dataMessage;
	
	/**
	 * The two keys fix the payload's whole shape. decode does no checking and keeps whatever tag
	 * arrives.
	 */
	public SyncEntityMotionMessage(int targetIdIn, Vec3 deltaMovementIn)
	{
		dataMessage = new CompoundTag();
		dataMessage.m_128405_("target_id", targetIdIn);
		dataMessage.m_128365_("delta_movement", NbtHelper.writeVec3(deltaMovementIn));
	}
	
	public SyncEntityMotionMessage(CompoundTag nbt)
	{
		dataMessage = nbt;
	}
	
	public static void encode(SyncEntityMotionMessage messageIn, FriendlyByteBuf bufferIn)
	{
		bufferIn.m_130079_(messageIn.dataMessage);
	}
	
	public static SyncEntityMotionMessage decode(FriendlyByteBuf bufferIn)
	{
		return new SyncEntityMotionMessage(bufferIn.m_130260_());
	}
	
	public static void handle(SyncEntityMotionMessage messageIn, Supplier<NetworkEvent.Context> contextIn)
	{
		contextIn.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
				() -> () -> ClientPacketHandlers.handlePacket(messageIn, contextIn)));
		contextIn.get().setPacketHandled(true);
	}
}
