// Stand-in for Bukkit's JavaPlugin: the base of a plugin's main class, which the stand-in server
// creates from plugin.yml. Its config.yml is read from the plugin's data folder, else from the
// default that the plugin carries.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private File configFile;
    private FileConfiguration config;

    /** Called by the server once, before onEnable. */
    public void init(Server server, File dataFolder) {
        this.server = server;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try {
            // Unlike Bukkit, the carried config.yml is not added as defaults, so a key missing
            // from the file gives null.
            config = new FileConfiguration(configFile.exists() ? new FileInputStream(configFile) : defaultConfig());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        configFile.getParentFile().mkdirs();
        try (InputStream in = defaultConfig()) {
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private InputStream defaultConfig() {
        return getClass().getResourceAsStream("/config.yml");
    }
}
