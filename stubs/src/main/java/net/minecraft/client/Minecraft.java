/* Stand-in for Minecraft's net.minecraft.client.Minecraft (not the real class): only the members SpeedsCore calls.
 * The one client, created by the host: its player, level, open screen, options and font; the window, textures, skins, sounds and renderers as plain holders.
 * The host drives it like the game's keyboard and mouse handlers (onKey, onMouseButton, onMouseMove, onScroll), ticks it (tick runs the tasks handed to the client thread, then posts Forge's ClientTickEvent START/END around the screen, the key bindings and the level)
 * and renders frames (renderFrame records what the open screen draws). */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Function;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static Minecraft instance;

    /** player: the client's player, or null. */
    public LocalPlayer f_91074_;
    /** level: the client's level, or null. */
    public ClientLevel f_91073_;
    /** screen: the open screen, or null. */
    public Screen f_91080_;
    /** options */
    public final Options f_91066_;
    /** font */
    public final Font f_91062_ = new Font();
    private final List<Component> chat = new ArrayList<>();
    private final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    /** Stand-in only (gameRenderer): draws the level. */
    public final GameRenderer gameRenderer = new GameRenderer();
    /** Stand-in only (gui): draws the HUD. */
    public final Gui gui = new Gui();

    private final Window window = new Window(1L, 854, 480);
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager;
    private final SkinManager skinManager = new SkinManager();
    private final SoundManager soundManager = new SoundManager();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final ClientPacketListener connection = new ClientPacketListener();
    private double mouseX;
    private double mouseY;
    private GuiGraphics lastFrame = new GuiGraphics();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /** Stand-in only: creates the client (a 854x480 window, GUI scale 2, resources from the class path); it becomes the instance. */
    public Minecraft() {
        this.resourceManager = ResourceManager.classPath();
        this.f_91066_ = new Options();
        this.entityRenderDispatcher = new EntityRenderDispatcher(this.f_91062_, this.entityModels);
        instance = this;
    }

    /** getInstance() */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** getWindow() */
    public Window m_91268_() {
        return this.window;
    }

    /** getTextureManager() */
    public TextureManager m_91097_() {
        return this.textureManager;
    }

    /** getResourceManager() */
    public ResourceManager m_91098_() {
        return this.resourceManager;
    }

    /** getSkinManager() */
    public SkinManager m_91109_() {
        return this.skinManager;
    }

    /** Stand-in only (the game's getSoundManager): keeps the sounds played. */
    public SoundManager getSoundManager() {
        return this.soundManager;
    }

    /** getTextureAtlas(ResourceLocation): the sprites of an atlas by name. */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlasIn) {
        return name -> new TextureAtlasSprite(atlasIn, name);
    }

    /** renderBuffers() */
    public RenderBuffers m_91269_() {
        return this.renderBuffers;
    }

    /** getEntityModels() */
    public EntityModelSet m_167973_() {
        return this.entityModels;
    }

    /** getEntityRenderDispatcher() */
    public EntityRenderDispatcher m_91290_() {
        return this.entityRenderDispatcher;
    }

    /** getConnection(): the connection to the server (the host adds the players it knows). */
    public ClientPacketListener m_91403_() {
        return this.connection;
    }

    /** getCameraEntity(): the entity the view follows (the player). */
    public Entity m_91288_() {
        // Always the player here; the game keeps a separate camera entity, which differs while
        // spectating another entity.
        return this.f_91074_;
    }

    /** renderNames(): whether name tags are drawn (the GUI is never hidden here). */
    public static boolean m_91404_() {
        return instance != null;
    }

    /** setScreen(Screen): closes the open screen and opens this one at the window's GUI size (null: back to the game); opening a screen lets go of every key mapping. */
    public void m_91152_(Screen screenIn) {
        // The old screen's removed() is not called here, as the game does before switching.
        this.f_91080_ = screenIn;
        if (screenIn != null) {
            KeyMapping.releaseAll();
            screenIn.init(this, this.window.m_85445_(), this.window.m_85446_());
        }
    }

    /** execute(Runnable), from any thread: the task runs on the client thread at the start of the next tick. */
    public void execute(Runnable taskIn) {
        this.tasks.add(taskIn);
    }

    /** Stand-in only (the game's tick): the tasks handed over, ClientTickEvent START, the open screen's tick, the key bindings (hotbar keys select a slot, attack and use act) when no screen is open, the client level's tick, ClientTickEvent END. */
    public void tick() {
        for (Runnable task; (task = this.tasks.poll()) != null; ) {
            task.run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (this.f_91080_ != null) {
            this.f_91080_.tick();
        }
        if (this.f_91080_ == null && this.f_91074_ != null) {
            this.handleKeybinds();
        }
        if (this.f_91073_ != null) {
            this.f_91073_.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private void handleKeybinds() {
        for (int i = 0; i < 9; i++) {
            while (this.f_91066_.keyHotbarSlots[i].m_90859_()) {
                this.f_91074_.getInventory().selected = i;
            }
        }
        while (this.f_91066_.keyAttack.m_90859_()) {
            if (!MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(0, this.f_91066_.keyAttack, InteractionHand.MAIN_HAND))) {
                this.gameMode.startAttack(this.f_91074_);
            }
        }
        while (this.f_91066_.keyUse.m_90859_()) {
            if (!MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(1, this.f_91066_.keyUse, InteractionHand.MAIN_HAND))) {
                this.gameMode.startUseItem(this.f_91074_);
            }
        }
        while (this.f_91066_.keyPickItem.m_90859_()) {
            // Only the event is posted; the game also picks the targeted block's item unless the
            // event is cancelled.
            MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(2, this.f_91066_.keyPickItem, InteractionHand.MAIN_HAND));
        }
        while (this.f_91066_.keyTogglePerspective.m_90859_()) {
            this.f_91066_.setCameraType(this.f_91066_.getCameraType().cycle());
        }
    }

    /** Stand-in only (the keyboard handler): a key action (GLFW_PRESS, GLFW_REPEAT, GLFW_RELEASE). The device state follows it; an open screen gets presses (Escape closes it); with no screen the mappings bound to the key go down (a press also counts a click) or up; then InputEvent.Key is posted. */
    public void onKey(int keyCodeIn, int actionIn) {
        GLFW.setKeyState(keyCodeIn, actionIn);
        InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(keyCodeIn);
        if (actionIn == GLFW.GLFW_RELEASE) {
            KeyMapping.set(key, false);
        } else if (this.f_91080_ != null) {
            if (actionIn == GLFW.GLFW_PRESS) {
                this.f_91080_.keyPressed(keyCodeIn, 0, 0);
            }
        } else {
            KeyMapping.set(key, true);
            if (actionIn == GLFW.GLFW_PRESS) {
                KeyMapping.click(key);
            }
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(keyCodeIn, 0, actionIn, 0));
    }

    /** Stand-in only (the mouse handler): a button action at the mouse position. On an open screen it is a click or a release; otherwise it works the mappings bound to the button (attack, use). */
    public void onMouseButton(int buttonIn, int actionIn) {
        // No InputEvent.MouseButton Pre or Post is posted here; Forge posts both, and a cancelled
        // Pre drops the press.
        GLFW.setMouseButtonState(buttonIn, actionIn);
        if (this.f_91080_ != null) {
            double x = this.mouseX;
            double y = this.mouseY;
            if (actionIn == GLFW.GLFW_PRESS) {
                this.f_91080_.m_6375_(x, y, buttonIn);
            } else if (actionIn == GLFW.GLFW_RELEASE) {
                this.f_91080_.m_6348_(x, y, buttonIn);
            }
            return;
        }
        InputConstants.Key key = InputConstants.Type.MOUSE.getOrCreate(buttonIn);
        KeyMapping.set(key, actionIn != GLFW.GLFW_RELEASE);
        if (actionIn == GLFW.GLFW_PRESS) {
            KeyMapping.click(key);
        }
    }

    /** Stand-in only (the mouse handler): the mouse moves to x, y (GUI pixels); with a button held on an open screen it drags; with no screen the player turns (0.15 degree a pixel, pitch within 90 degrees). */
    public void onMouseMove(double xIn, double yIn) {
        double dragX = xIn - this.mouseX;
        double dragY = yIn - this.mouseY;
        this.mouseX = xIn;
        this.mouseY = yIn;
        long handle = this.window.m_85439_();
        int heldButton = GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS ? GLFW.GLFW_MOUSE_BUTTON_LEFT
                : GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS ? GLFW.GLFW_MOUSE_BUTTON_RIGHT : -1;
        if (this.f_91080_ != null && heldButton != -1) {
            this.f_91080_.m_7979_(xIn, yIn, heldButton, dragX, dragY);
        } else if (this.f_91080_ == null && this.f_91074_ != null) {
            // A fixed 0.15 degree a pixel, with no sensitivity or inverted Y; the game scales by
            // (s*0.6+0.2)^3*8, which is 1 at the default s = 0.5.
            this.f_91074_.m_146922_(this.f_91074_.m_146908_() + (float) dragX * 0.15F);
            this.f_91074_.m_146926_(Math.max(-90.0F, Math.min(90.0F, this.f_91074_.m_146909_() + (float) dragY * 0.15F)));
        }
    }

    /** Stand-in only (the mouse handler): the wheel turns by delta at the mouse position; an open screen gets it, otherwise MouseScrollingEvent is posted and, unless cancelled, the hotbar selection moves. */
    public void onScroll(double deltaIn) {
        if (this.f_91080_ != null) {
            this.f_91080_.m_6050_(this.mouseX, this.mouseY, deltaIn);
        } else if (this.f_91074_ != null && !MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(deltaIn, this.mouseX, this.mouseY))) {
            // Any nonzero delta moves one slot here; the game sums the deltas and moves only by
            // their whole part, so two 0.5 turns move one slot.
            this.f_91074_.getInventory().selected = Math.floorMod(this.f_91074_.getInventory().selected - (int) Math.signum(deltaIn), 9);
        }
    }

    /** Stand-in only (the game's render pass): a new frame; the camera goes to the player's eyes, the level and the HUD are drawn; the open screen renders into it with the mouse position, then its tooltip. The frame is kept for lastFrame. */
    public GuiGraphics renderFrame(float partialTickIn) {
        GuiGraphics guiGraphics = new GuiGraphics();
        if (this.f_91074_ != null) {
            this.entityRenderDispatcher.camera.setup(this.f_91074_);
            this.gameRenderer.renderLevel(partialTickIn);
            this.gui.render(guiGraphics, partialTickIn);
        }
        if (this.f_91080_ != null) {
            this.f_91080_.renderWithTooltip(guiGraphics, (int) this.mouseX, (int) this.mouseY, partialTickIn);
        }
        this.lastFrame = guiGraphics;
        return guiGraphics;
    }

    /** Stand-in only: the last frame rendered. */
    public GuiGraphics lastFrame() {
        return this.lastFrame;
    }

    /** Stand-in only (the chat's addMessage): a message shown in the chat. */
    public void addChatMessage(Component messageIn) {
        this.chat.add(messageIn);
    }

    /** Stand-in only: the chat's messages, oldest first. */
    public List<Component> getChatMessages() {
        return this.chat;
    }
}
