/*
 * Restores a player's items on respawn from the static inventories and armors maps that
 * InventorySaveEntityListener fills, keyed by the Player. When economy use is on, it first charges
 * the death cost through iConomy. It reads InventorySave's static settings at each respawn, so a
 * change made with /is applies to the next respawn. A death must have stored the entries first,
 * and they are removed after one use, so each death restores at most once.
 */
package me.master24.inventorySave;

import com.iConomy.iConomy;
import com.iConomy.system.Holdings;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class InventorySavePlayerListener extends PlayerListener {

    //Our own variables
    public static InventorySave plugin;
    
    /**
     * The plugin field is static, so a later listener instance replaces it for every instance.
     */
    public InventorySavePlayerListener(InventorySave instance) {
        plugin = instance;
    }
    
    /**
     * When the player respawns
     * @param event Occurring event
     */
    public void onPlayerRespawn(PlayerRespawnEvent event) {
       if(event.getPlayer() instanceof Player){
           Player player = event.getPlayer();
           
           // Both maps must hold the player; if only one does, nothing is restored and neither
           // entry is removed.
           if(InventorySaveEntityListener.inventories.containsKey(player) && InventorySaveEntityListener.armors.containsKey(player)){
               
               if(InventorySave.ecoUse){
                   // The account is looked up by the player's name, not by the Player object.
                   Holdings balance = iConomy.getAccount(player.getName()).getHoldings();
                   // A cost of zero skips the balance checks and restores for free.
                   if(InventorySave.costForDeath != 0){
                        // With negatives allowed, a short balance is charged anyway; for example,
                        // a balance of 3 and a cost of 5 still takes 5 and restores the items.
                        if(!(balance.hasEnough(InventorySave.costForDeath)) && InventorySave.moneyNegative){ //not enough money, but may go into negatives
                            balance.subtract(InventorySave.costForDeath);
                            player.getInventory().setContents(InventorySaveEntityListener.inventories.get(player));
                            player.getInventory().setArmorContents(InventorySaveEntityListener.armors.get(player));
                            player.sendMessage(ChatColor.DARK_GREEN + ""+InventorySave.costForDeath+" Dollars "+ChatColor.BLUE+"has been taken from your account for a death without item loss.");
                        }
                        else if(balance.hasEnough(InventorySave.costForDeath)){ //has money
                            balance.subtract(InventorySave.costForDeath);
                            player.getInventory().setContents(InventorySaveEntityListener.inventories.get(player));
                            player.getInventory().setArmorContents(InventorySaveEntityListener.armors.get(player));
                            player.sendMessage(ChatColor.DARK_GREEN + ""+InventorySave.costForDeath+" Dollars "+ChatColor.BLUE+"has been taken from your account for a death without item loss.");
                        }
                        else{ //has not enough money
                            // Nothing is restored here, yet the entries are still removed below,
                            // so the saved items are not kept for a later respawn.
                            player.sendMessage("Your items has been droped at your death point because of insufficient money.");
                        }
                    }
                    else{ //free
                        player.getInventory().setContents(InventorySaveEntityListener.inventories.get(player));
                        player.getInventory().setArmorContents(InventorySaveEntityListener.armors.get(player));                        
                    }
               }
               else{
                   player.getInventory().setContents(InventorySaveEntityListener.inventories.get(player));
                   player.getInventory().setArmorContents(InventorySaveEntityListener.armors.get(player));
               }
               InventorySaveEntityListener.inventories.remove(player);
               InventorySaveEntityListener.armors.remove(player);
           }
           // Repair runs on every respawn, whether or not anything was restored, and acts on the
           // armour the player wears now.
           if(InventorySave.repairAfterDeath){
               // An empty armour slot may read as null, and is skipped. Durability 0 means
               // undamaged.
               if(player.getInventory().getHelmet() != null)
                   player.getInventory().getHelmet().setDurability((short)0);
               if(player.getInventory().getBoots() != null)
                   player.getInventory().getBoots().setDurability((short)0);
               if(player.getInventory().getChestplate() != null)
                   player.getInventory().getChestplate().setDurability((short)0);
               if(player.getInventory().getLeggings() != null)
                   player.getInventory().getLeggings().setDurability((short)0);
           }
       }
    }

}
