// Stand-in for the Bukkit server, written for this project (the Minecraft server is not rebuilt): it loads
// plugins from their plugin.yml, runs their commands and events, and keeps players by name.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A server running in a folder, whose plugins keep their data in plugins/NAME/ there
 */
public class Server {

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(ChatColor.stripColor(message));
        }

        public boolean isOp() {
            return true;
        }
    };

    public Server(File folder) {
        this.folder = folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * The console, a sender that is op
     */
    public CommandSender getConsole() {
        return console;
    }

    /**
     * Loads the iConomy and Permissions replacements but those named, then each plugin whose plugin.yml is on
     * the classpath, and enables them all in that order
     */
    public void start(List<String> without) throws IOException, ReflectiveOperationException {
        if (!without.contains("iConomy")) {
            load(Map.of("name", "iConomy", "version", "1.0", "main", "com.iConomy.iConomy"));
        }
        if (!without.contains("Permissions")) {
            load(Map.of("name", "Permissions", "version", "1.0",
                    "main", "com.nijikokun.bukkit.Permissions.Permissions"));
        }
        Enumeration<URL> files = getClass().getClassLoader().getResources("plugin.yml");
        while (files.hasMoreElements()) {
            try (InputStream in = files.nextElement().openStream()) {
                load(new Yaml().load(in));
            }
        }
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            pluginManager.enablePlugin(plugin);
        }
    }

    private void load(Map<String, Object> yaml) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(yaml);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.initialize(this, description, new File(folder, "plugins/" + description.getName()));
        pluginManager.getPlugins().add(plugin);
    }

    /**
     * Disables each enabled plugin, as a server's stop does
     */
    public void stop() {
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            if (plugin.isEnabled()) {
                pluginManager.disablePlugin(plugin);
            }
        }
    }

    /**
     * Runs a command line such as "/is info" for the sender, through the plugin whose plugin.yml declares it
     */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        String label = words[0];
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            Map<String, Object> command = plugin.getDescription().getCommands().get(label.toLowerCase());
            if (command != null) {
                try {
                    if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length))) {
                        sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", label));
                    }
                } catch (RuntimeException e) {
                    Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not run '" + line + "'", e);
                    sender.sendMessage(ChatColor.RED + "An internal error occurred while running this command");
                }
                return;
            }
        }
        sender.sendMessage("Unknown command: " + label);
    }

    /**
     * A player joins, as op or not; a player who is here already stays as he is
     */
    public Player join(String name, boolean op) {
        return players.computeIfAbsent(name, key -> new Player(key, op));
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    /**
     * The player dies: the drops are his items, the ENTITY_DEATH listeners may change them, what is left falls
     * to the ground, and his inventory and armour are emptied
     * @return the items left on the ground
     */
    public List<ItemStack> kill(Player player) {
        PlayerInventory inventory = player.getInventory();
        List<ItemStack> drops = new ArrayList<>(Arrays.asList(inventory.getContents()));
        drops.addAll(Arrays.asList(inventory.getArmorContents()));
        drops.removeIf(item -> item.getAmount() == 0);
        pluginManager.callEvent(new EntityDeathEvent(player, drops));
        for (ItemStack item : drops) {
            System.out.println(item + " left on the ground where " + player.getName() + " died");
        }
        inventory.setContents(new ItemStack[36]);
        inventory.setArmorContents(new ItemStack[4]);
        return drops;
    }

    public void respawn(Player player) {
        pluginManager.callEvent(new PlayerRespawnEvent(player));
    }
}
