// Stand-in for the Bukkit API's PlayerListener, written for this project.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {

    public void onPlayerRespawn(PlayerRespawnEvent event) {
    }
}
