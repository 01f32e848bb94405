/* Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel (not the real class): only the members SpeedsCore calls. Each message is encoded into a new FriendlyByteBuf when sent, then decoded and handled on the other side when the host delivers it (NetworkRegistry). */
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();
    private final Map<Integer, Class<?>> indices = new HashMap<>();

    /**
     * @param nameIn the channel's name
     */
    public SimpleChannel(ResourceLocation nameIn) {
        this.name = nameIn;
    }

    /**
     * Registers a message type under an index, with its encoder, decoder and handler.
     */
    public <MSG> void registerMessage(int indexIn, Class<MSG> messageTypeIn, BiConsumer<MSG, FriendlyByteBuf> encoderIn, Function<FriendlyByteBuf, MSG> decoderIn, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handlerIn) {
        if (indices.containsKey(indexIn) || codecs.containsKey(messageTypeIn)) {
            throw new IllegalArgumentException("Channel " + name + ": message index " + indexIn + " or type " + messageTypeIn.getName() + " registered twice");
        }
        indices.put(indexIn, messageTypeIn);
        codecs.put(messageTypeIn, new Codec<>(encoderIn, decoderIn, handlerIn));
    }

    /**
     * Sends a message from the client to the server.
     */
    public <MSG> void sendToServer(MSG messageIn) {
        Codec<MSG> codec = codecOf(messageIn);
        ByteBuf bytes = codec.encode(messageIn);
        NetworkRegistry.sendToServer(senderIn -> codec.handle(bytes, new NetworkEvent.Context(senderIn)));
    }

    /**
     * Sends a message from the server to the clients of the target's players.
     */
    public <MSG> void send(PacketDistributor.PacketTarget targetIn, MSG messageIn) {
        Codec<MSG> codec = codecOf(messageIn);
        ByteBuf bytes = codec.encode(messageIn);
        for (ServerPlayer player : targetIn.getPlayers()) {
            NetworkRegistry.sendToClient(player, () -> codec.handle(bytes.duplicate(), new NetworkEvent.Context(null)));
        }
    }

    @SuppressWarnings("unchecked")
    private <MSG> Codec<MSG> codecOf(MSG messageIn) {
        Codec<MSG> codec = (Codec<MSG>) codecs.get(messageIn.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Channel " + name + ": unregistered message type " + messageIn.getClass().getName());
        }
        return codec;
    }

    private record Codec<MSG>(BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        ByteBuf encode(MSG messageIn) {
            // Forge writes the message's index as a leading byte before the encoder's output; this
            // stub writes only the encoder's bytes and picks the decoder by the message's class.
            ByteBuf bytes = Unpooled.buffer();
            encoder.accept(messageIn, new FriendlyByteBuf(bytes));
            return bytes;
        }

        void handle(ByteBuf bytesIn, NetworkEvent.Context contextIn) {
            MSG message = decoder.apply(new FriendlyByteBuf(bytesIn.duplicate()));
            handler.accept(message, () -> contextIn);
        }
    }
}
