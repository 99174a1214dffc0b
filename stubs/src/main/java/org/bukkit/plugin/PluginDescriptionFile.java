// Stand-in for the Bukkit API's PluginDescriptionFile, written for this project.
package org.bukkit.plugin;

import java.util.Map;

/**
 * A plugin's name, main class, version and commands, as its plugin.yml gives them
 */
public class PluginDescriptionFile {

    private final String name;
    private final String main;
    private final String version;
    private final Map<String, Map<String, Object>> commands;

    /**
     * Reads the description from plugin.yml as loaded into a map
     */
    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(Map<String, Object> yaml) {
        // A missing key reads as "null" here; Bukkit throws instead.
        name = String.valueOf(yaml.get("name"));
        main = String.valueOf(yaml.get("main"));
        version = String.valueOf(yaml.get("version"));
        commands = (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
    }

    public String getName() {
        return name;
    }

    /**
     * The name and version, as "name vVERSION"
     */
    public String getFullName() {
        return name + " v" + version;
    }

    public String getMain() {
        return main;
    }

    /**
     * Each declared command with its settings, such as usage
     */
    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
