package fr.telberio.speedscore;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.registries.ItemsRegistry;

import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.Test;

/** The mod loaded without GeckoLib (its own JVM: the loader reads the mod list once). */
class WithoutGeckoLibTest extends HostTest {
    static {
        ModList.get().setLoaded("geckolib", false);
    }

    @Test
    void theGeckoLibAbilitiesSayThatGeckoLibIsMissing() {
        putInBar("speedscore:gear");
        assertInstanceOf(AbstractActiveAbility.MissingGeckoLibAbility.class, AbstractActiveAbility.getAbilityInstance(ItemsRegistry.GEAR.get()));
        assertInstanceOf(AbstractActiveAbility.MissingGeckoLibAbility.class, AbstractActiveAbility.getAbilityInstance(ItemsRegistry.DEBUG_ABILITY.get()));
        String activation = run("key key.trigger_ability_bar", "key key.hotbar.1", "tick 3");
        assertTrue(activation.contains("[chat] GeckoLib is missing for this ability to work."), activation);
    }
}
