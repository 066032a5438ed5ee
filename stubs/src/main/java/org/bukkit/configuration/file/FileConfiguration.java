// Stand-in for the Spigot API's org.bukkit.configuration.file.FileConfiguration (a YAML file):
// values by dotted path, read over a set of defaults, saved with the defaults copied in when
// options().copyDefaults(true) is set. SnakeYAML reads and writes the YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private Map<String, Object> values = new LinkedHashMap<String, Object>();
    private Map<String, Object> defaults = new LinkedHashMap<String, Object>();

    public FileConfigurationOptions options() {
        return options;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        // A non-numeric value gives 0 here; Spigot falls back to the default's number when that is
        // one.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Map<String, Object> root, String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    public void setDefaults(InputStream in) throws IOException {
        defaults = read(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public void load(File file) throws IOException {
        values = read(Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8));
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(dump).dump(options.copyDefaults() ? merge(defaults, values) : values, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> read(Reader reader) throws IOException {
        try (Reader in = reader) {
            Map<String, Object> map = new Yaml().load(in);
            return map == null ? new LinkedHashMap<String, Object>() : map;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values) {
        Map<String, Object> merged = new LinkedHashMap<String, Object>(defaults);
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object fallback = merged.get(entry.getKey());
            merged.put(entry.getKey(), fallback instanceof Map && entry.getValue() instanceof Map
                    ? merge((Map<String, Object>) fallback, (Map<String, Object>) entry.getValue())
                    : entry.getValue());
        }
        return merged;
    }
}
