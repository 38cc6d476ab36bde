// Stand-in for Cloth Config / AutoConfig (not the real API): only the members this mod calls.
package me.shedaniel.autoconfig;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Keeps one holder per config class in a map. The screen from getConfigScreen only draws each
 * public field's name and value as text, unlike Cloth Config's screen, whose options can be
 * edited.
 */
public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> factory) {
        ConfigHolder<T> holder = new ConfigHolder<>(factory.create(configClass.getAnnotation(Config.class), configClass));
        HOLDERS.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        return (ConfigHolder<T>) HOLDERS.get(configClass);
    }

    // A plain screen that lists each option with its value.
    public static Supplier<Screen> getConfigScreen(Class<? extends ConfigData> configClass, Screen parent) {
        String name = configClass.getAnnotation(Config.class).name();
        Object config = HOLDERS.get(configClass).getConfig();
        return () -> new Screen(Component.m_237115_("text.autoconfig." + name + ".title")) {
            @Override
            public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
                int y = 20;
                for (Field field : configClass.getFields()) {
                    try {
                        graphics.m_280430_(f_96547_, Component.m_237110_("text.autoconfig." + name + ".option." + field.getName(), field.get(config)), 10, y, 0xFFFFFF);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    y += 12;
                }
            }
        };
    }
}
