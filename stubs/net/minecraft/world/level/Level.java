// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;

public class Level extends HashSet<BlockPos> implements LevelAccessor, HolderLookup.Provider {
	@Override
	public boolean isEmptyBlock(BlockPos pos) {
		// Only added positions are filled; Minecraft tests for air.
		return !contains(pos);
	}
}
