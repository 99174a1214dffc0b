// Stand-in for the Bukkit API's PlayerRespawnEvent, written for this project.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerRespawnEvent extends Event {

    private final Player player;

    public PlayerRespawnEvent(Player player) {
        super(Type.PLAYER_RESPAWN);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
