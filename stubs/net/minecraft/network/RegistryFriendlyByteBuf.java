// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.util.ArrayDeque;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public class RegistryFriendlyByteBuf extends ArrayDeque<CompoundTag> {
	private final HolderLookup.Provider registryAccess;

	public RegistryFriendlyByteBuf(HolderLookup.Provider registryAccess) {
		this.registryAccess = registryAccess;
	}

	public HolderLookup.Provider registryAccess() {
		return registryAccess;
	}

	/**
	 * Queues a shallow tag copy; Minecraft's buffer writes bytes.
	 */
	public RegistryFriendlyByteBuf writeNbt(CompoundTag tag) {
		CompoundTag copy = new CompoundTag();
		copy.putAll(tag);
		add(copy);
		return this;
	}

	public CompoundTag readNbt() {
		return remove();
	}
}
