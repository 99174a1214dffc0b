// Stand-in for the Bukkit API's JavaPlugin, written for this project.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.util.config.Configuration;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private PluginDescriptionFile description;
    private Configuration configuration;
    private boolean enabled;

    /**
     * Gives the plugin its server, its description and its data folder, and loads its config.yml
     */
    public final void initialize(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        configuration = new Configuration(new File(dataFolder, "config.yml"));
        configuration.load();
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Enables or disables the plugin, calling onEnable or onDisable when that changes it
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /**
     * Runs one of the plugin's commands; false makes the server show the command's usage
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
