/* Stand-in for Minecraft's net.minecraft.world.level.Level (not the real class): only the members SpeedsCore calls.
 * Real: the block map of a flat world (stone for y <= 63 inside the world's height, air above; blocks set are remembered),
 * the entity list (joining posts EntityJoinLevelEvent, leaving EntityLeaveLevelEvent), game rules, day time, random, and
 * tick() posting LevelTickEvent and PlayerTickEvent around the ticks of its entities. Sounds, particles and level/game
 * events only leave a line in the event log the host prints. */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Level extends net.minecraftforge.common.capabilities.CapabilityProvider<Level> implements BlockGetter {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    /** Stand-in only: the lowest block height of the world. */
    public static final int MIN_BUILD_HEIGHT = -64;
    /** Stand-in only: one above the highest block height of the world. */
    public static final int MAX_BUILD_HEIGHT = 320;
    /** Stand-in only: the highest height of the flat stone floor. */
    public static final int FLOOR_TOP = 63;
    /** Stand-in only: how far (in blocks) the world reaches from its centre on x and z. */
    public static final int WORLD_BORDER = 30000000;
    /** The profiler of every level: it measures nothing. */
    private static final ProfilerFiller NO_PROFILER = new ProfilerFiller() {
        @Override
        public void m_6180_(String nameIn) {
        }

        @Override
        public void m_7238_() {
        }
    };
    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final GameRules ownGameRules = new GameRules();
    private final Map<BlockPos, BlockState> changedBlocks = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final List<String> eventLog = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;
    private long dayTime;

    /** Stand-in only: a level of this dimension on the client or the server side; attaches its capabilities (AttachCapabilitiesEvent). */
    protected Level(ResourceKey<Level> dimensionIn, boolean isClientSideIn) {
        super(Level.class);
        this.dimension = dimensionIn;
        this.f_46443_ = isClientSideIn;
        this.gatherCapabilities();
    }

    /** isClientSide() */
    public boolean m_5776_() {
        return this.f_46443_;
    }

    /** dimension() */
    public ResourceKey<Level> m_46472_() {
        return this.dimension;
    }

    /** getGameRules(): this level's own rules (a server level answers with the server's). */
    public GameRules m_46469_() {
        return this.ownGameRules;
    }

    /** getDayTime() */
    public long m_8044_() {
        return this.dayTime;
    }

    /** Stand-in only: sets the time of day (setDayTime). */
    public void setDayTime(long dayTimeIn) {
        this.dayTime = dayTimeIn;
    }

    /** getProfiler(): measures nothing. */
    public ProfilerFiller m_46473_() {
        return NO_PROFILER;
    }

    /** Stand-in only: the factory of this level's damage sources (damageSources). */
    public DamageSources damageSources() {
        return this.damageSources;
    }

    /** isInWorldBounds(BlockPos): inside the world's height and border. */
    public boolean m_46739_(BlockPos posIn) {
        return posIn.m_123342_() >= MIN_BUILD_HEIGHT && posIn.m_123342_() < MAX_BUILD_HEIGHT
                && Math.abs(posIn.m_123341_()) < WORLD_BORDER && Math.abs(posIn.m_123343_()) < WORLD_BORDER;
    }

    /** getBlockState(BlockPos): the block set there, else stone up to y 63 and air above (air outside the world). */
    @Override
    public BlockState m_8055_(BlockPos posIn) {
        BlockState changed = this.changedBlocks.get(posIn);
        if (changed != null) {
            return changed;
        }
        return this.generatedState(posIn);
    }

    private BlockState generatedState(BlockPos posIn) {
        return this.m_46739_(posIn) && posIn.m_123342_() <= FLOOR_TOP ? Blocks.STONE.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    /** getFluidState(BlockPos): the fluid of the block there. */
    @Override
    public FluidState m_6425_(BlockPos posIn) {
        return this.m_8055_(posIn).m_60819_();
    }

    /** getBlockEntity(BlockPos): null, as no stand-in block carries a block entity. */
    @Nullable
    public BlockEntity m_7702_(BlockPos posIn) {
        return null;
    }

    /** setBlock(BlockPos, BlockState, flags, recursionLeft): puts the state there; false outside the world or when nothing changes. */
    public boolean m_6933_(BlockPos posIn, BlockState stateIn, int flagsIn, int recursionLeftIn) {
        if (!this.m_46739_(posIn)) {
            return false;
        }
        BlockState oldState = this.m_8055_(posIn);
        if (oldState == stateIn) {
            return false;
        }
        BlockPos pos = new BlockPos(posIn.m_123341_(), posIn.m_123342_(), posIn.m_123343_());
        if (stateIn == this.generatedState(pos)) {
            this.changedBlocks.remove(pos);
        } else {
            this.changedBlocks.put(pos, stateIn);
        }
        this.onBlockChanged(pos, stateIn, flagsIn);
        return true;
    }

    /** setBlock(BlockPos, BlockState, flags) */
    public boolean m_7731_(BlockPos posIn, BlockState stateIn, int flagsIn) {
        return this.m_6933_(posIn, stateIn, flagsIn, 512);
    }

    /** setBlockAndUpdate(BlockPos, BlockState): setBlock with flags 3 (update neighbours, send to clients). */
    public boolean m_46597_(BlockPos posIn, BlockState stateIn) {
        return this.m_7731_(posIn, stateIn, 3);
    }

    /** Stand-in only: called after a block changed; a server level sends it to the clients when flag 2 is set. */
    protected void onBlockChanged(BlockPos posIn, BlockState stateIn, int flagsIn) {
    }

    /** getChunkSource(): a chunk is loaded when a player of this level stands within the view distance of it. */
    public ChunkSource m_7726_() {
        return new ChunkSource() {
            @Override
            public boolean m_5563_(int chunkXIn, int chunkZIn) {
                int distance = Level.this.getChunkViewDistance();
                for (Player player : Level.this.m_6907_()) {
                    int playerChunkX = Math.floorDiv((int) Math.floor(player.m_20185_()), 16);
                    int playerChunkZ = Math.floorDiv((int) Math.floor(player.m_20189_()), 16);
                    if (Math.abs(playerChunkX - chunkXIn) <= distance && Math.abs(playerChunkZ - chunkZIn) <= distance) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /** Stand-in only: how many chunks around a player stay loaded (a server level answers with its player list's view distance). */
    protected int getChunkViewDistance() {
        return 10;
    }

    /** addFreshEntity(Entity): adds the entity unless it is already here or an EntityJoinLevelEvent handler cancels it. */
    public boolean m_7967_(Entity entityIn) {
        if (this.entities.containsKey(entityIn.m_19879_())) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entityIn, this))) {
            return false;
        }
        this.entities.put(entityIn.m_19879_(), entityIn);
        return true;
    }

    /** Stand-in only: takes the entity out of the level and posts EntityLeaveLevelEvent (called when an entity is removed). */
    public void removeEntity(Entity entityIn) {
        if (this.entities.remove(entityIn.m_19879_()) != null) {
            MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entityIn));
        }
    }

    /** getEntity(int id) */
    @Nullable
    public Entity m_6815_(int idIn) {
        return this.entities.get(idIn);
    }

    /** Stand-in only: every entity of the level, in the order they joined (getAllEntities). */
    public List<Entity> getAllEntities() {
        return List.copyOf(this.entities.values());
    }

    /** getEntities(): every entity of the level, for the reflection call of the client helpers. */
    protected LevelEntityGetter<Entity> m_142646_() {
        return this::getAllEntities;
    }

    /** getEntities(Entity except, AABB, Predicate): the entities other than except whose box meets the area and that pass the test. */
    public List<Entity> m_6249_(@Nullable Entity exceptIn, AABB areaIn, Predicate<? super Entity> predicateIn) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : this.entities.values()) {
            if (entity != exceptIn && entity.m_20191_().m_82381_(areaIn) && predicateIn.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    /** getEntities(Entity except, AABB): the entities other than except whose box meets the area, spectators left out. */
    public List<Entity> m_45933_(@Nullable Entity exceptIn, AABB areaIn) {
        return this.m_6249_(exceptIn, areaIn, entity -> !entity.m_5833_());
    }

    /** players(): the players in this level. */
    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : this.entities.values()) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    /** levelEvent(int type, BlockPos, int data): recorded in the event log. */
    public void m_46796_(int typeIn, BlockPos posIn, int dataIn) {
        this.recordEvent("levelEvent " + typeIn + " at " + posIn + " data " + dataIn);
    }

    /** gameEvent(Entity, GameEvent, Vec3): recorded in the event log. */
    public void m_220400_(@Nullable Entity entityIn, GameEvent eventIn, Vec3 posIn) {
        this.recordEvent("gameEvent " + eventIn + " at " + posIn + " by " + entityIn);
    }

    /** gameEvent(GameEvent, BlockPos, GameEvent.Context): recorded in the event log. */
    public void m_220407_(GameEvent eventIn, BlockPos posIn, GameEvent.Context contextIn) {
        this.recordEvent("gameEvent " + eventIn + " at " + posIn + " by " + contextIn.sourceEntity() + " on " + contextIn.affectedState());
    }

    /** playLocalSound(x, y, z, SoundEvent, SoundSource, volume, pitch, distanceDelay): recorded in the event log. */
    public void m_7785_(double xIn, double yIn, double zIn, SoundEvent soundIn, SoundSource sourceIn, float volumeIn, float pitchIn, boolean distanceDelayIn) {
        this.recordEvent("sound " + soundIn + " (" + sourceIn + ") at " + xIn + ", " + yIn + ", " + zIn + " volume " + volumeIn + " pitch " + pitchIn);
    }

    /** addParticle(ParticleOptions, x, y, z, xSpeed, ySpeed, zSpeed): recorded in the event log. */
    public void m_7106_(ParticleOptions particleIn, double xIn, double yIn, double zIn, double xSpeedIn, double ySpeedIn, double zSpeedIn) {
        this.recordEvent("particle " + particleName(particleIn) + " at " + xIn + ", " + yIn + ", " + zIn);
    }

    /** Stand-in only: the registry name of the particle's type, for the event log. */
    protected static String particleName(ParticleOptions particleIn) {
        ResourceLocation name = ForgeRegistries.PARTICLE_TYPES.getKey(particleIn.getType());
        return name == null ? String.valueOf(particleIn) : name.toString();
    }

    /** Stand-in only: adds a line to the event log (sounds, particles, level and game events, drops). */
    public void recordEvent(String lineIn) {
        this.eventLog.add(lineIn);
    }

    /** Stand-in only: one game tick: LevelTickEvent START, time moves on, each entity ticks (a player between PlayerTickEvent START and END), LevelTickEvent END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        this.tickTime();
        for (Entity entity : this.getAllEntities()) {
            if (this.entities.get(entity.m_19879_()) != entity) {
                continue;
            }
            if (entity instanceof Player player) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START));
                entity.m_8119_();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END));
            } else {
                entity.m_8119_();
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    /** Stand-in only: moves the game time and the time of day on by one tick (a server level also ends the night of its sleepers). */
    protected void tickTime() {
        this.gameTime++;
        this.dayTime++;
    }
}
