/*
 * Syncs a level's level manipulator capability data to the client. The public constructor takes
 * the level's resource key and the manipulator's syncing serialization. encode writes the key and
 * then the tag, and decode reads them in that same order into the protected constructor. handle
 * passes the message to the client-side packet handlers on the main thread.
 */
package fr.telberio.speedscore.common.network.server_packets;

import fr.telberio.speedscore.common.capabilities.level_manipulator.LevelManipulatorImplementation;
import fr.telberio.speedscore.common.network.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
<p>
	Use this packet to sync the data of the level manipulator capability of a level to the client.
</p>
*/

public class SyncLevelManipulatorMessage
{
	/**
	 * Only the key travels on the wire, not the Level itself, so the receiving side has to resolve
	 * it to its own level.
	 */
	public ResourceKey<Level> levelKey;
	public CompoundTag serializedData;
	
	public SyncLevelManipulatorMessage(Level levelIn, LevelManipulatorImplementation levelManipulatorIn)
	{
		levelKey = levelIn.m_46472_();
		serializedData = levelManipulatorIn.serializeForSyncing();
	}
	
	/**
	 * Used by decode to rebuild the message from parts it has already read, skipping the
	 * serialization that the public constructor performs.
	 */
	protected SyncLevelManipulatorMessage(ResourceKey<Level> levelKeyIn, CompoundTag serializedDataIn)
	{
		levelKey = levelKeyIn;
		serializedData = serializedDataIn;
	}
	
	public static void encode(SyncLevelManipulatorMessage messageIn, FriendlyByteBuf bufferIn)
	{
		bufferIn.m_236858_(messageIn.levelKey);
		bufferIn.m_130079_(messageIn.serializedData);
	}
	
	public static SyncLevelManipulatorMessage decode(FriendlyByteBuf bufferIn)
	{
		return new SyncLevelManipulatorMessage(bufferIn.m_236801_(Registries.f_256858_), bufferIn.m_130260_());
	}
	
	public static void handle(SyncLevelManipulatorMessage messageIn, Supplier<NetworkEvent.Context> contextIn)
	{
		contextIn.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
				() -> () -> ClientPacketHandlers.handlePacket(messageIn, contextIn)));
		contextIn.get().setPacketHandled(true);
	}
}
