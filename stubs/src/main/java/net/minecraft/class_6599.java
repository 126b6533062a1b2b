// Stand-in for Minecraft's ControlsOptionsScreen (class_6599): lists the key bindings; closing goes back to its parent.
package net.minecraft;

public class class_6599 extends class_437 {
    private final class_437 parent;
    private final class_315 options;

    public class_6599(class_437 parent, class_315 options) {
        super(class_2561.method_43470("Controls"));
        this.parent = parent;
        this.options = options;
    }

    @Override
    protected void method_25426() {
        method_37067();
        for (class_304 key : options.allKeys) {
            // Key buttons do nothing here; pressing a Minecraft key-binding button waits for a new
            // key.
            method_37063(class_4185.method_46430(class_2561.method_43470(
                    class_2561.method_43471(key.translationKey) + ": " + (char) key.code), button -> { }).method_46431());
        }
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419()).method_46431());
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
