// Stand-in for the Bukkit API's EntityListener, written for this project.
package org.bukkit.event.entity;

import org.bukkit.event.Listener;

public class EntityListener implements Listener {

    public void onEntityDeath(EntityDeathEvent event) {
    }
}
