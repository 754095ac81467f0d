// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import dev.dejvokep.boostedyaml.YamlDocument;
import java.io.*;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    public String name;
    private YamlDocument config;

    public void onEnable() {}

    public Bukkit getServer() { return Bukkit.server; }

    public Logger getLogger() { return Logger.getLogger(name); }

    public Command getCommand(String command) { return Bukkit.commands.get(command); }

    public void saveDefaultConfig() { getConfig(); }

    /**
     * Returns a boosted-yaml document, not Bukkit's FileConfiguration, cached after the first
     * call.
     */
    public YamlDocument getConfig() {
        try {
            if (config == null) config = YamlDocument.create(new File("plugins/" + name, "config.yml"), getClass().getResourceAsStream("/config.yml"));
            return config;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
