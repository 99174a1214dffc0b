/*
 * Kills and respawns a player on the server to check that his inventory and armour come back, with
 * or without repair. It also checks how the iConomy charge decides whether the items return on
 * respawn or fall as drops. The list that Server.kill returns is read as what falls, so an empty
 * list means the items were kept for the respawn.
 */
package me.master24.inventorySave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iConomy.iConomy;
import com.iConomy.system.Holdings;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class DeathTest extends ServerTest {

    /**
     * Set by startWithSteve, which each test calls first.
     */
    private Player steve;

    /**
     * Starts with these settings; Steve holds 3 diamonds in slot 4 and wears damaged boots and helmet
     */
    private void startWithSteve(String yaml) throws Exception {
        config(yaml);
        start();
        steve = server.join("Steve", false);
        ItemStack[] contents = new ItemStack[36];
        // Slot 4 and a stack of 3 are the values restored() checks.
        contents[4] = new ItemStack("DIAMOND", 3, (short) 0);
        steve.getInventory().setContents(contents);
        // The armour order is boots, leggings, chestplate, helmet; the boots carry damage 12 and
        // the helmet 40, so a repair shows as 0.
        steve.getInventory().setArmorContents(new ItemStack[] {new ItemStack("IRON_BOOTS", 1, (short) 12), null, null,
                new ItemStack("IRON_HELMET", 1, (short) 40)});
    }

    private boolean restored() {
        // Only the diamonds and the helmet's type are checked here; the tests that care about the
        // boots' damage check it themselves.
        return steve.getInventory().getContents()[4].getAmount() == 3
                && steve.getInventory().getHelmet().getType().equals("IRON_HELMET");
    }

    @Test
    public void withoutEconomyEverythingComesBackInItsSlotWithItsDamage() throws Exception {
        startWithSteve("");
        // Without economy the drops are cleared, so nothing falls.
        assertTrue(server.kill(steve).isEmpty());
        server.respawn(steve);
        assertTrue(restored());
        assertEquals("IRON_BOOTS", steve.getInventory().getBoots().getType());
        // Repair is off by default, so the boots keep their damage of 12.
        assertEquals(12, steve.getInventory().getBoots().getDurability());
    }

    @Test
    public void repairOnGivesTheArmourBackUndamaged() throws Exception {
        startWithSteve("");
        server.dispatchCommand(server.getConsole(), "/is repair on");
        server.kill(steve);
        server.respawn(steve);
        assertTrue(restored());
        // Both armour pieces come back with damage 0.
        assertEquals(0, steve.getInventory().getHelmet().getDurability());
        assertEquals(0, steve.getInventory().getBoots().getDurability());
    }

    @Test
    public void economyChargesTheCostOrLetsTheItemsFall() throws Exception {
        startWithSteve("'Use iConomy:': true\n");
        Holdings holdings = iConomy.getAccount("Steve").getHoldings();
        // With the default cost of 5, a balance of 10 is enough, so the death is charged and the
        // balance ends at 5.
        holdings.set(10);
        assertTrue(server.kill(steve).isEmpty());
        server.respawn(steve);
        assertTrue(restored());
        assertEquals(5, holdings.balance(), 0);
        assertTrue(printed().contains("[Steve] 5 Dollars has been taken from your account"));

        holdings.set(3);
        // 3 is less than 5 and money may not go negative, so the drops keep 3 stacks: the
        // diamonds, the boots and the helmet.
        assertEquals(3, server.kill(steve).size());
        server.respawn(steve);
        assertTrue(printed().contains("[Steve] Your items has been droped at your death point because of insufficient money."));
        // A refused restore charges nothing.
        assertEquals(3, holdings.balance(), 0);
        // A second respawn still doesn't bring the diamonds back.
        server.respawn(steve);
        assertEquals(0, steve.getInventory().getContents()[4].getAmount());
    }

    @Test
    public void moneyMayGoNegativeAndADeathMayBeFree() throws Exception {
        startWithSteve("'Use iConomy:': true\n'Can money get negative:': true\n");
        Holdings holdings = iConomy.getAccount("Steve").getHoldings();
        // Holding 3 against a cost of 5 is allowed here, so the items come back and the balance
        // ends at 3 - 5 = -2.
        holdings.set(3);
        assertTrue(server.kill(steve).isEmpty());
        server.respawn(steve);
        assertTrue(restored());
        assertEquals(-2, holdings.balance(), 0);

        // A cost of 0 skips the check on money, so the restore is free and the balance stays at
        // -2.
        server.dispatchCommand(server.getConsole(), "/is cost 0");
        server.kill(steve);
        server.respawn(steve);
        assertTrue(restored());
        assertEquals(-2, holdings.balance(), 0);
    }
}
