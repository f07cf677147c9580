// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public int autoSpinAttackTicks;
	public float autoSpinAttackDmg;

	public Player(Level level) {
		super(level);
	}

	/**
	 * Drops the item stack, which Minecraft keeps for the spin.
	 */
	public void startAutoSpinAttack(int ticks, float damage, ItemStack itemStack) {
		autoSpinAttackTicks = ticks;
		autoSpinAttackDmg = damage;
	}

	public ItemStack getMainHandItem() {
		return new ItemStack();
	}
}
