// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object... args) {
        this.text = text;
        this.args = args;
    }

    /**
     * The format is ignored and no style is kept, unlike Minecraft, which applies it.
     */
    public MutableComponent m_130940_(ChatFormatting format) { // withStyle
        return this;
    }

    @Override
    public String getString() {
        if (args.length == 0) return text;
        return text + Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).collect(Collectors.joining(", ", "(", ")"));
    }

    @Override
    public String toString() {
        return getString();
    }
}
