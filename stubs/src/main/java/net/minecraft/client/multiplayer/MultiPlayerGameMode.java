/* Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode (not the real class): the client's side of
 * attacking and using, each sent on to the server as the game's packets do (NetworkRegistry), where the server's player
 * does the same with the same Forge events. */
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.NetworkRegistry;

/** Stand-in only: the player's attacks and uses (the game's startAttack/startUseItem and the packets they send). */
public class MultiPlayerGameMode {
    private static final double BLOCK_REACH = 4.5D;
    private static final double ENTITY_REACH = 3.0D;

    /** Stand-in only (the game's pick): the entity, else the block, that the player looks at within reach, or a miss. */
    public static HitResult pick(Player playerIn) {
        Vec3 eye = playerIn.m_146892_();
        Vec3 look = playerIn.m_20252_(1.0F);
        BlockHitResult blockHit = playerIn.m_9236_().m_45547_(new ClipContext(eye, eye.m_82549_(look.m_82490_(BLOCK_REACH)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, playerIn));
        double maxDistanceSqr = Math.min(ENTITY_REACH * ENTITY_REACH, blockHit.m_6662_() == HitResult.Type.MISS ? Double.MAX_VALUE : blockHit.m_82450_().m_82557_(eye));
        Vec3 reach = look.m_82490_(ENTITY_REACH);
        EntityHitResult entityHit = ProjectileUtil.m_37287_(playerIn, eye, eye.m_82549_(reach), playerIn.m_20191_().m_82369_(reach).m_82400_(1.0D),
                entityIn -> !entityIn.m_5833_() && entityIn.m_6087_(), maxDistanceSqr);
        return entityHit != null ? entityHit : blockHit;
    }

    /**
     * Stand-in only (startAttack): the entity looked at is attacked on the server and here, a block looked at is hit
     * (LeftClickBlock on both sides), nothing looked at posts LeftClickEmpty on the client; the main hand swings.
     */
    public void startAttack(LocalPlayer playerIn) {
        HitResult hit = pick(playerIn);
        if (hit instanceof EntityHitResult entityHit) {
            int targetId = entityHit.m_82443_().m_19879_();
            NetworkRegistry.sendToServer(serverPlayerIn -> {
                Entity target = serverPlayerIn.m_9236_().m_6815_(targetId);
                if (target != null) {
                    serverPlayerIn.attack(target);
                }
            });
            playerIn.attack(entityHit.m_82443_());
        } else if (hit instanceof BlockHitResult blockHit && hit.m_6662_() == HitResult.Type.BLOCK) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(playerIn, blockHit.getBlockPos(), blockHit.getDirection(), PlayerInteractEvent.LeftClickBlock.Action.START));
            NetworkRegistry.sendToServer(serverPlayerIn -> MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(serverPlayerIn, blockHit.getBlockPos(), blockHit.getDirection(), PlayerInteractEvent.LeftClickBlock.Action.START)));
        } else {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(playerIn));
        }
        playerIn.swing(InteractionHand.MAIN_HAND);
    }

    /**
     * Stand-in only (startUseItem): for each hand in turn, the entity looked at is interacted with (EntityInteractSpecific,
     * then EntityInteract), the block looked at is used (RightClickBlock), then a held item is used on the client and on
     * the server; an empty hand with nothing looked at posts RightClickEmpty. The first hand whose use is consumed ends it.
     */
    public void startUseItem(LocalPlayer playerIn) {
        HitResult hit = pick(playerIn);
        for (InteractionHand hand : InteractionHand.values()) {
            if (hit instanceof EntityHitResult entityHit) {
                int targetId = entityHit.m_82443_().m_19879_();
                NetworkRegistry.sendToServer(serverPlayerIn -> interact(serverPlayerIn, serverPlayerIn.m_9236_().m_6815_(targetId), hand));
                if (interact(playerIn, entityHit.m_82443_(), hand)) {
                    return;
                }
            } else if (hit instanceof BlockHitResult blockHit && hit.m_6662_() == HitResult.Type.BLOCK) {
                NetworkRegistry.sendToServer(serverPlayerIn -> MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(serverPlayerIn, hand, blockHit.getBlockPos(), blockHit.getDirection())));
                if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(playerIn, hand, blockHit.getBlockPos(), blockHit.getDirection()))) {
                    return;
                }
            }
            ItemStack stack = playerIn.m_21120_(hand);
            if (stack.m_41619_()) {
                if (hit.m_6662_() == HitResult.Type.MISS) {
                    MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(playerIn, hand));
                }
            } else {
                NetworkRegistry.sendToServer(serverPlayerIn -> useItem(serverPlayerIn, hand));
                if (useItem(playerIn, hand)) {
                    return;
                }
            }
        }
    }

    /** EntityInteractSpecific then EntityInteract on this side; true when one of them cancels the interaction (it is handled). */
    private static boolean interact(Player playerIn, Entity targetIn, InteractionHand handIn) {
        return targetIn != null && (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(playerIn, handIn, targetIn))
                || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(playerIn, handIn, targetIn)));
    }

    /** RightClickItem, then the item's use on this side; the hand takes the result when it is another stack; true when the use is consumed. */
    private static boolean useItem(Player playerIn, InteractionHand handIn) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(playerIn, handIn))) {
            return false;
        }
        ItemStack stack = playerIn.m_21120_(handIn);
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(playerIn.m_9236_(), playerIn, handIn);
        if (result.getObject() != stack) {
            playerIn.m_21008_(handIn, result.getObject());
        }
        return result.getResult() == InteractionResult.SUCCESS || result.getResult() == InteractionResult.CONSUME;
    }
}
