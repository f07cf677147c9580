// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private IEventBus bus;

	public static <T> DeferredRegister<T> create(ResourceLocation registry, String namespace) {
		return new DeferredRegister<>();
	}

	public void register(IEventBus bus) {
		this.bus = bus;
	}

	public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
		// The factory runs at once here; NeoForge defers it to registry events.
		I entry = factory.get();
		return () -> {
			if (bus == null)
				throw new IllegalStateException("Registry entry not present: " + name);
			return entry;
		};
	}
}
