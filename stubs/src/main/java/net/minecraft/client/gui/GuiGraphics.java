// Stand-in for Minecraft's GuiGraphics (not the real API): only the members this mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Nothing is drawn in this stub: the blit methods are empty and the string methods only record
 * text in texts, unlike Minecraft, which renders them.
 */
public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();

    public void m_280163_(ResourceLocation t, int x, int y, float u, float v, int w, int h, int tw, int th) { // blit
    }

    public void m_280398_(ResourceLocation t, int x, int y, int z, float u, float v, int w, int h, int tw, int th) { // blit
    }

    public void m_280411_(ResourceLocation t, int x, int y, int w, int h, float u, float v, int uw, int vh, int tw, int th) { // blit
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) { // drawString
        return m_280614_(font, text, x, y, color, true);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { // drawString
        texts.add(text.getString());
        return x + font.m_92724_(text.m_7532_());
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) { // drawCenteredString
        texts.add(text.getString());
    }
}
