/*
 * Performs a bullet jump on key press, provided a charge remains and the player is sneaking or
 * dashing. It spends a charge, starts a 46-tick cooldown, adds a 3.5 push along the look
 * direction, raises Momentum to the new horizontal speed, starts a spin attack, cancels fall
 * damage and sets IsBulletJumping. BulletJumpPlayerTickProcedure refills charges on the ground and
 * later removes the fall-damage modifier.
 */
package net.mcreator.gamemovementneoforge.procedures;

import net.mcreator.gamemovementneoforge.network.GmNeoModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class BulletJumpOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// From the default of two charges this allows two jumps before touching ground: the count
		// goes 2 to 1 to 0, and then this check fails.
		if ((entity.getData(GmNeoModVariables.PLAYER_VARIABLES).BulletJumpCount != 0) && (entity.isShiftKeyDown() || entity.getData(GmNeoModVariables.PLAYER_VARIABLES).IsDashing)) {
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.BulletJumpCount = entity.getData(GmNeoModVariables.PLAYER_VARIABLES).BulletJumpCount - 1;
				_vars.markSyncDirty();
			}
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.BulletJumpCooldown = 46;
				_vars.markSyncDirty();
			}
			Vec3 lookVec = entity.getLookAngle().normalize();
			double jumpStrength = 3.5;
			entity.setDeltaMovement(entity.getDeltaMovement().add(lookVec.scale(jumpStrength)));
			// Horizontal speed only: a velocity of (3, 1, 4) gives 5, which replaces Momentum only
			// if it is larger.
			double currentSpeed = Math.sqrt(entity.getDeltaMovement().x * entity.getDeltaMovement().x + entity.getDeltaMovement().z * entity.getDeltaMovement().z);
			if (entity instanceof Player _player) {
				GmNeoModVariables.PlayerVariables playerVars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				if (currentSpeed > playerVars.Momentum) {
					playerVars.Momentum = currentSpeed;
					playerVars.markSyncDirty();
				}
				// The arguments are the duration in ticks, the attack damage and the item used for
				// the attack.
				_player.startAutoSpinAttack(20, 8f, _player.getMainHandItem());
			}
			if (entity instanceof LivingEntity livingEntity) {
				// Adding -1.0 to the base multiplier of 1 makes fall damage 0. The fixed id lets
				// the check skip a second add on a repeat jump, and lets the tick procedure remove
				// the modifier by id.
				AttributeModifier modifier = new AttributeModifier(ResourceLocation.parse("gm_neo:no_damage"), -1.0, AttributeModifier.Operation.ADD_VALUE);
				if (!livingEntity.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER).hasModifier(modifier.id())) {
					livingEntity.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER).addPermanentModifier(modifier);
				}
			}
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.IsBulletJumping = true;
				_vars.markSyncDirty();
			}
		}
	}
}
