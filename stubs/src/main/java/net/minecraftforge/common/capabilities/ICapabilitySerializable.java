/* Stand-in for Forge's net.minecraftforge.common.capabilities.ICapabilitySerializable (not the real class): only the members SpeedsCore calls. A capability provider saved with its object. */
package net.minecraftforge.common.capabilities;

public interface ICapabilitySerializable<T extends net.minecraft.nbt.Tag> extends ICapabilityProvider, net.minecraftforge.common.util.INBTSerializable<T> {
}
