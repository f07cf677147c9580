// Stand-in for Minecraft's ServerPlayer: the server's player, linked to its client's Player by a connection.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
	public final Player client;
	public final Connection connection = new Connection();

	public ServerPlayer(Level level, Player client) {
		super(level);
		this.client = client;
	}
}
