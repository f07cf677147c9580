/*
 * Keeps per-player movement state (bullet-jump charges and cooldown, dash timer and cooldown, fall
 * timer, momentum and three flags) as a serializable player attachment, and mirrors it to that
 * player's client. The server sends a full snapshot on login, respawn and dimension change. It
 * also sends one after any player tick in which the dirty flag is set, then clears the flag. Code
 * that changes a field must call markSyncDirty, or the client keeps its old copy until one of
 * those events. On clone the new player gets a fresh object, and three fields are dropped after a
 * death.
 */
package net.mcreator.gamemovementneoforge.network;

import java.util.function.Supplier;

import net.mcreator.gamemovementneoforge.GmNeoMod;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@EventBusSubscriber
public class GmNeoModVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "gm_neo");
	/**
	 * Because the attachment is serializable, its value is saved and loaded through serializeNBT
	 * and deserializeNBT. A player without saved data starts from the field defaults, such as two
	 * bullet-jump charges.
	 */
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables",
			() -> AttachmentType.serializable(() -> new PlayerVariables()).build());

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Hands the payload id, its codec and handleData to GmNeoMod.addNetworkMessage during
		// common setup, so the sync message can be encoded and handled.
		GmNeoMod.addNetworkMessage(PlayerVariablesSyncMessage.TYPE, PlayerVariablesSyncMessage.STREAM_CODEC, PlayerVariablesSyncMessage::handleData);
	}

	@SubscribeEvent
	public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
		// Only the server-side player matches, so client-side firings of this event send nothing.
		if (event.getEntity() instanceof ServerPlayer player)
			PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
	}

	@SubscribeEvent
	public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
	}

	@SubscribeEvent
	public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
	}

	@SubscribeEvent
	public static void onPlayerTickUpdateSyncPlayerVariables(PlayerTickEvent.Post event) {
		// Sends at most one snapshot per tick, however many fields changed. Edits made by other
		// post-tick listeners go out this tick or the next, depending on which listener runs
		// first.
		if (event.getEntity() instanceof ServerPlayer player && player.getData(PLAYER_VARIABLES)._syncDirty) {
			PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
			// The flag is cleared only after sending, so a change flagged before this point is not
			// lost.
			player.getData(PLAYER_VARIABLES)._syncDirty = false;
		}
	}

	@SubscribeEvent
	public static void clonePlayer(PlayerEvent.Clone event) {
		// A new object is built instead of reusing the original, so the old and new player never
		// share one instance. After a death, FallTimer, DashTimer and SaveMomentum keep their
		// defaults of 0 and false, while charges, cooldowns, momentum and the dash and bullet-jump
		// flags carry over.
		PlayerVariables original = event.getOriginal().getData(PLAYER_VARIABLES);
		PlayerVariables clone = new PlayerVariables();
		clone.BulletJumpCount = original.BulletJumpCount;
		clone.BulletJumpCooldown = original.BulletJumpCooldown;
		clone.IsDashing = original.IsDashing;
		clone.DashCooldown = original.DashCooldown;
		clone.Momentum = original.Momentum;
		clone.IsBulletJumping = original.IsBulletJumping;
		if (!event.isWasDeath()) {
			clone.FallTimer = original.FallTimer;
			clone.DashTimer = original.DashTimer;
			clone.SaveMomentum = original.SaveMomentum;
		}
		event.getEntity().setData(PLAYER_VARIABLES, clone);
	}

	public static class PlayerVariables implements INBTSerializable<CompoundTag> {
		/**
		 * Not written to NBT, so it is neither saved nor sent, and it starts false on every new
		 * instance.
		 */
		boolean _syncDirty = false;
		/**
		 * Two charges matches the value that the ground reset in BulletJumpPlayerTickProcedure
		 * restores.
		 */
		public double BulletJumpCount = 2.0;
		public double BulletJumpCooldown = 0.0;
		public double FallTimer = 0.0;
		public double DashTimer = 0.0;
		public boolean IsDashing = false;
		public boolean SaveMomentum = false;
		public double DashCooldown = 0.0;
		public double Momentum = 0.0;
		public boolean IsBulletJumping = false;

		@Override
		public CompoundTag serializeNBT(HolderLookup.Provider lookupProvider) {
			CompoundTag nbt = new CompoundTag();
			nbt.putDouble("BulletJumpCount", BulletJumpCount);
			nbt.putDouble("BulletJumpCooldown", BulletJumpCooldown);
			nbt.putDouble("FallTimer", FallTimer);
			nbt.putDouble("DashTimer", DashTimer);
			nbt.putBoolean("IsDashing", IsDashing);
			nbt.putBoolean("SaveMomentum", SaveMomentum);
			nbt.putDouble("DashCooldown", DashCooldown);
			nbt.putDouble("Momentum", Momentum);
			nbt.putBoolean("IsBulletJumping", IsBulletJumping);
			return nbt;
		}

		@Override
		public void deserializeNBT(HolderLookup.Provider lookupProvider, CompoundTag nbt) {
			BulletJumpCount = nbt.getDouble("BulletJumpCount");
			BulletJumpCooldown = nbt.getDouble("BulletJumpCooldown");
			FallTimer = nbt.getDouble("FallTimer");
			DashTimer = nbt.getDouble("DashTimer");
			IsDashing = nbt.getBoolean("IsDashing");
			SaveMomentum = nbt.getBoolean("SaveMomentum");
			DashCooldown = nbt.getDouble("DashCooldown");
			Momentum = nbt.getDouble("Momentum");
			IsBulletJumping = nbt.getBoolean("IsBulletJumping");
		}

		public void markSyncDirty() {
			_syncDirty = true;
		}
	}

	public record PlayerVariablesSyncMessage(PlayerVariables data) implements CustomPacketPayload {
		public static final Type<PlayerVariablesSyncMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gm_neo", "player_variables_sync"));
		/**
		 * The wire form is the NBT from serializeNBT. The decoder fills a fresh PlayerVariables,
		 * so data is never null after decoding.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.of(
				(RegistryFriendlyByteBuf buffer, PlayerVariablesSyncMessage message) -> buffer.writeNbt(message.data().serializeNBT(buffer.registryAccess())),
				(RegistryFriendlyByteBuf buffer) -> {
					PlayerVariablesSyncMessage message = new PlayerVariablesSyncMessage(new PlayerVariables());
					message.data.deserializeNBT(buffer.registryAccess(), buffer.readNbt());
					return message;
				});

		@Override
		public Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(final PlayerVariablesSyncMessage message, final IPayloadContext context) {
			if (context.flow() == PacketFlow.CLIENTBOUND && message.data != null) {
				// Work runs on the main thread and copies the values into the client player's own
				// attachment through an NBT round trip instead of swapping objects. If it throws,
				// the connection is closed with the exception message.
				context.enqueueWork(() -> context.player().getData(PLAYER_VARIABLES).deserializeNBT(context.player().registryAccess(), message.data.serializeNBT(context.player().registryAccess()))).exceptionally(e -> {
					context.connection().disconnect(Component.literal(e.getMessage()));
					return null;
				});
			}
		}
	}
}
