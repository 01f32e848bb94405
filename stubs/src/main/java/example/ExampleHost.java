/* The example host (stand-in only; no class of Minecraft or Forge): it does what Forge and Minecraft do around SpeedsCore.
 * It loads the mod through the stand-in FML loader, starts one server level and its client mirror with one player
 * (separate server and client entities, joined only through the mod's packets and a plain copy of positions, health and
 * items) and one zombie 5 blocks ahead of the player, then takes one player action a line (README: "The example host"). */
package example;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.Suggestion;

import fr.telberio.speedscore.SpeedsCore;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ILevelable;
import fr.telberio.speedscore.common.abilities.trigger_abilities.AbstractTriggerAbility;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.registries.GameRulesRegistry;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.lwjgl.glfw.GLFW;

/** The example host: a single-player game with cheats on, driven one line at a time. */
public class ExampleHost {
    /** The player's profile: an offline player named Dev. */
    public static final GameProfile PROFILE = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
    /** The permission level of a single-player world's owner with cheats on. */
    private static final int PERMISSION_LEVEL = 4;

    public final Minecraft minecraft;
    public final MinecraftServer server;
    public final ServerLevel serverLevel;
    public final Zombie mob;
    public ServerPlayer serverPlayer;
    public LocalPlayer clientPlayer;
    private final Set<InputConstants.Key> heldKeys = new LinkedHashSet<>();
    private final StringBuilder output = new StringBuilder();
    private int chatShown;
    private boolean stopped;

    /** Loads the mod (once for the JVM; without GeckoLib when the system property geckolib is false), starts the server and its level with the zombie, and joins the player on both sides. */
    public ExampleHost() {
        this.minecraft = Minecraft.m_91087_() != null ? Minecraft.m_91087_() : new Minecraft();
        ModList.get().setLoaded("geckolib", !"false".equals(System.getProperty("geckolib")));
        ModLoader.get().loadMod(SpeedsCore.class);
        this.server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(this.server);
        this.serverLevel = this.server.createLevel(Level.f_46428_);
        this.mob = EntityType.ZOMBIE.m_20615_(this.serverLevel);
        this.mob.m_6034_(0.5D, 64.0D, 5.5D);
        this.mob.m_146922_(180.0F);
        this.serverLevel.m_7967_(this.mob);
        this.minecraft.m_91152_(null);
        this.minecraft.f_91073_ = new ClientLevel(Level.f_46428_);
        this.chatShown = this.minecraft.getChatMessages().size();
        this.join(null);
    }

