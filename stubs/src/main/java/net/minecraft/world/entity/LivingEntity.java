/* Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (not the real class): only the members SpeedsCore calls. Real: health, attributes, mob effects, hurt/death/knockback/jump/fall/tick posting Forge's living events, walking physics with gravity; item use and swimming are not simulated. */
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.registries.RegistryObject;

/** An entity with health, attributes, effects, equipment and its own walking physics. */
public abstract class LivingEntity extends Entity {
    /** Stand-in only: the vertical speed of a jump, before LivingJumpEvent handlers add to it. */
    public static final double JUMP_POWER = 0.42D;
    private static final double DEFAULT_GRAVITY = 0.08D;
    private static final int SWING_DURATION = 6;
    private static final float BLOCK_FRICTION = 0.6F;

    /** yBodyRot */
    public float f_20883_;
    /** yBodyRotO */
    public float f_20884_;
    /** yHeadRot */
    public float f_20885_;
    /** yHeadRotO */
    public float f_20886_;
    /** swinging: an arm swing is under way. */
    public boolean f_20911_;
    /** swingingArm */
    public InteractionHand f_20912_ = InteractionHand.MAIN_HAND;
    /** swingTime: ticks into the swing. */
    public int f_20913_;
    /** hurtTime: ticks left of the hurt flash. */
    public int f_20916_;
    /** deathTime: ticks since death. */
    public int f_20919_;
    /** walkAnimation */
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    /** Stand-in only (xxa): sideways input, -1 (right) to 1 (left). */
    public float xxa;
    /** Stand-in only (zza): forward input, -1 to 1. */
    public float zza;
    /** Stand-in only (invulnerableTime): ticks left of the protection after a hit. */
    public int invulnerableTime;
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    private float lastHurt;
    private boolean dead;
    private boolean jumping;
    private int noJumpDelay;
    private boolean fallFlying;
    private int fallFlyTicks;
    private float attackAnim;
    private float oAttackAnim;
    @Nullable
    private BlockPos sleepingPos;

    /**
     * A living entity with the default attributes of its type (the living set when its type has none) and full
     * health.
     */
    protected LivingEntity(EntityType<? extends LivingEntity> typeIn, Level levelIn) {
        super(typeIn, levelIn);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(typeIn);
        this.attributes = new AttributeMap(supplier != null ? supplier : m_21183_().m_22265_());
        this.health = this.getMaxHealth();
        this.f_19850_ = true;
    }

