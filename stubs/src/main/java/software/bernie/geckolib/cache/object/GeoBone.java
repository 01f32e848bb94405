/* Stand-in for GeckoLib's software.bernie.geckolib.cache.object.GeoBone (not the real class): only the members SpeedsCore calls. A named bone of a model with its x rotation (radians) and hidden flag; nothing is drawn, so the other rotations and the offsets are not kept. */
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private final String name;
    private float rotX;
    private boolean hidden;

    /** Stand-in only: a bone of this name (no model files: every bone is top-level). */
    public GeoBone(String nameIn) {
        this.name = nameIn;
    }

    /** The bone's name. */
    public String getName() {
        return this.name;
    }

    /** Rotation around x, radians. */
    public float getRotX() {
        return this.rotX;
    }

    /** Sets the rotation around x, radians. */
    public void setRotX(float rotationIn) {
        this.rotX = rotationIn;
    }

    /** Sets the rotation around y, radians (not kept). */
    public void setRotY(float rotationIn) {
    }

    /** Sets the rotation around z, radians (not kept). */
    public void setRotZ(float rotationIn) {
    }

    /** Sets the position offset on y (not kept). */
    public void setPosY(float positionIn) {
    }

    /** Sets the position offset on z (not kept). */
    public void setPosZ(float positionIn) {
    }

    /** Whether the bone is hidden. */
    public boolean isHidden() {
        return this.hidden;
    }

    /** Hides or shows the bone. */
    public void setHidden(boolean hiddenIn) {
        this.hidden = hiddenIn;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
