// Stand-in for Minecraft's KeyMapping (not the real API): only the members this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final int key;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
    }

    /**
     * Only keyCode counts; scanCode is ignored.
     */
    public boolean m_90832_(int keyCode, int scanCode) { // matches
        return keyCode == key;
    }

    public String getName() {
        return name;
    }
}
