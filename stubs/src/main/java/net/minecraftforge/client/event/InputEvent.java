/* Stand-in for Forge's net.minecraftforge.client.event.InputEvent (not the real class): the client's keyboard and mouse events. */
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {

    /**
     * Posted after a key is pressed, repeated or released and the mappings bound to it have followed.
     */
    public static class Key extends InputEvent {
        private final int key;
        private final int scanCode;
        private final int action;
        private final int modifiers;

        /**
         * @param keyIn       the GLFW key code
         * @param scanCodeIn  the key's scan code
         * @param actionIn    GLFW_PRESS, GLFW_REPEAT or GLFW_RELEASE
         * @param modifiersIn the GLFW modifier bits
         */
        public Key(int keyIn, int scanCodeIn, int actionIn, int modifiersIn) {
            this.key = keyIn;
            this.scanCode = scanCodeIn;
            this.action = actionIn;
            this.modifiers = modifiersIn;
        }

        /**
         * The GLFW key code.
         */
        public int getKey() {
            return key;
        }

        /**
         * GLFW_PRESS, GLFW_REPEAT or GLFW_RELEASE.
         */
        public int getAction() {
            return action;
        }
    }

    /**
     * Posted when the mouse wheel turns with no screen open; cancelling keeps the hotbar selection.
     */
    @Cancelable
    public static class MouseScrollingEvent extends InputEvent {
        private final double scrollDelta;
        private final double mouseX;
        private final double mouseY;

        /**
         * @param scrollDeltaIn how far the wheel turned
         * @param mouseXIn      the mouse's x
         * @param mouseYIn      the mouse's y
         */
        public MouseScrollingEvent(double scrollDeltaIn, double mouseXIn, double mouseYIn) {
            this.scrollDelta = scrollDeltaIn;
            this.mouseX = mouseXIn;
            this.mouseY = mouseYIn;
        }

        /**
         * How far the wheel turned.
         */
        public double getScrollDelta() {
            return scrollDelta;
        }

        /**
         * The mouse's x.
         */
        public double getMouseX() {
            return mouseX;
        }

        /**
         * The mouse's y.
         */
        public double getMouseY() {
            return mouseY;
        }
    }

    /**
     * Posted before the attack, use or pick-block key acts; cancelling stops it.
     */
    @Cancelable
    public static class InteractionKeyMappingTriggered extends InputEvent {
        private final int button;
        private final KeyMapping keyMapping;
        private final InteractionHand hand;

        /**
         * @param buttonIn     0 for attack, 1 for use, 2 for pick block
         * @param keyMappingIn the mapping that acts
         * @param handIn       the hand it acts with
         */
        public InteractionKeyMappingTriggered(int buttonIn, KeyMapping keyMappingIn, InteractionHand handIn) {
            this.button = buttonIn;
            this.keyMapping = keyMappingIn;
            this.hand = handIn;
        }

        /**
         * Whether it is the attack key.
         */
        public boolean isAttack() {
            return button == 0;
        }

        /**
         * Whether it is the use key.
         */
        public boolean isUseItem() {
            return button == 1;
        }

        /**
         * Whether it is the pick-block key.
         */
        public boolean isPickBlock() {
            return button == 2;
        }
    }
}
