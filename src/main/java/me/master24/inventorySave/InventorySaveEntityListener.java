package me.master24.inventorySave;

import com.iConomy.iConomy;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.inventory.ItemStack;

/**
 * Saves a dead player's inventory and armor in the static maps, keyed by the Player object, so a
 * second death before the restore overwrites the first saved arrays.
 */
public class InventorySaveEntityListener extends EntityListener {

    //Our own variables
    public static InventorySave plugin;
    
    /**
     * The inventory contents of each dead player, kept until he respawns
     */
    public static HashMap<Player, ItemStack[]> inventories = new HashMap<Player, ItemStack[]>();
    
    /**
     * The armor contents of each dead player, kept until he respawns
     */
    public static HashMap<Player, ItemStack[]> armors = new HashMap<Player, ItemStack[]>();
    
    /**
     * The plugin reference is stored in a static field, as the player listener does.
     */
    public InventorySaveEntityListener(InventorySave instance) {
        plugin = instance;
    }
    
    /**
     * When an entity dies
     * @param event Occurring event
     */
    public void onEntityDeath(EntityDeathEvent event) {
        // Only players are handled; other entities keep their drops untouched.
        if(event.getEntity() instanceof Player){
            Player player = (Player)event.getEntity();
            inventories.put(player, player.getInventory().getContents());
            armors.put(player, player.getInventory().getArmorContents());
            
            // The items stay in the drops only when the respawn will refuse the restore for want of
            // money, so they fall at the death point. Else they are given back on respawn.
            boolean refused = InventorySave.ecoUse && InventorySave.costForDeath != 0 && !InventorySave.moneyNegative
                    && !iConomy.getAccount(player.getName()).getHoldings().hasEnough(InventorySave.costForDeath);
            // With economy off, a cost of 0 or negative money allowed, refused is false and the
            // drops are always cleared.
            if(!refused)
                event.getDrops().clear();
        }
    }
}
