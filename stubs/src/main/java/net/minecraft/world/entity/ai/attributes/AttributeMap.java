// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class AttributeMap {
    public static final String MAX_HEALTH = "minecraft:generic.max_health";
    private final Map<String, Double> baseValues = new LinkedHashMap<>();

    public AttributeMap(double maxHealth) {
        baseValues.put(MAX_HEALTH, maxHealth);
        baseValues.put("minecraft:generic.movement_speed", 0.3);
    }

    public double getValue(String attribute) {
        return baseValues.getOrDefault(attribute, 0.0);
    }

    public void setBaseValue(String attribute, double value) {
        baseValues.put(attribute, value);
    }

    public ListTag m_22180_() { // save
        ListTag list = new ListTag();
        baseValues.forEach((name, base) -> {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("Name", name);
            tag.m_128347_("Base", base);
            list.add(tag);
        });
        return list;
    }

    public void m_22168_(ListTag list) { // load
        // This stub stores any attribute name it reads, whereas Minecraft skips unknown
        // attributes; modifiers are neither saved nor loaded here.
        for (Tag tag : list)
            if (tag instanceof CompoundTag attribute) baseValues.put(attribute.m_128461_("Name"), attribute.m_128459_("Base"));
    }
}
