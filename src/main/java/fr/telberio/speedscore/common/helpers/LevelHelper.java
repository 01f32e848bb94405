/*
 * Helpers that act on a Level from a center point: entity lookup by UUID, ring and sphere walks
 * that hand each sampled block to a PredicateBlockEffect callback, and three ray-based explosions
 * that lose strength as they pass through blocks. The ray explosions read each block's resistance
 * through the reflected explosionResistanceField and use the static sine and cosine tables for
 * angles in whole degrees. They gather positions first and pass them all in one call to the
 * level's LEVEL_MANIPULATOR capability. CustomExplosion is a subclass of Explosion, built and run
 * by the explode overloads, which send its collected blocks to that same capability.
 */
package fr.telberio.speedscore.common.helpers;

import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Pair;

import fr.telberio.speedscore.client.helpers.ClientAbilityHelper;
import fr.telberio.speedscore.common.capabilities.level_manipulator.LevelManipulatorInterface;
import fr.telberio.speedscore.common.capabilities.level_manipulator.LevelManipulatorProvider;
import fr.telberio.speedscore.common.entities.effects.SyncedFallingBlockEntity;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.ProtectionEnchantment;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

public class LevelHelper {
	/**
	 * Resolved once when the class loads; each ray method reads it with getFloat on a block, and
	 * if that read throws, the method keeps the fallback resistance 3.6E6F.
	 */
	public static Field explosionResistanceField = ObfuscationReflectionHelper.findField(BlockBehaviour.class, "f_60444_");
	/**
	 * Both tables have 360 entries, where index n holds the cosine or sine of n degrees; for
	 * example, index 90 gives sin 1.0. Callers must pass integer angles from 0 to 359.
	 */
	public static List<Double> preCalculedTable_cosIntegerDegree = NonNullList.m_122779_();
	public static List<Double> preCalculedTable_sinIntegerDegree = NonNullList.m_122779_();
	static {
		for(int angle = 0; angle < 360 ; angle++){
			double radianAngle = angle * MathHelper.DEGREES_TO_RADIANS_FACTOR_D;
			preCalculedTable_cosIntegerDegree.add(Math.cos(radianAngle));
			preCalculedTable_sinIntegerDegree.add(Math.sin(radianAngle));
		}
	}
	
	
	/**
	 * When m_5776_ is true, gets the level's LevelEntityGetter by invoking
	 * ClientAbilityHelper.getEntities through reflection, then scans m_142273_ in order and
	 * returns the first entity whose m_20148_ equals the UUID. It returns null if the reflective
	 * call throws or nothing matches. Otherwise the level is cast to ServerLevel, so any level
	 * where m_5776_ is false must be a ServerLevel.
	 */
	@Nullable
	public static Entity getEntityFromUUID(Level levelIn, UUID entityUUIDIn)
	{
		if(levelIn.m_5776_()) {
			LevelEntityGetter<Entity> entities = null;
			try {
				entities = (LevelEntityGetter<Entity>) ClientAbilityHelper.getEntities.invoke(levelIn);	
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
			}
			if(entities != null) {
				Iterator<Entity> entityIterator = entities.m_142273_().iterator();
				Entity entity;
				
				while (entityIterator.hasNext()) {
		         entity = entityIterator.next();
		         if (entity.m_20148_().equals(entityUUIDIn)) {
		        	 return entity;
		         }
				}
			}
			return null;
		}else {
			return ((ServerLevel)levelIn).m_8791_(entityUUIDIn);		
		}
	}

	/**
	 * Walks flat rings at the center's y, with radii from startOffsetIn to startOffsetIn +
	 * radiusIn inclusive and 360 one-degree samples per ring. Each sample is handed to the
	 * callback. Samples that round to the same block call the callback again; at rho 0, all 360
	 * calls land on the center block.
	 */
	public static void performCircularEffect(Level levelIn, Vec3 centerIn, PredicateBlockEffect blockEffectIn, float maxExplosionResistanceIn, int radiusIn, int startOffsetIn) {
		if(AbilityHelper.canAbilitiesAffectEnvironment(levelIn)) {
			BlockState selectedBlockState;
			// The bound is inclusive, so radiusIn 2 with offset 1 visits rings 1, 2 and 3.
			for(int rho = startOffsetIn ; rho <= startOffsetIn + radiusIn ;rho++)
			{		
				for(int theta = 0 ; theta < 360 ; theta++) {
					double radianTheta = theta / 180.0D * Math.PI;
					double x = centerIn.m_7096_() + rho * Math.cos(radianTheta);
					double y = centerIn.m_7098_();
					double z = centerIn.m_7094_() + rho * Math.sin(radianTheta);
					BlockPos selectedPos = BlockPos.m_274561_(x, y, z);
					selectedBlockState = levelIn.m_8055_(selectedPos);
					// This fallback is what the callback receives when the reflective read fails.
					float blockExplosionResistance = 3.6E6F;
					try {
						blockExplosionResistance = explosionResistanceField.getFloat(selectedBlockState.m_60734_());
					} catch (IllegalArgumentException | IllegalAccessException e) {
						e.printStackTrace();
					}
					blockEffectIn.performEffect(levelIn, centerIn, selectedPos, selectedBlockState, blockExplosionResistance, maxExplosionResistanceIn);
				}
			}			
		}
	}
	
