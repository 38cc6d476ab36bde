// Stand-in for Architectury API (not the real API): only the members this mod calls.
package dev.architectury.hooks.block;

import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityHooks {
    public static void syncData(BlockEntity blockEntity) { // the client level views the server's block entities: nothing to send
    }
}
