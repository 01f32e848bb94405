/* Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (not the real class): only the members SpeedsCore calls, plus STONE (the host's floor) and FIRE. Each block registers itself in ForgeRegistries.BLOCKS under minecraft:<name>. */
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", new Block(Properties.of().air()));
    /** Stand-in only: STONE, the host's floor (y <= 63). */
    public static final Block STONE = register("stone", new Block(Properties.of().strength(6.0F)));
    /** OAK_PLANKS */
    public static final Block f_50705_ = register("oak_planks", new Block(Properties.of().strength(3.0F)));
    /** Stand-in only: FIRE, placed by fiery explosions. */
    public static final Block FIRE = register("fire", new BaseFireBlock(Properties.of().noCollission()) {
    });

    private static Block register(String nameIn, Block blockIn) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", nameIn), blockIn);
        return blockIn;
    }
}
