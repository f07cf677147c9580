/*
 * Sends a dash key press to the server as an empty payload and runs DashOnKeyPressedProcedure
 * there for the sending player. It queues its own bidirectional registration with GmNeoMod during
 * common setup, ahead of payload registration. With no fields, its codec writes nothing and reads
 * back a fresh instance.
 */
package net.mcreator.gamemovementneoforge.network;

import net.mcreator.gamemovementneoforge.GmNeoMod;
import net.mcreator.gamemovementneoforge.procedures.DashOnKeyPressedProcedure;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record DashMessage() implements CustomPacketPayload {
	public static final Type<DashMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gm_neo", "key_dash"));
	/**
	 * Nothing to write: the type id is what marks a dash press.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, DashMessage> STREAM_CODEC = StreamCodec.of((buffer, message) -> {
	}, buffer -> new DashMessage());

	@Override
	public Type<DashMessage> type() {
		return TYPE;
	}

	public static void handleData(final DashMessage message, final IPayloadContext context) {
		// Only serverbound copies act; enqueueWork hands the procedure to the context's work
		// queue, the main thread in NeoForge, instead of running it inside the handler.
		if (context.flow() == PacketFlow.SERVERBOUND)
			context.enqueueWork(() -> DashOnKeyPressedProcedure.execute(context.player()));
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		GmNeoMod.addNetworkMessage(TYPE, STREAM_CODEC, DashMessage::handleData);
	}
}
