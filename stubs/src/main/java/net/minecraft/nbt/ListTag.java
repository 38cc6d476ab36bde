// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Elements of mixed types are accepted here, whereas Minecraft's ListTag refuses a tag whose type
 * differs from the list's.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    private static final long serialVersionUID = 1L;

    public byte m_7060_() {
        return 9;
    }

    public byte elementType() {
        return isEmpty() ? 0 : get(0).m_7060_();
    }
}
