/* Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataAccessor (not the real class): only the members SpeedsCore calls. */
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;

    /** Stand-in only: the accessor of slot {@code idIn}. */
    public EntityDataAccessor(int idIn) {
        this.id = idIn;
    }

    /** Stand-in only: the slot id (getId). */
    public int getId() {
        return this.id;
    }
}
