// Stand-in for the Spigot API's org.bukkit.plugin.java.JavaPlugin: a plugin's main class, given
// its server, data folder and declared commands by the loader (standin.Host). Its config is the
// data folder's config.yml read over the config.yml in the plugin's jar as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private String name;
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    public final void init(Server server, String name, File dataFolder, Map<String, PluginCommand> commands) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            File file = new File(dataFolder, "config.yml");
            try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                if (defaults != null) {
                    config.setDefaults(defaults);
                }
                if (file.isFile()) {
                    config.load(file);
                }
            } catch (IOException e) {
                // A read failure throws here; Spigot logs it instead.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            // A failed save throws here; Spigot logs it instead.
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {
    }
}
