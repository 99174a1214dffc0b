// Stand-in for the Bukkit API's PluginEnableEvent, written for this project.
package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;

public class PluginEnableEvent extends Event {

    private final Plugin plugin;

    public PluginEnableEvent(Plugin plugin) {
        super(Type.PLUGIN_ENABLE);
        this.plugin = plugin;
    }

    public Plugin getPlugin() {
        return plugin;
    }
}
