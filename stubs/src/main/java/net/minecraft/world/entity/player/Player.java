/* Stand-in for Minecraft's net.minecraft.world.entity.player.Player (not the real class): only the members SpeedsCore calls. Real: game profile, inventory and menus, abilities, food, game-mode flags, sleeping, poses; saved with the entity. */
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

/** A player, on the server (ServerPlayer) or on the client (LocalPlayer and other client players). */
public abstract class Player extends LivingEntity {
    /** STANDING_DIMENSIONS */
    public static final EntityDimensions f_36088_ = EntityDimensions.scalable(0.6F, 1.8F);
    private static final EntityDimensions SLEEPING_DIMENSIONS = EntityDimensions.fixed(0.2F, 0.2F);
    private static final EntityDimensions LOW_DIMENSIONS = EntityDimensions.scalable(0.6F, 0.6F);
    private static final EntityDimensions CROUCHING_DIMENSIONS = EntityDimensions.scalable(0.6F, 1.5F);

    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    /** Stand-in only (inventoryMenu): the menu over the player's own inventory. */
    public final InventoryMenu inventoryMenu;
    /** containerMenu: the menu open now (the inventory menu when no other is). */
    public AbstractContainerMenu f_36096_;
    private boolean creative;
    private boolean spectator;
    private int sleepCounter;

    /** Stand-in only: a player of that profile (its UUID is the profile's) standing in the block posIn, turned to yRotIn. */
    public Player(Level levelIn, BlockPos posIn, float yRotIn, GameProfile gameProfileIn) {
        super(EntityType.f_20532_, levelIn);
        this.setUUID(gameProfileIn.getId());
        this.gameProfile = gameProfileIn;
        this.inventoryMenu = new InventoryMenu(this.inventory, this);
        this.f_36096_ = this.inventoryMenu;
        this.m_6021_(posIn.m_123341_() + 0.5D, posIn.m_123342_(), posIn.m_123343_() + 0.5D);
        this.m_146922_(yRotIn);
        this.f_19859_ = yRotIn;
        this.f_20885_ = this.f_20886_ = this.f_20883_ = this.f_20884_ = yRotIn;
    }

