/* Stand-in for Minecraft's net.minecraft.client.player.Input (not the real class): the movement input of the client's player, read from the movement keys each tick. */
package net.minecraft.client.player;

import net.minecraft.client.Options;

public class Input {
    /** leftImpulse: sideways input, -1 (right) to 1 (left). */
    public float f_108566_;
    /** forwardImpulse: forward input, -1 to 1. */
    public float f_108567_;
    /** up: the forward key is held. */
    public boolean f_108568_;
    /** down: the back key is held. */
    public boolean f_108569_;
    /** left: the left key is held. */
    public boolean f_108570_;
    /** right: the right key is held. */
    public boolean f_108571_;
    /** jumping: the jump key is held. */
    public boolean f_108572_;
    /** shiftKeyDown: the sneak key is held. */
    public boolean f_108573_;

    /** Stand-in only (the keyboard input's tick): reads the movement keys; sneaking slows the impulses to 0.3. */
    public void tick(Options optionsIn, boolean isSneakingIn) {
        this.f_108568_ = optionsIn.keyUp.m_90857_();
        this.f_108569_ = optionsIn.keyDown.m_90857_();
        this.f_108570_ = optionsIn.keyLeft.m_90857_();
        this.f_108571_ = optionsIn.keyRight.m_90857_();
        this.f_108567_ = this.f_108568_ == this.f_108569_ ? 0.0F : this.f_108568_ ? 1.0F : -1.0F;
        this.f_108566_ = this.f_108570_ == this.f_108571_ ? 0.0F : this.f_108570_ ? 1.0F : -1.0F;
        this.f_108572_ = optionsIn.keyJump.m_90857_();
        this.f_108573_ = optionsIn.keyShift.m_90857_();
        if (isSneakingIn) {
            this.f_108566_ *= 0.3F;
            this.f_108567_ *= 0.3F;
        }
    }
}
