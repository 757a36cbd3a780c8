// Server stand-in, not the real Bukkit API.
package org.bukkit.configuration.file;

import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> data, defaults;
    private boolean copyDefaults;

    public FileConfiguration(Map<String, Object> data, Map<String, Object> defaults) {
        this.data = data != null ? data : new LinkedHashMap<>();
        this.defaults = defaults;
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
    }

    public String saveToString() {
        if (copyDefaults)
            copy(defaults, data);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(data);
    }

    private static void copy(Map<String, Object> from, Map<String, Object> to) {
        from.forEach((key, value) -> {
            Object old = to.putIfAbsent(key, value);
            if (old instanceof Map && value instanceof Map)
                copy((Map<String, Object>) value, (Map<String, Object>) old);
        });
    }

    private static Object find(Object section, String path) {
        for (String key : path.split("\\."))
            section = section instanceof Map<?, ?> map ? map.get(key) : null;
        return section;
    }

    public Object get(String path) {
        Object value = find(data, path);
        return value != null ? value : find(defaults, path);
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = data;
        for (int i = 0; i < keys.length - 1; i++)
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
        // A null value is stored as is; Bukkit's set removes the key instead.
        section.put(keys[keys.length - 1], value);
    }

    /**
     * The deep flag is ignored, so only top-level keys come back, defaults first; Bukkit with deep
     * true also lists nested paths.
     */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>(defaults.keySet());
        keys.addAll(data.keySet());
        return keys;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean bool && bool;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values)
            values.forEach(value -> list.add(String.valueOf(value)));
        return list;
    }
}
