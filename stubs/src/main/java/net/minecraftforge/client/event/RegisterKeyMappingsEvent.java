/* Stand-in for Forge's net.minecraftforge.client.event.RegisterKeyMappingsEvent (not the real class): only the members SpeedsCore calls. Fired on the mod bus: a registered key mapping joins the client options' key mappings. */
package net.minecraftforge.client.event;

import java.util.Arrays;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;

public class RegisterKeyMappingsEvent extends net.minecraftforge.eventbus.api.Event {
    private final Options options;

    /**
     * @param optionsIn the client options holding the key mappings
     */
    public RegisterKeyMappingsEvent(Options optionsIn) {
        this.options = optionsIn;
    }

    /**
     * Adds a key mapping to the options' key mappings.
     */
    public void register(KeyMapping keyIn) {
        KeyMapping[] keys = Arrays.copyOf(options.f_92059_, options.f_92059_.length + 1);
        keys[keys.length - 1] = keyIn;
        options.f_92059_ = keys;
    }
}
