/*
 * A test-bed ability that exercises many ability interfaces at once. The constructor builds the
 * customization options. Among them, the ACTIVE_GEAR choices drive getAbilityVariant, and through
 * it getName and the server branch of onUniqueActivation. Key and mouse handlers split their work
 * by side: the client draws particles or forwards a scroll to the server, and the server does
 * damage. onStart runs the base start first, then stops other instances and may grant a trigger
 * ability.
 */
package fr.telberio.speedscore.common.abilities.active_abilities;

import fr.telberio.speedscore.SpeedsCore;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ICondition;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IConsuming;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ICustomizable;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IDuplicate;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IKeySensitive;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ILevelable;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IMouseSensitive;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IUnusableAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IVariants;
import fr.telberio.speedscore.common.abilities.trigger_abilities.DebugTriggerAbility;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.dependencies.geckolib.common.abilities.active_abilities.interfaces.ITransformation;
import fr.telberio.speedscore.common.helpers.EntityHelper;
import fr.telberio.speedscore.common.items.AbilityItem.AbilityData;

import java.awt.Color;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class Gear extends AbstractActiveAbility implements ITransformation, IVariants, ICustomizable, ICondition, IUnusableAbility, IKeySensitive, ILevelable, IDuplicate, IConsuming, IMouseSensitive {
	/**
	 * Option keys; ACTIVE_GEAR is also the key getAbilityVariant reads the configuration from.
	 */
	protected static final ResourceLocation SELECTION_MODE = new ResourceLocation("speedscore", "selection_mode");
	protected static final ResourceLocation ACTIVE_GEAR = new ResourceLocation("speedscore", "active_gear");
	protected static final ResourceLocation ADV_OPTION = new ResourceLocation("speedscore", "adv_option");
	/**
	 * getMainOptions returns this same list object, so anything added here after construction is
	 * visible to callers.
	 */
	protected List<ICustomizable.MainOption> mainOptions = NonNullList.m_122779_();
	
	public Gear() {
		// The selection-mode option is built with the same ACTIVE_GEAR key as the option created
		// below.
		MainOption.SelectionModeMainOption selectionMode = new MainOption.SelectionModeMainOption(ACTIVE_GEAR, 60, Component.m_237113_("Active Gear"));
		this.mainOptions.add(selectionMode);
		
		// The sub-option values 0 to 6 match the cases in getName, so the configured value selects
		// the displayed name.
		MainOption activeGear = new ICustomizable.MainOption(ACTIVE_GEAR, Component.m_237113_("Enhanced Aura Projection"), Component.m_237113_("Allow you to change which Gear is the currently active one."), 1, ICustomizable.MainOption.ALWAYS_AVAILABLE);
		activeGear.addSubOption(new ICustomizable.Option(Component.m_237113_("Gear 2"), Component.m_237113_("Description of Gear 2."), 0));
		activeGear.addSubOption(new ICustomizable.Option(Component.m_237113_("Gear 3"), Component.m_237113_("Description of Gear 3."), 1));
		activeGear.addSubOption(new ICustomizable.Option(Component.m_237113_("Gear 2 and Gear 3 Combination"), Component.m_237113_("Description of Gear 2 and Gear 3 Combination."), 2));
		activeGear.addSubOption(new ICustomizable.Option(Component.m_237113_("Gear 4 - Boundman"), Component.m_237113_("Description of Gear 4 - Boundman."), 3));
		activeGear.addSubOption(new ICustomizable.Option(Component.m_237113_("Gear 4 - Snakeman"), Component.m_237113_("Description of Gear 4 - Snakeman."), 4));
		activeGear.addSubOption(new ICustomizable.Option(Component.m_237113_("Gear 4 - Tankman"), Component.m_237113_("Description of Gear 4 - Tankman."), 5));
		// Gear 5 is the only sub-option with a predicate: it is offered only to a Player for which
		// m_7500_ returns true.
		activeGear.addSubOption(new ICustomizable.Option(Component.m_237113_("Gear 5"), Component.m_237113_("Description of Gear 5."), 6, (user, abilityData) -> {
			return user instanceof Player && ((Player)user).m_7500_();
		}));
		this.mainOptions.add(activeGear);
		
		MainOption advOption = new MainOption.AdvancedMainOption.ExampleAdvancedMainOption(ADV_OPTION);
		this.mainOptions.add(advOption);
	}
	
	public void onStart(LivingEntity userIn, AbilityData abilityDataIn) {
		super.onStart(userIn, abilityDataIn);
		
		// The base onStart has already set the casting state, drawn energy and disabled competing
		// transformations before other instances are stopped.
		this.stopOtherInstances(userIn, abilityDataIn);
		
		ItemStack offhandStack = userIn.m_21206_();
		
		// There is no side check here, so on a user with a user menu the trigger ability is added
		// on whichever side runs onStart.
		if(offhandStack.m_150930_(Items.f_42751_)) {
			UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
			
			if(userMenu != null) {
				userMenu.addTriggerAbility(DebugTriggerAbility.KEY);
			}
		}
	}
	
	public void onPassiveActivation(LivingEntity userIn, AbilityData abilityDataIn) {
		// Calls the ITransformation default explicitly, choosing that interface's version rather
		// than leaving it to another interface.
		ITransformation.super.onPassiveActivation(userIn, abilityDataIn);
	}
	
	public void onStop(LivingEntity userIn, AbilityData abilityDataIn) {
		super.onStop(userIn, abilityDataIn);
	}
	
	public boolean onScrollMouseWheel(LivingEntity userIn, AbilityData abilityDataIn, int abilityIndexIn, double xMouseIn, double yMouseIn, double deltaIn) {
		SpeedsCore.LOGGER.debug("delta={}; clientSide={}", deltaIn, userIn.m_9236_().m_5776_());
		// On the client the scroll is forwarded to the server with the same index, coordinates and
		// delta. Both sides return true.
		if(userIn.m_9236_().m_5776_()) {
			IMouseSensitive.callOnScrollMouseWheelOnServer(abilityIndexIn, xMouseIn, yMouseIn, deltaIn); // used to call the server.
		}
		return true;
	}
	
	/* IKeySensitive implementation ->  */
	
	public boolean isSensitiveToKey(LivingEntity userIn, AbilityData abilityDataIn, String keyIn, PressContext contextIn) {
		// The String-key variant reacts only to the release of "key.jump"; onUseKey with a String
		// key checks the same pair.
		return contextIn == PressContext.RELEASE && keyIn.equals("key.jump");
	}
	
	public boolean isSensitiveToKey(LivingEntity userIn, AbilityData abilityDataIn, int keyIn, PressContext contextIn) {
		// The int-key variant reacts only while key 75 repeats, matching the int onUseKey below.
		return contextIn == PressContext.REPEAT && keyIn == 75; // K key
	}
	
	public void onUseKey(LivingEntity userIn, AbilityData abilityDataIn, int keyIn, PressContext contextIn) {
		if(contextIn == PressContext.REPEAT) {
			if(keyIn == 75) { // K key
				if(userIn.m_9236_().m_5776_()) {
					// The particle position is the m_146892_ position plus the m_20154_ vector
					// scaled by 3.0. For a unit vector (0, 0, 1), that puts it 3 units further
					// along z.
					Vec3 particlePosition = userIn.m_146892_().m_82549_(userIn.m_20154_().m_82490_(3.0D));
					userIn.m_9236_().m_7106_(ParticleTypes.f_123783_, particlePosition.f_82479_, particlePosition.f_82480_, particlePosition.f_82481_, 1.0D, 0.0D, 0.0D);
				} else {
					// The server looks for a target within 10 using the default targeting filter,
					// and deals damage only when one is found.
					Optional<Entity> targetEntity = EntityHelper.getTargetedEntity(userIn, 10, EntityHelper.DEFAULT_GET_TARGETED_ENTITY);
					if(targetEntity.isPresent()) {
						targetEntity.get().m_6469_(userIn.m_269291_().m_269285_(userIn), 20.0F); // 10 hearts of damages 
					}
				}
			}
		}
	};
	
	public void onUseKey(LivingEntity userIn, AbilityData abilityDataIn, String keyIn, PressContext contextIn) {
		if(contextIn == PressContext.RELEASE) {
			if(keyIn.equals("key.jump")) {
				// The message names the side it was sent from, so one press can produce one
				// message per side.
				userIn.m_213846_(Component.m_237113_("The jump key was pressed from " + (userIn.m_9236_().m_5776_() ? "client" : "server") + " side."));
			}
		}
	};
	
	/* <- IKeySensitive implementation */
	
	/* IUnusableAbility implementation -> */
	
	@Override
	public Color getUnusableCrossColor(LivingEntity userIn, AbilityData abilityDataIn) {
		return IUnusableAbility.BLUE_CROSS;
	}
	
	/* <- IUnusableAbility */
	
	@Override
	public boolean canStart(LivingEntity userIn, AbilityData abilityDataIn) {
		// canStart returns true for every user and every data value.
		return true;
	}
	
	public void onUniqueActivation(LivingEntity userIn, AbilityData abilityDataIn) {
		// The base call has already set the next state and charged the unique-activation energy
		// before the side-specific branch runs.
		super.onUniqueActivation(userIn, abilityDataIn);

		if(userIn.m_9236_().m_5776_()) { // client side
			UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
		} else { // server side
			switch(this.getAbilityVariant(userIn, abilityDataIn)) {
			}
		}
	}
	
	/**
	 * Only the first configured value counts. With no configuration the result is 0 ("Gear 2");
	 * with [3] it is 3 ("Gear 4 - Boundman").
	 */
	public int getAbilityVariant(LivingEntity userIn, AbilityData abilityDataIn) {
		List<Integer> activeGear = this.getConfiguration(abilityDataIn, ACTIVE_GEAR);
		
		if(activeGear.isEmpty()) {
			return 0;
		} else {
			return activeGear.get(0);
		}
	}
	
	public List<ICustomizable.MainOption> getMainOptions() {
		return this.mainOptions;
	}
	
	public EntityType<?> getTransformationType(LivingEntity userIn, AbilityData abilityDataIn) {
		return null;
	}
	
	public int getCooldownDuration(LivingEntity userIn, AbilityData abilityDataIn) {
		// With no cooldown running, onStop sets the timer to 1. The next onCooldown call lowers it
		// to 0 and returns the state to NO_STATE.
		return 1; // 1/20 of a second :)
	}
	
	/**
	 * The variant picks the name. Any value outside 0 to 6 falls to the default "Gear".
	 */
	public Component getName(LivingEntity userIn, AbilityData abilityDataIn) {
		String name;
		
		switch(this.getAbilityVariant(userIn, abilityDataIn)) {
		case 0:
			name = "Gear 2";
			break;
		case 1:
			name = "Gear 3";
			break;
		case 2:
			name = "Gear 2 and Gear 3 Combination";
			break;
		case 3:
			name = "Gear 4 - Boundman";
			break;
		case 4:
			name = "Gear 4 - Snakeman";
			break;
		case 5:
			name = "Gear 4 - Tankman";
			break;
		case 6:
			name = "Gear 5";
			break;
		default:
			name = "Gear";
		}
		
		return Component.m_237113_(name);
	}
	
	@Override
	public int getMaxLevel(LivingEntity userIn, AbilityData abilityDataIn) {
		// The maximum level and the maximum duplicate count are both fixed at 5, whatever the user
		// or data.
		return 5;
	}
	
	@Override
	public String getLevelingKey(LivingEntity userIn, AbilityData abilityDataIn) {
		// The leveling key is a fixed string rather than one derived from the registry name.
		return "speedscore:gear";
	}
	
	@Override
	public int getMaxDuplicates(LivingEntity userIn, AbilityData abilityDataIn) {
		return 5;
	}
	
	public Component getConsumptionLabel(LivingEntity userIn, AbilityData abilityDataIn) {
		// Both consumption labels are fixed components; only the amount label gets DARK_GRAY
		// formatting.
		return Component.m_237115_("Tesssssssssssst");
	}
	
	public Component getConsumptionAmountLabel(LivingEntity userIn, AbilityData abilityDataIn) {
		return Component.m_237115_("150/target/s").m_130940_(ChatFormatting.DARK_GRAY);
	}
}
