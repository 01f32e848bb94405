/* Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers (not the real class): only the members SpeedsCore calls. */
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

public class EntityDataSerializers {
    /** INT */
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {
    };
    /** OPTIONAL_UUID */
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() {
    };
    /** COMPOUND_TAG */
    public static final EntityDataSerializer<CompoundTag> f_135042_ = new EntityDataSerializer<>() {
    };
}
