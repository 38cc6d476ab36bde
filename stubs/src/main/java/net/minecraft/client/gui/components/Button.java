// Stand-in for Minecraft's Button (not the real API): only the members this mod calls.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public abstract class Button extends AbstractWidget {
    protected static final CreateNarration f_252438_ = Supplier::get; // DEFAULT_NARRATION
    protected final OnPress onPress;

    /**
     * The narration argument is dropped here, while Minecraft's Button keeps it for its narration
     * message.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultMessage);
    }
}
