/*
 * Checks how the plugin's config.yml is written, read and saved across a server's start and stop,
 * and that the plugin follows iConomy being disabled.
 */
package me.master24.inventorySave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class LoadTest extends ServerTest {

    @Test
    public void firstStartWritesEveryOptionWithItsDefault() throws Exception {
        // No config.yml is written beforehand, so start creates one with all six options;
        // SnakeYAML loads it into a map that is compared key by key, with the cost as the integer
        // 5.
        start();
        assertEquals(Map.of("Cost per Death:", 5, "Can money get negative:", false, "Repair armor after death:", false,
                "Use iConomy:", false, "Use Permissions:", false, "Use OP(disabled if PermissionUse is on):", true),
                new Yaml().load(Files.readString(configFile().toPath())));
    }

    @Test
    public void handEditIsReadAndCommandChangeIsSavedAtStop() throws Exception {
        // The file is written by hand before the start, so its cost of 7 shows in info.
        config("'Cost per Death:': 7\n'Use iConomy:': true\n");
        start();
        server.dispatchCommand(server.getConsole(), "/is info");
        assertTrue(printed().contains("One death costs 7 dollars."));
        server.dispatchCommand(server.getConsole(), "/is cost 9");
        // The file is read after the stop, which is where the new cost of 9 is found saved.
        server.stop();
        assertTrue(Files.readString(configFile().toPath()).contains("'Cost per Death:': 9"));
    }

    @Test
    public void hooksIntoIConomyAndUnhooksWhenItIsDisabled() throws Exception {
        config("'Use iConomy:': true\n");
        start();
        InventorySave plugin = (InventorySave) server.getPluginManager().getPlugin("InventorySave");
        JavaPlugin iConomy = (JavaPlugin) server.getPluginManager().getPlugin("iConomy");
        // After the start, the plugin holds the very iConomy instance that the manager returns.
        assertSame(iConomy, plugin.iConomy);
        // disablePlugin sends a PLUGIN_DISABLE event, on which the plugin clears its reference and
        // prints the un-hook message.
        server.getPluginManager().disablePlugin(iConomy);
        assertNull(plugin.iConomy);
        assertTrue(printed().contains("InventorySave un-hooked from iConomy."));
    }
}
