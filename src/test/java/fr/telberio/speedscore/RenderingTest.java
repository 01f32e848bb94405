/*
 * Drives the example host's client and server with commands passed to run. It judges the results
 * from what the render listeners, the texture requests and the ability hooks record. It covers
 * animated human and transformation rendering, the debug skin layer, item properties, empty-hand
 * hooks on both sides, skin downloads, locks cleared on relog and level-stage effects. A local
 * HTTP server supplies the skins, so downloads stay on this machine. Before each test, the Gear is
 * rebound to TestGear, the camera returns to first person and WOLF gets a HybridWolfRenderer.
 * SEEN, DRAWN and any pending texture requests are also emptied.
 */
package fr.telberio.speedscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Pair;
import com.sun.net.httpserver.HttpServer;

import fr.telberio.speedscore.client.events.InputEvents;
import fr.telberio.speedscore.client.helpers.ClientAbilityHelper;
import fr.telberio.speedscore.client.layers.DebugSkinLayer;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.Gear;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IInteractionSensitive;
import fr.telberio.speedscore.common.abilities.effect_abilities.AbstractEffectAbility;
import fr.telberio.speedscore.common.abilities.effect_abilities.interfaces.ILevelStageRenderingEffect;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.dependencies.geckolib.client.renderers.AnimatedHumanRenderer;
import fr.telberio.speedscore.common.dependencies.geckolib.client.renderers.HybridWolfRenderer;
import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AnimatedHuman;
import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.HybridWolfEntity;
import fr.telberio.speedscore.common.helpers.PlayerHelper;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.items.IAnimatedItem;
import fr.telberio.speedscore.common.network.client_packets.PlayerActionMessage;
import fr.telberio.speedscore.common.registries.ItemsRegistry;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import net.minecraft.client.CameraType;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The GeckoLib layer, the render hooks and the client reactions, through the frames the example host draws. */
class RenderingTest extends HostTest {
    /**
     * Key under which the logout test locks movements and the camera.
     */
    private static final ResourceLocation LOCK = new ResourceLocation(SpeedsCore.MOD_ID, "test_lock");
    /** The test's own transformation: a hybrid wolf 1.2 wide and 0.9 high. */
    static final EntityType<HybridWolfEntity> WOLF = EntityType.Builder.<HybridWolfEntity>m_20704_(HybridWolfEntity::new, MobCategory.MISC).m_20699_(1.2F, 0.9F).m_20712_("test_wolf");
    /** What the hooks of the test's Gear and effect saw ("client attack", "server interact", stage names). */
    static final List<String> SEEN = new ArrayList<>();
    /** Each rendered living entity and whether its vanilla rendering was cancelled; each hand likewise. */
    static final List<String> DRAWN = new ArrayList<>();
    /**
     * Registered in serveSkin under test_animated_item, so the frame test can look up the mod's
     * animation_frame property for it.
     */
    static final AnimatedFrames ANIMATED_ITEM = new AnimatedFrames();
    /**
     * The colour serveSkin writes as 0xFF996633 at (0, 0), with red and blue swapped: A=FF R=99
     * G=66 B=33 reads back as FF 33 66 99.
     */
    private static final int SKIN_PIXEL = 0xFF336699;
    /**
     * Listens on a loopback port picked at start and is stopped once all tests are done.
     */
    private static HttpServer skinServer;
    /** The skin server answers once this is open (at most 2 s later). */
    private static volatile CountDownLatch skinHeld = new CountDownLatch(0);

    /** The Gear with the test's transformation type when {@link #transformed}, telling its empty-space hooks. */
    public static class TestGear extends Gear implements IInteractionSensitive {
        /**
         * Static, so a test can flip it between ticks. useTestParts resets it to false, so there
         * is no transformation unless a test asks for one.
         */
        static boolean transformed;

