package net.minecraft;

/** Stand-in for Minecraft's draw context: prints what is drawn instead of drawing it. */
public class class_332 {
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        System.out.printf("text \"%s\" centred at %d,%d colour %06X%n", text.getString(), centerX, y, color);
    }

    void widget(String kind, class_2561 message, int x, int y, int width, int height) {
        System.out.printf("%s \"%s\" at %d,%d size %dx%d%n", kind, message.getString(), x, y, width, height);
    }
}
