// Stand-in for Minecraft's LevelAccessor: asks whether a block is air.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelAccessor {
	boolean isEmptyBlock(BlockPos pos);
}