        @Override
        public EntityType<?> getTransformationType(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
            // null means no transformation, and the transformation test shows the hands are then
            // drawn as usual.
            return transformed ? WOLF : null;
        }

        @Override
        public void onAttackEmptySpace(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
            // The check on the user's level picks the "client" or "server" prefix. The user's name
            // is added so a replay of another player's attack can be told from the local one.
            SEEN.add((userIn.m_9236_().m_5776_() ? "client attack " : "server attack ") + userIn.m_5446_().getString());
        }

        @Override
        public void onInteractWithEmptySpace(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
            // The same side check without a name, because the interaction tests only count entries
            // per side.
            SEEN.add(userIn.m_9236_().m_5776_() ? "client interact" : "server interact");
        }
    }

    /** An effect told of each level stage. */
    public static class StageEffect extends AbstractEffectAbility implements ILevelStageRenderingEffect {
        public StageEffect() {
            // This id is the one the stage test adds through the effect command.
            super(new ResourceLocation(SpeedsCore.MOD_ID, "test_stage_effect"));
        }

        @Override
        public boolean canTakePlace(LivingEntity userIn) {
            // Returns true for any user, so the effect is never ruled out by who its user is.
            return true;
        }

        @Override
        public void onRenderLevelStageEvent(RenderLevelStageEvent eventIn) {
            // Records the stage's string form, which the stage test compares with names such as
            // after_sky.
            SEEN.add(eventIn.getStage().toString());
        }
    }

    /** An item of 3 frames, one every 5 ticks. */
    static class AnimatedFrames extends Item implements IAnimatedItem {
        AnimatedFrames() {
            super(new Item.Properties());
        }

        @Override
        public int getFrameIntervalInTicks(ItemStack itemstackIn) {
            // With an interval of 5 and a count of 3, the frame steps at day times 0, 5, 10 and 15
            // through 1, 2, 0, 1, which is the list the frame test expects.
            return 5;
        }

        @Override
        public int getFrameCount(ItemStack itemstackIn) {
            return 3;
        }
    }

