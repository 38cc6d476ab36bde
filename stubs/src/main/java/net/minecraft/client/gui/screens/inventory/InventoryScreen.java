// Stand-in for Minecraft's InventoryScreen (not the real API): only the members this mod calls.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    // renderEntityInInventoryFollowsMouse
    public static void m_274545_(GuiGraphics g, int x1, int y1, int x2, int y2, int scale, float yOffset, float mouseX, float mouseY, LivingEntity entity) {
        // Position, scale and mouse are ignored.
        Minecraft.m_91087_().m_91290_().m_114384_(entity, 0, 0, 0, 0, 1, new PoseStack(), type -> null, 15728880);
    }
}
