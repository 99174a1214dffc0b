// Small replacement for the Permissions plugin's PermissionHandler, written for this project.
package com.nijiko.permissions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

/**
 * The nodes granted to each player
 */
public class PermissionHandler {

    private final Map<String, Set<String>> nodes = new HashMap<>();

    /**
     * Grants the player a node, as the server's operator does
     */
    public void grant(String name, String node) {
        nodes.computeIfAbsent(name, key -> new HashSet<>()).add(node);
    }

    /**
     * Whether the player has been granted the node
     */
    public boolean has(Player player, String node) {
        return nodes.getOrDefault(player.getName(), Set.of()).contains(node);
    }
}
