/*
 * Sends the client an event from an attack-sensitive ability: a header of ability index, action
 * kind and user UUID, plus fields that depend on the action. Each of the four static factories
 * fills the header and only its own action's fields, leaving the rest null. encode writes the
 * header, then switches on the action to write that action's fields. decode reads the header,
 * reads the same fields in the same order, and rebuilds the message through the matching factory.
 * handle forwards the result to the client-side packet handlers.
 */
package fr.telberio.speedscore.common.network.server_packets;

import fr.telberio.speedscore.common.network.ClientPacketHandlers;

import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncAttackSensitiveAbilityMessage
{
	/**
	 * Selects which optional field group goes on the wire. encode and decode both switch on it, so
	 * a new constant needs a matching case in both, or its extra fields are neither written nor
	 * read.
	 */
	public enum AttackSensitiveAbilityAction
	{
		ON_ATTACK_ENTITY,
		ON_ATTACK_EMPTY_SPACE,
		ON_ATTACK_BLOCK,
		ON_CONTINUE_ATTACKING_BLOCK
	}
	
	
	//Universal data
	public int attackSensitiveAbilityIndex;
	public AttackSensitiveAbilityAction attackSensitiveAbilityAction;
	public UUID abilityUserUuid;
	
	//ON_ATTACK_ENTITY specific data
	@Nullable public UUID attackOnEntityTargetUuid;
	/**
	 * Boxed so it can stay null for other actions. encode unboxes it for ON_ATTACK_ENTITY, so that
	 * factory must receive a non-null value or writeBoolean throws NullPointerException; the same
	 * holds for attackOnBlockIsCanceled.
	 */
	@Nullable public Boolean attackOnEntityIsCanceled;
	
	//ON_ATTACK_BLOCK specific data
	@Nullable public BlockPos attackOnBlockPos;
	@Nullable public Direction attackOnBlockFace;
	@Nullable public Boolean attackOnBlockIsCanceled;
	
	//ON_CONTINUE_ATTACKING_BLOCK specific data
	@Nullable public BlockPos continueAttackingOnBlockPos;
	@Nullable public Direction continueAttackingOnBlockFace;
	
	
	/**
	 * Private, so messages are built only through the factories, which keep the action in step
	 * with its populated fields.
	 */
	private SyncAttackSensitiveAbilityMessage(int attackSensitiveAbilityIndexIn, AttackSensitiveAbilityAction attackSensitiveAbilityActionIn, UUID abilityUserUuidIn)
	{
		this.attackSensitiveAbilityIndex = attackSensitiveAbilityIndexIn;
		this.attackSensitiveAbilityAction = attackSensitiveAbilityActionIn;
		this.abilityUserUuid = abilityUserUuidIn;
	}
	
	public static SyncAttackSensitiveAbilityMessage makeAttackOnEntityMessage(int attackSensitiveAbilityIndexIn, UUID abilityUserUuidIn, UUID attackOnEntityTargetUuidIn, Boolean attackOnEntityIsCanceledIn)
	{
		SyncAttackSensitiveAbilityMessage result = new SyncAttackSensitiveAbilityMessage(attackSensitiveAbilityIndexIn, AttackSensitiveAbilityAction.ON_ATTACK_ENTITY, abilityUserUuidIn);
		result.attackOnEntityTargetUuid = attackOnEntityTargetUuidIn;
		result.attackOnEntityIsCanceled = attackOnEntityIsCanceledIn;
		return result;
	}
	
	/**
	 * Empty-space attacks carry only the header, so no extra bytes are written for them.
	 */
	public static SyncAttackSensitiveAbilityMessage makeAttackOnEmptySpaceMessage(int attackSensitiveAbilityIndexIn, UUID abilityUserUuidIn)
	{
		return new SyncAttackSensitiveAbilityMessage(attackSensitiveAbilityIndexIn, AttackSensitiveAbilityAction.ON_ATTACK_EMPTY_SPACE, abilityUserUuidIn);
	}
	
	public static SyncAttackSensitiveAbilityMessage makeAttackOnBlockMessage(int attackSensitiveAbilityIndexIn, UUID abilityUserUuidIn, BlockPos attackOnBlockPosIn, Direction attackOnBlockFaceIn, Boolean attackOnBlockIsCanceledIn)
	{
		SyncAttackSensitiveAbilityMessage result = new SyncAttackSensitiveAbilityMessage(attackSensitiveAbilityIndexIn, AttackSensitiveAbilityAction.ON_ATTACK_BLOCK, abilityUserUuidIn);
		result.attackOnBlockPos = attackOnBlockPosIn;
		result.attackOnBlockFace = attackOnBlockFaceIn;
		result.attackOnBlockIsCanceled = attackOnBlockIsCanceledIn;
		return result;
	}
	
	public static SyncAttackSensitiveAbilityMessage makeContinueAttackingOnBlockMessage(int attackSensitiveAbilityIndexIn, UUID abilityUserUuidIn, BlockPos continueAttackingOnBlockPosIn, Direction continueAttackingOnBlockFaceIn)
	{
		SyncAttackSensitiveAbilityMessage result = new SyncAttackSensitiveAbilityMessage(attackSensitiveAbilityIndexIn, AttackSensitiveAbilityAction.ON_CONTINUE_ATTACKING_BLOCK, abilityUserUuidIn);
		result.continueAttackingOnBlockPos = continueAttackingOnBlockPosIn;
		result.continueAttackingOnBlockFace = continueAttackingOnBlockFaceIn;
		return result;
	}
	
	public static void encode(SyncAttackSensitiveAbilityMessage messageIn, FriendlyByteBuf bufferIn)
	{
		// The field order here is the wire format, and decode reads it back in exactly this order,
		// so any change must be mirrored there.
		bufferIn.writeInt(messageIn.attackSensitiveAbilityIndex);
		bufferIn.m_130068_(messageIn.attackSensitiveAbilityAction);
		bufferIn.m_130077_(messageIn.abilityUserUuid);
		// For example, an ON_ATTACK_BLOCK message writes the index, the action and the user UUID,
		// then position, face and canceled flag: six values in all. ON_ATTACK_EMPTY_SPACE stops
		// after the first three.
		switch(messageIn.attackSensitiveAbilityAction)
		{
			case ON_ATTACK_ENTITY:
				bufferIn.m_130077_(messageIn.attackOnEntityTargetUuid);
				bufferIn.writeBoolean(messageIn.attackOnEntityIsCanceled);
			break;
			
			case ON_ATTACK_BLOCK:
				bufferIn.m_130064_(messageIn.attackOnBlockPos);
				bufferIn.m_130068_(messageIn.attackOnBlockFace);
				bufferIn.writeBoolean(messageIn.attackOnBlockIsCanceled);
			break;
			
			case ON_CONTINUE_ATTACKING_BLOCK:
				bufferIn.m_130064_(messageIn.continueAttackingOnBlockPos);
				bufferIn.m_130068_(messageIn.continueAttackingOnBlockFace);
			break;
		}
	}
	
	public static SyncAttackSensitiveAbilityMessage decode(FriendlyByteBuf bufferIn)
	{
		int activeAbilityIndex = bufferIn.readInt();
		// The action read here decides which fields follow. Each case returns through its factory,
		// so the fields of other actions end up null just as on the sender.
		AttackSensitiveAbilityAction abilityAction = bufferIn.m_130066_(AttackSensitiveAbilityAction.class);
		UUID abilityUserUuid = bufferIn.m_130259_();
		
		switch(abilityAction)
		{
			case ON_ATTACK_ENTITY:
				UUID attackOnEntityTargetUuid = bufferIn.m_130259_();
				Boolean attackIsCanceled = bufferIn.readBoolean();
				return makeAttackOnEntityMessage(activeAbilityIndex, abilityUserUuid, attackOnEntityTargetUuid, attackIsCanceled);
			
			case ON_ATTACK_EMPTY_SPACE:
				return makeAttackOnEmptySpaceMessage(activeAbilityIndex, abilityUserUuid);
				
			case ON_ATTACK_BLOCK:
				BlockPos attackOnBlockPos = bufferIn.m_130135_();
				Direction attackOnBlockFace = bufferIn.m_130066_(Direction.class);
				Boolean attackOnBlockIsCanceled = bufferIn.readBoolean();
				return makeAttackOnBlockMessage(activeAbilityIndex, abilityUserUuid, attackOnBlockPos, attackOnBlockFace, attackOnBlockIsCanceled);
			
			case ON_CONTINUE_ATTACKING_BLOCK:
				BlockPos continueAttackingOnBlockPos = bufferIn.m_130135_();
				Direction continueAttackingOnBlockFace = bufferIn.m_130066_(Direction.class);
				return makeContinueAttackingOnBlockMessage(activeAbilityIndex, abilityUserUuid, continueAttackingOnBlockPos, continueAttackingOnBlockFace);
		}
		return new SyncAttackSensitiveAbilityMessage(bufferIn.readInt(), bufferIn.m_130066_(AttackSensitiveAbilityAction.class), bufferIn.m_130259_());
	}
	
	public static void handle(SyncAttackSensitiveAbilityMessage messageIn, Supplier<NetworkEvent.Context> contextIn)
	{
		// Deferred to the main thread and run only on the client dist, so on a server this packet
		// is only marked handled.
		contextIn.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
				() -> () -> ClientPacketHandlers.handlePacket(messageIn, contextIn)));
		contextIn.get().setPacketHandled(true);
	}
}
