package gmneo.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.mcreator.gamemovementneoforge.GmNeoMod;
import net.mcreator.gamemovementneoforge.network.GmNeoModVariables;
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
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Does the loader's and the game's part: loads the mod as NeoForge does, then runs a client player
 * and its server player on commands read from standard input, one a line.
 */
public class GmNeoExample {
	static final String USAGE = "usage: login | tick [N] | look|pos|velocity X Y Z | ground|sneak on|off | block X Y Z | die | dimension | relog";
	private static boolean loaded;
	public final Level level = new Level();
	public final Player client = new Player(level);
	public ServerPlayer server = new ServerPlayer(level, client);

	/**
	 * Constructs the mod with its bus and registers its @EventBusSubscriber classes on both buses,
	 * once per run.
	 */
	public static synchronized void load() throws Exception {
		if (loaded)
			return;
		loaded = true;
		IEventBus modBus = BusBuilder.builder().build();
		new GmNeoMod(modBus);
		Path classes = Path.of(GmNeoMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<Path> files;
		try (Stream<Path> walk = Files.walk(classes.resolve("net/mcreator/gamemovementneoforge"))) {
			files = walk.filter(file -> file.toString().endsWith(".class")).sorted().toList();
		}
		for (Path file : files) {
			Class<?> type = Class.forName(classes.relativize(file).toString().replace(".class", "").replace('/', '.'));
			if (type.isAnnotationPresent(EventBusSubscriber.class)) {
				modBus.register(type);
				NeoForge.EVENT_BUS.register(type);
			}
		}
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new RegisterPayloadHandlersEvent());
	}

	public String run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
				case "login" -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(server));
				case "tick" -> {
					for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
						NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(server));
						NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(client));
					}
				}
				case "look" -> client.lookAngle = server.lookAngle = vector(words);
				case "pos" -> client.position = server.position = vector(words);
				case "velocity" -> client.deltaMovement = server.deltaMovement = vector(words);
				case "ground" -> client.onGround = server.onGround = on(words[1]);
				case "sneak" -> client.shiftKeyDown = server.shiftKeyDown = on(words[1]);
				case "block" -> level.add(BlockPos.containing(vector(words).x, vector(words).y, vector(words).z));
				case "die", "dimension" -> {
					ServerPlayer original = server;
					server = new ServerPlayer(level, client);
					NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(server, original, words[0].equals("die")));
					NeoForge.EVENT_BUS.post(words[0].equals("die") ? new PlayerEvent.PlayerRespawnEvent(server) : new PlayerEvent.PlayerChangedDimensionEvent(server));
				}
				case "relog" -> {
					CompoundTag saved = server.getData(GmNeoModVariables.PLAYER_VARIABLES).serializeNBT(level);
					server = new ServerPlayer(level, client);
					server.getData(GmNeoModVariables.PLAYER_VARIABLES).deserializeNBT(level, saved);
					return run("login");
				}
				default -> throw new IllegalArgumentException();
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			return USAGE;
		}
		return "server " + server.getData(GmNeoModVariables.PLAYER_VARIABLES).serializeNBT(level) + " velocity=" + server.getDeltaMovement() + " fallDamage="
				+ server.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER).getValue() + " spin=" + server.autoSpinAttackTicks + " | client "
				+ client.getData(GmNeoModVariables.PLAYER_VARIABLES).serializeNBT(level);
	}

	private static Vec3 vector(String[] words) {
		return new Vec3(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
	}

	private static boolean on(String word) {
		if (!word.matches("on|off"))
			throw new IllegalArgumentException();
		return word.equals("on");
	}

	public static void main(String[] args) throws Exception {
		load();
		GmNeoExample game = new GmNeoExample();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			System.out.println(game.run(line));
	}
}
