// Stand-in for the Bukkit API's ItemStack, written for this project: a type, an amount and a damage.
package org.bukkit.inventory;

/**
 * A stack of items; an empty slot holds an AIR stack of amount 0
 */
public class ItemStack {

    /**
     * The type is a name here, unlike Bukkit's Material.
     */
    private final String type;
    private final int amount;
    private short durability;

    public ItemStack(String type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    /**
     * The item's type, such as IRON_HELMET
     */
    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    @Override
    public String toString() {
        return amount + " " + type + " (damage " + durability + ")";
    }
}
