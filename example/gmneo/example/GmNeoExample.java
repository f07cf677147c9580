/*
 * Starts the mod once the way the loader would, then lets text commands drive a client player and
 * a server player paired with it. load builds a mod bus, constructs GmNeoMod on it, puts each
 * class under the mod's package that carries @EventBusSubscriber on both that bus and
 * NeoForge.EVENT_BUS, and then posts common setup, payload registration and key registration in
 * that order. Each instance owns a level and the two players. run turns one command into event
 * posts or field changes on both players and replies with a status line, and main feeds it stdin
 * line by line.
 */
package gmneo.example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;
import java.util.stream.Stream;

import static net.mcreator.gamemovementneoforge.network.GmNeoModVariables.PLAYER_VARIABLES;

import org.lwjgl.glfw.GLFW;

import net.mcreator.gamemovementneoforge.GmNeoMod;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Loads the mod as NeoForge does, then plays a client and its server player on commands from stdin.
 */
public class GmNeoExample {
	/**
	 * Kept after load so that run can find the registered mappings by key code; being static,
	 * every instance presses the same keys.
	 */
	private static final RegisterKeyMappingsEvent KEYS = new RegisterKeyMappingsEvent();
	/**
	 * Makes a second call to load return at once, so tests can call it before each game.
	 */
	private static boolean loaded;
	public final Level level = new Level();
	public final Player client = new Player(level);
	/**
	 * Not final because die, dimension and relog swap in a fresh server player paired with the
	 * same client.
	 */
	public ServerPlayer server = new ServerPlayer(level, client);

	// Once per run, as the game does.
	public static synchronized void load() throws Exception {
		if (loaded)
			return;
		loaded = true;
		IEventBus modBus = BusBuilder.builder().build();
		new GmNeoMod(modBus);
		// Root of the location the mod's classes were loaded from; the walk below needs it to be a
		// directory of class files, since resolving a package path inside a jar file finds
		// nothing.
		Path classes = Path.of(GmNeoMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (Stream<Path> files = Files.walk(classes.resolve("net/mcreator/gamemovementneoforge"))) {
			// Sorting fixes the registration order from run to run; nested classes are included
			// too, since their files also end in .class.
			for (Path file : files.filter(file -> file.toString().endsWith(".class")).sorted().toList()) {
				// Relative path to binary name, e.g.
				// net/mcreator/gamemovementneoforge/network/DashMessage.class becomes
				// net.mcreator.gamemovementneoforge.network.DashMessage.
				Class<?> type = Class.forName(classes.relativize(file).toString().replace(".class", "").replace('/', '.'));
				// Each annotated class goes on both buses whatever Dist its annotation names, so
				// client-side handlers such as the key mappings also run here.
				if (type.isAnnotationPresent(EventBusSubscriber.class)) {
					modBus.register(type);
					NeoForge.EVENT_BUS.register(type);
				}
			}
		}
		// Order matters: during setup each message class queues itself with
		// GmNeoMod.addNetworkMessage, the payload event then applies that queue, and KEYS collects
		// DASH and BULLET_JUMP for run to press.
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(KEYS);
	}

	public String run(String line) {
		// A blank line splits into one empty word, which falls to default and returns the usage
		// text.
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
				case "login" -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(server));
				case "tick" -> {
					// Defaults to one tick; a non-numeric count throws NumberFormatException, an
					// IllegalArgumentException, so it gets the usage text, and zero or a negative
					// count runs nothing.
					for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
						// Client tick first, so a key pressed before 'tick' is sent to the server
						// before that tick's server-player update.
						NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
						NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(server));
						NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(client));
					}
				}
				// Both players get the same vector; fewer than three numbers throws
				// ArrayIndexOutOfBoundsException and gives the usage text.
				case "look" -> client.lookAngle = server.lookAngle = vector(words);
				case "pos" -> client.position = server.position = vector(words);
				case "velocity" -> client.deltaMovement = server.deltaMovement = vector(words);
				// Any word but 'on' turns the flag off; a missing word gives the usage text.
				case "ground" -> client.onGround = server.onGround = words[1].equals("on");
				case "sneak" -> client.shiftKeyDown = server.shiftKeyDown = words[1].equals("on");
				// Each coordinate is floored, e.g. 'block 0 1.9 -0.5' adds the block at (0, 1,
				// -1).
				case "block" -> level.add(BlockPos.containing(vector(words).x, vector(words).y, vector(words).z));
				case "die", "dimension" -> {
					ServerPlayer original = server;
					// The new player starts with default attachments; Clone is posted before the
					// respawn or dimension event, with wasDeath true only for 'die', so handlers
					// see the old player first.
					server = new ServerPlayer(level, client);
					NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(server, original, words[0].equals("die")));
					NeoForge.EVENT_BUS.post(words[0].equals("die") ? new PlayerEvent.PlayerRespawnEvent(server) : new PlayerEvent.PlayerChangedDimensionEvent(server));
				}
				case "relog" -> {
					// Saves the variables, replaces the player, loads them back, then posts login
					// through run, whose status line becomes this call's reply.
					CompoundTag saved = server.getData(PLAYER_VARIABLES).serializeNBT(level);
					server = new ServerPlayer(level, client);
					server.getData(PLAYER_VARIABLES).deserializeNBT(level, saved);
					return run("login");
				}
				// dash clicks each mapping bound to R and bulletjump each one bound to V; the
				// click is only queued, so nothing reaches the server until the next 'tick'.
				case "dash", "bulletjump" -> KEYS.mappings.stream().filter(key -> key.key == (words[0].equals("dash") ? GLFW.GLFW_KEY_R : GLFW.GLFW_KEY_V)).forEach(KeyMapping::click);
				default -> throw new IllegalArgumentException();
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			return "usage: login | tick [N] | look|pos|velocity|block X Y Z | ground|sneak on|off | die | dimension | relog | dash | bulletjump";
		}
		// Comparing the server and client dumps shows whether a sync has reached the client.
		return "server " + server.getData(PLAYER_VARIABLES).serializeNBT(level) + " velocity=" + server.getDeltaMovement() + " fallDamage="
				+ server.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER).getValue() + " spin=" + server.autoSpinAttackTicks + " | client "
				+ client.getData(PLAYER_VARIABLES).serializeNBT(level);
	}

	/**
	 * Reads words 1 to 3; a non-number throws NumberFormatException, which run catches.
	 */
	private static Vec3 vector(String[] words) {
		return new Vec3(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
	}

	public static void main(String[] args) throws Exception {
		load();
		// One instance serves the whole session, so state carries from each command to the next.
		GmNeoExample game = new GmNeoExample();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			System.out.println(game.run(in.nextLine()));
	}
}
