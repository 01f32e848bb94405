/* Stand-in for Minecraft's net.minecraft.client.OptionInstance (not the real class): only the members SpeedsCore calls. One option value. */
package net.minecraft.client;

public class OptionInstance<T> {
    private final T value;

    /** Stand-in only: an option holding this value. */
    public OptionInstance(T valueIn) {
        this.value = valueIn;
    }

    /** get() */
    public T m_231551_() {
        return this.value;
    }

}
