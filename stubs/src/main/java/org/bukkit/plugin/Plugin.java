// Stand-in for the Bukkit API's Plugin, written for this project.
package org.bukkit.plugin;

public interface Plugin {

    PluginDescriptionFile getDescription();

    boolean isEnabled();
}