    /** Stand-in only (createAttributes): the living set plus attack damage 1, movement speed 0.1, attack speed and Forge's reaches. */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = LivingEntity.m_21183_().add(Attributes.f_22281_, 1.0D).add(Attributes.f_22279_, 0.1D).add(Attributes.f_22283_);
        addIfRegistered(builder, ForgeMod.BLOCK_REACH);
        addIfRegistered(builder, ForgeMod.ENTITY_REACH);
        return builder;
    }

    /** getGameProfile */
    public GameProfile m_36316_() {
        return this.gameProfile;
    }

    /** Stand-in only (getName): the profile's name. */
    @Override
    public Component getName() {
        return Component.m_237113_(this.gameProfile.getName());
    }

    /** Stand-in only (getInventory) */
    public Inventory getInventory() {
        return this.inventory;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return this.abilities;
    }

    /** getFoodData */
    public FoodData m_36324_() {
        return this.foodData;
    }

    /** isCreative */
    public boolean m_7500_() {
        return this.creative;
    }

    /** isSpectator */
    @Override
    public boolean m_5833_() {
        return this.spectator;
    }

    /** isSleepingLongEnough: asleep for 100 ticks. */
    public boolean m_36317_() {
        return this.isSleeping() && this.sleepCounter >= 100;
    }

    /** stopFallFlying */
    public void m_36321_() {
        this.setFallFlying(false);
    }

    /** Stand-in only (closeContainer): closes the open menu and goes back to the inventory menu. */
    public void closeContainer() {
        this.f_36096_.removed(this);
        this.f_36096_ = this.inventoryMenu;
    }

    // ------------------------------------------------------------------ equipment

    /** The four armour stacks, feet to head. */
    @Override
    public Iterable<ItemStack> m_6168_() {
        return List.of(this.inventory.m_8020_(36), this.inventory.m_8020_(37), this.inventory.m_8020_(38), this.inventory.m_8020_(39));
    }

    /** Main hand: the selected hotbar slot; off hand: slot 40; armour: slots 36-39. */
    @Override
    public ItemStack m_6844_(EquipmentSlot slotIn) {
        return this.inventory.m_8020_(this.inventorySlot(slotIn));
    }

    @Override
    public void m_8061_(EquipmentSlot slotIn, ItemStack stackIn) {
        this.inventory.m_6836_(this.inventorySlot(slotIn), stackIn);
    }

    private int inventorySlot(EquipmentSlot slotIn) {
        return switch (slotIn) {
            case MAINHAND -> this.inventory.selected;
            case OFFHAND -> Inventory.SLOT_OFFHAND;
            default -> Inventory.MAIN_SIZE + slotIn.getIndex();
        };
    }

    /** The right arm (the stand-in has no main-hand option). */
    @Override
    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    // ------------------------------------------------------------------ body

    /** The dimensions of each pose: standing 0.6 x 1.8, crouching 1.5 high, gliding/swimming 0.6 high, sleeping and dying 0.2. */
    @Override
    public EntityDimensions m_6972_(Pose poseIn) {
        return switch (poseIn) {
            case SLEEPING, DYING -> SLEEPING_DIMENSIONS;
            case FALL_FLYING, SWIMMING, SPIN_ATTACK -> LOW_DIMENSIONS;
            case CROUCHING -> CROUCHING_DIMENSIONS;
            default -> f_36088_;
        };
    }

    /** Eyes at 1.62 standing, 1.27 crouching, 0.4 gliding or swimming, 0.2 sleeping. */
    @Override
    protected float m_6431_(Pose poseIn, EntityDimensions dimensionsIn) {
        return switch (poseIn) {
            case SWIMMING, FALL_FLYING, SPIN_ATTACK -> 0.4F;
            case CROUCHING -> 1.27F;
            case SLEEPING, DYING -> 0.2F;
            default -> 1.62F;
        };
    }

    @Override
    protected boolean isFlying() {
        return this.abilities.f_35935_;
    }

    /** Invulnerable players take only kill damage. */
    @Override
    public boolean isInvulnerableTo(DamageSource sourceIn) {
        return super.isInvulnerableTo(sourceIn) || this.abilities.invulnerable && !"genericKill".equals(sourceIn.getMsgId());
    }

    /** Players that may fly take no fall damage. */
    @Override
    public boolean causeFallDamage(float distanceIn, float multiplierIn) {
        return !this.abilities.mayfly && super.causeFallDamage(distanceIn, multiplierIn);
    }

    /**
     * tick: the living tick, then (server) food, then the sleep counter, closing a menu that is no longer valid,
     * and the pose (gliding, sleeping, crouching when sneaking on foot, else standing).
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().m_5776_()) {
            this.foodData.tick(this);
        }
        this.sleepCounter = this.isSleeping() ? Math.min(this.sleepCounter + 1, 100) : 0;
        if (this.f_36096_ != this.inventoryMenu && !this.f_36096_.m_6875_(this)) {
            this.closeContainer();
        }
        if (!this.isDeadOrDying()) {
            this.setPose(this.m_21255_() ? Pose.FALL_FLYING : this.isSleeping() ? Pose.SLEEPING
                    : this.isShiftKeyDown() && !this.abilities.f_35935_ ? Pose.CROUCHING : Pose.STANDING);
        }
    }

    // ------------------------------------------------------------------ saving

    /** Adds Inventory, SelectedItemSlot, the food values, abilities and SleepTimer. */
    @Override
    protected void m_7380_(CompoundTag tagIn) {
        super.m_7380_(tagIn);
        tagIn.m_128365_("Inventory", this.inventory.save(new ListTag()));
        tagIn.m_128405_("SelectedItemSlot", this.inventory.selected);
        this.foodData.addAdditionalSaveData(tagIn);
        this.abilities.addSaveData(tagIn);
        tagIn.m_128405_("SleepTimer", this.sleepCounter);
    }

    @Override
    protected void m_7378_(CompoundTag tagIn) {
        super.m_7378_(tagIn);
        this.inventory.load(tagIn.m_128437_("Inventory", 10));
        this.inventory.selected = tagIn.m_128451_("SelectedItemSlot");
        this.foodData.readAdditionalSaveData(tagIn);
        this.abilities.loadSaveData(tagIn);
        this.sleepCounter = tagIn.m_128451_("SleepTimer");
    }

    /**
     * Stand-in only (attack): AttackEntityEvent (cancelled: nothing more), then the target is hurt by the attack
     * damage, times the CriticalHitEvent's modifier when it is a critical hit (falling, as in the game, unless the event
     * says otherwise), and a living target is knocked back away from the player.
     */
    public void attack(Entity targetIn) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, targetIn))) {
            return;
        }
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        boolean vanillaCritical = this.fallDistance > 0.0F && !this.m_20096_();
        CriticalHitEvent criticalHitEvent = new CriticalHitEvent(this, 1.5F);
        MinecraftForge.EVENT_BUS.post(criticalHitEvent);
        if (criticalHitEvent.getResult() == Event.Result.ALLOW || (criticalHitEvent.getResult() == Event.Result.DEFAULT && vanillaCritical)) {
            damage *= criticalHitEvent.getDamageModifier();
        }
        if (targetIn.m_6469_(this.m_9236_().damageSources().playerAttack(this), damage) && targetIn instanceof LivingEntity livingTarget) {
            double yaw = Math.toRadians(this.m_146908_());
            livingTarget.m_147240_(0.4D, Math.sin(yaw), -Math.cos(yaw));
        }
    }
}
