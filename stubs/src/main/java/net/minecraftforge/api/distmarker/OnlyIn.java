/* Stand-in for Forge's net.minecraftforge.api.distmarker.OnlyIn (not the real class): only the members SpeedsCore calls. A mark only: the stand-in strips nothing. */
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    /**
     * The physical side the marked member belongs to.
     */
    Dist value();
}
