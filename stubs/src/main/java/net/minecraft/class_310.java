package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import dev.architectury.event.events.client.ClientTickEvent;

/**
 * Stand-in for Minecraft's client: one player in a world, driven by typed commands (see README)
 * instead of a window, and printing what the player would see.
 */
public class class_310 {
    private static class_310 instance;
    public final class_746 field_1724 = new class_746();
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_312 field_1729 = new class_312(this);
    public final Set<class_304> keys = new LinkedHashSet<>();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
        System.out.println("screen: " + (screen == null ? "none" : screen.field_22785.getString()));
    }

    public boolean method_1493() {
        return field_1755 != null && field_1755.method_25421();
    }

    public void run(BufferedReader commands) throws IOException {
        for (String line; (line = commands.readLine()) != null; ) {
            String[] word = line.trim().split("\\s+");
            int n = word.length > 1 && word[1].matches("\\d+") ? Integer.parseInt(word[1]) : 1;
            switch (word[0]) {
                case "press", "release" -> {
                    for (class_304 key : keys) {
                        if (field_1755 == null && key.code == word[1].toUpperCase().charAt(0)) key.press(word[0].equals("press"));
                    }
                }
                case "tick" -> {
                    for (int i = 0; i < n; i++) {
                        field_1724.field_5982 = field_1724.method_36454();
                        ClientTickEvent.CLIENT_POST.invoke(this);
                    }
                }
                case "mouse" -> field_1729.move(Double.parseDouble(word[1]), Double.parseDouble(word[2]));
                case "frame" -> {
                    for (int i = 0; i < n; i++) {
                        field_1729.turnPlayer();
                        if (field_1755 != null) field_1755.method_25394(new class_332(), (int) field_1729.method_1603(), (int) field_1729.method_1604(), 0);
                    }
                    System.out.printf("yaw %.2f pitch %.2f%n", field_1724.method_36454(), field_1724.method_36455());
                }
                case "view" -> field_1690.perspective = word[1].equals("third") ? class_5498.THIRD_PERSON_BACK : class_5498.FIRST_PERSON;
                case "click" -> {
                    if (field_1755 != null) field_1755.method_25402(Double.parseDouble(word[1]), Double.parseDouble(word[2]), 0);
                }
                case "wait" -> {
                    try {
                        Thread.sleep(Long.parseLong(word[1]));
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                default -> System.out.println("unknown command: " + line);
            }
        }
    }
}
