// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public class Attributes {
	/**
	 * An id here; Minecraft holds an attribute holder.
	 */
	public static final ResourceLocation FALL_DAMAGE_MULTIPLIER = ResourceLocation.parse("minecraft:fall_damage_multiplier");
}