	/**
	 * Like performCircularEffect, but over spherical shells. Theta is the polar angle measured
	 * from the z axis (0 to 179 degrees) and phi is the azimuth (0 to 359 degrees), so each shell
	 * makes 64,800 callback calls. For radiusIn 2 with offset 0 there are three shells and 194,400
	 * calls, many of them hitting the same block.
	 */
	public static void performSphericalEffect(Level levelIn, Vec3 centerIn, PredicateBlockEffect blockEffectIn, float maxExplosionResistanceIn, int radiusIn, int startOffsetIn) {
		if(AbilityHelper.canAbilitiesAffectEnvironment(levelIn)) {
			BlockState selectedBlockState;
			for(int rho = startOffsetIn ; rho <= startOffsetIn + radiusIn ;rho++)
			{		
				for(int phi = 0 ; phi < 360 ; phi++) {
					double radianPhi = phi / 180.0D * Math.PI;
					for(int theta = 0 ; theta < 180 ; theta++) {
						double radianTheta = theta / 180.0D * Math.PI;
						double x = centerIn.m_7096_() + rho * Math.sin(radianTheta) * Math.cos(radianPhi);
						double y = centerIn.m_7098_() + rho * Math.sin(radianTheta) * Math.sin(radianPhi);
						double z = centerIn.m_7094_() + rho * Math.cos(radianTheta);
						BlockPos selectedPos = BlockPos.m_274561_(x, y, z);
						selectedBlockState = levelIn.m_8055_(selectedPos);
						float blockExplosionResistance = 3.6E6F;
						try {
							blockExplosionResistance = explosionResistanceField.getFloat(selectedBlockState.m_60734_());
						} catch (IllegalArgumentException | IllegalAccessException e) {
							e.printStackTrace();
						}
						blockEffectIn.performEffect(levelIn, centerIn, selectedPos, selectedBlockState, blockExplosionResistance, maxExplosionResistanceIn);
					}
				}
			}			
		}
	}
	
