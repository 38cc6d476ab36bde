// Stand-in for Forge (not the real API): only the members this mod calls.
package net.minecraftforge.eventbus.api;

public class Event {
}