    /** createLivingAttributes: max health, knockback resistance, movement speed and Forge's gravity and step height. */
    public static AttributeSupplier.Builder m_21183_() {
        AttributeSupplier.Builder builder = new AttributeSupplier.Builder().add(Attributes.f_22276_).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.f_22279_);
        addIfRegistered(builder, ForgeMod.ENTITY_GRAVITY);
        addIfRegistered(builder, ForgeMod.STEP_HEIGHT_ADDITION);
        return builder;
    }

    /** Stand-in only: adds a Forge attribute once its registry has it. */
    protected static void addIfRegistered(AttributeSupplier.Builder builderIn, RegistryObject<Attribute> attributeIn) {
        if (attributeIn.isPresent()) {
            builderIn.add(attributeIn.get());
        }
    }

    @Override
    protected void m_8097_() {
    }

    // ------------------------------------------------------------------ equipment

    /** getArmorSlots */
    public abstract Iterable<ItemStack> m_6168_();

    /** getItemBySlot */
    public abstract ItemStack m_6844_(EquipmentSlot slotIn);

    /** setItemSlot */
    public abstract void m_8061_(EquipmentSlot slotIn, ItemStack stackIn);

    /** getMainArm */
    public abstract HumanoidArm m_5737_();

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand handIn) {
        return this.m_6844_(handIn == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand handIn, ItemStack stackIn) {
        this.m_8061_(handIn == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stackIn);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return this.m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return this.m_6844_(EquipmentSlot.OFFHAND);
    }

    /** isUsingItem: item use is not simulated, so never. */
    public boolean m_6117_() {
        return false;
    }

    /** getUseItem: item use is not simulated, so EMPTY. */
    public ItemStack m_21211_() {
        return ItemStack.f_41583_;
    }

    /** getTicksUsingItem: item use is not simulated, so 0. */
    public int m_21252_() {
        return 0;
    }

    /** getUsedItemHand: item use is not simulated, so the main hand. */
    public InteractionHand m_7655_() {
        return InteractionHand.MAIN_HAND;
    }

    /** getArrowCount: arrows do not stick in entities here, so 0. */
    public int m_21234_() {
        return 0;
    }

    // ------------------------------------------------------------------ states

    /** isBaby */
    public boolean m_6162_() {
        return false;
    }

    /** getSwimAmount: swimming is not simulated, so 0. */
    public float m_20998_(float partialTickIn) {
        return 0.0F;
    }

    /** isFallFlying: gliding with an elytra. */
    public boolean m_21255_() {
        return this.fallFlying;
    }

    /** Stand-in only (setSharedFlag for fall flying): starts or stops gliding. */
    protected void setFallFlying(boolean fallFlyingIn) {
        this.fallFlying = fallFlyingIn;
    }

    /** getFallFlyingTicks */
    public int m_21256_() {
        return this.fallFlyTicks;
    }

    /** canBeSeenByAnyone: alive and no spectator. */
    public boolean m_142065_() {
        return !this.m_5833_() && this.m_6084_();
    }

    /** isPickable: a living entity can be aimed at while it is in its level. */
    @Override
    public boolean m_6087_() {
        return !this.isRemoved();
    }

    /** Stand-in only (isSleeping) */
    public boolean isSleeping() {
        return this.sleepingPos != null;
    }

    /** Stand-in only (startSleeping): lies down on the block at posIn. */
    public void startSleeping(BlockPos posIn) {
        this.m_6021_(posIn.m_123341_() + 0.5D, posIn.m_123342_() + 0.6875D, posIn.m_123343_() + 0.5D);
        this.sleepingPos = posIn;
        this.setPose(Pose.SLEEPING);
        this.m_20256_(Vec3.f_82478_);
    }

    /** Stand-in only (stopSleeping): gets up. */
    public void stopSleeping() {
        this.sleepingPos = null;
        this.setPose(Pose.STANDING);
    }

    /** Stand-in only (setJumping): the jump key is held; the entity jumps whenever it stands on the ground. */
    public void setJumping(boolean jumpingIn) {
        this.jumping = jumpingIn;
    }

    /** getAttackAnim: the swing progress (0 to 1) at the partial tick. */
    public float m_21324_(float partialTickIn) {
        float step = this.attackAnim - this.oAttackAnim;
        if (step < 0.0F) {
            step++;
        }
        return this.oAttackAnim + step * partialTickIn;
    }

    /** Stand-in only (swing): starts an arm swing (unless one is in its first half). */
    public void swing(InteractionHand handIn) {
        if (!this.f_20911_ || this.f_20913_ >= SWING_DURATION / 2 || this.f_20913_ < 0) {
            this.f_20913_ = -1;
            this.f_20911_ = true;
            this.f_20912_ = handIn;
        }
    }

    // ------------------------------------------------------------------ dimensions

    @Override
    protected float getEyeHeight(Pose poseIn, EntityDimensions dimensionsIn) {
        return this.m_6431_(poseIn, dimensionsIn);
    }

    /** getStandingEyeHeight: 85% of the height. */
    protected float m_6431_(Pose poseIn, EntityDimensions dimensionsIn) {
        return dimensionsIn.f_20378_ * 0.85F;
    }

    // ------------------------------------------------------------------ attributes and health

    /** getAttributes */
    public AttributeMap m_21204_() {
        return this.attributes;
    }

    /** getAttribute: the instance, or null when the entity lacks the attribute. */
    @Nullable
    public AttributeInstance m_21051_(Attribute attributeIn) {
        return this.attributes.getInstance(attributeIn);
    }

    /** getAttributeValue (fails when the entity lacks the attribute) */
    public double m_21133_(Attribute attributeIn) {
        return this.attributes.getValue(attributeIn);
    }

    /** getAttributeBaseValue (fails when the entity lacks the attribute) */
    public double m_21172_(Attribute attributeIn) {
        return this.attributes.getBaseValue(attributeIn);
    }

    private double valueOr(Attribute attributeIn, double fallbackIn) {
        AttributeInstance instance = this.m_21051_(attributeIn);
        return instance == null ? fallbackIn : instance.m_22135_();
    }

    /** Stand-in only (getMaxHealth) */
    public float getMaxHealth() {
        return (float) this.m_21133_(Attributes.f_22276_);
    }

    /** getHealth */
    public float m_21223_() {
        return this.health;
    }

    /** setHealth: kept between 0 and the max health. */
    public void m_21153_(float healthIn) {
        this.health = Math.max(0.0F, Math.min(healthIn, this.getMaxHealth()));
    }

    /** Stand-in only (heal): adds health to a living entity. */
    public void heal(float amountIn) {
        if (this.health > 0.0F) {
            this.m_21153_(this.health + amountIn);
        }
    }

    /** Stand-in only (isDeadOrDying) */
    public boolean isDeadOrDying() {
        return this.health <= 0.0F;
    }

    /** isAlive: in its level with health left. */
    @Override
    public boolean m_6084_() {
        return !this.isRemoved() && this.health > 0.0F;
    }

    // ------------------------------------------------------------------ effects

    /** hasEffect */
    public boolean m_21023_(MobEffect effectIn) {
        return this.activeEffects.containsKey(effectIn);
    }

    /** getEffect: the active instance, or null. */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effectIn) {
        return this.activeEffects.get(effectIn);
    }

    /** Stand-in only (addEffect): adds or replaces the effect of that kind and applies its attribute modifiers. */
    public boolean addEffect(MobEffectInstance instanceIn) {
        MobEffectInstance previous = this.activeEffects.put(instanceIn.getEffect(), instanceIn);
        if (previous != null) {
            previous.getEffect().removeAttributeModifiers(this.attributes);
        }
        instanceIn.getEffect().addAttributeModifiers(this.attributes, instanceIn.m_19564_());
        return true;
    }

    /** Stand-in only (removeEffect): ends the effect and removes its attribute modifiers. */
    public boolean removeEffect(MobEffect effectIn) {
        MobEffectInstance removed = this.activeEffects.remove(effectIn);
        if (removed != null) {
            effectIn.removeAttributeModifiers(this.attributes);
        }
        return removed != null;
    }

    private void tickEffects() {
        for (MobEffectInstance instance : this.activeEffects.values().toArray(new MobEffectInstance[0])) {
            if (!instance.tick(this)) {
                this.removeEffect(instance.getEffect());
            }
        }
    }

    // ------------------------------------------------------------------ damage and death

    /** Stand-in only (isInvulnerableTo): whether that damage cannot hurt the entity. */
    public boolean isInvulnerableTo(DamageSource sourceIn) {
        return this.isRemoved();
    }

    /**
     * hurt: posts LivingAttackEvent (cancelled: no hit); on the server, unless dead or invulnerable to it, hurts
     * (within 10 ticks of a hit only by what exceeds the last hit), knocks the entity back from the causing entity,
     * and kills it when its health is gone.
     */
    @Override
    public boolean m_6469_(DamageSource sourceIn, float amountIn) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, sourceIn, amountIn))) {
            return false;
        }
        if (this.isInvulnerableTo(sourceIn) || this.m_9236_().m_5776_() || this.isDeadOrDying()) {
            return false;
        }
        boolean freshHit = true;
        if (this.invulnerableTime > 10) {
            if (amountIn <= this.lastHurt) {
                return false;
            }
            this.actuallyHurt(sourceIn, amountIn - this.lastHurt);
            this.lastHurt = amountIn;
            freshHit = false;
        } else {
            this.lastHurt = amountIn;
            this.invulnerableTime = 20;
            this.actuallyHurt(sourceIn, amountIn);
            this.f_20916_ = 10;
        }
        Entity attacker = sourceIn.getEntity();
        if (freshHit && attacker != null && attacker != this) {
            this.m_147240_(0.4D, attacker.m_20185_() - this.m_20185_(), attacker.m_20189_() - this.m_20189_());
        }
        if (this.isDeadOrDying()) {
            this.die(sourceIn);
        }
        return true;
    }

    /** Stand-in only (actuallyHurt): LivingHurtEvent then LivingDamageEvent may change or cancel the amount; then the health drops. */
    protected void actuallyHurt(DamageSource sourceIn, float amountIn) {
        LivingHurtEvent hurtEvent = new LivingHurtEvent(this, amountIn);
        if (MinecraftForge.EVENT_BUS.post(hurtEvent) || hurtEvent.getAmount() <= 0.0F) {
            return;
        }
        LivingDamageEvent damageEvent = new LivingDamageEvent(this, hurtEvent.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damageEvent) || damageEvent.getAmount() <= 0.0F) {
            return;
        }
        this.m_21153_(this.health - damageEvent.getAmount());
    }

    /** Stand-in only (die): posts LivingDeathEvent; unless a handler cancels it the entity is dead and takes the dying pose. */
    public void die(DamageSource sourceIn) {
        if (this.dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this))) {
            return;
        }
        this.dead = true;
        this.setPose(Pose.DYING);
    }

    /** Stand-in only (tickDeath): 20 ticks after death the server removes the entity. */
    protected void tickDeath() {
        this.f_20919_++;
        if (this.f_20919_ >= 20 && !this.m_9236_().m_5776_() && !this.isRemoved()) {
            this.m_142687_(RemovalReason.KILLED);
        }
    }

    /**
     * knockback: posts LivingKnockBackEvent (it may change strength and direction, or cancel); the strength left
     * after knockback resistance pushes the entity away from the direction (xIn, zIn), halving its motion, and up
     * when it stands on the ground.
     */
    public void m_147240_(double strengthIn, double xIn, double zIn) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strengthIn, xIn, zIn);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        double strength = event.getStrength() * (1.0D - this.valueOr(Attributes.KNOCKBACK_RESISTANCE, 0.0D));
        double length = Math.sqrt(event.getRatioX() * event.getRatioX() + event.getRatioZ() * event.getRatioZ());
        if (strength <= 0.0D || length < 1.0E-4D) {
            return;
        }
        double pushX = event.getRatioX() / length * strength;
        double pushZ = event.getRatioZ() / length * strength;
        Vec3 motion = this.m_20184_();
        this.m_20334_(motion.f_82479_ / 2.0D - pushX, this.m_20096_() ? Math.min(0.4D, motion.f_82480_ / 2.0D + strength) : motion.f_82480_,
                motion.f_82481_ / 2.0D - pushZ);
    }

    /**
     * Stand-in only (causeFallDamage): posts LivingFallEvent (it may change the distance and multiplier, or
     * cancel); then (distance - 3) times the multiplier, rounded up, hurts as fall damage.
     */
    @Override
    public boolean causeFallDamage(float distanceIn, float multiplierIn) {
        LivingFallEvent event = new LivingFallEvent(this, distanceIn, multiplierIn);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage > 0) {
            this.m_6469_(this.m_269291_().fall(), damage);
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ ticking and movement

    /**
     * tick: posts LivingTickEvent (cancelled: nothing else happens this tick), then the base tick (hurt and death
     * counters, effects on the server), the movement, the swing and the walk animation.
     */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        this.aiStep();
        this.f_20885_ = this.m_146908_();
        this.f_20883_ = this.m_146908_();
        this.updateSwingTime();
        double dx = this.m_20185_() - this.f_19854_;
        double dz = this.m_20189_() - this.f_19856_;
        this.f_267362_.update((float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0D, 1.0D), 0.4F);
    }

    @Override
    public void baseTick() {
        this.oAttackAnim = this.attackAnim;
        super.baseTick();
        this.f_20886_ = this.f_20885_;
        this.f_20884_ = this.f_20883_;
        if (this.f_20916_ > 0) {
            this.f_20916_--;
        }
        if (this.invulnerableTime > 0) {
            this.invulnerableTime--;
        }
        if (this.health > this.getMaxHealth()) {
            this.health = this.getMaxHealth();
        }
        if (this.isDeadOrDying()) {
            this.tickDeath();
        }
        if (!this.m_9236_().m_5776_()) {
            this.tickEffects();
        }
        this.fallFlyTicks = this.fallFlying ? this.fallFlyTicks + 1 : 0;
    }

    private void updateSwingTime() {
        if (this.f_20911_) {
            this.f_20913_++;
            if (this.f_20913_ >= SWING_DURATION) {
                this.f_20913_ = 0;
                this.f_20911_ = false;
            }
        } else {
            this.f_20913_ = 0;
        }
        this.attackAnim = (float) this.f_20913_ / SWING_DURATION;
    }

    /** Stand-in only (aiStep): jumps when asked and able, then travels with the inputs. */
    protected void aiStep() {
        if (this.noJumpDelay > 0) {
            this.noJumpDelay--;
        }
        if (this.isDeadOrDying() || this.isSleeping()) {
            this.xxa = 0.0F;
            this.zza = 0.0F;
            this.jumping = false;
        }
        if (this.jumping && this.m_20096_() && this.noJumpDelay == 0) {
            this.jumpFromGround();
            this.noJumpDelay = 10;
        }
        if (!this.isSleeping()) {
            this.travel(this.xxa, this.zza);
        }
    }

    /**
     * Stand-in only (jumpFromGround): the vertical motion becomes {@link #JUMP_POWER} (plus a forward push when
     * sprinting), then LivingJumpEvent is posted (its handlers may add to the motion).
     */
    public void jumpFromGround() {
        Vec3 motion = this.m_20184_();
        this.m_20334_(motion.f_82479_, JUMP_POWER, motion.f_82481_);
        if (this.m_20142_()) {
            double yaw = Math.toRadians(this.m_146908_());
            this.m_20256_(this.m_20184_().m_82520_(-Math.sin(yaw) * 0.2D, 0.0D, Math.cos(yaw) * 0.2D));
        }
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    /** Stand-in only: whether the entity flies (no gravity, damped vertical motion). */
    protected boolean isFlying() {
        return false;
    }

    /**
     * Stand-in only (travel): the inputs, turned by the yaw, accelerate the entity (about its movement speed on
     * the ground, 0.02 in the air, 0.05 flying); it moves; gravity (Forge's entity_gravity, else 0.08) pulls it
     * down unless it flies or has no gravity; friction slows it (0.546 on the ground, 0.91 in the air, vertical 0.98).
     */
    protected void travel(float strafeIn, float forwardIn) {
        boolean flying = this.isFlying();
        float friction = this.m_20096_() ? BLOCK_FRICTION * 0.91F : 0.91F;
        double speed = this.m_20096_() ? this.valueOr(Attributes.f_22279_, 0.1D) * (0.21600002D / (BLOCK_FRICTION * BLOCK_FRICTION * BLOCK_FRICTION))
                : flying ? 0.05D : 0.02D;
        double inputLength = strafeIn * strafeIn + forwardIn * forwardIn;
        if (inputLength >= 1.0E-7D) {
            double scale = speed / Math.max(1.0D, Math.sqrt(inputLength));
            double yaw = Math.toRadians(this.m_146908_());
            double x = strafeIn * scale;
            double z = forwardIn * scale;
            this.m_20256_(this.m_20184_().m_82520_(x * Math.cos(yaw) - z * Math.sin(yaw), 0.0D, z * Math.cos(yaw) + x * Math.sin(yaw)));
        }
        this.m_6478_(MoverType.SELF, this.m_20184_());
        Vec3 motion = this.m_20184_();
        double y = motion.f_82480_;
        if (flying) {
            y *= 0.6D;
        } else if (!this.m_20068_()) {
            y -= ForgeMod.ENTITY_GRAVITY.isPresent() ? this.valueOr(ForgeMod.ENTITY_GRAVITY.get(), DEFAULT_GRAVITY) : DEFAULT_GRAVITY;
        }
        this.m_20334_(motion.f_82479_ * friction, y * 0.98D, motion.f_82481_ * friction);
    }

    // ------------------------------------------------------------------ saving

    /** Writes Health, HurtTime, DeathTime, ActiveEffects and Attributes (base values and modifiers). */
    @Override
    protected void m_7380_(CompoundTag tagIn) {
        tagIn.m_128350_("Health", this.health);
        tagIn.m_128405_("HurtTime", this.f_20916_);
        tagIn.m_128405_("DeathTime", this.f_20919_);
        ListTag effects = new ListTag();
        for (MobEffectInstance instance : this.activeEffects.values()) {
            effects.add(instance.save(new CompoundTag()));
        }
        tagIn.m_128365_("ActiveEffects", effects);
        tagIn.m_128365_("Attributes", this.attributes.save());
    }

    /** Reads what {@link #m_7380_} wrote: the attributes first, then the effects and the health as saved. */
    @Override
    protected void m_7378_(CompoundTag tagIn) {
        this.attributes.load(tagIn.m_128437_("Attributes", 10));
        for (Tag entry : tagIn.m_128437_("ActiveEffects", 10)) {
            MobEffectInstance instance = entry instanceof CompoundTag compound ? MobEffectInstance.load(compound) : null;
            if (instance != null) {
                this.addEffect(instance);
            }
        }
        if (tagIn.m_128441_("Health")) {
            this.health = tagIn.m_128457_("Health");
        }
        this.f_20916_ = tagIn.m_128451_("HurtTime");
        this.f_20919_ = tagIn.m_128451_("DeathTime");
        this.dead = this.health <= 0.0F;
    }
}