	/**
	 * Digs a downward cylinder. Each (theta, rho) pair is a vertical column with its own strength,
	 * which starts at explosionStrengthIn and carries from one depth layer to the next. A block
	 * breaks only when the strength is strictly greater than its resistance, and its resistance is
	 * then subtracted. A block that holds sets that column's strength to 0, so nothing below it is
	 * touched. This only runs when abilities may affect the environment and m_5776_ is false.
	 */
	public static void makeLevelCylindricalExplosion(Level levelIn, Vec3 topCenterIn, int radiusIn, int depthIn, double explosionStrengthIn, boolean dropBlocksIn, @Nullable Entity exploderIn) {
		if(AbilityHelper.canAbilitiesAffectEnvironment(levelIn) && !levelIn.m_5776_()) {
			double cylinderVolume = Math.PI * radiusIn * radiusIn * depthIn;
			// LinkedHashSet drops positions that several columns round to, while keeping the order
			// in which they were first found for destroyBlocks.
			Set<BlockPos> blocksToDestroy = new LinkedHashSet<>((int)cylinderVolume + 1);
			List<List<Double>> rayStrength = new ArrayList<List<Double>>(360);
			for(int theta = 0 ; theta < 360 ; theta++) {
				rayStrength.add(new ArrayList<Double>(Collections.nCopies(radiusIn, explosionStrengthIn)));
			}
			Map<Integer, Integer> rotationStepForRho = new HashMap<Integer, Integer>();
			for(int depth = 0 ; depth < depthIn ;depth++) {
				for(int rho = 0 ; rho < radiusIn ;rho++)
				{
					if(!rotationStepForRho.containsKey(rho)) {
						// Math.asin returns at most about 1.57 radians, and it returns NaN when
						// sqrt(2)/rho is above 1 (rho 0 or 1). The int cast therefore gives 0 or
						// 1, and the clamp turns that into a step of 1 degree for every rho.
						rotationStepForRho.put(rho, MathHelper.clamp((int) Math.asin(Math.sqrt(2)/rho),1,359));
					}
					int rotationStep = rotationStepForRho.get(rho);
					for(int theta = 0 ; theta < 360 ; theta+=rotationStep) {
						double strength = rayStrength.get(theta).get(rho);
						if(strength > 0) {
							// Here x uses the sine and z uses the cosine, so theta 0 points along
							// +z.
							double x = topCenterIn.m_7096_() + rho * preCalculedTable_sinIntegerDegree.get(theta);
							double y = topCenterIn.m_7098_() - depth;
							double z = topCenterIn.m_7094_() + rho * preCalculedTable_cosIntegerDegree.get(theta);
							BlockPos selectedPos = BlockPos.m_274561_(x, y, z);
							BlockState blockState = levelIn.m_8055_(selectedPos);
							// Blocks where m_60795_ holds cost no strength, but the current
							// strength is still written back.
							if(!blockState.m_60795_()) {
								float blockExplosionResistance = 3.6E6F;
								try {
									blockExplosionResistance = explosionResistanceField.getFloat(blockState.m_60734_());
								} catch (IllegalArgumentException | IllegalAccessException e) {
									e.printStackTrace();
								}
								if(strength > blockExplosionResistance) {
									strength -= blockExplosionResistance;
									blocksToDestroy.add(selectedPos);	
								}else {
									strength = 0;
								}							
							}
							rayStrength.get(theta).set(rho, strength);
						}
					}
				}
			}
			// Blocks are removed together through the capability rather than one by one; if the
			// capability is absent, nothing is broken.
			if(!blocksToDestroy.isEmpty()) {
				levelIn.getCapability(LevelManipulatorProvider.LEVEL_MANIPULATOR).ifPresent(
					(levelManipulator) -> {
						levelManipulator.destroyBlocks(blocksToDestroy.stream().toList(), dropBlocksIn, exploderIn);
					}
				);
			}
		}
	}
	