    /** Reads the player's actions from standard input, one a line, and prints what each did, until "quit" or the end. */
    public static void main(String[] argsIn) throws IOException {
        ExampleHost host = new ExampleHost();
        System.out.println("SpeedsCore example host: Dev stands at 0.5 64 0.5 facing a zombie 5 blocks ahead. One action a line (status, quit, ...).");
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!host.stopped && (line = reader.readLine()) != null) {
            System.out.print(host.run(line));
        }
        if (!host.stopped) {
            System.out.print(host.run("quit"));
        }
    }

    /** Runs one action line and gives what it printed. A mistake prints an error and leaves the game running. */
    public String run(String lineIn) {
        this.output.setLength(0);
        String line = lineIn.trim();
        try {
            if (!line.isEmpty() && !line.startsWith("#")) {
                this.act(lineIn.stripLeading());
            }
        } catch (RuntimeException exception) {
            this.print("Error: " + exception);
        }
        this.printChat();
        return this.output.toString();
    }

    private void act(String lineIn) {
        if (lineIn.startsWith("/")) {
            this.command(lineIn.stripTrailing());
            return;
        }
        String[] words = lineIn.split("\\s+");
        switch (words[0]) {
            case "key" -> {
                InputConstants.Key key = this.key(words[1]);
                this.sendKey(key, GLFW.GLFW_PRESS);
                this.tick();
                this.sendKey(key, GLFW.GLFW_RELEASE);
                this.sync();
            }
            case "hold" -> {
                InputConstants.Key key = this.key(words[1]);
                this.sendKey(key, GLFW.GLFW_PRESS);
                this.heldKeys.add(key);
                this.sync();
            }
            case "release" -> {
                InputConstants.Key key = this.key(words[1]);
                this.heldKeys.remove(key);
                this.sendKey(key, GLFW.GLFW_RELEASE);
                this.sync();
            }
            case "click" -> this.click(words);
            case "drag" -> {
                boolean onScreen = this.minecraft.f_91080_ != null;
                int button = words.length > 3 && "right".equals(words[3]) ? GLFW.GLFW_MOUSE_BUTTON_RIGHT : GLFW.GLFW_MOUSE_BUTTON_LEFT;
                if (onScreen) {
                    this.minecraft.onMouseButton(button, GLFW.GLFW_PRESS);
                }
                this.minecraft.onMouseMove(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                if (onScreen) {
                    this.minecraft.onMouseButton(button, GLFW.GLFW_RELEASE);
                }
                this.sync();
                this.minecraft.renderFrame(1.0F);
            }
            case "scroll" -> {
                this.minecraft.onScroll(Double.parseDouble(words[1]));
                this.sync();
                this.minecraft.renderFrame(1.0F);
            }
            case "tick" -> {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; i++) {
                    this.tick();
                }
            }
            case "suggest" -> this.suggest(lineIn.substring("suggest".length()).stripLeading());
            case "give" -> this.give(words);
            case "hurt" -> this.hurt(Float.parseFloat(words[1]));
            case "sleep" -> this.sleep();
            case "status" -> this.status();
            case "relog" -> this.relog();
            case "die" -> this.die();
            case "quit" -> {
                ServerLifecycleHooks.handleServerStopping(this.server);
                this.sync();
                this.stopped = true;
                this.print("Server stopped");
            }
            default -> this.print("Unknown action: " + words[0]);
        }
    }

    /** The player types a chat command: the server's dispatcher runs it as the player; its feedback is printed. */
    private void command(String lineIn) {
        CommandSourceStack source = this.source();
        this.server.getCommands().performPrefixedCommand(source, lineIn);
        for (Component message : source.getMessages()) {
            this.print(message.getString());
        }
        this.sync();
    }

    /** The player as a command source, with the permission level of the world's owner. */
    private CommandSourceStack source() {
        return new CommandSourceStack(this.serverPlayer, this.serverPlayer.m_20182_(), this.serverLevel, PERMISSION_LEVEL);
    }

    /** The player asks for completions of a partial command line, as the game's chat box does: the dispatcher parses it after the '/' and the nodes at its end offer their completions. */
    private void suggest(String textIn) {
        StringReader reader = new StringReader(textIn);
        if (reader.canRead() && reader.peek() == '/') {
            reader.skip();
        }
        CommandDispatcher<CommandSourceStack> dispatcher = this.server.getCommands().getDispatcher();
        List<Suggestion> suggestions = dispatcher.getCompletionSuggestions(dispatcher.parse(reader, this.source())).getList();
        this.print(suggestions.isEmpty() ? "No suggestions" : "Suggestions: " + suggestions.stream().map(Suggestion::text).collect(Collectors.joining(", ")));
    }

    /** One game tick on both sides: held keys repeat, the client ticks, the server ticks, packets and copies pass between them, then a frame is drawn. */
    public void tick() {
        for (InputConstants.Key key : this.heldKeys) {
            if (key.m_84868_() != InputConstants.Type.MOUSE) {
                this.minecraft.onKey(key.m_84873_(), GLFW.GLFW_REPEAT);
            }
        }
        this.minecraft.tick();
        this.sync();
        this.server.tickServer();
        this.sync();
        this.minecraft.renderFrame(1.0F);
    }

    /** The network: the client's player goes to the server, packets are delivered, then the server's entities go to the client. */
    private void sync() {
        do {
            copyPlayerToServer(this.clientPlayer, this.serverPlayer);
        } while (NetworkRegistry.deliverPending() > 0);
        this.copyEntitiesToClient();
    }

    /** What the client tells the server of its player: where it is, where it looks, how it moves and its selected slot. */
    private static void copyPlayerToServer(LocalPlayer clientPlayerIn, ServerPlayer serverPlayerIn) {
        serverPlayerIn.m_6034_(clientPlayerIn.m_20185_(), clientPlayerIn.m_20186_(), clientPlayerIn.m_20189_());
        serverPlayerIn.m_146922_(clientPlayerIn.m_146908_());
        serverPlayerIn.m_146926_(clientPlayerIn.m_146909_());
        serverPlayerIn.m_20256_(clientPlayerIn.m_20184_());
        serverPlayerIn.setOnGround(clientPlayerIn.m_20096_());
        serverPlayerIn.setShiftKeyDown(clientPlayerIn.isShiftKeyDown());
        serverPlayerIn.setSprinting(clientPlayerIn.m_20142_());
        serverPlayerIn.getInventory().selected = clientPlayerIn.getInventory().selected;
    }

    /** What the server tells the client: its other entities (added, moved, removed) and the player's health and items. */
    private void copyEntitiesToClient() {
        ClientLevel clientLevel = this.minecraft.f_91073_;
        for (Entity serverEntity : this.serverLevel.getAllEntities()) {
            if (serverEntity instanceof Player) {
                continue;
            }
            Entity clientEntity = clientLevel.m_6815_(serverEntity.m_19879_());
            if (clientEntity == null) {
                clientEntity = serverEntity.m_6095_().m_20615_(clientLevel);
                if (clientEntity == null) {
                    continue;
                }
                clientEntity.setId(serverEntity.m_19879_());
                clientEntity.setUUID(serverEntity.m_20148_());
                clientEntity.m_6034_(serverEntity.m_20185_(), serverEntity.m_20186_(), serverEntity.m_20189_());
                clientLevel.m_7967_(clientEntity);
            }
            clientEntity.m_6034_(serverEntity.m_20185_(), serverEntity.m_20186_(), serverEntity.m_20189_());
            clientEntity.m_146922_(serverEntity.m_146908_());
            clientEntity.m_146926_(serverEntity.m_146909_());
            clientEntity.m_20256_(serverEntity.m_20184_());
            if (serverEntity instanceof LivingEntity serverLiving && clientEntity instanceof LivingEntity clientLiving) {
                copyLiving(serverLiving, clientLiving);
            }
        }
        for (Entity clientEntity : clientLevel.getAllEntities()) {
            if (!(clientEntity instanceof Player) && this.serverLevel.m_6815_(clientEntity.m_19879_()) == null) {
                clientEntity.m_146870_();
            }
        }
        copyLiving(this.serverPlayer, this.clientPlayer);
        Inventory serverInventory = this.serverPlayer.getInventory();
        Inventory clientInventory = this.clientPlayer.getInventory();
        for (int slot = 0; slot < serverInventory.m_6643_(); slot++) {
            if (!ItemStack.matches(serverInventory.m_8020_(slot), clientInventory.m_8020_(slot))) {
                clientInventory.m_6836_(slot, serverInventory.m_8020_(slot).m_41777_());
            }
        }
    }

    /** The syncable attributes (base value and modifiers) and the health of a living entity, as the game's packets give them to the client. */
    private static void copyLiving(LivingEntity serverLivingIn, LivingEntity clientLivingIn) {
        for (AttributeInstance serverInstance : serverLivingIn.m_21204_().getSyncableAttributes()) {
            AttributeInstance clientInstance = clientLivingIn.m_21051_(serverInstance.getAttribute());
            if (clientInstance != null) {
                clientInstance.setBaseValue(serverInstance.getBaseValue());
                Set.copyOf(clientInstance.m_22122_()).forEach(clientInstance::m_22130_);
                serverInstance.m_22122_().forEach(clientInstance::m_22118_);
            }
        }
        clientLivingIn.m_21153_(serverLivingIn.m_21223_());
    }

    /** The player joins the server (from a save, or new at the spawn) and the client makes its own player for it. */
    private void join(@Nullable CompoundTag savedIn) {
        this.serverPlayer = new ServerPlayer(this.server, this.serverLevel, PROFILE);
        if (savedIn != null) {
            this.serverPlayer.load(savedIn);
        }
        this.server.m_6846_().placeNewPlayer(this.serverPlayer);
        this.minecraft.m_91403_().addPlayer(PROFILE);
        this.spawnClientPlayer();
    }

    /** The client's player for the server's one: the same id, where the server put it. */
    private void spawnClientPlayer() {
        this.clientPlayer = new LocalPlayer(this.minecraft.f_91073_, PROFILE);
        this.clientPlayer.setId(this.serverPlayer.m_19879_());
        this.clientPlayer.m_6034_(this.serverPlayer.m_20185_(), this.serverPlayer.m_20186_(), this.serverPlayer.m_20189_());
        this.clientPlayer.m_146922_(this.serverPlayer.m_146908_());
        this.minecraft.f_91074_ = this.clientPlayer;
        this.minecraft.f_91073_.m_7967_(this.clientPlayer);
        this.sync();
    }

    private InputConstants.Key key(String nameIn) {
        KeyMapping mapping = KeyMapping.get(nameIn);
        if (mapping != null) {
            return mapping.getKey();
        }
        InputConstants.Key key = InputConstants.getKey("key.keyboard." + nameIn.toLowerCase(Locale.ROOT));
        if (key == InputConstants.UNKNOWN) {
            throw new IllegalArgumentException("no key mapping or key named " + nameIn);
        }
        return key;
    }

    private void sendKey(InputConstants.Key keyIn, int actionIn) {
        if (keyIn.m_84868_() == InputConstants.Type.MOUSE) {
            this.minecraft.onMouseButton(keyIn.m_84873_(), actionIn);
        } else {
            this.minecraft.onKey(keyIn.m_84873_(), actionIn);
        }
    }

    /** A mouse click on the open screen (at x y when given), or in the world (attack or use) with no screen; "shift" holds shift through it. */
    private void click(String[] wordsIn) {
        int button = "right".equals(wordsIn[1]) ? GLFW.GLFW_MOUSE_BUTTON_RIGHT : GLFW.GLFW_MOUSE_BUTTON_LEFT;
        boolean shift = wordsIn.length > 2 && "shift".equals(wordsIn[2]);
        int coordinates = shift ? 3 : 2;
        if (wordsIn.length > coordinates + 1) {
            this.minecraft.onMouseMove(Double.parseDouble(wordsIn[coordinates]), Double.parseDouble(wordsIn[coordinates + 1]));
        }
        if (shift) {
            this.minecraft.onKey(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_PRESS);
        }
        if (this.minecraft.f_91080_ != null) {
            this.minecraft.onMouseButton(button, GLFW.GLFW_PRESS);
            this.minecraft.onMouseButton(button, GLFW.GLFW_RELEASE);
            this.sync();
            this.minecraft.renderFrame(1.0F);
        } else {
            if (shift) {
                this.tick();
            }
            this.minecraft.onMouseButton(button, GLFW.GLFW_PRESS);
            this.tick();
            this.minecraft.onMouseButton(button, GLFW.GLFW_RELEASE);
        }
        if (shift) {
            this.minecraft.onKey(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_RELEASE);
        }
        this.sync();
    }

    /** An item in the player's main or off hand (on the server; the client's copy follows). */
    private void give(String[] wordsIn) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(wordsIn[1]));
        ItemStack stack = item == null ? ItemStack.f_41583_ : item.m_7968_();
        if (stack.m_41619_()) {
            throw new IllegalArgumentException("no item named " + wordsIn[1]);
        }
        InteractionHand hand = wordsIn.length > 2 && "offhand".equals(wordsIn[2]) ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        this.serverPlayer.m_21008_(hand, stack);
        this.sync();
        this.print("Gave " + wordsIn[1] + " to Dev (" + hand + ")");
    }

    /** The zombie hits the player on the server; the client takes the knockback as the game's motion packet gives it. */
    private void hurt(float amountIn) {
        float healthBefore = this.serverPlayer.m_21223_();
        this.serverPlayer.m_6469_(this.serverLevel.damageSources().m_269333_(this.mob), amountIn);
        this.clientPlayer.m_20256_(this.serverPlayer.m_20184_());
        this.sync();
        this.print(String.format(Locale.ROOT, "The zombie hits Dev for %.1f: health %.1f -> %.1f", amountIn, healthBefore, this.serverPlayer.m_21223_()));
    }

    /** The player lies down and the game ticks until the night is slept through. */
    private void sleep() {
        this.serverPlayer.startSleeping(this.serverPlayer.m_20183_());
        this.clientPlayer.startSleeping(this.clientPlayer.m_20183_());
        for (int i = 0; i < 200 && this.serverPlayer.isSleeping(); i++) {
            this.tick();
        }
        this.clientPlayer.stopSleeping();
        this.sync();
        this.print("Dev wakes up at day time " + this.serverLevel.m_8044_());
    }

    /** The player leaves (saved after the logout event, as the game does; the save goes through NBT's binary form) and joins again. */
    private void relog() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        this.server.m_6846_().remove(this.serverPlayer);
        CompoundTag saved = roundTrip(this.serverPlayer.saveWithoutId(new CompoundTag()));
        this.minecraft.m_91152_(null);
        this.minecraft.f_91074_ = null;
        this.minecraft.f_91073_ = new ClientLevel(Level.f_46428_);
        NetworkRegistry.deliverPending();
        this.join(saved);
        this.print("Dev left the game and joined again");
    }

    /** The player dies, then respawns: a new player on both sides. */
    private void die() {
        this.serverPlayer.m_6469_(this.serverLevel.damageSources().genericKill(), Float.MAX_VALUE);
        this.sync();
        this.print("Dev died");
        this.serverPlayer = this.server.m_6846_().respawn(this.serverPlayer);
        this.minecraft.m_91152_(null);
        this.clientPlayer.m_146870_();
        this.spawnClientPlayer();
        this.print("Dev respawned");
    }

    private static CompoundTag roundTrip(CompoundTag tagIn) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            NbtIo.write(tagIn, new DataOutputStream(bytes));
            return NbtIo.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
    }

    /** Prints both players, the zombie, the open screen with what it drew, and the sounds played and the level's render types since the last status. */
    private void status() {
        this.describe("server", this.serverPlayer);
        this.describe("client", this.clientPlayer);
        for (Entity entity : this.serverLevel.getAllEntities()) {
            if (!(entity instanceof Player)) {
                this.print(String.format(Locale.ROOT, "%s #%d: pos %.2f %.2f %.2f%s", EntityType.m_20613_(entity.m_6095_()), entity.m_19879_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        entity instanceof LivingEntity living ? String.format(Locale.ROOT, ", health %.1f", living.m_21223_()) : ""));
            }
        }
        this.print("day time " + this.serverLevel.m_8044_() + ", game rule canAbilitiesAffectEnvironment: server " + this.server.getGameRules().m_46207_(GameRulesRegistry.RULE_CAN_ABILITIES_AFFECT_ENVIRONMENT)
                + ", client " + this.minecraft.f_91073_.m_46469_().m_46207_(GameRulesRegistry.RULE_CAN_ABILITIES_AFFECT_ENVIRONMENT));
        this.print("server menu: " + this.serverPlayer.f_36096_.getClass().getSimpleName() + " #" + this.serverPlayer.f_36096_.containerId);
        if (this.minecraft.f_91080_ == null) {
            this.print("screen: none");
        } else {
            this.print("screen: " + this.minecraft.f_91080_.getClass().getSimpleName());
        }
        GuiGraphics frame = this.minecraft.lastFrame();
        if (frame != null) {
            for (GuiGraphics.Drawn drawn : frame.getDrawn()) {
                String what = drawn.text() != null ? "\"" + drawn.text() + "\"" : drawn.stack() != null ? String.valueOf(ForgeRegistries.ITEMS.getKey(drawn.stack().m_41720_())) : String.valueOf(drawn.texture());
                this.print(String.format(Locale.ROOT, "  drew %s %s at %d,%d size %dx%d color %08x", drawn.kind(), what, drawn.x(), drawn.y(), drawn.width(), drawn.height(), drawn.color())
                        + (drawn.kind() == GuiGraphics.Kind.BLIT ? String.format(Locale.ROOT, " from %d,%d", drawn.u(), drawn.v()) : ""));
            }
        }
        for (SoundInstance sound : this.minecraft.getSoundManager().takePlayed()) {
            this.print("sound played: " + sound.getSound().getLocation());
        }
        // What the level's frames were drawn with since the last status (the render hooks: skin layers, animated human, transformations)
        this.minecraft.m_91269_().m_110104_().takeRequested().stream().distinct().forEach(typeIn -> this.print("level drew with " + typeIn));
    }

    /** One side's player: position, motion, health, energy, ability bar, abilities with their states, effects and triggers. */
    private void describe(String sideIn, Player playerIn) {
        this.print(String.format(Locale.ROOT, "%s Dev #%d: pos %.2f %.2f %.2f, motion %.3f %.3f %.3f%s, health %.1f/%.1f", sideIn, playerIn.m_19879_(), playerIn.m_20185_(), playerIn.m_20186_(), playerIn.m_20189_(),
                playerIn.m_20184_().f_82479_, playerIn.m_20184_().f_82480_, playerIn.m_20184_().f_82481_, playerIn.m_20096_() ? ", on ground" : "", playerIn.m_21223_(), playerIn.getMaxHealth()));
        UserMenuInterface userMenu = playerIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu == null) {
            this.print("  no user menu");
            return;
        }
        this.print(String.format(Locale.ROOT, "  energy %.1f/%.1f, ability bar %s, holding right click %s, main hand %s, off hand %s", userMenu.getEnergy(), userMenu.getMaxEnergy(), userMenu.isHotbarActive() ? "on" : "off",
                userMenu.isHoldingRightClick(), ForgeRegistries.ITEMS.getKey(playerIn.m_21205_().m_41720_()), ForgeRegistries.ITEMS.getKey(playerIn.m_21206_().m_41720_())));
        for (int slot = 0; slot < userMenu.getSlots(); slot++) {
            ItemStack stack = userMenu.getStackInSlot(slot);
            if (stack.m_41720_() instanceof AbilityItem) {
                AbilityItem.AbilityData data = AbilityItem.AbilityData.getAbilityData(stack);
                AbstractActiveAbility ability = AbstractActiveAbility.getAbilityInstance(stack.m_41720_());
                String level = ability instanceof ILevelable levelable ? String.format(Locale.ROOT, ", level %d, exp %.1f", levelable.getLevel(playerIn, data), levelable.getExperience(playerIn, data)) : "";
                this.print(String.format(Locale.ROOT, "  slot %d: %s (%s) %s, casting %d/%d, cooldown %d/%d%s%s", slot, ability == null ? "?" : ability.getName(playerIn, data).getString(), ForgeRegistries.ITEMS.getKey(stack.m_41720_()),
                        data.getAbilityState(), data.getCastingTimer(), data.getCastingDuration(), data.getCooldownTimer(), data.getCooldownDuration(), level, data.isNotUsable() ? ", unusable" : ""));
            }
        }
        userMenu.getEffectAbilities().keySet().forEach(key -> this.print("  effect ability " + key));
        for (AbstractTriggerAbility trigger : userMenu.getTriggerAbilities().values()) {
            this.print("  trigger ability " + trigger.getKey() + " " + trigger.getState() + ", remaining " + trigger.getRemainingTicks() + ", cooldown " + trigger.getCooldown());
        }
    }

    private void printChat() {
        while (this.chatShown < this.minecraft.getChatMessages().size()) {
            this.print("[chat] " + this.minecraft.getChatMessages().get(this.chatShown++).getString());
        }
    }

    private void print(String lineIn) {
        this.output.append(lineIn).append('\n');
    }
}
