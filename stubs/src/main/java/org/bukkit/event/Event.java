// Stand-in for the Bukkit API's Event, written for this project: the event types the plugin uses.
package org.bukkit.event;

public abstract class Event {

    public enum Type {
        PLAYER_RESPAWN, ENTITY_DEATH, PLUGIN_ENABLE, PLUGIN_DISABLE
    }

    public enum Priority {
        /**
         * Only Normal and Monitor here, while Bukkit also has Lowest, Low, High and Highest.
         */
        Normal, Monitor
    }

    private final Type type;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
