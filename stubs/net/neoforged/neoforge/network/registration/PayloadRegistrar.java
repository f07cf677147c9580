// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	public static final Map<CustomPacketPayload.Type<?>, BiConsumer<CustomPacketPayload, IPayloadContext>> REGISTERED = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		// Stored in a static map; each call round-trips the payload through the codec, then
		// handles the decoded copy.
		REGISTERED.put(type, (payload, context) -> {
			RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(context.player().registryAccess());
			codec.encode(buffer, (T) payload);
			handler.handle(codec.decode(buffer), context);
		});
		return this;
	}
}
