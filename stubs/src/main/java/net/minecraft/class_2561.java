// Stand-in for Minecraft's Text (class_2561): literal, or translated through the loaded language files.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    /** en_us translations of every loaded mod. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final Object[] args;
    private final boolean translatable;

    private class_2561(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, new Object[0], false);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public static class_2561 method_43471(String key) {
        return method_43469(key);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args, true);
    }

    @Override
    public String toString() {
        return translatable ? String.format(LANGUAGE.getOrDefault(text, text), args) : text;
    }
}
