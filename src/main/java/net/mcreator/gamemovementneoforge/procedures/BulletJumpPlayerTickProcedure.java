/*
 * Runs after every player tick and updates bullet-jump state in one of three branches. On the
 * ground, charges return to 2 and IsBulletJumping clears. In the air with cooldown left, the
 * cooldown drops by one. In the air at zero cooldown, the no-fall-damage modifier is removed and
 * the flag clears. The cooldown therefore counts only airborne ticks, and a player who lands keeps
 * the modifier until a later airborne tick at zero.
 */
package net.mcreator.gamemovementneoforge.procedures;

import javax.annotation.Nullable;

import net.mcreator.gamemovementneoforge.network.GmNeoModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class BulletJumpPlayerTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		if (entity.onGround()) {
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				// Marking dirty on every grounded tick means the server sends a sync each tick a
				// player stands on the ground.
				_vars.BulletJumpCount = 2;
				_vars.markSyncDirty();
			}
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.IsBulletJumping = false;
				_vars.markSyncDirty();
			}
		} else if (entity.getData(GmNeoModVariables.PLAYER_VARIABLES).BulletJumpCooldown != 0) {
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.BulletJumpCooldown = entity.getData(GmNeoModVariables.PLAYER_VARIABLES).BulletJumpCooldown - 1;
				_vars.markSyncDirty();
			}
		} else if (entity.getData(GmNeoModVariables.PLAYER_VARIABLES).BulletJumpCooldown == 0) {
			if (entity instanceof LivingEntity livingEntity) {
				// Runs on each airborne tick once the cooldown is 0, so the modifier goes away 46
				// airborne ticks after the last bullet jump, removed by the id that
				// BulletJumpOnKeyPressedProcedure adds.
				livingEntity.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER).removeModifier(ResourceLocation.parse("gm_neo:no_damage"));
			}
			{
				GmNeoModVariables.PlayerVariables _vars = entity.getData(GmNeoModVariables.PLAYER_VARIABLES);
				_vars.IsBulletJumping = false;
				_vars.markSyncDirty();
			}
		}
	}
}
