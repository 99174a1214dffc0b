// Stand-in for the Bukkit API's PlayerInventory, written for this project: 36 slots and 4 armour slots.
package org.bukkit.inventory;

/**
 * A player's 36 inventory slots and his armour: boots, leggings, chestplate, helmet
 */
public class PlayerInventory {

    private ItemStack[] contents = filled(new ItemStack[36]);
    private ItemStack[] armor = filled(new ItemStack[4]);

    /**
     * A copy of the slots; an empty slot reads as an empty item
     */
    public ItemStack[] getContents() {
        return contents.clone();
    }

    /**
     * Puts these items in the slots; null empties a slot
     */
    public void setContents(ItemStack[] items) {
        // Any length is kept here; Bukkit throws on a wrong-length array.
        contents = filled(items.clone());
    }

    /**
     * A copy of the armour slots: boots, leggings, chestplate, helmet
     */
    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    /**
     * Puts these items in the armour slots; null empties a slot
     */
    public void setArmorContents(ItemStack[] items) {
        armor = filled(items.clone());
    }

    public ItemStack getBoots() {
        return armor[0];
    }

    public ItemStack getLeggings() {
        return armor[1];
    }

    public ItemStack getChestplate() {
        return armor[2];
    }

    public ItemStack getHelmet() {
        return armor[3];
    }

    private static ItemStack[] filled(ItemStack[] items) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                items[i] = new ItemStack("AIR", 0, (short) 0);
            }
        }
        return items;
    }
}
