package net.minecraft;

/** Stand-in for Minecraft's key binding: held or not, and the presses not yet handled. */
public class class_304 {
    final int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String name, int code, String category) {
        this.code = code;
    }

    void press(boolean down) {
        if (down) timesPressed++;
        pressed = down;
    }

    public boolean method_1434() {
        return pressed;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
