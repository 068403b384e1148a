// Stand-in for Minecraft's CompoundTag, holding number values by key.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Holds only numbers; the real tag also stores strings, lists and nested tags.
     */
    private final Map<String, Number> values = new HashMap<>();

    public int m_128451_(String key) {
        return values.getOrDefault(key, 0).intValue();
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public long m_128454_(String key) {
        return values.getOrDefault(key, 0L).longValue();
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }
}