	/**
	 * Spherical version of the same idea, but with one strength per (phi, theta) ray, stored at
	 * index phi*180+theta. Strength drops as rho grows outward from the center. For example,
	 * strength 10 through blocks of resistance 3 and 4 leaves 3 after both break; a third block of
	 * resistance 3 is not broken, because strength must be strictly greater, and the ray stops.
	 */
	public static void makeLevelExplosion(Level levelIn, Vec3 centerIn, int radiusIn, double explosionStrengthIn, boolean dropBlocksIn, @Nullable Entity exploderIn) {
		if(AbilityHelper.canAbilitiesAffectEnvironment(levelIn) && !levelIn.m_5776_()) {
			double sphereVolume = 4 * Math.PI * radiusIn * radiusIn * radiusIn / 3;
			List<BlockPos> blocksToDestroy = new ArrayList<>((int)sphereVolume + 1);
			
			// one slot per (phi, theta) ray
			List<Double> rayStrength = new ArrayList<Double>(Collections.nCopies(360 * 180, explosionStrengthIn));
			// Once a block is charged to one ray, other rays reaching it pass through for free and
			// do not add it twice.
			Set<BlockPos> alreadyProcessedBlocks = new HashSet<>(radiusIn*radiusIn*radiusIn);
			for(int rho = 0 ; rho < radiusIn ;rho++)
			{
				// Same step formula as the cylinder: for every rho it works out to 1, so all
				// 64,800 rays are sampled.
				int rotationStep = MathHelper.clamp((int) Math.asin(Math.sqrt(2)/rho),1,359);
				for(int phi = 0 ; phi < 360 ; phi+=rotationStep) {
					for(int theta = 0 ; theta < 180 ; theta+=rotationStep) {
						double strength = rayStrength.get(phi*180+theta);
						if(strength > 0) {
							double x = centerIn.m_7096_() + rho * preCalculedTable_sinIntegerDegree.get(theta) * preCalculedTable_cosIntegerDegree.get(phi);
							double y = centerIn.m_7098_() + rho * preCalculedTable_sinIntegerDegree.get(theta) * preCalculedTable_sinIntegerDegree.get(phi);
							double z = centerIn.m_7094_() + rho * preCalculedTable_cosIntegerDegree.get(theta);
							BlockPos selectedPos = BlockPos.m_274561_(x, y, z);
							if(!alreadyProcessedBlocks.contains(selectedPos)) {
								BlockState blockState = levelIn.m_8055_(selectedPos);
								if(!blockState.m_60795_()) {
									float blockExplosionResistance = 3.6E6F;
									try {
										blockExplosionResistance = explosionResistanceField.getFloat(blockState.m_60734_());
									} catch (IllegalArgumentException | IllegalAccessException e) {
										e.printStackTrace();
									}
									if(strength > blockExplosionResistance) {
										strength -= blockExplosionResistance;
										blocksToDestroy.add(selectedPos);	
									}else {
										rayStrength.set(phi*180+theta, 0.0D);
										// Skipping the processed-set add means a block that
										// stopped this ray can still be broken by a stronger ray
										// that reaches it later.
										continue;	
									}							
								}
								alreadyProcessedBlocks.add(selectedPos);
							}
							rayStrength.set(phi*180+theta, strength);
						}
					}
				}
			}
			if(!blocksToDestroy.isEmpty()) {
				levelIn.getCapability(LevelManipulatorProvider.LEVEL_MANIPULATOR).ifPresent(
					(levelManipulator) -> {
						levelManipulator.destroyBlocks(blocksToDestroy, dropBlocksIn, exploderIn);
					}
				);
			}
		}
	}
	
/**
 * Same outward ray walk as makeLevelExplosion, plus entity damage. Each cell a ray enters is
 * searched for LivingEntity instances; that covers cells whose state passes m_60795_ and cells the
 * ray breaks. An entity is damaged at most once, keyed by m_19879_. Block breaking additionally
 * needs shouldDestroyBlocksIn. The return value is the list handed to destroyBlocks, or a new
 * empty list when nothing was broken, when breaking is off, or when m_5776_ is true.
 */
public static List<BlockPos> makeExplosion(Level levelIn, Vec3 centerIn, int radiusIn, double explosionStrengthIn, DamageSource damageSourceIn, float fullDamagesIn, boolean dropBlocksIn,
			boolean shouldDestroyBlocksIn, @Nullable Entity exploderIn) {
		if(!levelIn.m_5776_()) {
			boolean canAbilitiesAffectEnvironment = AbilityHelper.canAbilitiesAffectEnvironment(levelIn) && shouldDestroyBlocksIn;
			double sphereVolume = canAbilitiesAffectEnvironment ? 4 * Math.PI * radiusIn * radiusIn * radiusIn / 3 : 0;
			// This list is null when breaking is off, so each use below checks
			// canAbilitiesAffectEnvironment first.
			List<BlockPos> blocksToDestroy = (canAbilitiesAffectEnvironment) ? new ArrayList<>((int)sphereVolume + 1) : null;
			
			// one slot per (phi, theta) ray
			List<Double> rayStrength = new ArrayList<Double>(Collections.nCopies(360 * 180, explosionStrengthIn));
			Set<BlockPos> alreadyProcessedBlocks = new HashSet<>(radiusIn*radiusIn*radiusIn);
			Set<Integer> alreadyHitEntities = new HashSet<Integer>();
			for(int rho = 0 ; rho < radiusIn ;rho++)
			{
				int rotationStep = MathHelper.clamp((int) Math.asin(Math.sqrt(2)/rho),1,359);
				for(int phi = 0 ; phi < 360 ; phi+=rotationStep) {
					for(int theta = 0 ; theta < 180 ; theta+=rotationStep) {
						double strength = rayStrength.get(phi*180+theta);
						if(strength > 0) {
							// This stays false for a cell already in alreadyProcessedBlocks, so a
							// ray does not search the same entities again on cells another ray
							// handled.
							boolean shouldLookForEntities = false;
							double x = centerIn.m_7096_() + rho * preCalculedTable_sinIntegerDegree.get(theta) * preCalculedTable_cosIntegerDegree.get(phi);
							double y = centerIn.m_7098_() + rho * preCalculedTable_sinIntegerDegree.get(theta) * preCalculedTable_sinIntegerDegree.get(phi);
							double z = centerIn.m_7094_() + rho * preCalculedTable_cosIntegerDegree.get(theta);
							BlockPos selectedPos = BlockPos.m_274561_(x, y, z);
							if(!alreadyProcessedBlocks.contains(selectedPos)) {
								BlockState blockState = levelIn.m_8055_(selectedPos);
								if(!blockState.m_60795_()) {
									float blockExplosionResistance = 3.6E6F;
									try {
										blockExplosionResistance = explosionResistanceField.getFloat(blockState.m_60734_());
									} catch (IllegalArgumentException | IllegalAccessException e) {
										e.printStackTrace();
									}
									if(strength > blockExplosionResistance) {
										shouldLookForEntities = true;
										strength -= blockExplosionResistance;
										if(canAbilitiesAffectEnvironment) {
											blocksToDestroy.add(selectedPos);	
										}
									}else {
										rayStrength.set(phi*180+theta, 0.0D);
										continue;	
									}							
								}else {
									shouldLookForEntities = true;
								}
								alreadyProcessedBlocks.add(selectedPos);
							}
							rayStrength.set(phi*180+theta, strength);
							if(shouldLookForEntities) {
								// The search box reaches 0.5 each way from
								// selectedPos.m_252807_(), and exploderIn is passed as the entity
								// for m_6249_.
								List<Entity> hitEntities = levelIn.m_6249_(exploderIn, new AABB(selectedPos.m_252807_().m_82520_(-0.5D, -0.5D, -0.5D), selectedPos.m_252807_().m_82520_(0.5D, 0.5D, 0.5D)), (entity) -> {
									return entity instanceof LivingEntity;
								});
								for(Entity target : hitEntities) {
									if(!alreadyHitEntities.contains(target.m_19879_())) {
										double sqrDistance = MathHelper.computeSqrDistPointAABB(centerIn, target.m_20191_());
										// This scales damage linearly with squared distance. With
										// radiusIn 4 and a squared distance of 4 to the target's
										// box, the factor is 1 - 4/16 = 0.75.
										float distanceFactor = (float) (1.0 - sqrDistance/(radiusIn*radiusIn));
										target.m_6469_(damageSourceIn, fullDamagesIn * distanceFactor);
										alreadyHitEntities.add(target.m_19879_());
									}
								}
							}
						}
					}
				}
			}
			if(canAbilitiesAffectEnvironment && !blocksToDestroy.isEmpty()) {
				levelIn.getCapability(LevelManipulatorProvider.LEVEL_MANIPULATOR).ifPresent(
					(levelManipulator) -> {
						levelManipulator.destroyBlocks(blocksToDestroy, dropBlocksIn, exploderIn);
					}
				);
				return blocksToDestroy;
			}
		}
		return NonNullList.m_122779_();
	}
	
