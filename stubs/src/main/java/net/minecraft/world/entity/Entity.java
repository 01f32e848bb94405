/* Stand-in for Minecraft's net.minecraft.world.entity.Entity (not the real class): only the members SpeedsCore calls. Real: id, UUID, position and old position, rotation, motion, bounding box from its dimensions and pose, moves that collide with the level's full blocks, tags, custom name, NBT save/load (Forge caps under "ForgeCaps"); no riding. */
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.event.entity.EntityEvent;

/** Anything that lives in a level and moves: players, mobs, projectiles, falling blocks. */
public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final double COLLISION_EPSILON = 1.0E-7D;

    private int id = ENTITY_COUNTER.incrementAndGet();
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** xo: x at the start of the tick */
    public double f_19854_;
    /** yo */
    public double f_19855_;
    /** zo */
    public double f_19856_;
    /** xOld: x before the last tick */
    public double f_19790_;
    /** yOld */
    public double f_19791_;
    /** zOld */
    public double f_19792_;
    /** yRotO: yaw at the start of the tick */
    public float f_19859_;
    /** xRotO: pitch at the start of the tick */
    public float f_19860_;
    /** tickCount: ticks lived */
    public int f_19797_;
    /** noCulling */
    public boolean f_19811_;
    /** blocksBuilding */
    public boolean f_19850_;
    /** Stand-in only (noPhysics): the entity moves through blocks. */
    public boolean noPhysics;
    /** Stand-in only (verticalCollision): the last move was stopped up or down. */
    public boolean verticalCollision;
    /** Stand-in only (fallDistance): how far the entity has fallen since it last stood. */
    public float fallDistance;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private Pose pose = Pose.STANDING;
    private boolean onGround;
    private boolean noGravity;
    private boolean invisible;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private final Set<String> tags = new LinkedHashSet<>();
    @Nullable
    private Component customName;
    @Nullable
    private RemovalReason removalReason;

    /** A new entity of that type in the level at (0, 0, 0), its synched data defined and its capabilities attached. */
    public Entity(EntityType<?> typeIn, Level levelIn) {
        super(Entity.class);
        this.type = typeIn;
        this.level = levelIn;
        this.dimensions = typeIn.getDimensions();
        this.bb = this.dimensions.makeBoundingBox(0.0D, 0.0D, 0.0D);
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.eyeHeight = this.getEyeHeight(Pose.STANDING, this.dimensions);
        this.gatherCapabilities();
    }

    /** defineSynchedData: defines the entity's synched values in {@link #f_19804_}. */
    protected abstract void m_8097_();

    /** readAdditionalSaveData: reads what the subclass saved. */
    protected abstract void m_7378_(CompoundTag tagIn);

    /** addAdditionalSaveData: writes the subclass's own data. */
    protected abstract void m_7380_(CompoundTag tagIn);

    /** getAddEntityPacket: the stand-in network has no spawn packets, so this is null. */
    public Packet<ClientGamePacketListener> m_5654_() {
        return null;
    }

    // ------------------------------------------------------------------ identity

    /** getId: the number of the entity in its level (the client copy carries the server's). */
    public int m_19879_() {
        return this.id;
    }

    /** Stand-in only (setId): gives the entity the id of its server-side twin. */
    public void setId(int idIn) {
        this.id = idIn;
    }

    /** getUUID */
    public UUID m_20148_() {
        return this.uuid;
    }

    /** Stand-in only (setUUID) */
    public void setUUID(UUID uuidIn) {
        this.uuid = uuidIn;
    }

    /** getStringUUID */
    public String m_20149_() {
        return this.uuid.toString();
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return this.type;
    }

    /** level: the level the entity is in. */
    public Level m_9236_() {
        return this.level;
    }

    /** damageSources: the damage source factory of the entity's level. */
    public DamageSources m_269291_() {
        return this.level.damageSources();
    }

    /** getEntityData */
    public SynchedEntityData m_20088_() {
        return this.f_19804_;
    }

    // ------------------------------------------------------------------ names, tags, flags

    /** Stand-in only (getName): the custom name, else the type's name. */
    public Component getName() {
        return this.customName != null ? this.customName : this.type.getDescription();
    }

    /** getDisplayName: the name as shown (no team decoration here). */
    public Component m_5446_() {
        return this.getName();
    }

    /** getCustomName */
    @Nullable
    public Component m_7770_() {
        return this.customName;
    }

    /** hasCustomName */
    public boolean m_8077_() {
        return this.customName != null;
    }

    /** Stand-in only (setCustomName) */
    public void setCustomName(@Nullable Component nameIn) {
        this.customName = nameIn;
    }

    /** sendSystemMessage: a plain entity ignores messages; players show them. */
    public void m_213846_(Component messageIn) {
    }

    /** getTeam: the stand-in has no scoreboard teams, so none. */
    @Nullable
    public Team m_5647_() {
        return null;
    }

    /** getTags */
    public Set<String> m_19880_() {
        return this.tags;
    }

    /** addTag: false when the tag was there or the entity has 1024 tags. */
    public boolean m_20049_(String tagIn) {
        return this.tags.size() < 1024 && this.tags.add(tagIn);
    }

    /** removeTag */
    public boolean m_20137_(String tagIn) {
        return this.tags.remove(tagIn);
    }

    /** isInvisible */
    public boolean m_20145_() {
        return this.invisible;
    }

    /** setInvisible */
    public void m_6842_(boolean invisibleIn) {
        this.invisible = invisibleIn;
    }

    /** isInvisibleTo: spectators see everything, teammates may see invisible friends, others follow isInvisible. */
    public boolean m_20177_(Player playerIn) {
        if (playerIn.m_5833_()) {
            return false;
        }
        Team team = this.m_5647_();
        if (team != null && playerIn.m_5647_() == team && team.m_6259_()) {
            return false;
        }
        return this.m_20145_();
    }

    /** isSprinting */
    public boolean m_20142_() {
        return this.sprinting;
    }

    /** Stand-in only (setSprinting) */
    public void setSprinting(boolean sprintingIn) {
        this.sprinting = sprintingIn;
    }

    /** Stand-in only (isShiftKeyDown): the sneak key is held. */
    public boolean isShiftKeyDown() {
        return this.shiftKeyDown;
    }

    /** Stand-in only (setShiftKeyDown) */
    public void setShiftKeyDown(boolean shiftKeyDownIn) {
        this.shiftKeyDown = shiftKeyDownIn;
    }

    /** isDiscrete: sneaking (the name tag is hidden). */
    public boolean m_20163_() {
        return this.isShiftKeyDown();
    }

    /** isCrouching */
    public boolean m_6047_() {
        return this.pose == Pose.CROUCHING;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    /** isPickable: whether aiming picks it (plain entities cannot be picked). */
    public boolean m_6087_() {
        return false;
    }

    /** ignoreExplosion */
    public boolean m_6128_() {
        return false;
    }

    /** isOnFire */
    public boolean m_6060_() {
        return this.remainingFireTicks > 0;
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return this.noGravity;
    }

    /** isInWater: a fluid fills the block at the feet (the stand-in world holds no lava, so any fluid counts). */
    public boolean m_20069_() {
        return !this.level.m_6425_(this.blockPosition).m_192917_(Fluids.f_76191_);
    }

    /** isInWaterRainOrBubble: as isInWater (no rain or bubbles here). */
    public boolean m_20071_() {
        return this.m_20069_();
    }

    /** isInWaterOrBubble: as isInWater. */
    public boolean m_20072_() {
        return this.m_20069_();
    }

    /** isInLava: never, the stand-in world holds no lava. */
    public boolean m_20077_() {
        return false;
    }

    /** isVisuallySwimming */
    public boolean m_6067_() {
        return this.pose == Pose.SWIMMING;
    }

    /** isPassenger: riding is not simulated, so never. */
    public boolean m_20159_() {
        return this.m_20202_() != null;
    }

    /** isVehicle: riding is not simulated, so never. */
    public boolean m_20160_() {
        return false;
    }

    /** getVehicle: riding is not simulated, so none. */
    @Nullable
    public Entity m_20202_() {
        return null;
    }

    /** getNameTagOffsetY: half a block above the head. */
    public float m_278726_() {
        return this.dimensions.f_20378_ + 0.5F;
    }

    // ------------------------------------------------------------------ position, rotation, motion

    /** position */
    public Vec3 m_20182_() {
        return this.position;
    }

    /** blockPosition: the block the feet are in. */
    public BlockPos m_20183_() {
        return this.blockPosition;
    }

    /** getX */
    public double m_20185_() {
        return this.position.f_82479_;
    }

    /** getY */
    public double m_20186_() {
        return this.position.f_82480_;
    }

    /** getZ */
    public double m_20189_() {
        return this.position.f_82481_;
    }

    /** getEyeY */
    public double m_20188_() {
        return this.position.f_82480_ + this.eyeHeight;
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(this.m_20185_(), this.m_20188_(), this.m_20189_());
    }

    /** Stand-in only (getEyeHeight): the eye height of the current dimensions. */
    public float getEyeHeight() {
        return this.eyeHeight;
    }

    /** setPos: moves the feet there and the box with them. */
    public void m_6034_(double xIn, double yIn, double zIn) {
        this.position = new Vec3(xIn, yIn, zIn);
        this.blockPosition = BlockPos.m_274561_(xIn, yIn, zIn);
        this.bb = this.dimensions.makeBoundingBox(xIn, yIn, zIn);
    }

    /** setPos */
    public void m_146884_(Vec3 positionIn) {
        this.m_6034_(positionIn.f_82479_, positionIn.f_82480_, positionIn.f_82481_);
    }

    /** teleportTo: moves there at once (the old positions too, so nothing is interpolated). */
    public void m_6021_(double xIn, double yIn, double zIn) {
        this.m_6034_(xIn, yIn, zIn);
        this.f_19854_ = this.f_19790_ = xIn;
        this.f_19855_ = this.f_19791_ = yIn;
        this.f_19856_ = this.f_19792_ = zIn;
    }

    /** distanceToSqr */
    public double m_20238_(Vec3 pointIn) {
        return this.m_20275_(pointIn.f_82479_, pointIn.f_82480_, pointIn.f_82481_);
    }

    /** distanceToSqr */
    public double m_20275_(double xIn, double yIn, double zIn) {
        double dx = this.m_20185_() - xIn;
        double dy = this.m_20186_() - yIn;
        double dz = this.m_20189_() - zIn;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getYRot: yaw in degrees, 0 facing +z, 90 facing -x. */
    public float m_146908_() {
        return this.yRot;
    }

    /** setYRot */
    public void m_146922_(float yRotIn) {
        if (Float.isFinite(yRotIn)) {
            this.yRot = yRotIn;
        }
    }

    /** getXRot: pitch in degrees, positive looking down. */
    public float m_146909_() {
        return this.xRot;
    }

    /** setXRot */
    public void m_146926_(float xRotIn) {
        if (Float.isFinite(xRotIn)) {
            this.xRot = xRotIn;
        }
    }

    /** getViewYRot: the yaw at the partial tick. */
    public float m_5675_(float partialTickIn) {
        return partialTickIn == 1.0F ? this.yRot : this.f_19859_ + (this.yRot - this.f_19859_) * partialTickIn;
    }

    /** getViewVector: the unit look vector at the partial tick. */
    public Vec3 m_20252_(float partialTickIn) {
        float pitch = partialTickIn == 1.0F ? this.xRot : this.f_19860_ + (this.xRot - this.f_19860_) * partialTickIn;
        return calculateViewVector(pitch, this.m_5675_(partialTickIn));
    }

    /** getLookAngle */
    public Vec3 m_20154_() {
        return this.m_20252_(1.0F);
    }

    /** Stand-in only: the unit vector of a pitch and yaw in degrees. */
    protected static Vec3 calculateViewVector(float xRotIn, float yRotIn) {
        double pitch = Math.toRadians(xRotIn);
        double yaw = Math.toRadians(-yRotIn);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** getDirection: the horizontal direction of the yaw. */
    public Direction m_6350_() {
        return switch (Math.floorMod((int) Math.floor(this.yRot / 90.0D + 0.5D), 4)) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    /** getDeltaMovement: the motion per tick. */
    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motionIn) {
        this.deltaMovement = motionIn;
    }

    /** setDeltaMovement */
    public void m_20334_(double xIn, double yIn, double zIn) {
        this.m_20256_(new Vec3(xIn, yIn, zIn));
    }

    /** onGround: the last move ended on a block. */
    public boolean m_20096_() {
        return this.onGround;
    }

    /** Stand-in only (setOnGround) */
    public void setOnGround(boolean onGroundIn) {
        this.onGround = onGroundIn;
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return this.bb;
    }

    /**
     * move: moves by the vector, stopped by the full blocks of the level (those with collision) axis by axis
     * (y, then x, then z). Sets the collision flags and onGround, zeroes the motion along a blocked axis and
     * counts the fall distance; landing calls {@link #causeFallDamage}.
     */
    public void m_6478_(MoverType typeIn, Vec3 movementIn) {
        if (this.noPhysics) {
            this.m_6034_(this.m_20185_() + movementIn.f_82479_, this.m_20186_() + movementIn.f_82480_, this.m_20189_() + movementIn.f_82481_);
            return;
        }
        List<AABB> obstacles = this.blockBoxesAround(this.bb.m_82369_(movementIn));
        AABB box = this.bb;
        double dy = clipAxis(obstacles, box, movementIn.f_82480_, 1);
        box = offset(box, 0.0D, dy, 0.0D);
        double dx = clipAxis(obstacles, box, movementIn.f_82479_, 0);
        box = offset(box, dx, 0.0D, 0.0D);
        double dz = clipAxis(obstacles, box, movementIn.f_82481_, 2);
        this.m_6034_(this.position.f_82479_ + dx, this.position.f_82480_ + dy, this.position.f_82481_ + dz);
        this.verticalCollision = dy != movementIn.f_82480_;
        this.onGround = this.verticalCollision && movementIn.f_82480_ < 0.0D;
        if (this.onGround) {
            if (this.fallDistance > 0.0F) {
                this.causeFallDamage(this.fallDistance, 1.0F);
            }
            this.fallDistance = 0.0F;
        } else if (dy < 0.0D) {
            this.fallDistance -= (float) dy;
        }
        Vec3 motion = this.deltaMovement;
        this.m_20334_(dx != movementIn.f_82479_ ? 0.0D : motion.f_82479_, this.verticalCollision ? 0.0D : motion.f_82480_,
                dz != movementIn.f_82481_ ? 0.0D : motion.f_82481_);
    }

    /** Stand-in only (causeFallDamage): landing after a fall; plain entities take no damage. */
    public boolean causeFallDamage(float distanceIn, float multiplierIn) {
        return false;
    }

    private List<AABB> blockBoxesAround(AABB areaIn) {
        List<AABB> boxes = new ArrayList<>();
        int minX = (int) Math.floor(areaIn.f_82288_ - COLLISION_EPSILON);
        int minY = (int) Math.floor(areaIn.f_82289_ - COLLISION_EPSILON);
        int minZ = (int) Math.floor(areaIn.f_82290_ - COLLISION_EPSILON);
        int maxX = (int) Math.floor(areaIn.f_82291_ + COLLISION_EPSILON);
        int maxY = (int) Math.floor(areaIn.f_82292_ + COLLISION_EPSILON);
        int maxZ = (int) Math.floor(areaIn.f_82293_ + COLLISION_EPSILON);
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = this.level.m_8055_(pos);
                    if (state.m_60734_().hasCollision()) {
                        boxes.add(new AABB(x, y, z, x + 1, y + 1, z + 1));
                    }
                }
            }
        }
        return boxes;
    }

    private static double clipAxis(List<AABB> obstaclesIn, AABB boxIn, double deltaIn, int axisIn) {
        double delta = deltaIn;
        for (AABB obstacle : obstaclesIn) {
            if (delta == 0.0D) {
                break;
            }
            if (!overlapsBeside(obstacle, boxIn, axisIn)) {
                continue;
            }
            if (delta > 0.0D && min(obstacle, axisIn) >= max(boxIn, axisIn) - COLLISION_EPSILON) {
                delta = Math.min(delta, min(obstacle, axisIn) - max(boxIn, axisIn));
            } else if (delta < 0.0D && max(obstacle, axisIn) <= min(boxIn, axisIn) + COLLISION_EPSILON) {
                delta = Math.max(delta, max(obstacle, axisIn) - min(boxIn, axisIn));
            }
        }
        return delta;
    }

    private static boolean overlapsBeside(AABB firstIn, AABB secondIn, int axisIn) {
        for (int axis = 0; axis < 3; axis++) {
            if (axis != axisIn && (min(firstIn, axis) >= max(secondIn, axis) - COLLISION_EPSILON || max(firstIn, axis) <= min(secondIn, axis) + COLLISION_EPSILON)) {
                return false;
            }
        }
        return true;
    }

    private static double min(AABB boxIn, int axisIn) {
        return axisIn == 0 ? boxIn.f_82288_ : axisIn == 1 ? boxIn.f_82289_ : boxIn.f_82290_;
    }

    private static double max(AABB boxIn, int axisIn) {
        return axisIn == 0 ? boxIn.f_82291_ : axisIn == 1 ? boxIn.f_82292_ : boxIn.f_82293_;
    }

    private static AABB offset(AABB boxIn, double dxIn, double dyIn, double dzIn) {
        return new AABB(boxIn.f_82288_ + dxIn, boxIn.f_82289_ + dyIn, boxIn.f_82290_ + dzIn, boxIn.f_82291_ + dxIn, boxIn.f_82292_ + dyIn, boxIn.f_82293_ + dzIn);
    }

    // ------------------------------------------------------------------ pose and dimensions

    /** getPose */
    public Pose m_20089_() {
        return this.pose;
    }

    /** Stand-in only (setPose): a new pose recomputes the dimensions. */
    public void setPose(Pose poseIn) {
        if (this.pose != poseIn) {
            this.pose = poseIn;
            this.m_6210_();
        }
    }

    /** getDimensions: the dimensions of the pose (the type's own, for a plain entity). */
    public EntityDimensions m_6972_(Pose poseIn) {
        return this.type.getDimensions();
    }

    /** Stand-in only (getEyeHeight): the eye height for a pose and dimensions; 85% of the height here. */
    protected float getEyeHeight(Pose poseIn, EntityDimensions dimensionsIn) {
        return dimensionsIn.f_20378_ * 0.85F;
    }

    /** getEyeHeightAccess (Forge's public door to the protected eye height of a pose and dimensions). */
    public final float getEyeHeightAccess(Pose poseIn, EntityDimensions dimensionsIn) {
        return this.getEyeHeight(poseIn, dimensionsIn);
    }

    /**
     * refreshDimensions: takes the dimensions and eye height of the current pose, as changed by the handlers of
     * EntityEvent.Size, and rebuilds the box around the feet.
     */
    public void m_6210_() {
        Pose currentPose = this.m_20089_();
        EntityDimensions newDimensions = this.m_6972_(currentPose);
        EntityEvent.Size sizeEvent = new EntityEvent.Size(this, currentPose, newDimensions, this.getEyeHeight(currentPose, newDimensions));
        MinecraftForge.EVENT_BUS.post(sizeEvent);
        this.dimensions = sizeEvent.getNewSize();
        this.eyeHeight = sizeEvent.getNewEyeHeight();
        this.bb = this.dimensions.makeBoundingBox(this.position.f_82479_, this.position.f_82480_, this.position.f_82481_);
    }

    // ------------------------------------------------------------------ ticking, damage, removal

    /** tick: one game tick (here the base tick: old positions, tick count, fire). */
    public void m_8119_() {
        this.baseTick();
    }

    /** Stand-in only (baseTick): remembers the old position and rotation and counts the tick. */
    public void baseTick() {
        this.f_19797_++;
        this.f_19854_ = this.f_19790_ = this.m_20185_();
        this.f_19855_ = this.f_19791_ = this.m_20186_();
        this.f_19856_ = this.f_19792_ = this.m_20189_();
        this.f_19859_ = this.yRot;
        this.f_19860_ = this.xRot;
        if (this.remainingFireTicks > 0) {
            this.remainingFireTicks--;
        }
    }

    /** hurt: a plain entity takes no damage. */
    public boolean m_6469_(DamageSource sourceIn, float amountIn) {
        return false;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !this.isRemoved();
    }

    /** remove: marks the entity removed, invalidates its capabilities and takes it out of its level. */
    public void m_142687_(RemovalReason reasonIn) {
        if (this.removalReason == null) {
            this.removalReason = reasonIn;
            this.invalidateCaps();
            this.level.removeEntity(this);
        }
    }

    /** discard */
    public void m_146870_() {
        this.m_142687_(RemovalReason.DISCARDED);
    }

    /** Stand-in only (isRemoved) */
    public boolean isRemoved() {
        return this.removalReason != null;
    }

    // ------------------------------------------------------------------ saving

    /**
     * Stand-in only (saveWithoutId): writes Pos, Motion, Rotation, FallDistance, Fire, OnGround, NoGravity,
     * Invisible, UUID, CustomName (as text), Tags, ForgeCaps, then the subclass data.
     */
    public CompoundTag saveWithoutId(CompoundTag tagIn) {
        tagIn.m_128365_("Pos", writeVec(this.position));
        tagIn.m_128365_("Motion", writeVec(this.deltaMovement));
        CompoundTag rotation = new CompoundTag();
        rotation.m_128350_("yaw", this.yRot);
        rotation.m_128350_("pitch", this.xRot);
        tagIn.m_128365_("Rotation", rotation);
        tagIn.m_128350_("FallDistance", this.fallDistance);
        tagIn.m_128405_("Fire", this.remainingFireTicks);
        tagIn.m_128379_("OnGround", this.onGround);
        tagIn.m_128379_("NoGravity", this.noGravity);
        tagIn.m_128379_("Invisible", this.invisible);
        tagIn.m_128359_("UUID", this.uuid.toString());
        if (this.customName != null) {
            tagIn.m_128359_("CustomName", this.customName.getString());
        }
        ListTag tagList = new ListTag();
        for (String tag : this.tags) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("Name", tag);
            tagList.add(entry);
        }
        tagIn.m_128365_("Tags", tagList);
        CompoundTag caps = this.serializeCaps();
        if (caps != null) {
            tagIn.m_128365_("ForgeCaps", caps);
        }
        this.m_7380_(tagIn);
        return tagIn;
    }

    /** Stand-in only (load): reads what {@link #saveWithoutId} wrote. */
    public void load(CompoundTag tagIn) {
        Vec3 pos = readVec(tagIn.m_128469_("Pos"));
        this.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        this.deltaMovement = readVec(tagIn.m_128469_("Motion"));
        CompoundTag rotation = tagIn.m_128469_("Rotation");
        this.m_146922_(rotation.m_128457_("yaw"));
        this.m_146926_(rotation.m_128457_("pitch"));
        this.f_19859_ = this.yRot;
        this.f_19860_ = this.xRot;
        this.fallDistance = tagIn.m_128457_("FallDistance");
        this.remainingFireTicks = tagIn.m_128451_("Fire");
        this.onGround = tagIn.m_128471_("OnGround");
        this.noGravity = tagIn.m_128471_("NoGravity");
        this.invisible = tagIn.m_128471_("Invisible");
        if (tagIn.m_128441_("UUID")) {
            this.uuid = UUID.fromString(tagIn.m_128461_("UUID"));
        }
        this.customName = tagIn.m_128441_("CustomName") ? Component.m_237113_(tagIn.m_128461_("CustomName")) : null;
        this.tags.clear();
        for (Tag entry : tagIn.m_128437_("Tags", 10)) {
            if (entry instanceof CompoundTag compound) {
                this.tags.add(compound.m_128461_("Name"));
            }
        }
        if (tagIn.m_128441_("ForgeCaps")) {
            this.deserializeCaps(tagIn.m_128469_("ForgeCaps"));
        }
        this.m_7378_(tagIn);
    }

    private static CompoundTag writeVec(Vec3 vecIn) {
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("x", vecIn.f_82479_);
        tag.m_128347_("y", vecIn.f_82480_);
        tag.m_128347_("z", vecIn.f_82481_);
        return tag;
    }

    private static Vec3 readVec(CompoundTag tagIn) {
        return new Vec3(tagIn.m_128459_("x"), tagIn.m_128459_("y"), tagIn.m_128459_("z"));
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "['" + this.getName().getString() + "'/" + this.id + ", x=" + this.m_20185_()
                + ", y=" + this.m_20186_() + ", z=" + this.m_20189_() + "]";
    }

    /** Why an entity left its level. */
    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_WITH_PLAYER
    }
}
