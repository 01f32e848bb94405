/* Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent (not the real class): only the members SpeedsCore calls.
 * Literal text or a translation key with arguments, a style and siblings. Translations are read once from every
 * assets/<namespace>/lang/en_us.json on the class path; a missing key renders as the key. */
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String textIn, String keyIn, Object[] argsIn) {
        this.text = textIn;
        this.key = keyIn;
        this.args = argsIn;
    }

    /** The plain text: contents then siblings, translations resolved. */
    public String getString() {
        StringBuilder builder = new StringBuilder(this.key == null ? this.text : this.translate());
        for (Component sibling : this.siblings) {
            builder.append(sibling.getString());
        }
        return builder.toString();
    }

    private String translate() {
        String format = Translations.get(this.key);
        StringBuilder builder = new StringBuilder();
        Matcher matcher = FORMAT.matcher(format);
        int end = 0;
        int nextArg = 0;
        while (matcher.find()) {
            builder.append(format, end, matcher.start());
            end = matcher.end();
            if (matcher.group(2).equals("%")) {
                builder.append('%');
            } else if (!matcher.group(2).equals("s")) {
                return format;
            } else {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : nextArg++;
                if (index < 0 || index >= this.args.length) {
                    return format;
                }
                Object arg = this.args[index];
                builder.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
            }
        }
        return builder.append(format.substring(end)).toString();
    }

    /** copy(): a mutable copy with the same contents, style and siblings. */
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(this.text, this.key, this.args);
        copy.siblings.addAll(this.siblings);
        copy.style = this.style;
        return copy;
    }

    /** getStyle() */
    public Style m_7383_() {
        return this.style;
    }

    /** setStyle(style) */
    public MutableComponent m_130948_(Style styleIn) {
        this.style = styleIn;
        return this;
    }

    /** append(component): adds a sibling rendered after this one. */
    public MutableComponent m_7220_(Component componentIn) {
        this.siblings.add(componentIn);
        return this;
    }

    /** append(text): adds a literal sibling. */
    public MutableComponent m_130946_(String textIn) {
        return this.m_7220_(Component.m_237113_(textIn));
    }

    /** withStyle(format): applies a colour or format to this component's style. */
    public MutableComponent m_130940_(ChatFormatting formatIn) {
        this.style = this.style.applyFormat(formatIn);
        return this;
    }

    /** withStyle(formats...) */
    public MutableComponent m_130944_(ChatFormatting... formatsIn) {
        for (ChatFormatting format : formatsIn) {
            this.m_130940_(format);
        }
        return this;
    }

    /** The plain text. */
    @Override
    public String toString() {
        // Returns the rendered plain text in this stub, whereas Minecraft's
        // MutableComponent.toString gives a debug form that shows its contents, style and
        // siblings.
        return this.getString();
    }

    /** The en_us translations of the class path, loaded on first use. */
    private static final class Translations {
        private static final Map<String, String> TABLE = load();

        static String get(String keyIn) {
            // Lookups always use the en_us files here, whereas the game client renders translation
            // keys in the language the player has selected.
            return TABLE.getOrDefault(keyIn, keyIn);
        }

        private static Map<String, String> load() {
            Map<String, String> table = new HashMap<>();
            ClassLoader loader = MutableComponent.class.getClassLoader();
            try {
                Enumeration<URL> roots = loader.getResources("assets");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    if (root.getProtocol().equals("jar")) {
                        JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                                read(jar.getInputStream(entry), table);
                            }
                        }
                    } else if (root.getProtocol().equals("file")) {
                        try (Stream<Path> namespaces = Files.list(Paths.get(root.toURI()))) {
                            for (Path file : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                                read(Files.newInputStream(file), table);
                            }
                        }
                    }
                }
            } catch (IOException | java.net.URISyntaxException exception) {
                throw new IllegalStateException("Could not read the en_us translations", exception);
            }
            return table;
        }

        private static void read(InputStream streamIn, Map<String, String> tableIn) throws IOException {
            try (Reader reader = new InputStreamReader(streamIn, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    tableIn.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
    }
}
