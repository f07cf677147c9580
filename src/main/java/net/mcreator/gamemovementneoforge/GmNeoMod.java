/*
 * Mod entry point that wires attachment types and network messages onto the mod bus. Message
 * classes queue a registration through addNetworkMessage, and registerNetworking, run on
 * RegisterPayloadHandlersEvent, applies each queued entry to one registrar of version "1", so
 * messages have to be queued before that event is posted.
 */
package net.mcreator.gamemovementneoforge;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.mcreator.gamemovementneoforge.network.GmNeoModVariables;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("gm_neo")
public class GmNeoMod {
	// Registered in both directions; each handler checks the direction itself.
	private static final List<Consumer<PayloadRegistrar>> MESSAGES = new ArrayList<>();

	public GmNeoMod(IEventBus modEventBus) {
		GmNeoModVariables.ATTACHMENT_TYPES.register(modEventBus);
		modEventBus.addListener(this::registerNetworking);
	}

	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> id, StreamCodec<RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		// Deferred as a lambda because a registrar is only obtained from
		// RegisterPayloadHandlersEvent.
		MESSAGES.add(registrar -> registrar.playBidirectional(id, reader, handler));
	}

	private void registerNetworking(RegisterPayloadHandlersEvent event) {
		// Every queued message shares this one registrar and its version string.
		PayloadRegistrar registrar = event.registrar("1");
		MESSAGES.forEach(message -> message.accept(registrar));
	}
}
