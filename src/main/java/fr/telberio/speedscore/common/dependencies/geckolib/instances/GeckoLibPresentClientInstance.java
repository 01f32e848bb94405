/*
 * Draws custom renders for the first-person arm and for third-person living entities when the
 * entity's user-menu capability asks for it. Both render handlers work in the same order. A
 * non-empty animated-human animation queue takes priority and draws an AnimatedHuman bound to the
 * entity, created on first use. Otherwise each active ability slot that holds an ability, whose
 * data is passively active and whose ability implements ITransformation, uses a transformation
 * entity. That entity is cached in the capability and rebuilt when its type no longer matches. The
 * same cached entity is shared with the common size handler.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.instances;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;

import fr.telberio.speedscore.client.helpers.RenderHelper;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.dependencies.geckolib.client.renderers.AbstractTransformationRenderer;
import fr.telberio.speedscore.common.dependencies.geckolib.client.renderers.AnimatedHumanRenderer;
import fr.telberio.speedscore.common.dependencies.geckolib.common.abilities.active_abilities.interfaces.ITransformation;
import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AbstractTransformationEntity;
import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AnimatedHuman;
import fr.telberio.speedscore.common.dependencies.geckolib.interfaces.GeckoLibClientInterface;
import fr.telberio.speedscore.common.items.AbilityItem;

import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;

public class GeckoLibPresentClientInstance implements GeckoLibClientInterface
{
	@Override
	public void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers eventIn)
	{
		// Relies on GeckoLibPresentCommonInstance.onRegisterEvent having already assigned
		// ANIMATED_HUMAN; the casts to AnimatedHumanRenderer in both render handlers hold because
		// this factory is what the dispatcher returns for that type.
		eventIn.registerEntityRenderer(GeckoLibPresentCommonInstance.ANIMATED_HUMAN, AnimatedHumanRenderer::new);
	}
	
	@Override
	public void onRenderArmEvent(RenderHandEvent eventIn)
	{
		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer player = minecraft.f_91074_;
		// Nothing happens when there is no local player, when another handler already canceled the
		// event, or when player.m_20145_() returns true.
		if (player != null && !eventIn.isCanceled() && !player.m_20145_())
		{
			UserMenuInterface userMenu = player.getCapability(UserMenuProvider.USER_MENU).orElse(null);
			if (userMenu != null)
			{
				Queue<Pair<ResourceLocation, String>> animationQueue = userMenu.getAnimatedHumanAnimationQueue();
				// Entries are not consumed here; only emptiness picks the branch, so while any
				// entry remains the whole transformation branch is skipped.
				if (!animationQueue.isEmpty())
				{
					// Created once per capability and then reused on every later frame, so the
					// entity keeps its state between frames.
					if (userMenu.getAnimatedHuman() == null)
					{
						userMenu.setAnimatedHuman(GeckoLibPresentCommonInstance.ANIMATED_HUMAN.m_20615_(player.m_9236_()));
					}
					AnimatedHuman animatedHuman = (AnimatedHuman) userMenu.getAnimatedHuman();
					AnimatedHumanRenderer animatedHumanRenderer = (AnimatedHumanRenderer) Minecraft.m_91087_().m_91290_().m_114382_(animatedHuman);
					// Rebound each frame, so the AnimatedHuman always reads from the current local
					// player.
					animatedHuman.setHumanEntity(player);
					
					eventIn.getPoseStack().m_85836_();
					{
						// The offset of 50 on the third axis is applied between the paired
						// m_85836_ and m_85849_ calls on the event's own pose stack.
						eventIn.getPoseStack().m_252880_(0.0F, 0.0F, 50.0F);
						animatedHumanRenderer.m_7392_(animatedHuman, 0.0f, eventIn.getPartialTick(), eventIn.getPoseStack(), eventIn.getMultiBufferSource(), eventIn.getPackedLight());
					}
					eventIn.getPoseStack().m_85849_();
				}
				else
				{
					// There is no break, so each qualifying ability runs the steps below in turn
					// against the single cached transformation entity.
					for (int abilityIndex : userMenu.getActiveAbilities())
					{
						if (userMenu.hasAbility(abilityIndex))
						{
							ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
							AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);
							if (abilityData.getAbilityState() == AbilityItem.AbilityData.AbilityState.PASSIVELY_ACTIVE)
							{
								AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
								if (abilityInstance instanceof ITransformation)
								{
									ITransformation transformationAbilityInstance = (ITransformation) abilityInstance;
									if (transformationAbilityInstance.shouldAllowCustomRenderingInFirstPerson(player, abilityData, eventIn.getHand(), eventIn.getItemStack()))
									{
										AbstractTransformationEntity transformationEntity = (AbstractTransformationEntity) userMenu.getTransformationEntity();
										// Rebuilt when the cache is empty or its type differs by
										// reference from the one the ability now reports; for
										// example, if the cached entity is of type A and the
										// ability reports B, a new entity is created and stored in
										// the capability.
										if (transformationEntity == null || transformationEntity.m_6095_() != transformationAbilityInstance.getTransformationType(player, abilityData))
										{
											transformationEntity = transformationAbilityInstance.createTransformationEntity(player, abilityData);
											userMenu.setTransformationEntity(transformationEntity);
										}
										// createTransformationEntity may give null; then nothing
										// custom is drawn, but the cancel check below still runs.
										if (transformationEntity != null)
										{
											transformationEntity.setTransformationUser(player);
											// Copies the player's f_19797_ so the transformation
											// entity's value stays in step with its user's value.
											transformationEntity.f_19797_ = player.f_19797_;
											AbstractTransformationRenderer<AbstractTransformationEntity> renderer = (AbstractTransformationRenderer<AbstractTransformationEntity>) Minecraft.m_91087_().m_91290_().m_114382_(transformationEntity);
											if (renderer != null)
											{
												renderer.setRenderingType(AbstractTransformationRenderer.RenderingType.FIRST_PERSON);
												// A fresh PoseStack is used instead of the event's,
												// so the draw starts from an empty transform; the
												// partial tick is passed as 0.0F here.
												PoseStack stack = new PoseStack();
												transformationEntity.preAnimationUpdate();
												stack.m_85836_();
												stack.m_252781_(Axis.f_252392_.m_252977_(180.0F));
												renderer.m_7392_(transformationEntity, 0.0F, 0.0F, stack, eventIn.getMultiBufferSource(), eventIn.getPackedLight());
												stack.m_85849_();
											}
										}
									}
									// Canceling is decided separately from custom rendering, so
									// the vanilla arm can be hidden even when nothing custom was
									// drawn, but only while the ability reports a non-null
									// transformation type.
									if (transformationAbilityInstance.getTransformationType(player, abilityData) != null && transformationAbilityInstance.shouldCancelVanillaRenderingInFirstPerson(player, abilityData, eventIn.getHand(), eventIn.getItemStack()))
									{
										eventIn.setCanceled(true);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	public void onRenderTransformedEntityEvent(RenderLivingEvent.Pre<LivingEntity, EntityModel<LivingEntity>> eventIn)
	{
		LivingEntity transformedUser = eventIn.getEntity();
		// Starts at the default radius and is replaced by the transformation renderer's radius
		// only when that renderer draws; the final value is written back at the end in every case.
		float shadowRadius = RenderHelper.getDefaultShadowRadius(transformedUser);
		UserMenuInterface userMenu = transformedUser.getCapability(UserMenuProvider.USER_MENU).orElse(null);
		if (!eventIn.isCanceled() && userMenu != null && transformedUser.m_142065_())
		{
			Queue<Pair<ResourceLocation, String>> animationQueue = userMenu.getAnimatedHumanAnimationQueue();
			if (!animationQueue.isEmpty())
			{
				if (userMenu.getAnimatedHuman() == null)
				{
					userMenu.setAnimatedHuman(GeckoLibPresentCommonInstance.ANIMATED_HUMAN.m_20615_(transformedUser.m_9236_()));
				}
				AnimatedHuman animatedHuman = (AnimatedHuman) userMenu.getAnimatedHuman();
				AnimatedHumanRenderer animatedHumanRenderer = (AnimatedHumanRenderer) Minecraft.m_91087_().m_91290_().m_114382_(animatedHuman);
				animatedHuman.setHumanEntity(transformedUser);
				animatedHumanRenderer.m_7392_(animatedHuman, 0.0F, eventIn.getPartialTick(), eventIn.getPoseStack(), eventIn.getMultiBufferSource(), eventIn.getPackedLight());
				// Canceled so the entity's normal model is not drawn as well as the AnimatedHuman;
				// the shadow keeps its default radius in this branch.
				eventIn.setCanceled(true);
			}
			else
			{
				for (int abilityIndex : userMenu.getActiveAbilities())
				{
					if (userMenu.hasAbility(abilityIndex))
					{
						ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
						AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);
						if (abilityData.getAbilityState() == AbilityItem.AbilityData.AbilityState.PASSIVELY_ACTIVE)
						{
							AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
							if (abilityInstance instanceof ITransformation)
							{
								ITransformation transformationAbilityInstance = (ITransformation) abilityInstance;
								AbstractTransformationEntity transformationEntity = (AbstractTransformationEntity) userMenu.getTransformationEntity();
								if (transformationEntity == null || transformationEntity.m_6095_() != transformationAbilityInstance.getTransformationType(transformedUser, abilityData))
								{
									transformationEntity = transformationAbilityInstance.createTransformationEntity(transformedUser, abilityData);
									userMenu.setTransformationEntity(transformationEntity);
								}
								if (transformationEntity != null)
								{
									transformationEntity.setTransformationUser(transformedUser);
									transformationEntity.f_19797_ = transformedUser.f_19797_;
									// Mirrors the user's m_20145_ value onto the transformation
									// entity through m_6842_.
									transformationEntity.m_6842_(transformedUser.m_20145_());
									AbstractTransformationRenderer<AbstractTransformationEntity> renderer = (AbstractTransformationRenderer<AbstractTransformationEntity>) Minecraft.m_91087_().m_91290_().m_114382_(transformationEntity);
									if (renderer != null)
									{
										// When m_20145_ is true, nothing is drawn, yet the event
										// is still canceled below and the shadow keeps its default
										// radius.
										if (!transformedUser.m_20145_())
										{
											shadowRadius = renderer.getShadowRadius();
											renderer.setRenderingType(AbstractTransformationRenderer.RenderingType.THIRD_PERSON);
											PoseStack stack = eventIn.getPoseStack();
											transformationEntity.preAnimationUpdate();
											stack.m_85836_();
											// The rotation comes from the renderer's
											// getRotationYaw for this user and partial tick; it is
											// applied to the event's pose stack between the paired
											// calls, so later renderers see the same stack depth.
											stack.m_252781_(Axis.f_252392_.m_252977_(renderer.getRotationYaw(transformedUser, eventIn.getPartialTick())));
											// scalePoseStack runs only when the dispatcher's
											// f_114368_ flag is false.
											if (!Minecraft.m_91087_().m_91290_().f_114368_)
											{
												transformationEntity.scalePoseStack(transformationEntity, stack);
											}
											renderer.m_7392_(transformationEntity, 0.0F, eventIn.getPartialTick(), stack, eventIn.getMultiBufferSource(), eventIn.getPackedLight());
											stack.m_85849_();
										}
										eventIn.setCanceled(true);
									}
								}
							}
						}
					}
				}
			}
		}
		// Also resets the radius to the default once no transformation draws, because the value
		// stored on the shared renderer would otherwise carry over from earlier frames.
		if (eventIn.getRenderer().f_114477_ != shadowRadius)
		{
			eventIn.getRenderer().f_114477_ = shadowRadius;
		}
	}
}
