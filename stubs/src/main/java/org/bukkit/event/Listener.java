// Stand-in for the Bukkit API's Listener, written for this project.
package org.bukkit.event;

public interface Listener {
}
