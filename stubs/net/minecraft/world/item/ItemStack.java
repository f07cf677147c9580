// Stand-in for Minecraft's ItemStack, which the mod only hands on.
package net.minecraft.world.item;

public class ItemStack {
}
