// Server stand-in, not the real Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private File file;
    private FileConfiguration config;

    /** Loads and enables the plug-in that plugin.yml on the classpath names. */
    public static JavaPlugin load(File pluginsFolder) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getConstructor().newInstance();
        plugin.file = new File(new File(pluginsFolder, (String) description.get("name")), "config.yml");
        ((Map<String, Object>) description.get("commands")).keySet().forEach(name -> plugin.commands.put(name, new Command()));
        plugin.onEnable();
        return plugin;
    }

    public void onEnable() {
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    private byte[] resource() throws IOException {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            return in.readAllBytes();
        }
    }

    public FileConfiguration getConfig() {
        if (config == null)
            reloadConfig();
        return config;
    }

    private interface Io {
        void run() throws IOException;
    }

    private static void io(Io io) {
        try {
            io.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void reloadConfig() {
        // Malformed YAML throws here, whereas Bukkit logs the error and keeps an empty
        // configuration.
        io(() -> config = new FileConfiguration(file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null, new Yaml().load(new ByteArrayInputStream(resource()))));
    }

    public void saveConfig() {
        // A failed write throws UncheckedIOException here; Bukkit's saveConfig logs the failure
        // and returns.
        io(() -> Files.writeString(file.toPath(), getConfig().saveToString()));
    }

    public void saveDefaultConfig() {
        io(() -> {
            file.getParentFile().mkdirs();
            if (!file.exists())
                Files.write(file.toPath(), resource());
        });
    }
}
