package net.minecraft;

/**
 * Stand-in for Minecraft's mouse: the cursor's position, and turnPlayer, which turns the player by
 * the cursor's move since the last frame (0.15 degrees a pixel) while no screen is open.
 */
public class class_312 {
    private final class_310 field_1779;
    private double x;
    private double y;
    private double field_1789;
    private double field_1787;

    public class_312(class_310 client) {
        this.field_1779 = client;
    }

    public double method_1603() {
        return x;
    }

    public double method_1604() {
        return y;
    }

    void move(double x, double y) {
        if (field_1779.field_1755 == null) {
            field_1789 += x - this.x;
            field_1787 += y - this.y;
        }
        this.x = x;
        this.y = y;
    }

    public void turnPlayer() {
        if (field_1779.field_1755 == null) {
            class_746 player = field_1779.field_1724;
            player.method_36456((float) (player.method_36454() + field_1789 * 0.15));
            player.method_36457((float) Math.max(-90, Math.min(90, player.method_36455() + field_1787 * 0.15)));
        }
        field_1789 = 0;
        field_1787 = 0;
    }
}
