// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
	private record Context(PacketFlow flow, Player player, Connection connection) implements IPayloadContext {
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		deliver(payload, new Context(PacketFlow.CLIENTBOUND, player.client, player.connection));
	}

	public static void sendToServer(CustomPacketPayload payload) {
		deliver(payload, new Context(PacketFlow.SERVERBOUND, ServerPlayer.connected, ServerPlayer.connected.connection));
	}

	private static void deliver(CustomPacketPayload payload, IPayloadContext context) {
		// Calls the handler at once with the same object, never using the codec, unlike NeoForge's
		// network send.
		PayloadRegistrar.REGISTERED.get(payload.type()).accept(payload, context);
	}
}