    /** Serves a skin on this machine and points the sign-in setting at it; registers the animated item before the mod loads. */
    @BeforeAll
    static void serveSkin() throws IOException {
        // A 64 by 64 image, transparent except for one pixel at (0, 0), is encoded to PNG once and
        // sent for every request.
        BufferedImage skin = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        skin.setRGB(0, 0, 0xFF996633);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(skin, "png", png);
        // Port 0 lets the system choose a free port, and the real port is read back when the skin
        // URL is built.
        skinServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        skinServer.createContext("/skin.png", exchangeIn -> {
            try {
                // Holds the answer until the latch opens or 2 s pass. The latch starts at zero, so
                // answers are immediate except in the skin test. A timeout still sends the skin,
                // because the await's result is ignored.
                skinHeld.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException exception) {
                // Wraps the interruption in an IOException, the checked exception the handler is
                // allowed to throw.
                throw new IOException(exception);
            }
            exchangeIn.sendResponseHeaders(200, png.size());
            exchangeIn.getResponseBody().write(png.toByteArray());
            exchangeIn.close();
        });
        skinServer.start();
        // Points GameProfile's skin URL setting at this server, so player skins are fetched from
        // it.
        System.setProperty(GameProfile.SKIN_URL_SETTING, "http://127.0.0.1:" + skinServer.getAddress().getPort() + "/skin.png");
        ForgeRegistries.ITEMS.register(new ResourceLocation(SpeedsCore.MOD_ID, "test_animated_item"), ANIMATED_ITEM);
        // Same recording listeners as in NoGeckoLibTest: at LOWEST priority with cancelled events
        // received, " replaced" means an earlier listener cancelled the vanilla render.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, true, RenderLivingEvent.Pre.class, eventIn -> DRAWN.add(eventIn.getEntity().getClass().getSimpleName() + (eventIn.isCanceled() ? " replaced" : " drawn")));
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, true, RenderHandEvent.class, eventIn -> DRAWN.add(eventIn.getHand() + (eventIn.isCanceled() ? " replaced" : " drawn")));
    }

    @AfterAll
    static void stopSkinServer() {
        // A delay of zero stops the server without waiting for open exchanges.
        skinServer.stop(0);
    }

    @BeforeEach
    void useTestParts() {
        // Rebinds the Gear item to TestGear, so the Gear's hooks write into SEEN and its
        // transformation follows the flag.
        AbstractActiveAbility.registerActiveAbility(TestGear.class, ItemsRegistry.GEAR.get());
        TestGear.transformed = false;
        // Several tests toggle the perspective, so each test starts again in first person.
        host.minecraft.f_91066_.setCameraType(CameraType.FIRST_PERSON);
        EntityRenderDispatcher dispatcher = host.minecraft.m_91290_();
        // Maps WOLF to a HybridWolfRenderer built from the dispatcher and the client's resources,
        // so a user transformed into WOLF can be drawn.
        dispatcher.f_114362_.put(WOLF, new HybridWolfRenderer(new EntityRendererProvider.Context(dispatcher, new BlockRenderDispatcher(), host.minecraft.m_167973_(), host.minecraft.f_91062_)));
        SEEN.clear();
        DRAWN.clear();
        // Throws away texture requests left over from earlier frames, so a test's first drawnWith
        // call only sees its own frames.
        drawnWith();
    }

    /** The textures drawn with since the last call. */
    private List<String> drawnWith() {
        // Each request is turned into its string form, for example entity_translucent[...].
        return host.minecraft.m_91269_().m_110104_().takeRequested().stream().map(String::valueOf).toList();
    }

    private void passiveGear() {
        putInBar("speedscore:gear");
        // The trigger-bar key followed by hotbar key 1 activates slot 0, and three ticks let both
        // sides settle. The lists are then cleared of anything that activation recorded.
        run("key key.trigger_ability_bar", "key key.hotbar.1", "tick 3");
        SEEN.clear();
        DRAWN.clear();
    }

    @Test
    void queuedAnimationsPlayOnceEachInOrderInPlaceOfThePlayer() {
        // All three animations are queued before any tick, so the human must play them from the
        // queue in that order.
        for (String animation : List.of("wave", "bow", "wave2")) {
            clientMenu().playAnimatedHumanAnimation(host.clientPlayer, AnimatedHuman.DEFAULT_ANIMATIONS, animation);
        }
        // Third person makes the player visible, and the downward drag gives a positive pitch for
        // the head check.
        run("key key.togglePerspective", "drag 0 100");
        List<String> played = new ArrayList<>();
        // Only changes of animation name are kept, so an animation lasting several ticks counts
        // once. Eight ticks cover the whole queue and its end.
        for (int frame = 0; frame < 8; frame++) {
            run("tick");
            AnimatedHuman human = (AnimatedHuman) clientMenu().getAnimatedHuman();
            String name = human.getAnimationController("global").getCurrentAnimation().animation().name();
            if (played.isEmpty() || !played.get(played.size() - 1).equals(name)) {
                played.add(name);
            }
        }
        assertEquals(List.of("wave", "bow", "wave2", "no_animation"), played);
        assertTrue(clientMenu().getAnimatedHumanAnimationQueue().isEmpty());
        // The first render is cancelled because the animated human is drawn instead. The last one
        // is not, because the queue has emptied by then.
        assertEquals("LocalPlayer replaced", DRAWN.get(0));
        assertEquals("LocalPlayer drawn", DRAWN.get(DRAWN.size() - 1), "with an empty queue the player renders as usual");
        assertTrue(drawnWith().contains("entity_translucent[" + host.clientPlayer.m_108560_() + "]"), "drawn with the player's skin");
        AnimatedHumanRenderer<?> renderer = (AnimatedHumanRenderer<?>) host.minecraft.m_91290_().m_114382_((AnimatedHuman) clientMenu().getAnimatedHuman());
        assertTrue(host.clientPlayer.m_146909_() > 0.0F);
        // The head bone's X rotation is the negated pitch in radians. A pitch of 30 degrees, for
        // example, gives about -0.5236.
        assertEquals(-host.clientPlayer.m_146909_() * (float) Math.PI / 180.0F, renderer.getGeoModel().getBone("codeHead").get().getRotX(), 1.0E-5F, "the head looks down with the player");
    }

    @Test
    void theFirstPersonHandsDrawTheAnimatedHumanToo() {
        clientMenu().playAnimatedHumanAnimation(host.clientPlayer, AnimatedHuman.DEFAULT_ANIMATIONS, "wave");
        run("tick");
        AnimatedHuman human = (AnimatedHuman) clientMenu().getAnimatedHuman();
        assertEquals("wave", human.getAnimationController("global").getCurrentAnimation().animation().name());
        // In first person, only the hands render and neither is cancelled, yet the animated
        // human's skin texture is still requested.
        assertEquals(List.of("MAIN_HAND drawn", "OFF_HAND drawn"), DRAWN, "the player itself is not drawn in first person");
        assertTrue(drawnWith().contains("entity_translucent[" + host.clientPlayer.m_108560_() + "]"));
    }

    @Test
    void aTransformationResizesItsUserAndIsDrawnInItsPlace() {
        passiveGear();
        run("tick");
        // Without a transformation type, the gear changes nothing in rendering.
        assertEquals(List.of("MAIN_HAND drawn", "OFF_HAND drawn"), DRAWN, "no transformation type: the hands stay");
        TestGear.transformed = true;
        DRAWN.clear();
        run("tick");
        // Both sides must be resized to WOLF's 1.2 by 0.9, with an eye height of 0.765, which is
        // 0.85 × 0.9.
        for (LivingEntity player : List.of(host.clientPlayer, host.serverPlayer)) {
            AABB box = player.m_20191_();
            assertEquals(1.2D, box.f_82291_ - box.f_82288_, 1.0E-5D);
            assertEquals(0.9D, box.f_82292_ - box.f_82289_, 1.0E-5D);
            assertEquals(0.765F, player.getEyeHeight(), 1.0E-5F);
        }
        assertEquals(List.of("MAIN_HAND replaced", "OFF_HAND replaced"), DRAWN);
        // Discards the first-person frames' requests, so only the third-person frame is looked at
        // next.
        drawnWith();
        DRAWN.clear();
        run("key key.togglePerspective");
        assertEquals(List.of("LocalPlayer replaced"), DRAWN);
        List<String> drawn = drawnWith();
        // Exactly one texture is requested: a hybrid wolf texture whose name ends in a variant
        // this test does not fix.
        assertTrue(drawn.size() == 1 && drawn.get(0).startsWith("entity_translucent[speedscore:textures/entity/transformation_entity/hybrid_wolf_"), drawn.toString());
        assertEquals(1.0F, host.minecraft.m_91290_().playerRenderers.get("default").f_114477_, "the wolf's shadow");
    }

    @Test
    void theTransformedSizeKeepsThePoseRatio() {
        passiveGear();
        // The instance is a TestGear because useTestParts rebound the Gear item to it.
        TestGear gear = (TestGear) AbstractActiveAbility.getAbilityInstance(ItemsRegistry.GEAR.get());
        AbilityItem.AbilityData data = AbilityItem.AbilityData.getAbilityData(clientMenu().getStackInSlot(0));
        TestGear.transformed = true;
        Pair<Float, EntityDimensions> crouching = gear.getEyeHeightAndDimensions(host.clientPlayer, data, Pose.CROUCHING);
        assertEquals(1.2F, crouching.getSecond().f_20377_, 1.0E-5F);
        assertEquals(0.75F, crouching.getSecond().f_20378_, 1.0E-5F, "0.9 x 1.5 / 1.8");
        assertEquals(0.6375F, crouching.getFirst(), 1.0E-5F, "85% of the height");
        // Sleeping scales the width by 0.2 / 0.6 and the height by 0.2 / 1.8, so the height is 0.9
        // × 0.2 / 1.8 = 0.1.
        Pair<Float, EntityDimensions> sleeping = gear.getEyeHeightAndDimensions(host.clientPlayer, data, Pose.SLEEPING);
        assertEquals(0.4F, sleeping.getSecond().f_20377_, 1.0E-5F, "1.2 x 0.2 / 0.6");
        assertEquals(0.1F, sleeping.getSecond().f_20378_, 1.0E-5F);
    }

    @Test
    void theDebugSkinLayerDrawsOnlyWithTheDebugStick() {
        for (String model : List.of("default", "slim")) {
            // Both player models, default and slim, carry the debug layer.
            assertTrue(((LivingEntityRenderer<?, ?>) host.minecraft.m_91290_().playerRenderers.get(model)).f_115291_.stream().anyMatch(DebugSkinLayer.class::isInstance), model);
        }
        run("key key.togglePerspective");
        // In third person without the stick, the layer's texture is not requested. Once the stick
        // is given, it is the only texture drawn.
        assertFalse(drawnWith().contains("entity_translucent[speedscore:textures/entity/debug_layer.png]"));
        run("give minecraft:debug_stick", "tick");
        assertEquals(List.of("entity_translucent[speedscore:textures/entity/debug_layer.png]"), drawnWith());
    }

    @Test
    void theDebugSkinLayerReplacesTheEmptyFirstPersonHandWithTheDebugStick() {
        // The status output lists the textures the level drew.
        assertFalse(run("tick", "status").contains("debug_layer.png"));
        DRAWN.clear();
        String status = run("give minecraft:debug_stick offhand", "tick", "status");
        assertTrue(status.contains("level drew with entity_translucent[speedscore:textures/entity/debug_layer.png]"), status);
        // The main hand is cancelled because the layer draws from the empty main hand, while the
        // stick sits in the offhand.
        assertEquals(List.of("MAIN_HAND replaced", "OFF_HAND drawn"), DRAWN, "first person: drawn from the empty hand, not the player");
    }

    @Test
    void theAbilityVariantPropertyAnswersTheVariant() {
        ItemStack stack = ItemsRegistry.GEAR.get().m_7968_();
        AbilityItem.AbilityData data = AbilityItem.AbilityData.getAbilityData(stack);
        Gear gear = (Gear) AbstractActiveAbility.getAbilityInstance(stack.m_41720_());
        // Writes variant 3 into the stack's data. The property reads it back only when a holder is
        // passed.
        gear.setConfiguration(data, new ResourceLocation(SpeedsCore.MOD_ID, "active_gear"), 3, 1);
        AbilityItem.AbilityData.writeAbilityData(stack, data);
        ClampedItemPropertyFunction variant = (ClampedItemPropertyFunction) ItemProperties.getProperty(stack.m_41720_(), new ResourceLocation(SpeedsCore.MOD_ID, "ability_variant"));
        assertEquals(3.0F, variant.unclampedCall(stack, host.minecraft.f_91073_, host.clientPlayer, 0));
        assertEquals(0.0F, variant.unclampedCall(stack, host.minecraft.f_91073_, null, 0), "no holder, no variant");
    }

    @Test
    void theAnimationFrameStepsOnceEachIntervalAndWraps() {
        ItemStack stack = new ItemStack(ANIMATED_ITEM);
        ClampedItemPropertyFunction frame = (ClampedItemPropertyFunction) ItemProperties.getProperty(ANIMATED_ITEM, new ResourceLocation(SpeedsCore.MOD_ID, "animation_frame"));
        List<Integer> frames = new ArrayList<>();
        // Calls the property at each interval tick and again one tick later, and keeps the later
        // value. Day 0 steps to 1 and day 1 stays at 1; day 5 gives 2; day 10 wraps to 0; day 15
        // gives 1.
        for (long dayTime = 0; dayTime <= 15; dayTime += 5) {
            host.minecraft.f_91073_.setDayTime(dayTime);
            frame.unclampedCall(stack, host.minecraft.f_91073_, null, 0);
            host.minecraft.f_91073_.setDayTime(dayTime + 1);
            frames.add((int) frame.unclampedCall(stack, host.minecraft.f_91073_, null, 0));
        }
        assertEquals(List.of(1, 2, 0, 1), frames, "one step at 0, 5, 10 and 15, none between, back to 0 after frame 2");
        host.minecraft.f_91073_.setDayTime(15);
        // A second call at the same day time does not step again.
        assertEquals(1.0F, frame.unclampedCall(stack, host.minecraft.f_91073_, null, 0), "the same day time steps once");
        assertEquals(0.0F, frame.unclampedCall(stack, null, null, 0), "no level, first frame");
    }

    @Test
    void attackingNothingWithThePassiveGearRunsItsHookOnBothSides() {
        passiveGear();
        run("click left");
        // For the local player's own attack, the client hook runs first and then the server's. No
        // replay comes back to this client.
        assertEquals(List.of("client attack Dev", "server attack Dev"), SEEN, "the sender's own client is left out of the replay");
    }

    @Test
    void nearbyClientsReplayAnotherPlayersAttackOnNothing() {
        // Alex is placed on both sides at (3.5, 64, 0.5), and the client copy shares his entity
        // id, so a client replay can find him.
        ServerPlayer alex = new ServerPlayer(host.server, host.serverLevel, new GameProfile(UUID.randomUUID(), "Alex"));
        alex.m_6034_(3.5D, 64.0D, 0.5D);
        host.server.m_6846_().placeNewPlayer(alex);
        LocalPlayer alexOnClient = new LocalPlayer(host.minecraft.f_91073_, alex.m_36316_());
        alexOnClient.setId(alex.m_19879_());
        alexOnClient.m_6034_(3.5D, 64.0D, 0.5D);
        host.minecraft.f_91073_.m_7967_(alexOnClient);
        // Each copy of Alex gets a passively active gear in slot 0, listed as active, as an
        // activation would leave it.
        for (UserMenuInterface menu : List.of(menu(alex), menu(alexOnClient))) {
            ItemStack gear = ItemsRegistry.GEAR.get().m_7968_();
            AbilityItem.AbilityData data = AbilityItem.AbilityData.getAbilityData(gear);
            data.setAbilityState(AbilityItem.AbilityData.AbilityState.PASSIVELY_ACTIVE);
            AbilityItem.AbilityData.writeAbilityData(gear, data);
            menu.setStackInSlot(0, gear);
            menu.getActiveAbilities().add(0);
        }
        // Handles Alex's empty-left-click message as if Alex had sent it. The server hook runs at
        // once, and the client replay arrives during the next tick.
        PlayerActionMessage.handle(new PlayerActionMessage(PlayerActionMessage.Actions.ATTACK_SENSITIVE_ABILITY_EMPTY_LEFT_CLICK), () -> new NetworkEvent.Context(alex));
        run("tick");
        assertEquals(List.of("server attack Alex", "client attack Alex"), SEEN);
    }

    @Test
    void usingNothingRunsTheInteractionHookOnBothSides() {
        passiveGear();
        run("click right");
        // Each empty hand runs the hook once on each side: two client entries, then two server
        // entries.
        assertEquals(List.of("client interact", "client interact", "server interact", "server interact"), SEEN, "once for each empty hand");
    }

    @Test
    void usingNothingWithTwoGearsSendsOneMessageForEachHand() {
        // Puts gears in slots 0 and 1 on both sides, marked active directly rather than through
        // key presses.
        for (UserMenuInterface menu : List.of(serverMenu(), clientMenu())) {
            for (int slot = 0; slot < 2; slot++) {
                menu.setStackInSlot(slot, ItemsRegistry.GEAR.get().m_7968_());
                menu.getActiveAbilities().add(slot);
            }
        }
        run("click right");
        assertEquals(4, SEEN.stream().filter("client interact"::equals).count());
        // Two gears times two empty hands gives four entries per side.
        assertEquals(4, SEEN.stream().filter("server interact"::equals).count(), "each gear once for each empty hand");
    }

    @Test
    void aJoiningPlayerHasItsSkinDownloadedFromThisMachineWithoutWaitingForIt() throws InterruptedException {
        ClientAbilityHelper.SKINS.clear();
        // A latch at one holds the server's answer while the relog goes on.
        skinHeld = new CountDownLatch(1);
        run("relog");
        assertTrue(ClientAbilityHelper.SKINS.isEmpty(), "the join goes on while the skin server is slow");
        skinHeld.countDown();
        // Up to 100 tries 20 ms apart, about 2 s. Ticking lets the client pick up the finished
        // download.
        for (int i = 0; i < 100 && !ClientAbilityHelper.SKINS.containsKey(host.clientPlayer.m_20148_()); i++) {
            Thread.sleep(20);
            run("tick");
        }
        assertEquals(SKIN_PIXEL, ClientAbilityHelper.SKINS.get(host.clientPlayer.m_20148_()).m_84985_(0, 0), "0xFF996633 read as alpha, blue, green, red");
    }

    @Test
    void theAdvancedTabTakesDragsAndClosesWhenTheDownloadedSkinIsNoResource() {
        run("/speedscore abilities active @s add speedscore:gear", "key key.open_menu", "click left 129 54", "click left 140 122", "click left 175 125", "tick", "click left 290 82", "tick");
        String shown = run("click left 250 60", "drag 260 70", "click left 380 35", "tick", "status");
        // The tab must log no error and must leave the screen on the ability's information view.
        assertFalse(shown.contains("Error"), shown);
        assertTrue(shown.contains("\"Enhanced Aura Pro\""), "back to the information view");
    }

    @Test
    void usingAnItemRunsTheInteractionHookOnceOnEachSide() {
        passiveGear();
        run("give minecraft:debug_stick", "click right", "tick");
        assertEquals(List.of("client interact", "client interact", "server interact", "server interact"), SEEN, "the item's hand and the empty hand");
    }

    @Test
    void loggingOutClearsTheLocks() {
        // Locks with the test's key. The relog must then empty all four lock sets, including the
        // crouch and sprint sets never locked here.
        PlayerHelper.lockMovements(host.clientPlayer, LOCK);
        PlayerHelper.lockCamera(host.clientPlayer, LOCK);
        assertFalse(InputEvents.lockMovementsKeys.isEmpty());
        run("relog");
        assertTrue(InputEvents.lockMovementsKeys.isEmpty() && InputEvents.lockCameraKeys.isEmpty() && InputEvents.lockCrouchingKey.isEmpty() && InputEvents.lockSprintingKey.isEmpty());
    }

    @Test
    void aLevelStageEffectIsToldOfEachStage() {
        // Registering the class lets the effect command add it by its id.
        AbstractEffectAbility.registerAbilityEffect(StageEffect.class);
        run("/speedscore abilities effect @s add speedscore:test_stage_effect");
        // Drops whatever the command's frames recorded, so the next tick must record each stage
        // once, in order.
        SEEN.clear();
        run("tick");
        assertEquals(List.of("after_sky", "after_solid_blocks", "after_entities", "after_translucent_blocks", "after_particles", "after_weather", "after_level"), SEEN);
    }
}
