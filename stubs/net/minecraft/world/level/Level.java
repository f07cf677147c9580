// Stand-in for Minecraft's Level: a set of placed blocks, all else air; it is its own registry access.
package net.minecraft.world.level;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;

public class Level extends HashSet<BlockPos> implements LevelAccessor, HolderLookup.Provider {
	@Override
	public boolean isEmptyBlock(BlockPos pos) {
		return !contains(pos);
	}
}
