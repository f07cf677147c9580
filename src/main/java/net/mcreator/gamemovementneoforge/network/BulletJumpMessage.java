/*
 * Carries a bullet-jump key press from client to server. It queues its own registration with
 * GmNeoMod during common setup; having no fields, its codec writes nothing and decoding builds a
 * new instance. On receipt the handler ignores client-bound copies and queues
 * BulletJumpOnKeyPressedProcedure with the sending player.
 */
package net.mcreator.gamemovementneoforge.network;

import net.mcreator.gamemovementneoforge.GmNeoMod;
import net.mcreator.gamemovementneoforge.procedures.BulletJumpOnKeyPressedProcedure;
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
public record BulletJumpMessage() implements CustomPacketPayload {
	/**
	 * The id alone tells this message apart from the dash one.
	 */
	public static final Type<BulletJumpMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gm_neo", "key_bullet_jump"));
	public static final StreamCodec<RegistryFriendlyByteBuf, BulletJumpMessage> STREAM_CODEC = StreamCodec.of((buffer, message) -> {
	}, buffer -> new BulletJumpMessage());

	@Override
	public Type<BulletJumpMessage> type() {
		return TYPE;
	}

	public static void handleData(final BulletJumpMessage message, final IPayloadContext context) {
		// Needed because GmNeoMod registers every message in both directions; a copy reaching the
		// client does nothing.
		if (context.flow() == PacketFlow.SERVERBOUND)
			context.enqueueWork(() -> BulletJumpOnKeyPressedProcedure.execute(context.player()));
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Runs on FMLCommonSetupEvent, which has to be posted before RegisterPayloadHandlersEvent
		// for this entry to be applied.
		GmNeoMod.addNetworkMessage(TYPE, STREAM_CODEC, BulletJumpMessage::handleData);
	}
}