	/**
	 * Shortcut with no damage source, no damage calculator and no fire.
	 */
	public static LevelHelper.CustomExplosion explode(Level levelIn, @Nullable Entity pEntity, double pX, double pY, double pZ, float pExplosionRadius, Explosion.BlockInteraction pMode) {
		return explode(levelIn, pEntity, null, null, pX, pY, pZ, pExplosionRadius, false, pMode);
	}
	
	public static LevelHelper.CustomExplosion explode(Level levelIn, @Nullable Entity pEntity, double pX, double pY, double pZ, float pExplosionRadius, boolean pCausesFire, Explosion.BlockInteraction pMode) {
		return explode(levelIn, pEntity, null, null, pX, pY, pZ, pExplosionRadius, pCausesFire, pMode);
	}

	   /**
	    * Builds the CustomExplosion and returns it at once, without running it, when Forge's
	    * onExplosionStart reports the event cancelled. Otherwise it runs m_46061_ to gather blocks
	    * and hurt entities, then m_46075_(true) to act on them. The order matters, because
	    * m_46075_ works through the f_46020_ positions that m_46061_ filled.
	    */
	   public static LevelHelper.CustomExplosion explode(Level levelIn, @Nullable Entity pExploder, @Nullable DamageSource pDamageSource, @Nullable ExplosionDamageCalculator pContext, double pX, double pY, double pZ, float pSize, boolean pCausesFire, Explosion.BlockInteraction pMode) {
	      LevelHelper.CustomExplosion explosion = new LevelHelper.CustomExplosion(levelIn, pExploder, pDamageSource, pContext, pX, pY, pZ, pSize, pCausesFire, pMode);
	      if (net.minecraftforge.event.ForgeEventFactory.onExplosionStart(levelIn, explosion)) return explosion;
	      explosion.m_46061_();
	      explosion.m_46075_(true);
	      return explosion;
	   }
	
