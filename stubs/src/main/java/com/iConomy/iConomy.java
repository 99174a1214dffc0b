// Small replacement for the iConomy plugin, written for this project: balances per player name, in memory.
package com.iConomy;

import java.util.HashMap;
import java.util.Map;

import com.iConomy.system.Account;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The economy plugin, named "iConomy"
 */
public class iConomy extends JavaPlugin {

    private static final Map<String, Account> accounts = new HashMap<>();

    /**
     * The account of that player; a new one holds 0
     */
    public static Account getAccount(String name) {
        return accounts.computeIfAbsent(name, key -> new Account());
    }
}
