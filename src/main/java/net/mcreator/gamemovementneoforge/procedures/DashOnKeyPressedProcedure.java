/*
 * Starts a dash when DashCooldown is 0. It sets IsDashing, a cooldown of 3 and a timer of 4, adds
 * a 2.2 push along the look direction and raises Momentum to at least 2.2. DashPlayerTickProcedure
 * counts the timer and cooldown down by one per tick.
 */
package net.mcreator.gamemovementneoforge.procedures;

import net.mcreator.gamemovementneoforge.network.GmNeoModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DashOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.getData(GmNeoModVariables.PLAYER_VARIABLES).DashCooldown == 0) {
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.IsDashing = true;
				_vars.markSyncDirty();
			}
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.DashCooldown = 3;
				_vars.markSyncDirty();
			}
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.DashTimer = 4;
				_vars.markSyncDirty();
			}
			Vec3 lookVec = entity.getLookAngle().normalize();
			double dashStrength = 2.2;
			entity.setDeltaMovement(entity.getDeltaMovement().add(lookVec.scale(dashStrength)));
			// Clearing fall distance means fall damage on landing counts only the drop after the
			// dash. hurtMarked makes the server send the new velocity to the client.
			entity.fallDistance = 0;
			entity.hurtMarked = true;
			if (entity instanceof Player) {
				GmNeoModVariables.PlayerVariables vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				if (vars.Momentum < dashStrength) {
					vars.Momentum = dashStrength;
					vars.markSyncDirty();
				}
			}
		}
	}
}
