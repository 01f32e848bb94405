/* Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers (not the real class): only the members SpeedsCore calls. */
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public class EntityDataSerializers {
    /** INT: a var-int. */
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {
        public void write(FriendlyByteBuf bufferIn, Integer valueIn) {
            bufferIn.writeVarInt(valueIn);
        }

        public Integer read(FriendlyByteBuf bufferIn) {
            return bufferIn.readVarInt();
        }
    };
    /** OPTIONAL_UUID: a presence flag, then the UUID. */
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() {
        public void write(FriendlyByteBuf bufferIn, Optional<UUID> valueIn) {
            bufferIn.writeBoolean(valueIn.isPresent());
            valueIn.ifPresent(bufferIn::m_130077_);
        }

        public Optional<UUID> read(FriendlyByteBuf bufferIn) {
            return bufferIn.readBoolean() ? Optional.of(bufferIn.m_130259_()) : Optional.empty();
        }
    };
    /** COMPOUND_TAG: the tag in NBT's binary form; copies are deep. */
    public static final EntityDataSerializer<CompoundTag> f_135042_ = new EntityDataSerializer<>() {
        public void write(FriendlyByteBuf bufferIn, CompoundTag valueIn) {
            bufferIn.m_130079_(valueIn);
        }

        public CompoundTag read(FriendlyByteBuf bufferIn) {
            return bufferIn.m_130260_();
        }

        public CompoundTag copy(CompoundTag valueIn) {
            return valueIn.m_6426_();
        }
    };
}
