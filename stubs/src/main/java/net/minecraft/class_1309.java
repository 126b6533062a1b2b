// Stand-in for Minecraft's LivingEntity (class_1309): health, hands and item use.
package net.minecraft;

public class class_1309 extends class_1297 {
    private float health = 20.0f;
    private class_1799 offHand = class_1799.EMPTY;
    private class_1268 activeHand;
    public class_1268 swingingHand;

    public boolean method_5805() {
        return health > 0;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public class_1799 method_6047() {
        return class_1799.EMPTY;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.OFF_HAND) {
            offHand = stack;
        }
    }

    public class_1799 getStackInHand(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public void setCurrentHand(class_1268 hand) {
        activeHand = hand;
    }

    public boolean method_6115() {
        return activeHand != null;
    }

    public class_1799 method_6030() {
        return activeHand == null ? class_1799.EMPTY : getStackInHand(activeHand);
    }

    /** Blocking: using a shield. */
    public boolean method_6039() {
        return method_6030().method_7909() instanceof class_1819;
    }

    public void method_6075() {
        activeHand = null;
    }

    public void method_6104(class_1268 hand) {
        swingingHand = hand;
    }
}
