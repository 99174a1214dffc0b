/*
 * Drives the plugin's /is command through the server's dispatcher, from the console and from
 * joined players, and checks the lines each sender is told. Each test writes config.yml if it
 * needs to and starts the server. It then reads back only the output printed since the previous
 * read, so one command's lines don't mix with the next. The tests cover the on/off settings, the
 * info and help texts, malformed input, and whether the Permissions plugin, the op flag or neither
 * decides who may run a command.
 */
package me.master24.inventorySave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nijikokun.bukkit.Permissions.Permissions;

import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Test;

public class CommandTest extends ServerTest {

    /**
     * The refusal a player gets; a player's copy carries his "[NAME] " prefix, as
     * Player.sendMessage prints it.
     */
    private static final String REFUSED = "You don't have the permissions for this command!";

    /**
     * What the sender is told for the line, one line at a time
     */
    private String[] run(CommandSender sender, String line) {
        server.dispatchCommand(sender, line);
        // printed() also empties the buffer, so the result holds only this command's output; \R
        // splits on any line break, so the result doesn't depend on the platform's separator.
        return printed().split("\\R");
    }

    @Test
    public void settingsCommandsChangeTheStateAndSayIt() throws Exception {
        start();
        CommandSender console = server.getConsole();
        // Each setting is sent twice, so both the "now" and the "already" answers are checked.
        assertEquals("Automatic armor repair is now enabled!", run(console, "/is repair on")[0]);
        assertEquals("Automatic armor repair is already enabled!", run(console, "/is repair on")[0]);
        assertEquals("Automatic armor repair is now disabled!", run(console, "/is repair off")[0]);
        assertEquals("Automatic armor repair is already disabled!", run(console, "/is repair off")[0]);
        assertEquals("The use of economy is now enabled!", run(console, "/is eco on")[0]);
        assertEquals("The use of economy is already enabled!", run(console, "/is eco on")[0]);
        assertEquals("The use of economy is now disabled", run(console, "/is eco off")[0]);
        assertEquals("The use of economy is already disabled", run(console, "/is eco off")[0]);
        assertEquals("The cost per death is now 9 dollars", run(console, "/is cost 9")[0]);
        // A cost of 1 takes the singular "dollar", where 9 took "dollars".
        assertEquals("The cost per death is now 1 dollar", run(console, "/is cost 1")[0]);
    }

    @Test
    public void infoAndHelpShowTheSettingsAndTheCommands() throws Exception {
        start();
        CommandSender console = server.getConsole();
        run(console, "/is repair on");
        // With economy off, info gives exactly three lines and no cost line; the repair line shows
        // the change just made.
        assertEquals("[InventorySave Info, The use of economy is disabled., "
                + "The automatic repair of armor after the death is enabled.]",
                Arrays.toString(run(console, "/is info")));
        String[] help = run(console, "/is help");
        // Five lines, the last of which describes /is info.
        assertEquals(5, help.length);
        assertEquals("/is info --- shows you information about the settings", help[4]);
    }

    @Test
    public void wrongFormsGetTheHintAndTheUsage() throws Exception {
        start();
        // A bare command, an unknown value and a missing number all get the same two lines: the
        // hint, then the usage.
        for (String line : new String[] {"/is", "/is repair maybe", "/is cost"}) {
            String[] said = run(server.getConsole(), line);
            assertEquals("type /is help - for all commands", said[0]);
            assertTrue(said[1].startsWith("/is repair on|off, /is cost <number>"));
        }
    }

    @Test
    public void permissionsNodesDecideWhenTheyAreOn() throws Exception {
        config("'Use Permissions:': true\n");
        start();
        Player steve = server.join("Steve", true);
        // Steve joined as op, yet he is refused, because with Permissions on only a granted node
        // counts.
        assertEquals("[Steve] " + REFUSED, run(steve, "/is help")[0]);
        ((Permissions) server.getPluginManager().getPlugin("Permissions")).getHandler().grant("Steve", "inventorySave.help");
        // The granted node inventorySave.help lets him through; the first help line is the
        // plugin's name and version.
        assertEquals("[Steve] InventorySave v0.5", run(steve, "/is help")[0]);
        // The console is served without any node.
        assertEquals("InventorySave v0.5", run(server.getConsole(), "/is help")[0]);
    }

    @Test
    public void opDecidesWhenPermissionsIsMissing() throws Exception {
        config("'Use Permissions:': true\n");
        // Permissions is switched on in config.yml, but its plugin is not started, so the op flag
        // decides: non-op Steve is refused and op Alex is served.
        start("Permissions");
        assertEquals("[Steve] " + REFUSED, run(server.join("Steve", false), "/is cost 3")[0]);
        assertEquals("[Alex] The cost per death is now 3 dollars", run(server.join("Alex", true), "/is cost 3")[0]);
    }

    @Test
    public void anyoneIsServedWhenBothAreOff() throws Exception {
        // Use Permissions defaults to false, so with op checking turned off too, a non-op player
        // is served.
        config("'Use OP(disabled if PermissionUse is on):': false\n");
        start();
        assertEquals("[Steve] The use of economy is now enabled!", run(server.join("Steve", false), "/is eco on")[0]);
    }
}
