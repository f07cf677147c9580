// Stand-in for Minecraft's PacketFlow: the direction a message travels.
package net.minecraft.network.protocol;

public enum PacketFlow {
	SERVERBOUND, CLIENTBOUND
}
