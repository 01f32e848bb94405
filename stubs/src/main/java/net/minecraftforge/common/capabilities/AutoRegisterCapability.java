/* Stand-in for Forge's net.minecraftforge.common.capabilities.AutoRegisterCapability (not the real class): only the members SpeedsCore calls. A mark only: CapabilityManager.get already knows every type. */
package net.minecraftforge.common.capabilities;

public @interface AutoRegisterCapability {
}
