// Stand-in for Minecraft's Screen (not the real API): only the members this mod calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    public int f_96543_; // width
    public int f_96544_; // height
    protected Font f_96547_; // font
    public final List<AbstractWidget> renderables = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public void m_6575_(Minecraft minecraft, int width, int height) { // init
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = minecraft.f_91062_;
        renderables.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() { // init
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) { // addRenderableWidget
        renderables.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) { // render
        for (AbstractWidget w : renderables) w.m_88315_(g, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics g, int mouseX, int mouseY, float partialTick) { // renderBackground
    }

    public boolean m_7043_() { // isPauseScreen
        return true;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) { // mouseClicked
        for (AbstractWidget w : renderables) {
            if (w.m_6375_(mouseX, mouseY, button)) {
                focused = w;
                return true;
            }
        }
        return false;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { // mouseDragged
        // Minecraft forwards this only while dragging with the left button; here any drag goes to
        // the last clicked widget.
        return focused != null && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    public boolean m_6050_(double mouseX, double mouseY, double scrollX, double scrollY) { // mouseScrolled
        // Every widget is offered the scroll here, not only the one under the mouse as in
        // Minecraft.
        for (AbstractWidget w : renderables) if (w.m_6050_(mouseX, mouseY, scrollX, scrollY)) return true;
        return false;
    }
}
