package net.minecraft;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import com.google.gson.Gson;

import net.fabricmc.loader.Launcher;

/**
 * Stand-in for Minecraft's text: a literal or a key translated from assets/(namespace)/lang/en_us.json
 * on the classpath (minecraft and each loaded mod), with a colour and appended parts.
 */
public class class_2561 {
    private static Map<String, String> language;
    private final String literal;
    private final String key;
    private final Object[] args;
    private class_2583 style = new class_2583(null);
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, null, null);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public static class_2561 method_43471(String key) {
        return method_43469(key);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    public class_2561 method_27694(UnaryOperator<class_2583> styler) {
        style = styler.apply(style);
        return this;
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    private String content() {
        if (key == null) return literal;
        Object[] shown = args.clone();
        for (int i = 0; i < shown.length; i++) {
            if (shown[i] instanceof class_2561 text) shown[i] = text.getString();
        }
        return String.format(translations().getOrDefault(key, key), shown);
    }

    public String getString() {
        StringBuilder out = new StringBuilder(content());
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    /** The text with the colour of each part before it, as "<#RRGGBB>part". */
    String styled(class_2583 parent) {
        class_2583 own = style.color == null && parent != null ? parent : style;
        StringBuilder out = new StringBuilder(own.color == null ? "" : String.format("<#%06X>", own.color));
        out.append(content());
        siblings.forEach(sibling -> out.append(sibling.styled(own)));
        return out.toString();
    }

    private static synchronized Map<String, String> translations() {
        if (language == null) {
            language = new HashMap<>();
            List<String> namespaces = new ArrayList<>(Launcher.MOD_IDS);
            namespaces.add(0, "minecraft");
            for (String namespace : namespaces) {
                InputStream in = class_2561.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
                if (in != null) language.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            }
        }
        return language;
    }
}
