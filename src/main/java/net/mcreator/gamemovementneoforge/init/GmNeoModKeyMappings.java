/*
 * Defines two client key bindings, R for dash and V for bullet jump, registers them when
 * RegisterKeyMappingsEvent fires, and on each client tick turns each pending press into an empty
 * message sent to the server, where its handler runs the matching procedure.
 */
package net.mcreator.gamemovementneoforge.init;

import org.lwjgl.glfw.GLFW;

import net.mcreator.gamemovementneoforge.network.BulletJumpMessage;
import net.mcreator.gamemovementneoforge.network.DashMessage;
import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(Dist.CLIENT)
public class GmNeoModKeyMappings {
	public static final KeyMapping DASH = new KeyMapping("key.gm_neo.dash", GLFW.GLFW_KEY_R, "key.categories.gm_neo");
	public static final KeyMapping BULLET_JUMP = new KeyMapping("key.gm_neo.bullet_jump", GLFW.GLFW_KEY_V, "key.categories.gm_neo");

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(DASH);
		event.register(BULLET_JUMP);
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		// The loop drains every pending press, so two presses before one tick send two messages; a
		// single check would leave the second for the next tick.
		while (DASH.consumeClick())
			PacketDistributor.sendToServer(new DashMessage());
		while (BULLET_JUMP.consumeClick())
			PacketDistributor.sendToServer(new BulletJumpMessage());
	}
}
