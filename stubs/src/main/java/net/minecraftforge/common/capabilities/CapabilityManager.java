/* Stand-in for Forge's net.minecraftforge.common.capabilities.CapabilityManager (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.common.capabilities;

public class CapabilityManager {
}
