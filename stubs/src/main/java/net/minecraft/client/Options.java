/* Stand-in for Minecraft's net.minecraft.client.Options (not the real class): only the members SpeedsCore calls. Holds the game's own key mappings with their default keys (Forge's RegisterKeyMappingsEvent appends the mod's to keyMappings) and the camera view. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import org.apache.commons.lang3.ArrayUtils;
import org.lwjgl.glfw.GLFW;

public class Options {
    /** Stand-in only: movement keys. */
    public final KeyMapping keyUp = new KeyMapping("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
    /** Stand-in only: strafe left. */
    public final KeyMapping keyLeft = new KeyMapping("key.left", GLFW.GLFW_KEY_A, "key.categories.movement");
    /** Stand-in only: walk back. */
    public final KeyMapping keyDown = new KeyMapping("key.back", GLFW.GLFW_KEY_S, "key.categories.movement");
    /** Stand-in only: strafe right. */
    public final KeyMapping keyRight = new KeyMapping("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
    /** Stand-in only: jump. */
    public final KeyMapping keyJump = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    /** Stand-in only: sneak. */
    public final KeyMapping keyShift = new KeyMapping("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    /** Stand-in only: sprint. */
    public final KeyMapping keySprint = new KeyMapping("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
    /** Stand-in only: open the inventory. */
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
    /** Stand-in only: drop the held item. */
    public final KeyMapping keyDrop = new KeyMapping("key.drop", GLFW.GLFW_KEY_Q, "key.categories.inventory");
    /** Stand-in only: use an item or place a block (right mouse button). */
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    /** Stand-in only: attack or destroy (left mouse button). */
    public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    /** Stand-in only: pick a block (middle mouse button). */
    public final KeyMapping keyPickItem = new KeyMapping("key.pickItem", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_MIDDLE, "key.categories.gameplay");
    /** Stand-in only: cycle the view between first and third person (F5). */
    public final KeyMapping keyTogglePerspective = new KeyMapping("key.togglePerspective", GLFW.GLFW_KEY_F5, "key.categories.misc");
    /** Stand-in only: open the chat. */
    public final KeyMapping keyChat = new KeyMapping("key.chat", GLFW.GLFW_KEY_T, "key.categories.multiplayer");
    /** Stand-in only: select hotbar slots 1 to 9 (keys 1 to 9). */
    public final KeyMapping[] keyHotbarSlots = new KeyMapping[9];

    /** keyMappings: every mapping, the game's and those registered by mods. */
    public KeyMapping[] f_92059_;

    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** Stand-in only: the default options. */
    public Options() {
        for (int i = 0; i < 9; i++) {
            this.keyHotbarSlots[i] = new KeyMapping("key.hotbar." + (i + 1), GLFW.GLFW_KEY_1 + i, "key.categories.inventory");
        }
        this.f_92059_ = ArrayUtils.addAll(new KeyMapping[]{this.keyAttack, this.keyUse, this.keyUp, this.keyLeft, this.keyDown, this.keyRight, this.keyJump, this.keyShift, this.keySprint, this.keyDrop, this.keyInventory, this.keyChat, this.keyPickItem, this.keyTogglePerspective}, this.keyHotbarSlots);
    }

    /** getBackgroundOpacity(float): the opacity behind world text; the text background is for chat only by default, so the caller's default. */
    public float m_92141_(float defaultIn) {
        return defaultIn;
    }

    /** renderDistance(): the view distance in chunks (12 by default). */
    public OptionInstance<Integer> m_231984_() {
        return this.renderDistance;
    }

    /** Stand-in only (the game's getCameraType): the view, first person by default. */
    public CameraType getCameraType() {
        return this.cameraType;
    }

    /** Stand-in only (the game's setCameraType) */
    public void setCameraType(CameraType cameraTypeIn) {
        this.cameraType = cameraTypeIn;
    }
}
