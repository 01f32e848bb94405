/* Stand-in for Minecraft's net.minecraft.world.entity.WalkAnimationState (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity;

/** The limb swing of a walking entity: a speed that follows its movement, and the distance swung. */
public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    /** Stand-in only: one tick; the speed moves towards targetSpeedIn by the share factorIn, and the position advances by it. */
    public void update(float targetSpeedIn, float factorIn) {
        this.speedOld = this.speed;
        this.speed += (targetSpeedIn - this.speed) * factorIn;
        this.position += this.speed;
    }

    /** speed at the partial tick */
    public float m_267711_(float partialTickIn) {
        return this.speedOld + (this.speed - this.speedOld) * partialTickIn;
    }

    /** position: the distance swung (the walk cycle), at the partial tick. */
    public float m_267590_(float partialTickIn) {
        return this.position - this.speed * (1.0F - partialTickIn);
    }
}
