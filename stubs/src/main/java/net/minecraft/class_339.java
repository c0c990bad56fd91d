package net.minecraft;

/** Stand-in for Minecraft's clickable widget: a box with a label. */
public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    boolean clicked(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public abstract void method_25348(double mouseX, double mouseY);

    void render(class_332 context) {
        context.widget(this instanceof class_357 ? "slider" : "button", message, x, y, width, height);
    }
}
