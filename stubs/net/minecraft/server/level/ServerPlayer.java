// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
	// The newest server player: the one the client's messages reach.
	public static ServerPlayer connected;
	public final Player client;
	public final Connection connection = new Connection();

	public ServerPlayer(Level level, Player client) {
		super(level);
		this.client = client;
		connected = this;
	}
}
