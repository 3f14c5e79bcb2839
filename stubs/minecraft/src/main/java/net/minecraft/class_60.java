package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Stand-in for Minecraft 1.20.1's LootManager (class_60): the loot data of a data pack (here predicates), by id. */
public class class_60 {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Map<class_8490<?>, Map<class_2960, Object>> elements = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getElement(class_8490<T> type, class_2960 id) {
        return (T) elements.getOrDefault(type, Map.of()).get(id);
    }

    /** Host: reads data/<ns>/<type folder>/**.json of the data pack; an element that fails to parse is logged and left out. */
    void load(Path dataPack) {
        Gson gson = class_5270.method_27860().create();
        for (class_8490<?> type : List.of(class_8490.field_44496)) {
            Map<class_2960, Object> m = new HashMap<>();
            class_5350.forEachFile(dataPack, type.directory, (id, reader) -> {
                try {
                    m.put(id, gson.fromJson(JsonParser.parseReader(reader), type.type));
                } catch (RuntimeException e) {
                    LOGGER.error("Couldn't parse element {}:{}", type.directory, id, e);
                }
            });
            elements.put(type, m);
        }
    }
}