	public static class CustomExplosion extends Explosion{

		public CustomExplosion(Level pLevel, Entity pSource, DamageSource pDamageSource,
				ExplosionDamageCalculator pDamageCalculator, double pToBlowX, double pToBlowY, double pToBlowZ, float pRadius, boolean pFire, BlockInteraction pBlockInteraction) {
			super(pLevel, pSource, pDamageSource, pDamageCalculator, pToBlowX, pToBlowY, pToBlowZ, pRadius, pFire, pBlockInteraction);
		}
		
		/**
		 * Casts rays from the center toward every point on the faces of a 16x16x16 grid, which is
		 * 16^3 - 14^3 = 1352 rays. Each ray starts with f_46017_ times a random factor between 0.7
		 * and 1.3. At every 0.3 step it loses 0.225, plus (resistance + 0.3) * 0.3 when f_46019_
		 * gives a resistance. It stops once power is no longer positive or m_46739_ rejects the
		 * position.
		 */
		public void m_46061_() {
		      this.f_46012_.m_220400_(this.f_46016_, GameEvent.f_157812_, new Vec3(this.f_46013_, this.f_46014_, this.f_46015_));
		      Set<BlockPos> blocksToBlow = Sets.newHashSet();

		      for(int gridX = 0; gridX < 16; ++gridX) {
		         for(int gridY = 0; gridY < 16; ++gridY) {
		            for(int gridZ = 0; gridZ < 16; ++gridZ) {
		               if (gridX == 0 || gridX == 15 || gridY == 0 || gridY == 15 || gridZ == 0 || gridZ == 15) {
		                  // Maps grid index 0 to -1 and index 15 to +1, so for example the corner
		                  // (0, 0, 0) gives direction (-1, -1, -1) before normalising.
		                  double directionX = gridX / 15.0F * 2.0F - 1.0F;
		                  double directionY = gridY / 15.0F * 2.0F - 1.0F;
		                  double directionZ = gridZ / 15.0F * 2.0F - 1.0F;
		                  double directionLength = Math.sqrt(directionX * directionX + directionY * directionY + directionZ * directionZ);
		                  directionX /= directionLength;
		                  directionY /= directionLength;
		                  directionZ /= directionLength;
		                  float power = this.f_46017_ * (0.7F + this.f_46012_.f_46441_.m_188501_() * 0.6F);
		                  double rayX = this.f_46013_;
		                  double rayY = this.f_46014_;
		                  double rayZ = this.f_46015_;

		                  for(float step = 0.3F; power > 0.0F; power -= 0.22500001F) {
		                     BlockPos blockPos = BlockPos.m_274561_(rayX, rayY, rayZ);
		                     BlockState blockState = this.f_46012_.m_8055_(blockPos);
		                     FluidState fluidState = this.f_46012_.m_6425_(blockPos);
		                     if (!this.f_46012_.m_46739_(blockPos)) {
		                        break;
		                     }

		                     Optional<Float> resistance = this.f_46019_.m_6617_(this, this.f_46012_, blockPos, blockState, fluidState);
		                     if (resistance.isPresent()) {
		                        power -= (resistance.get() + 0.3F) * step;
		                     }

		                     // A block is queued only while power is still positive and f_46019_'s
		                     // m_6714_ agrees; the set collapses hits from different rays onto one
		                     // entry.
		                     if (power > 0.0F && this.f_46019_.m_6714_(this, this.f_46012_, blockPos, blockState, power)) {
		                        blocksToBlow.add(blockPos);
		                     }

		                     rayX += directionX * step;
		                     rayY += directionY * step;
		                     rayZ += directionZ * step;
		                  }
		               }
		            }
		         }
		      }

		      this.f_46020_.addAll(blocksToBlow);
		      // Entities are searched in a box of twice f_46017_ around the center, widened by 1
		      // and floored on each side; entities farther than damageRadius from the center are
		      // skipped below.
		      float damageRadius = this.f_46017_ * 2.0F;
		      int minX = Mth.m_14107_(this.f_46013_ - damageRadius - 1.0D);
		      int maxX = Mth.m_14107_(this.f_46013_ + damageRadius + 1.0D);
		      int minY = Mth.m_14107_(this.f_46014_ - damageRadius - 1.0D);
		      int maxY = Mth.m_14107_(this.f_46014_ + damageRadius + 1.0D);
		      int minZ = Mth.m_14107_(this.f_46015_ - damageRadius - 1.0D);
		      int maxZ = Mth.m_14107_(this.f_46015_ + damageRadius + 1.0D);
		      List<Entity> entities = this.f_46012_.m_45933_(this.f_46016_, new AABB(minX, minY, minZ, maxX, maxY, maxZ));
		      net.minecraftforge.event.ForgeEventFactory.onExplosionDetonate(this.f_46012_, this, entities, damageRadius);
		      Vec3 center = new Vec3(this.f_46013_, this.f_46014_, this.f_46015_);

		      for(int index = 0; index < entities.size(); ++index) {
		         Entity entity = entities.get(index);
		         if (!entity.m_6128_()) {
		            // distanceRatio runs from 0 at the center to 1 at damageRadius. For example, 4
		            // blocks away with damageRadius 8 gives 0.5.
		            double distanceRatio = Math.sqrt(entity.m_20238_(center)) / damageRadius;
		            if (distanceRatio <= 1.0D) {
		               double pushX = entity.m_20185_() - this.f_46013_;
		               double pushY = (entity instanceof PrimedTnt ? entity.m_20186_() : entity.m_20188_()) - this.f_46014_;
		               double pushZ = entity.m_20189_() - this.f_46015_;
		               double pushLength = Math.sqrt(pushX * pushX + pushY * pushY + pushZ * pushZ);
		               // A zero-length push would divide by zero, so an entity exactly at the
		               // center is neither damaged nor pushed.
		               if (pushLength != 0.0D) {
		                  pushX /= pushLength;
		                  pushY /= pushLength;
		                  pushZ /= pushLength;
		                  double seenPercent = m_46064_(center, entity);
		                  // Impact scales with closeness and with m_46064_. With impact 0.5 and
		                  // damageRadius 8, the damage is (0.25 + 0.5) / 2 * 7 * 8 + 1 = 22 after
		                  // the int cast.
		                  double impact = (1.0D - distanceRatio) * seenPercent;
		                  entity.m_6469_(this.m_46077_(), (int)((impact * impact + impact) / 2.0D * 7.0D * damageRadius + 1.0D));
		                  double knockback = impact;
		                  // For living entities the knockback goes through
		                  // ProtectionEnchantment.m_45135_; for other entities it equals impact.
		                  if (entity instanceof LivingEntity) {
		                     knockback = ProtectionEnchantment.m_45135_((LivingEntity)entity, impact);
		                  }

		                  entity.m_20256_(entity.m_20184_().m_82520_(pushX * knockback, pushY * knockback, pushZ * knockback));
		                  if (entity instanceof Player) {
		                     Player player = (Player)entity;
		                     if (!player.m_5833_() && (!player.m_7500_() || !player.m_150110_().f_35935_)) {
		                        // Players that pass this check are recorded in f_46021_ with the
		                        // push scaled by impact, not by knockback.
		                        this.f_46021_.put(player, new Vec3(pushX * impact, pushY * impact, pushZ * impact));
		                     }
		                  }
		               }
		            }
		         }
		      }

		   }
		
