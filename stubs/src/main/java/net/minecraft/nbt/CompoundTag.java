// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private static final long serialVersionUID = 1L;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public byte m_7060_() {
        return 10;
    }

    public boolean m_128441_(String key) { // contains
        return values.containsKey(key);
    }

    /**
     * Gives back the tag just stored, where Minecraft gives the value the key held before, or
     * null.
     */
    public Tag m_128365_(String key, Tag tag) { // put
        values.put(key, tag);
        return tag;
    }

    public void m_128359_(String key, String value) { // putString
        values.put(key, value);
    }

    public void m_128405_(String key, int value) { // putInt
        values.put(key, value);
    }

    public void m_128376_(String key, short value) { // putShort
        values.put(key, value);
    }

    public void m_128350_(String key, float value) { // putFloat
        values.put(key, value);
    }

    public void m_128347_(String key, double value) { // putDouble
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) { // putBoolean
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128362_(String key, UUID uuid) { // putUUID
        long m = uuid.getMostSignificantBits(), l = uuid.getLeastSignificantBits();
        values.put(key, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    public boolean m_128403_(String key) { // hasUUID
        return values.get(key) instanceof int[] a && a.length == 4;
    }

    public UUID m_128342_(String key) { // getUUID
        int[] a = (int[]) values.get(key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public int m_128451_(String key) { // getInt
        return number(key).intValue();
    }

    public float m_128457_(String key) { // getFloat
        return number(key).floatValue();
    }

    public double m_128459_(String key) { // getDouble
        return number(key).doubleValue();
    }

    public boolean m_128471_(String key) { // getBoolean
        return number(key).byteValue() != 0;
    }

    public String m_128461_(String key) { // getString
        return values.get(key) instanceof String s ? s : "";
    }

    public CompoundTag m_128469_(String key) { // getCompound
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag m_128437_(String key, int type) { // getList
        return values.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type) ? l : new ListTag();
    }

    public CompoundTag m_6426_() { // copy
        return NbtIo.fromBytes(NbtIo.toBytes(this));
    }

    @Override
    public String toString() {
        // Prints a Java map, where Minecraft prints SNBT text.
        return values.toString();
    }
}
