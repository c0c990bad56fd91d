package net.minecraft;

/** Stand-in for Minecraft's text style: here only a colour. */
public class class_2583 {
    final Integer color;

    class_2583(Integer color) {
        this.color = color;
    }

    public class_2583 method_36139(int color) {
        return new class_2583(color);
    }
}