		 /**
		  * Plays sound and particles, then gathers the f_46020_ positions whose state fails
		  * m_60795_. When m_46061_ has run first, those positions are the ones it found. The
		  * gathered list is only filled when f_46010_ is not KEEP and abilities may affect the
		  * environment. Fire placement depends on f_46009_ and the same environment check. The
		  * final destroyBlocks call is made whenever the capability is present, even with an empty
		  * list.
		  */
		 public void m_46075_(boolean pSpawnParticles) {
			 List<BlockPos> blockPosList = NonNullList.m_122779_();
		      if (this.f_46012_.f_46443_) {
		         this.f_46012_.m_7785_(this.f_46013_, this.f_46014_, this.f_46015_, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, (1.0F + (this.f_46012_.f_46441_.m_188501_() - this.f_46012_.f_46441_.m_188501_()) * 0.2F) * 0.7F, false);
		      }

		      boolean canAbilitiesAffectEnvironment = AbilityHelper.canAbilitiesAffectEnvironment(f_46012_);
		      boolean shouldDestroyBlocks = this.f_46010_ != Explosion.BlockInteraction.KEEP;
		      if (pSpawnParticles) {
		         // The second particle type is used when f_46017_ is below 2 or when blocks are
		         // kept.
		         if (!(this.f_46017_ < 2.0F) && shouldDestroyBlocks) {
		            this.f_46012_.m_7106_(ParticleTypes.f_123812_, this.f_46013_, this.f_46014_, this.f_46015_, 1.0D, 0.0D, 0.0D);
		         } else {
		            this.f_46012_.m_7106_(ParticleTypes.f_123813_, this.f_46013_, this.f_46014_, this.f_46015_, 1.0D, 0.0D, 0.0D);
		         }
		      }

		      if (shouldDestroyBlocks && canAbilitiesAffectEnvironment) {
		         ObjectArrayList<Pair<ItemStack, BlockPos>> drops = new ObjectArrayList<>();
		         // f_46020_ is passed to Util.m_214673_ with the level random before the loop,
		         // which walks f_46020_ in whatever order that call leaves it.
		         Util.m_214673_(this.f_46020_, this.f_46012_.f_46441_);

		         for(BlockPos blockPos : this.f_46020_) {
		            BlockState blockState = this.f_46012_.m_8055_(blockPos);
		            if (!blockState.m_60795_()) {
		               this.f_46012_.m_46473_().m_6180_("explosion_blocks");
		               blockPosList.add(blockPos);

		               this.f_46012_.m_46473_().m_7238_();
		            }
		         }

		         for(Pair<ItemStack, BlockPos> pair : drops) {
		        	 Block.m_49840_(this.f_46012_, pair.getSecond(), pair.getFirst());
		         }
		      }

		      if (this.f_46009_ && canAbilitiesAffectEnvironment) {
		         for(BlockPos firePos : this.f_46020_) {
		            // A position gets fire on about one in three draws, and only if its state
		            // passes m_60795_ and the block below passes m_60804_. The draw uses
		            // MathHelper.random, not the level random.
		            if (MathHelper.random.nextInt(3) == 0 && this.f_46012_.m_8055_(firePos).m_60795_() && this.f_46012_.m_8055_(firePos.m_7495_()).m_60804_(this.f_46012_, firePos.m_7495_())) {
		               this.f_46012_.m_46597_(firePos, BaseFireBlock.m_49245_(this.f_46012_, firePos));
		            }
		         }
		      }
		      
		      LevelManipulatorInterface levelManipulator = this.f_46012_.getCapability(LevelManipulatorProvider.LEVEL_MANIPULATOR).orElse(null);
		      if(levelManipulator != null) {
		    	  // Duplicates are removed and positions whose state now passes m_60795_ are
		    	  // dropped, for example those that fire was not placed on. Drops are requested
		    	  // only when f_46010_ is DESTROY.
		    	  blockPosList = blockPosList.stream().distinct().filter((blockPos) -> {
		    		  return !this.f_46012_.m_8055_(blockPos).m_60795_();
		    	  }).toList();
		    	  levelManipulator.destroyBlocks(blockPosList, (f_46010_==BlockInteraction.DESTROY), this.getExploder());
		      }

		   }
		 
		
	}

