// Small replacement for the Permissions plugin, written for this project: nodes granted per player, in memory.
package com.nijikokun.bukkit.Permissions;

import com.nijiko.permissions.PermissionHandler;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The permissions plugin, named "Permissions"
 */
public class Permissions extends JavaPlugin {

    private final PermissionHandler handler = new PermissionHandler();

    /**
     * What answers whether a player has a node
     */
    public PermissionHandler getHandler() {
        return handler;
    }
}
