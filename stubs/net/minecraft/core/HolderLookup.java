// Stand-in for Minecraft's HolderLookup: registries that the mod only passes on.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}
