// Stand-in for Minecraft's TagKey (class_6862): a tag id and the entries in it.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public record class_6862<T>(class_2960 id, Set<T> values) {
    public class_6862(class_2960 id) {
        this(id, new HashSet<>());
    }
}
