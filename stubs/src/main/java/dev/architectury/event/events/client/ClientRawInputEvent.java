// Stand-in for Architectury's ClientRawInputEvent (not the real API): only the members this mod calls.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import dev.architectury.event.EventResult;
import net.minecraft.client.Minecraft;

/**
 * Calls handlers in registration order and returns the first interrupting result, else pass.
 */
public interface ClientRawInputEvent {
    Event<KeyPressed> KEY_PRESSED = EventFactory.of(list -> (client, keyCode, scanCode, action, modifiers) -> {
        for (KeyPressed handler : list) {
            EventResult result = handler.keyPressed(client, keyCode, scanCode, action, modifiers);
            if (result.interruptsFurtherEvaluation()) return result;
        }
        return EventResult.pass();
    });

    interface KeyPressed {
        EventResult keyPressed(Minecraft client, int keyCode, int scanCode, int action, int modifiers);
    }
}
