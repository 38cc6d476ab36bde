// Stand-in for Minecraft's AbstractWidget (not the real API): only the members this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    protected int f_93618_; // width
    protected int f_93619_; // height
    public boolean f_93623_ = true; // active
    public boolean f_93624_ = true; // visible
    protected float f_93625_ = 1.0F; // alpha
    protected boolean isHovered;
    private final Component message;
    public Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    public int m_252754_() { // getX
        return x;
    }

    public int m_252907_() { // getY
        return y;
    }

    public int m_5711_() { // getWidth
        return f_93618_;
    }

    public int m_93694_() { // getHeight
        return f_93619_;
    }

    public Component m_6035_() { // getMessage
        return message;
    }

    public void m_257544_(Tooltip tooltip) { // setTooltip
        this.tooltip = tooltip;
    }

    /**
     * Focus is not tracked here, so this gives only the hover state from the last render, while
     * Minecraft also counts a focused widget.
     */
    public boolean m_198029_() { // isHoveredOrFocused
        return isHovered;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) { // render
        if (f_93624_) {
            isHovered = isMouseOver(mouseX, mouseY);
            m_87963_(g, mouseX, mouseY, partialTick);
        }
    }

    protected abstract void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick); // renderWidget

    private boolean isMouseOver(double mx, double my) {
        return mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_;
    }

    public void onClick(double mouseX, double mouseY) {
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) { // mouseClicked
        if (f_93623_ && f_93624_ && button == 0 && isMouseOver(mouseX, mouseY)) {
            // No click sound plays here, unlike Minecraft.
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { // mouseDragged
        return button == 0;
    }

    public boolean m_6050_(double mouseX, double mouseY, double scrollX, double scrollY) { // mouseScrolled
        return false;
    }
}
