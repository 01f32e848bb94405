/* Stand-in for Minecraft's net.minecraft.world.entity.EquipmentSlot (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity;

/** The hand and armour slots of a living entity. */
public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0),
    OFFHAND(Type.HAND, 1),
    FEET(Type.ARMOR, 0),
    LEGS(Type.ARMOR, 1),
    CHEST(Type.ARMOR, 2),
    HEAD(Type.ARMOR, 3);

    private final Type type;
    private final int index;

    EquipmentSlot(Type typeIn, int indexIn) {
        this.type = typeIn;
        this.index = indexIn;
    }

    /** Stand-in only: whether this is a hand or an armour slot. */
    public Type getType() {
        return this.type;
    }

    /** Stand-in only: the index of this slot among the slots of its type. */
    public int getIndex() {
        return this.index;
    }

    /** The two kinds of equipment slot. */
    public enum Type {
        HAND,
        ARMOR
    }
}
