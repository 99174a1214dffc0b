// Stand-in for the Bukkit API's EntityDeathEvent, written for this project.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * An entity dies; what is left in the drops falls at the death point
 */
public class EntityDeathEvent extends Event {

    private final Entity entity;
    private final List<ItemStack> drops;

    public EntityDeathEvent(Entity entity, List<ItemStack> drops) {
        super(Type.ENTITY_DEATH);
        this.entity = entity;
        this.drops = drops;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * The items that will fall; listeners may change the list
     */
    public List<ItemStack> getDrops() {
        return drops;
    }
}
