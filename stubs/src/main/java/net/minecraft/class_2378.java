// Stand-in for Minecraft's Registry (class_2378): entries by id, both ways.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<T, class_2960> ids = new HashMap<>();
    private final Map<class_2960, T> entries = new HashMap<>();

    public static <T, V extends T> V register(class_2378<T> registry, class_2960 id, V entry) {
        registry.ids.put(entry, id);
        registry.entries.put(id, entry);
        return entry;
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    public T get(class_2960 id) {
        return entries.get(id);
    }
}
