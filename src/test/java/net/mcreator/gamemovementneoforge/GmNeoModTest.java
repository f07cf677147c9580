/*
 * Checks the mod's movement state through GmNeoExample commands, comparing the server player's
 * variables with the client's copy. game loads the mod once and returns a fresh level and player
 * pair after running the given commands. change writes a distinct non-default value into each
 * listed field and marks them for sync, so a later comparison of serialized text shows which
 * fields a step kept, reset or sent. Games share the static buses and key mappings, and a message
 * sent to the server reaches whichever server player was built most recently.
 */
package net.mcreator.gamemovementneoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gmneo.example.GmNeoExample;
import net.mcreator.gamemovementneoforge.network.GmNeoModVariables;
import net.mcreator.gamemovementneoforge.network.GmNeoModVariables.PlayerVariables;
import net.mcreator.gamemovementneoforge.network.GmNeoModVariables.PlayerVariablesSyncMessage;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class GmNeoModTest {
	static GmNeoExample game(String... commands) throws Exception {
		GmNeoExample.load();
		return run(new GmNeoExample(), commands);
	}

	/**
	 * Replies are dropped; the tests read the players directly.
	 */
	static GmNeoExample run(GmNeoExample game, String... commands) {
		for (String command : commands)
			game.run(command);
		return game;
	}

	static PlayerVariables vars(Player player) {
		return player.getData(GmNeoModVariables.PLAYER_VARIABLES);
	}

	/**
	 * Each value differs from its default and from the others, so a text replace such as
	 * FallTimer=6.0 can only hit the intended field.
	 */
	static void change(PlayerVariables vars) {
		vars.BulletJumpCount = 1;
		vars.BulletJumpCooldown = 5;
		vars.FallTimer = 6;
		vars.DashTimer = 7;
		vars.IsDashing = true;
		vars.SaveMomentum = true;
		vars.DashCooldown = 8;
		vars.Momentum = 9;
		vars.IsBulletJumping = true;
		// Marking alone sends nothing; the first test shows the client catching up only on the
		// next tick.
		vars.markSyncDirty();
	}

	/**
	 * Map text of the serialized tag, one key=value entry per field, which the equality checks and
	 * replacements rely on.
	 */
	static String saved(Player player) {
		return vars(player).serializeNBT(player.registryAccess()).toString();
	}

	@Test
	void syncReachesTheClientAtLoginAndAfterTheNextTick() throws Exception {
		GmNeoExample game = game("ground on");
		change(vars(game.server));
		game.run("login");
		// Login alone brings the client level with every changed field.
		assertEquals(saved(game.server), saved(game.client));
		vars(game.server).Momentum = 4;
		vars(game.server).markSyncDirty();
		// Marking dirty has not sent anything yet, so the client still holds 9.
		assertEquals(9, vars(game.client).Momentum);
		game.run("tick");
		assertEquals(4, vars(game.client).Momentum);
		// A client-to-server copy of default variables leaves the server's Momentum at 4.
		PacketDistributor.sendToServer(new PlayerVariablesSyncMessage(new PlayerVariables()));
		assertEquals(4, vars(game.server).Momentum);
	}

	@Test
	void deathResetsFallTimerDashTimerAndSaveMomentumOnly() throws Exception {
		// Two separate games, so death and dimension change start from identical state.
		GmNeoExample dead = game(), moved = game();
		change(vars(dead.server));
		change(vars(moved.server));
		String before = saved(moved.server);
		dead.run("die");
		moved.run("dimension");
		// A dimension change keeps every field.
		assertEquals(before, saved(moved.server));
		// Death resets exactly three fields, FallTimer 6.0 to 0.0, DashTimer 7.0 to 0.0 and
		// SaveMomentum true to false, keeping BulletJumpCount 1, Momentum 9 and the rest.
		assertEquals(saved(moved.server).replace("FallTimer=6.0", "FallTimer=0.0").replace("DashTimer=7.0", "DashTimer=0.0").replace("SaveMomentum=true", "SaveMomentum=false"), saved(dead.server));
		assertEquals(saved(dead.server), saved(dead.client));
	}

	@Test
	void stateSurvivesSaveAndLoad() throws Exception {
		GmNeoExample game = game();
		change(vars(game.server));
		String before = saved(game.server);
		game.run("relog");
		assertEquals(before, saved(game.server));
		// An empty tag restores defaults; a missing key reads as 0.
		vars(game.server).deserializeNBT(game.level, new CompoundTag());
		assertEquals(0, vars(game.server).BulletJumpCount);
	}

	@Test
	void bulletJumpTickRefillsOnGround() throws Exception {
		GmNeoExample game = game("ground on");
		// No jumps left and the bullet-jump flag on; one tick on the ground refills the count to 2
		// and clears the flag.
		vars(game.server).BulletJumpCount = 0;
		vars(game.server).IsBulletJumping = true;
		game.run("tick");
		assertEquals(2, vars(game.server).BulletJumpCount);
		assertFalse(vars(game.server).IsBulletJumping);
	}

	@Test
	void dashTickCountsDownAndKeepsMomentumUntilBlockedOrStopped() throws Exception {
		GmNeoExample game = game("velocity 1 1 1");
		vars(game.server).DashTimer = 2;
		vars(game.server).DashCooldown = 1;
		vars(game.server).IsBulletJumping = true;
		vars(game.server).BulletJumpCooldown = 5;
		vars(game.server).Momentum = 3;
		game.run("tick 3");
		// From DashTimer 2 and DashCooldown 1, three ticks bring both to 0 and no lower.
		assertEquals(0, vars(game.server).DashTimer);
		assertEquals(0, vars(game.server).DashCooldown);
		assertTrue(vars(game.server).SaveMomentum);
		// Zeroing the vertical speed then clears SaveMomentum but leaves Momentum at 3.
		run(game, "velocity 1 0 1", "tick");
		assertFalse(vars(game.server).SaveMomentum);
		assertEquals(3, vars(game.server).Momentum);
		for (int y = 0; y < 3; y++) {
			// Player at z 0.5 moving +z with a block one step ahead at (0, y, 1) for y 0, 1 and 2;
			// each case is a fresh game and has to drop SaveMomentum and zero Momentum.
			game = game("pos 0 0 0.5", "velocity 1 1 1", "block 0 " + y + " 1");
			vars(game.server).IsDashing = true;
			vars(game.server).Momentum = 3;
			game.run("tick");
			assertFalse(vars(game.server).SaveMomentum);
			assertEquals(0, vars(game.server).Momentum);
		}
	}

	@Test
	void dashKeyPushesAlongTheLookOncePerCooldown() throws Exception {
		// Default look is (0, 0, 1), so the dash pushes along +z.
		GmNeoExample game = game("login");
		game.server.fallDistance = 5;
		run(game, "dash", "tick");
		// 2.2 along z, and the fall distance of 5 is cleared.
		assertEquals(2.2, game.server.getDeltaMovement().z);
		assertEquals(0, game.server.fallDistance);
		// 3 and 4 from the key press, less this tick's countdown.
		assertEquals(2, vars(game.server).DashCooldown);
		assertEquals(3, vars(game.server).DashTimer);
		assertEquals(2.2, vars(game.server).Momentum);
		// Dash state reaches the client within the same tick.
		assertEquals(saved(game.server), saved(game.client));
		run(game, "dash", "tick");
		// A second press while the cooldown is still 2 leaves the z speed at 2.2.
		assertEquals(2.2, game.server.getDeltaMovement().z);
	}

	@Test
	void bulletJumpKeyNeedsSneakingOrDashingAndAJumpLeft() throws Exception {
		// Look is the unit vector (0, 0.6, 0.8); without sneaking or dashing the key does nothing
		// and BulletJumpCount stays 2.
		GmNeoExample game = game("login", "look 0 0.6 0.8", "bulletjump", "tick");
		assertEquals(2, vars(game.server).BulletJumpCount);
		// Sneaking allows the jump: one jump used, cooldown 45, and a launch at 3.5 along the
		// look, so y speed 0.6 × 3.5 = 2.1 and Momentum 0.8 × 3.5 = 2.8.
		run(game, "sneak on", "bulletjump", "tick");
		assertEquals(1, vars(game.server).BulletJumpCount);
		assertEquals(45, vars(game.server).BulletJumpCooldown);
		assertEquals(2.1, game.server.getDeltaMovement().y, 1e-9);
		assertEquals(2.8, vars(game.server).Momentum, 1e-9);
		// The jump also starts a 20-tick spin attack of 8 damage and drops the fall damage
		// multiplier from 1 to 0.
		assertEquals(20, game.server.autoSpinAttackTicks);
		assertEquals(8, game.server.autoSpinAttackDmg);
		assertEquals(0, game.server.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER).getValue());
		// Of two more presses only the first has a jump left, so Momentum rises once more to 5.6
		// and the count ends at 0.
		run(game, "bulletjump", "tick", "bulletjump", "tick");
		assertEquals(0, vars(game.server).BulletJumpCount);
		assertEquals(5.6, vars(game.server).Momentum, 1e-9);
		// The multiplier stays 0 through the tick that brings the cooldown to 0 and returns to 1
		// on the tick after.
		game.run("tick 44");
		assertEquals(0, vars(game.server).BulletJumpCooldown);
		assertEquals(0, game.server.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER).getValue());
		game.run("tick");
		assertEquals(1, game.server.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER).getValue());
		// A dash also allows the jump without sneaking.
		game = game("login", "dash", "tick", "bulletjump", "tick");
		assertEquals(1, vars(game.server).BulletJumpCount);
	}
}
