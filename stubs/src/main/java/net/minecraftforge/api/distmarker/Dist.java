// Stand-in for Forge (not the real API): only the members this mod calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
