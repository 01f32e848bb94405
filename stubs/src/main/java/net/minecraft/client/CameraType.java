/* Stand-in for Minecraft's net.minecraft.client.CameraType (not the real class): only what the stand-ins use. The three views the perspective key cycles through. */
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON(true),
    THIRD_PERSON_BACK(false),
    THIRD_PERSON_FRONT(false);

    private final boolean firstPerson;

    CameraType(boolean firstPersonIn) {
        this.firstPerson = firstPersonIn;
    }

    /** Stand-in only (the game's isFirstPerson): whether the view is from the eyes. */
    public boolean isFirstPerson() {
        return this.firstPerson;
    }

    /** Stand-in only (the game's cycle): the next view (first person, behind, in front, first person again). */
    public CameraType cycle() {
        return values()[(this.ordinal() + 1) % values().length];
    }
}
