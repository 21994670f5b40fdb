// Stand-in for Bukkit's JavaPlugin: the server hands it its data folder and the commands of plugin.yml.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private Path dataFolder;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /**
     * Bukkit has no such public init; its plugin loader supplies the data folder and commands.
     */
    public void init(Path dataFolder, Map<String, PluginCommand> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void saveDefaultConfig() {
        try {
            if (Files.notExists(dataFolder.resolve("config.yml"))) {
                Files.createDirectories(dataFolder);
                Files.copy(getClass().getResourceAsStream("/config.yml"), dataFolder.resolve("config.yml"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        try {
            if (config == null) config = new FileConfiguration(new Yaml().load(Files.readString(dataFolder.resolve("config.yml"))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}
