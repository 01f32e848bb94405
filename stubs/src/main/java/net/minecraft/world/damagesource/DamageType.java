/* Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.damagesource;

/** A kind of damage, known by its message id. */
public class DamageType {
    /**
     * The real record also holds scaling and exhaustion.
     */
    private final String msgId;

    /** Stand-in only: a damage kind with its message id. */
    public DamageType(String msgIdIn) {
        this.msgId = msgIdIn;
    }

    /** Stand-in only: the message id (death.attack.<msgId>). */
    public String msgId() {
        return this.msgId;
    }

    @Override
    public String toString() {
        return "DamageType[" + this.msgId + "]";
    }
}
