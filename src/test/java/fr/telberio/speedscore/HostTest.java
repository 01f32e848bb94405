package fr.telberio.speedscore;

import example.ExampleHost;

import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;

/** Base of the tests that drive the example host as its standard input would. */
abstract class HostTest {
    /**
     * Each test builds its own host, so game state left by one test does not carry into the next
     * through this field.
     */
    protected ExampleHost host;

    @BeforeEach
    void startHost() {
        host = new ExampleHost();
    }

    /** Runs the lines in order and gives all they printed. */
    protected String run(String... linesIn) {
        StringBuilder output = new StringBuilder();
        for (String line : linesIn) {
            // Outputs are joined with no separator, so a text search over the result can match
            // across the end of one line's output and the start of the next.
            output.append(host.run(line));
        }
        return output.toString();
    }

    /** Adds the ability and moves it from the list into bar slot 0 with a shift-click in the ability menu. */
    protected void putInBar(String abilityIn) {
        // Escape closes the menu again so that the keys sent afterwards reach the game and not the
        // screen.
        run("/speedscore abilities active @s add " + abilityIn, "key key.open_menu", "click left shift 129 54", "key escape");
    }

    protected static UserMenuInterface menu(Entity entityIn) {
        // Gives null when the entity lacks the capability; the callers use the result without a
        // null check.
        return entityIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
    }

    protected UserMenuInterface serverMenu() {
        return menu(host.serverPlayer);
    }

    protected UserMenuInterface clientMenu() {
        return menu(host.clientPlayer);
    }

    /** The registry name of the ability item in a slot of the menu, or "" when the slot is empty. */
    protected static String abilityIn(UserMenuInterface menuIn, int slotIn) {
        ItemStack stack = menuIn.getStackInSlot(slotIn);
        return stack.m_41619_() ? "" : String.valueOf(net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }
}
