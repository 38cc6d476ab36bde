// Stand-in for Minecraft's Font (not the real API): only the members this mod calls.
package net.minecraft.client.gui;

import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int f_92710_ = 9; // lineHeight

    public int m_92724_(FormattedCharSequence text) { // width
        // Fixed 6 per character.
        return text.getString().length() * 6;
    }
}
