// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;

/**
 * Prints key=value, not Minecraft's SNBT form.
 */
public class CompoundTag extends LinkedHashMap<String, Object> {
	public void putDouble(String key, double value) {
		put(key, value);
	}

	public void putBoolean(String key, boolean value) {
		put(key, value);
	}

	public double getDouble(String key) {
		return get(key) instanceof Double value ? value : 0;
	}

	public boolean getBoolean(String key) {
		return get(key) instanceof Boolean value && value;
	}
}
