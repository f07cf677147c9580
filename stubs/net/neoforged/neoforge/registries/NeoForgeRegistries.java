// Stand-in for NeoForge's NeoForgeRegistries.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;

public class NeoForgeRegistries {
	public static class Keys {
		/**
		 * NeoForge holds a registry ResourceKey here, not a ResourceLocation.
		 */
		public static final ResourceLocation ATTACHMENT_TYPES = ResourceLocation.parse("neoforge:attachment_types");
	}
}
