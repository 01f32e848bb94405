/* Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

/** What a player's game mode lets it do. */
public class Abilities {
    /** Stand-in only (invulnerable): takes no damage but from kills. */
    public boolean invulnerable;
    /** flying */
    public boolean f_35935_;
    /** Stand-in only (mayfly): may start flying. */
    public boolean mayfly;
    /** Stand-in only (instabuild): creative building and free items. */
    public boolean instabuild;

    /** Stand-in only: writes the abilities into the "abilities" compound of the tag. */
    public void addSaveData(CompoundTag tagIn) {
        CompoundTag abilities = new CompoundTag();
        abilities.m_128379_("invulnerable", this.invulnerable);
        abilities.m_128379_("flying", this.f_35935_);
        abilities.m_128379_("mayfly", this.mayfly);
        abilities.m_128379_("instabuild", this.instabuild);
        tagIn.m_128365_("abilities", abilities);
    }

    /** Stand-in only: reads the abilities from the "abilities" compound of the tag. */
    public void loadSaveData(CompoundTag tagIn) {
        if (tagIn.m_128441_("abilities")) {
            CompoundTag abilities = tagIn.m_128469_("abilities");
            this.invulnerable = abilities.m_128471_("invulnerable");
            this.f_35935_ = abilities.m_128471_("flying");
            this.mayfly = abilities.m_128471_("mayfly");
            this.instabuild = abilities.m_128471_("instabuild");
        }
    }
}
