// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;

public class AttributeInstance extends HashMap<ResourceLocation, AttributeModifier> {
	public boolean hasModifier(ResourceLocation id) {
		return containsKey(id);
	}

	public void addPermanentModifier(AttributeModifier modifier) {
		if (putIfAbsent(modifier.id(), modifier) != null)
			throw new IllegalArgumentException("Modifier " + modifier.id() + " is already present");
	}

	public void removeModifier(ResourceLocation id) {
		remove(id);
	}

	public double getValue() {
		// Fixed base 1.0, unclamped; Minecraft uses each attribute's base and range.
		return 1.0 + values().stream().mapToDouble(AttributeModifier::amount).sum();
	}
}
