/* Stand-in for Minecraft's net.minecraft.client.Camera (not the real class): only the members SpeedsCore calls. Where the view is: at the eyes of the entity it was set up on. */
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;

    /** Stand-in only (the game's setup, first person): the view at the entity's eyes. */
    public void setup(Entity entityIn) {
        this.position = entityIn.m_146892_();
    }

    /** getPosition() */
    public Vec3 m_90583_() {
        return this.position;
    }

    /** getMaxZoom(distance): how far a third-person view can back off (no blocks are checked: all of it; found by reflection). */
    private double m_90566_(double startingDistanceIn) {
        return startingDistanceIn;
    }
}
