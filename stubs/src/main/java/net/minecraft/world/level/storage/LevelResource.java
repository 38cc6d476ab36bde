// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.level.storage;

public class LevelResource {
    private final String id;

    public LevelResource(String id) {
        this.id = id;
    }

    public String m_78187_() { // getId
        return id;
    }
}
