// Stand-in for the Bukkit API's PluginManager, written for this project: the plugins and their listeners.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.event.server.ServerListener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps the loaded plugins, and the listeners of each event type
 */
public class PluginManager {

    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<Event.Type, List<Listener>> listeners = new EnumMap<>(Event.Type.class);

    /**
     * Keeps the listener under the type, to hear each event of it
     */
    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
        // Priority and plugin are ignored, so listeners hear events in registration order, unlike
        // Bukkit, which orders them by priority.
        listeners.computeIfAbsent(type, key -> new ArrayList<>()).add(listener);
    }

    /**
     * The loaded plugin of that name, or null
     */
    public Plugin getPlugin(String name) {
        for (JavaPlugin plugin : plugins) {
            if (plugin.getDescription().getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    public List<JavaPlugin> getPlugins() {
        return plugins;
    }

    /**
     * Calls the plugin's onEnable, then tells the PLUGIN_ENABLE listeners
     */
    public void enablePlugin(JavaPlugin plugin) {
        plugin.setEnabled(true);
        callEvent(new PluginEnableEvent(plugin));
    }

    /**
     * Calls the plugin's onDisable, then tells the PLUGIN_DISABLE listeners
     */
    public void disablePlugin(JavaPlugin plugin) {
        plugin.setEnabled(false);
        callEvent(new PluginDisableEvent(plugin));
    }

    /**
     * Gives the event to each listener of its type; a listener's exception is logged
     */
    public void callEvent(Event event) {
        for (Listener listener : listeners.getOrDefault(event.getType(), List.of())) {
            try {
                switch (event.getType()) {
                    case PLAYER_RESPAWN:
                        ((PlayerListener) listener).onPlayerRespawn((PlayerRespawnEvent) event);
                        break;
                    case ENTITY_DEATH:
                        ((EntityListener) listener).onEntityDeath((EntityDeathEvent) event);
                        break;
                    case PLUGIN_ENABLE:
                        ((ServerListener) listener).onPluginEnable((PluginEnableEvent) event);
                        break;
                    default:
                        ((ServerListener) listener).onPluginDisable((PluginDisableEvent) event);
                }
            } catch (RuntimeException e) {
                // Only runtime exceptions are caught here; Bukkit logs any Throwable from a
                // listener.
                Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass " + event.getType() + " to a listener", e);
            }
        }
    }
}
