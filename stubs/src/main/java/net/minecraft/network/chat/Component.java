// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
    String getString();

    default FormattedCharSequence m_7532_() { // getVisualOrderText
        return this::getString;
    }

    static MutableComponent m_237115_(String key) { // translatable
        return new MutableComponent(key);
    }

    static MutableComponent m_237110_(String key, Object... args) { // translatable
        return new MutableComponent(key, args);
    }

    static MutableComponent m_237113_(String text) { // literal
        return new MutableComponent(text);
    }

    static MutableComponent m_237119_() { // empty
        return m_237113_("");
    }
}
