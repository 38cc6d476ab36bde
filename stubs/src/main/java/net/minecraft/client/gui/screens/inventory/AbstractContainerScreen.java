// Stand-in for Minecraft's AbstractContainerScreen (not the real API): only the members this mod calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176; // imageWidth
    protected int f_97727_ = 166; // imageHeight
    protected int f_97730_ = 8; // inventoryLabelX
    protected final T f_97732_; // menu
    protected int f_97735_; // leftPos
    protected int f_97736_; // topPos

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() { // init
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) { // render
        // Slots and the carried item are not drawn here, unlike Minecraft.
        m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        m_280003_(g, mouseX, mouseY);
    }

    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY); // renderBg

    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) { // renderLabels
        g.m_280614_(f_96547_, title, 8, 6, 0x404040, false);
        g.m_280614_(f_96547_, Component.m_237115_("container.inventory"), f_97730_, f_97727_ - 94, 0x404040, false);
    }

    /**
     * Empty here; Minecraft shows the tooltip of the hovered slot's item.
     */
    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) { // renderTooltip
    }
}
