/* Stand-in for Better Combat's net.bettercombat.compatibility.CompatibilityFlags (not the real class): only the members SpeedsCore calls. */
package net.bettercombat.compatibility;

import java.util.function.Supplier;

public class CompatibilityFlags {
    /** Whether Better Combat's first-person animations are drawn (other mods may replace the supplier). */
    public static Supplier<Boolean> firstPersonRender = () -> true;
}
