/* Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData (not the real class): only the members SpeedsCore calls.
 * An entity's data slots. Ids are numbered per entity class after those of its super classes. Values are kept, not sent. */
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    /** Stand-in only: the data of {@code entityIn}. */
    public SynchedEntityData(Entity entityIn) {
        this.entity = entityIn;
    }

    /** defineId(entityClass, serializer): the next free slot for that class (after its super classes' slots). */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> classIn, EntityDataSerializer<T> serializerIn) {
        int id = -1;
        for (Class<?> c = classIn; c != null; c = c.getSuperclass()) {
            if (LAST_IDS.containsKey(c)) {
                id = LAST_IDS.get(c);
                break;
            }
        }
        id++;
        if (id > 254) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        }
        LAST_IDS.put(classIn, id);
        return new EntityDataAccessor<>(id);
    }

    /** define(accessor, value): the slot's first value. */
    public <T> void m_135372_(EntityDataAccessor<T> accessorIn, T valueIn) {
        if (this.values.containsKey(accessorIn.getId())) {
            throw new IllegalArgumentException("Duplicate id value for " + accessorIn.getId() + "!");
        }
        this.values.put(accessorIn.getId(), valueIn);
    }

    /** get(accessor) */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessorIn) {
        if (!this.values.containsKey(accessorIn.getId())) {
            throw new IllegalArgumentException("Requested id " + accessorIn.getId() + " does not exist in " + this.entity.getClass().getSimpleName());
        }
        return (T) this.values.get(accessorIn.getId());
    }

    /** set(accessor, value) */
    public <T> void m_135381_(EntityDataAccessor<T> accessorIn, T valueIn) {
        this.m_135370_(accessorIn);
        this.values.put(accessorIn.getId(), valueIn);
    }
}
