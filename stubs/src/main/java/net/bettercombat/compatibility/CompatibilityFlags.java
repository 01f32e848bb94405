/* Stand-in for Better Combat's net.bettercombat.compatibility.CompatibilityFlags (not the real class): only the members SpeedsCore calls. */
package net.bettercombat.compatibility;

public class CompatibilityFlags {
}
