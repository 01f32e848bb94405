/*
 * Base class for GeckoLib effect entities bound to an origin entity, whose UUID and numeric id are
 * held in synced entity data. Subclasses decide through canStillExist whether the effect may
 * remain, and each tick discards it once that returns false where the level's m_5776_ is false.
 * getOriginEntity resolves the origin by UUID through ServerLevel when m_5776_ is false, and
 * otherwise by id, accepting the result only if its UUID matches.
 */
package fr.telberio.speedscore.common.entities.effects;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class EffectEntity extends Entity implements GeoEntity {

	/**
	 * Default values set in m_8097_ are an empty UUID and -1, which getOriginEntity treats as no
	 * origin; the three-argument constructor overwrites both.
	 */
	public static final EntityDataAccessor<Optional<UUID>> ORIGIN_ENTITY_UUID = SynchedEntityData.m_135353_(EffectEntity.class, EntityDataSerializers.f_135041_);
	public static final EntityDataAccessor<Integer> ORIGIN_ENTITY_ID = SynchedEntityData.m_135353_(EffectEntity.class, EntityDataSerializers.f_135028_);

	protected final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	public EffectEntity(EntityType<?> entityTypeIn, Level levelIn) {
		super(entityTypeIn, levelIn);
	}

	/**
	 * Stores both keys because getOriginEntity needs the UUID in every case and the id where
	 * m_5776_ is true.
	 */
	public EffectEntity(EntityType<?> entityTypeIn, Level levelIn, Entity originEntityIn) {
		super(entityTypeIn, levelIn);
		this.f_19804_.m_135381_(ORIGIN_ENTITY_UUID, Optional.of(originEntityIn.m_20148_()));
		this.f_19804_.m_135381_(ORIGIN_ENTITY_ID, originEntityIn.m_19879_());
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	/**
	 * Queried every tick where m_5776_ is false; returning false discards the effect.
	 */
	public abstract boolean canStillExist();

	public boolean hasCollision() {
		return false;
	}

	@Nullable
	public UUID getOriginEntityUUID() {
		return this.f_19804_.m_135370_(ORIGIN_ENTITY_UUID).orElse(null);
	}

	public int getOriginEntityId() {
		return this.f_19804_.m_135370_(ORIGIN_ENTITY_ID);
	}

	/**
	 * Returns null when no UUID is set. Where m_5776_ is true an id of -1 also gives null, and an
	 * entity found by id is accepted only if its UUID matches, so an id now held by another entity
	 * does not resolve.
	 */
	@Nullable
	public Entity getOriginEntity() {
		if (this.getOriginEntityUUID() != null) {
			if (!this.m_9236_().m_5776_()) {
				return ((ServerLevel)this.m_9236_()).m_8791_(this.getOriginEntityUUID());
			} else if (this.getOriginEntityId() != -1) {
				Entity entity = this.m_9236_().m_6815_(this.getOriginEntityId());
				if (entity != null && entity.m_20148_().equals(this.getOriginEntityUUID())) {
					return entity;
				}
			}
		}
		return null;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Removal is decided only where m_5776_ is false, and only after the parent tick has run.
		if (!this.m_9236_().m_5776_() && !this.canStillExist()) {
			this.m_142687_(RemovalReason.DISCARDED);
		}
	}

	@Override
	protected void m_8097_() {
		this.f_19804_.m_135372_(ORIGIN_ENTITY_UUID, Optional.empty());
		this.f_19804_.m_135372_(ORIGIN_ENTITY_ID, -1);
	}

	@Override
	protected void m_7378_(CompoundTag compoundTagIn) {

	}

	@Override
	protected void m_7380_(CompoundTag compoundTagIn) {

	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

}
