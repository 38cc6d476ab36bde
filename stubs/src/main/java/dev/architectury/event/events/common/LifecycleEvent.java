// Stand-in for Architectury API (not the real API): only the members this mod calls.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/**
 * Each invoker calls every listener in registration order with the server or level.
 */
public interface LifecycleEvent {
    Event<ServerState> SERVER_BEFORE_START = EventFactory.of(listeners -> server -> listeners.forEach(l -> l.stateChanged(server)));
    Event<ServerLevelState> SERVER_LEVEL_LOAD = EventFactory.of(listeners -> level -> listeners.forEach(l -> l.act(level)));
    Event<ServerLevelState> SERVER_LEVEL_SAVE = EventFactory.of(listeners -> level -> listeners.forEach(l -> l.act(level)));

    interface ServerState {
        void stateChanged(MinecraftServer server);
    }

    interface ServerLevelState {
        void act(ServerLevel level);
    }
}
