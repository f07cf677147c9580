/*
 * After every player tick this counts the dash timer and cooldown down, decides SaveMomentum, and
 * cancels momentum on walls and stalls. SaveMomentum is first set from IsDashing or
 * IsBulletJumping; the wall probe and the zero-velocity check can then clear it, so the order of
 * these steps decides the final value. Because SaveMomentum is marked dirty on every call, the
 * server sends a sync every tick.
 */
package net.mcreator.gamemovementneoforge.procedures;

import javax.annotation.Nullable;

import net.mcreator.gamemovementneoforge.network.GmNeoModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class DashPlayerTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Passes the player's current Y, so the wall probe starts at foot height.
		execute(event, event.getEntity().level(), event.getEntity().getY(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double y, Entity entity) {
		execute(null, world, y, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double y, Entity entity) {
		if (entity == null)
			return;
		// The > 0 guards stop the counts at 0: starting from 4 and 3, they reach 0 after four and
		// three ticks.
		if (entity.getData(GmNeoModVariables.PLAYER_VARIABLES).DashTimer > 0) {
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.DashTimer = entity.getData(GmNeoModVariables.PLAYER_VARIABLES).DashTimer - 1;
				_vars.markSyncDirty();
			}
		}
		if (entity.getData(GmNeoModVariables.PLAYER_VARIABLES).DashCooldown > 0) {
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.DashCooldown = entity.getData(GmNeoModVariables.PLAYER_VARIABLES).DashCooldown - 1;
				_vars.markSyncDirty();
			}
		}
		if (entity.getData(GmNeoModVariables.PLAYER_VARIABLES).IsDashing || entity.getData(GmNeoModVariables.PLAYER_VARIABLES).IsBulletJumping) {
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.SaveMomentum = true;
				_vars.markSyncDirty();
			}
		} else {
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.SaveMomentum = false;
				_vars.markSyncDirty();
			}
		}
		// Probes a column three blocks tall, 0.6 blocks ahead along the horizontal part of the
		// look vector. At x 10.5 looking along +X, the probe sits at x 11.1, in block 11. Any
		// non-empty block there clears SaveMomentum and zeroes Momentum.
		if (!(world.isEmptyBlock(BlockPos.containing((entity.getX() + entity.getLookAngle().x * 0.6), y, (entity.getZ() + entity.getLookAngle().z * 0.6)))
				&& world.isEmptyBlock(BlockPos.containing((entity.getX() + entity.getLookAngle().x * 0.6), (y + 1), (entity.getZ() + entity.getLookAngle().z * 0.6)))
				&& world.isEmptyBlock(BlockPos.containing((entity.getX() + entity.getLookAngle().x * 0.6), (y + 2), (entity.getZ() + entity.getLookAngle().z * 0.6))))) {
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.SaveMomentum = false;
				_vars.markSyncDirty();
			}
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.Momentum = 0;
				_vars.markSyncDirty();
			}
		}
		// An exact zero on any one axis ends momentum saving, as in a fall straight down with x
		// and z both 0.
		if (entity.getData(GmNeoModVariables.PLAYER_VARIABLES).SaveMomentum && (entity.getDeltaMovement().x() == 0 || entity.getDeltaMovement().y() == 0 || entity.getDeltaMovement().z() == 0)) {
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.SaveMomentum = false;
				_vars.markSyncDirty();
			}
		}
	}
}