	/**
	 * Callback run by performCircularEffect and performSphericalEffect for every sample, with the
	 * resistance read for that block and the caller's limit, so each effect decides for itself
	 * whether the block is affected.
	 */
	public interface PredicateBlockEffect{
		void performEffect(Level levelIn, Vec3 explosionPos, BlockPos pos, BlockState state, float blockExplosionResistance, float maxExplosionResistance);
	}
	
	/**
	 * Launches the sampled block as a SyncedFallingBlockEntity when its state fails m_60795_, its
	 * resistance is at most the limit, and m_7702_ returns null there. The horizontal speed is
	 * half the offset from the center and the upward speed is a fixed 0.5. For example, a block 4
	 * blocks east of the center gets x 2.0 and y 0.5.
	 */
	public static PredicateBlockEffect PUSHED_OUTWARD = (levelIn, centerPos, selectedPos, selectedBlockState, blockExplosionResistance, maxBlockExplosionResistance) -> {
		if (!selectedBlockState.m_60795_() && blockExplosionResistance <= maxBlockExplosionResistance && levelIn.m_7702_(selectedPos) == null) {
			double motionStrength = 0.5D;
			double xStrength = (selectedPos.m_123341_() - centerPos.m_7096_()) * motionStrength;
			double yStrength = 0.5D;
			double zStrength = (selectedPos.m_123343_() - centerPos.m_7094_()) * motionStrength;
			Vec3 motion = new Vec3(xStrength, yStrength, zStrength);
			SyncedFallingBlockEntity.fall(levelIn, selectedPos, selectedBlockState, motion);
		}
	};
}
