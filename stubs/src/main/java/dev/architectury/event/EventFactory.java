// Stand-in for Architectury API (not the real API): only the members this mod calls.
package dev.architectury.event;

import java.util.List;
import java.util.function.Function;

public final class EventFactory {
    public static <T> Event<T> of(Function<List<T>, T> invokerFactory) {
        return new Event<>(invokerFactory);
    }
}
