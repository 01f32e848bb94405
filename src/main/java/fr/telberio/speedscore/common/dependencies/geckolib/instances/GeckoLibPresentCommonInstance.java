/*
 * Registers the AnimatedHuman entity type and its attributes, and resizes living entities that
 * have a passively active ITransformation ability reporting its own eye height and dimensions. The
 * static ANIMATED_HUMAN field set during registration is read by the attribute handler and by the
 * client instance. The size handler repeats the client's cache-or-rebuild step for the
 * capability's transformation entity, so size events also keep that entity bound to its user.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.instances;

import com.mojang.datafixers.util.Pair;

import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.dependencies.geckolib.common.abilities.active_abilities.interfaces.ITransformation;
import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AbstractTransformationEntity;
import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AnimatedHuman;
import fr.telberio.speedscore.common.dependencies.geckolib.interfaces.GeckoLibCommonInterface;
import fr.telberio.speedscore.common.items.AbilityItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class GeckoLibPresentCommonInstance implements GeckoLibCommonInterface
{
	/**
	 * The path part of this key also serves as the builder id passed at registration.
	 */
	public static final ResourceLocation ANIMATED_HUMAN_KEY = new ResourceLocation("speedscore", "animated_human");
	/**
	 * Null until onRegisterEvent has run; the attribute handler and the client's renderer
	 * registration read it afterwards.
	 */
	public static EntityType<AnimatedHuman> ANIMATED_HUMAN;
	
	@Override
	public void onRegisterEvent(RegisterEvent eventIn)
	{
		// Forge only calls the supplier when the event is for the entity-type registry, so this
		// line is harmless for other registries.
		eventIn.register(ForgeRegistries.Keys.ENTITY_TYPES, ANIMATED_HUMAN_KEY, () -> EntityType.Builder.m_20704_(AnimatedHuman::new, MobCategory.MISC).m_20699_(0.6f, 1.8f).m_20712_(ANIMATED_HUMAN_KEY.m_135815_()));
		// Reassigned on every RegisterEvent, so the field holds whatever the entity-type registry
		// maps to the key at the latest event.
		ANIMATED_HUMAN = (EntityType<AnimatedHuman>) ForgeRegistries.ENTITY_TYPES.getValue(ANIMATED_HUMAN_KEY);
	}
	
	@Override
	public void onEntityAttributeCreationEvent(EntityAttributeCreationEvent eventIn)
	{
		// Attributes are built from AnimatedHuman.m_21183_(); without this entry the type would
		// have no attributes when it is spawned.
		eventIn.put(ANIMATED_HUMAN, AnimatedHuman.m_21183_().m_22265_());
	}
	
	@Override
	public void onEntitySizeEvent(EntityEvent.Size eventIn)
	{
		if (eventIn.getEntity() instanceof LivingEntity)
		{
			LivingEntity transformedUser = (LivingEntity) eventIn.getEntity();
			UserMenuInterface userMenu = transformedUser.getCapability(UserMenuProvider.USER_MENU).orElse(null);
			if (userMenu != null)
			{
				// There is no break, so when several abilities qualify, each sets the size in turn
				// and the last one in getActiveAbilities order wins.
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
								EntityType<?> transformationType = transformationAbilityInstance.getTransformationType(transformedUser, abilityData);
								AbstractTransformationEntity transformationEntity = (AbstractTransformationEntity) userMenu.getTransformationEntity();
								// Same rebuild rule as the client: a missing cached entity, or one
								// whose type differs from the ability's reported type, is replaced
								// and stored in the capability.
								if (transformationEntity == null || transformationEntity.m_6095_() != transformationType)
								{
									transformationEntity = transformationAbilityInstance.createTransformationEntity(transformedUser, abilityData);
									userMenu.setTransformationEntity(transformationEntity);
								}
								// The size is changed only when a transformation entity exists; if
								// createTransformationEntity gives null, the event keeps its
								// current size.
								if (transformationEntity != null)
								{
									transformationEntity.setTransformationUser(transformedUser);
									transformationEntity.f_19797_ = transformedUser.f_19797_;
									// The ability receives the event's pose, so each pose can have
									// its own values; the first element is the eye height and the
									// second is the dimensions.
									Pair<Float, EntityDimensions> eyeHeightAndDimensions = transformationAbilityInstance.getEyeHeightAndDimensions(transformedUser, abilityData, eventIn.getPose());
									eventIn.setNewEyeHeight(eyeHeightAndDimensions.getFirst());
									// false tells Forge not to recompute the eye height, so the
									// value set on the line above is kept.
									eventIn.setNewSize(eyeHeightAndDimensions.getSecond(), false);
								}
							}
						}
					}
				}
			}
		}
	}
}
