/* Stand-in for Forge's net.minecraftforge.client.event.RenderLevelStageEvent (not the real class): only the members SpeedsCore calls. Posted on the Forge bus after each stage of the level's rendering. */
package net.minecraftforge.client.event;

public class RenderLevelStageEvent extends net.minecraftforge.eventbus.api.Event {
    private final Stage stage;

    /**
     * @param stageIn the stage just rendered
     */
    public RenderLevelStageEvent(Stage stageIn) {
        this.stage = stageIn;
    }

    /**
     * The stage just rendered.
     */
    public Stage getStage() {
        return stage;
    }

    /**
     * The stages of the level's rendering, in order.
     */
    public static class Stage {
        /** After the sky. */
        public static final Stage AFTER_SKY = new Stage("after_sky");
        /** After the solid blocks. */
        public static final Stage AFTER_SOLID_BLOCKS = new Stage("after_solid_blocks");
        /** After the entities. */
        public static final Stage AFTER_ENTITIES = new Stage("after_entities");
        /** After the translucent blocks. */
        public static final Stage AFTER_TRANSLUCENT_BLOCKS = new Stage("after_translucent_blocks");
        /** After the particles. */
        public static final Stage AFTER_PARTICLES = new Stage("after_particles");
        /** After the weather. */
        public static final Stage AFTER_WEATHER = new Stage("after_weather");
        /** After the whole level. */
        public static final Stage AFTER_LEVEL = new Stage("after_level");

        private final String name;

        private Stage(String nameIn) {
            this.name = nameIn;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
