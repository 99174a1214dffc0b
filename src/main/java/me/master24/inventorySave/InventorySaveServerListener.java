package me.master24.inventorySave;

import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.event.server.ServerListener;
import org.bukkit.plugin.Plugin;

/**
 * Sets plugin.iConomy when iConomy is enabled and clears it when iConomy is disabled.
 */
public class InventorySaveServerListener extends ServerListener {

    private InventorySave plugin;

    public InventorySaveServerListener(InventorySave plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onPluginDisable(PluginDisableEvent event) {
        // Check to see if the plugin thats being disabled is the one we are using
        if (plugin.iConomy != null ) {
            // The plugin is matched only by its descriptive name "iConomy". Any plugin that is
            // disabled while the hook is null is ignored.
            if(event.getPlugin().getDescription().getName().equals("iConomy")){
                // Remove the reference to iConomy
                plugin.iConomy = null;
                // LoadTest looks for this exact text in the output.
                System.out.println("InventorySave un-hooked from iConomy.");
            }
        }
    }

    @Override
    public void onPluginEnable(PluginEnableEvent event) {
        // Check to see if we need a payment method
        if (plugin.iConomy == null) {
            // This runs on every plugin's enable while the hook is null, and hooks only once
            // iConomy itself reports enabled.
            Plugin iConomy = this.plugin.getServer().getPluginManager().getPlugin("iConomy");

            // Besides the name, the class name is checked too, so the cast below only applies to
            // the expected iConomy class and not to another plugin using the same name.
            if (iConomy != null && iConomy.isEnabled() && iConomy.getClass().getName().equals("com.iConomy.iConomy")) {
                plugin.iConomy = (com.iConomy.iConomy)iConomy;
                System.out.println("InventorySave hooked into iConomy.");
            }
        }
    }
}
