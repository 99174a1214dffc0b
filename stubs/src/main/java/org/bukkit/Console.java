// The stand-in server's console, written for this project: starts the server in the current folder and
// reads its lines from standard input until "stop" or the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import com.iConomy.iConomy;
import com.nijikokun.bukkit.Permissions.Permissions;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Runs the server from lines such as "join Steve", "Steve /is info" or "die Steve"
 */
public class Console {

    private static final List<String> ARMOR = List.of("boots", "leggings", "chestplate", "helmet");

    /**
     * Starts the server, without the replacements named in the arguments (--without NAME), and reads the lines
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%6$s%n");
        Server server = new Server(new File("."));
        server.start(Arrays.asList(args));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                try {
                    run(server, line.trim());
                } catch (RuntimeException e) {
                    System.out.println("Could not run that line: " + e);
                }
            }
        }
        System.out.println("> stop");
        server.stop();
    }

    private static void run(Server server, String line) {
        String[] words = line.split(" +");
        Player player = server.getPlayer(words.length > 1 ? words[1] : "");
        if (line.startsWith("/")) {
            server.dispatchCommand(server.getConsole(), line);
        } else if (words.length > 1 && words[1].startsWith("/")) {
            server.dispatchCommand(server.getPlayer(words[0]), line.substring(words[0].length()));
        } else if (words[0].equals("join") && words.length > 1) {
            server.join(words[1], words.length > 2 && words[2].equals("op"));
        } else if (words[0].equals("give") && words.length == 4) {
            ItemStack[] contents = player.getInventory().getContents();
            int slot = 0;
            while (contents[slot].getAmount() > 0) {
                slot++;
            }
            contents[slot] = new ItemStack(words[2], Integer.parseInt(words[3]), (short) 0);
            player.getInventory().setContents(contents);
        } else if (words[0].equals("wear") && words.length == 5) {
            ItemStack[] armor = player.getInventory().getArmorContents();
            armor[ARMOR.indexOf(words[2])] = new ItemStack(words[3], 1, Short.parseShort(words[4]));
            player.getInventory().setArmorContents(armor);
        } else if (words[0].equals("money") && words.length == 3) {
            iConomy.getAccount(words[1]).getHoldings().set(Double.parseDouble(words[2]));
        } else if (words[0].equals("perm") && words.length == 3) {
            ((Permissions) server.getPluginManager().getPlugin("Permissions")).getHandler().grant(words[1], words[2]);
        } else if (words[0].equals("die") && words.length == 2) {
            server.kill(player);
        } else if (words[0].equals("respawn") && words.length == 2) {
            server.respawn(player);
        } else if (words[0].equals("show") && words.length == 2) {
            ItemStack[] contents = player.getInventory().getContents();
            for (int slot = 0; slot < contents.length; slot++) {
                if (contents[slot].getAmount() > 0) {
                    System.out.println(player.getName() + " slot " + slot + ": " + contents[slot]);
                }
            }
            System.out.println(player.getName() + " wears " + ARMOR + ": " + Arrays.toString(player.getInventory().getArmorContents()));
            System.out.println(player.getName() + " holds " + iConomy.getAccount(words[1]).getHoldings().balance());
        } else {
            System.out.println("Unknown line: " + line);
        }
    }
}
