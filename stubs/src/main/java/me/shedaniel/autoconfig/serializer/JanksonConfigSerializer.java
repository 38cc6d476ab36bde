// Stand-in for Cloth Config / AutoConfig (not the real API): only the members this mod calls.
package me.shedaniel.autoconfig.serializer;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

// Reads and writes <config folder>/<name>.json5 with Jankson, writing the defaults when the file is missing.
public class JanksonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    /**
     * Failures come out here as IllegalStateException, while AutoConfig's own serializer throws
     * its checked SerializationException.
     */
    private final Config definition;
    private final Class<T> configClass;
    private final Jankson jankson = Jankson.builder().build();

    public JanksonConfigSerializer(Config definition, Class<T> configClass) {
        this.definition = definition;
        this.configClass = configClass;
    }

    private Path file() {
        return Platform.getConfigFolder().resolve(definition.name() + ".json5");
    }

    @Override
    public void serialize(T config) {
        JsonObject json = (JsonObject) jankson.toJson(config);
        for (Field field : configClass.getFields())
            if (field.isAnnotationPresent(Comment.class)) json.setComment(field.getName(), field.getAnnotation(Comment.class).value());
        try {
            Files.createDirectories(file().getParent());
            Files.writeString(file(), json.toJson(true, true));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public T deserialize() {
        try {
            if (!Files.exists(file())) {
                T defaults = configClass.getConstructor().newInstance();
                serialize(defaults);
                return defaults;
            }
            return jankson.fromJson(jankson.load(file().toFile()), configClass);
        } catch (Exception e) {
            throw new IllegalStateException("Could not read " + file(), e);
        }
    }
}
