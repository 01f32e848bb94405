/* Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataAccessor (not the real class): only the members SpeedsCore calls. */
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;
    private final EntityDataSerializer<T> serializer;

    /** Stand-in only: the accessor of slot {@code idIn}, whose values {@code serializerIn} encodes. */
    public EntityDataAccessor(int idIn, EntityDataSerializer<T> serializerIn) {
        this.id = idIn;
        this.serializer = serializerIn;
    }

    /** Stand-in only: the slot id (getId). */
    public int getId() {
        return this.id;
    }
}
