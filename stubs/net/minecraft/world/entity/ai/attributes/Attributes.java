// Stand-in for Minecraft's Attributes, named by id.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public class Attributes {
	public static final ResourceLocation FALL_DAMAGE_MULTIPLIER = ResourceLocation.parse("fall_damage_multiplier");
}
