// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	private final HashMap<ResourceLocation, AttributeInstance> attributes = new HashMap<>();

	public LivingEntity(Level level) {
		super(level);
	}

	public AttributeInstance getAttribute(ResourceLocation attribute) {
		// Creates any missing attribute; Minecraft returns null instead.
		return attributes.computeIfAbsent(attribute, id -> new AttributeInstance());
	}
}
