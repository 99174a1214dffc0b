package me.master24.inventorySave;

import com.iConomy.iConomy;
import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

/**
 * InventorySave for Bukkit
 */
public class InventorySave extends JavaPlugin{

    /**
     * Economy plugin iConomy
     */
    public iConomy iConomy = null;
    
    /**
     * The configuration named config.yml loaded in configuration var
     */
    public Configuration config;
    
    /**
     * The cost per death
     */
    public int configCFD;
    
    /**
     * Can money go into negatives
     */
    public boolean configMN;
    
    /**
     * Should we repair the armor after death
     */
    public boolean configRAD;
    
    /**
     * Is economy use
     */
    public boolean configEU;
    
    /**
     * Is there a permission use
     */
    public boolean configPU;
    
    /**
     * opUse when permUse is false;
     */
    public boolean configOU;
    
    /**
     * The current ecoCurrency
     */
    public static String ecoCurrency;
    
    /**
     * The cost per death
     */
    public static int costForDeath;
    
    /**
     * Can money go into negatives
     */
    public static boolean moneyNegative;
    
    /**
     * Should we repair the armor after death 
     */
    public static boolean repairAfterDeath;
    
    /**
     * Is economy use
     */
    public static boolean ecoUse;
    
    /**
     * Is there a permission use
     */
    public static boolean permUse;
    
    /**
     * opUse when permUse is false;
     */
    public static boolean opUse;
    
    /**
     * Our own permissionHandler
     */
    public static PermissionHandler permissionHandler;
    
    /**
     * Make Logging possible 
     */
    Logger log = Logger.getLogger("Minecraft");
    
    /**
     * EntityListener for onDeath events that are needed for the plugin 
     */
    private final InventorySaveEntityListener entityListener = new InventorySaveEntityListener(this);
    
    /**
     * PlayerListener for onRespawn events that are needed for the plugin 
     */
    private final InventorySavePlayerListener playerListener = new InventorySavePlayerListener(this);
    
    /**
     * onEnable method for Bukkit
     */
    @Override
    public void onEnable() {
        //get the configuration
        config = this.getConfiguration();
        // Each read supplies a default when the key is absent, and the save below writes those
        // defaults back, so a fresh config.yml ends up listing every option.
        configCFD = config.getInt("Cost per Death:", 5);
        configMN = config.getBoolean("Can money get negative:", false);
        configRAD = config.getBoolean("Repair armor after death:", false);
        configEU = config.getBoolean("Use iConomy:", false);
        configPU = config.getBoolean("Use Permissions:", false);
        configOU = config.getBoolean("Use OP(disabled if PermissionUse is on):", true);
        config.save();
        // The runtime settings are static copies of the instance fields. The listeners and
        // commands read and change only the statics, so the configXX fields keep the values from
        // load time.
        costForDeath = configCFD;
        moneyNegative = configMN;
        repairAfterDeath = configRAD;
        ecoUse = configEU;
        permUse = configPU;
        opUse = configOU;
        
        // Register our events
        PluginManager pm = getServer().getPluginManager(); //need this later for event registering
        // The hook listener is registered only when economy is on at startup. Turning it on later
        // with /is eco on never registers the listener, so plugin.iConomy is never set.
        if(ecoUse){
            // Two separate listener instances are created here. Both share this plugin and only
            // write plugin.iConomy, so neither one holds state the other needs.
            getServer().getPluginManager().registerEvent(Event.Type.PLUGIN_ENABLE, new InventorySaveServerListener(this), Event.Priority.Monitor, this); // To do stuff when iConomy is enabled
            getServer().getPluginManager().registerEvent(Event.Type.PLUGIN_DISABLE, new InventorySaveServerListener(this), Event.Priority.Monitor, this); //To do stuff when iConomy is disabled
        }
        // This must run before the null check below. Once it has run, permissionHandler stays null
        // only when the Permissions plugin is missing.
        setupPermissions();
        
        // Falling back to op or open checks here keeps the command code from calling has() on a
        // null handler.
        if(permissionHandler==null)
            permUse = false;
        
        // The death listener fills the stored inventory and armour maps, and the respawn listener
        // empties them. Both are registered whatever the economy setting is.
        pm.registerEvent(Event.Type.ENTITY_DEATH,entityListener,Event.Priority.Normal,this);
        pm.registerEvent(Event.Type.PLAYER_RESPAWN, playerListener, Event.Priority.Normal, this);
        
        log.info("InventorySave by Kestrel9 v0.5 enabled!");
    }

    /**
     * onDisable method for Bukkit
     */
    @Override
    public void onDisable() {
        // This writes back any settings changed by command while the server ran, overwriting hand
        // edits made to config.yml in that time.
        saveConfig();
        log.info("InventorySave by Kestrel9 v0.5 disabled!");
    }

    /**
     * Handles the /is command and its sub commands.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
        // Every subcommand below uses the same order of checks: the permission node when permUse
        // is on and the sender is a player, else isOp when opUse is on, else anyone may run it. A
        // denied sender still gets true, so Bukkit does not print the usage text.
        if(cmd.getName().equalsIgnoreCase("is")){
            
            // The "on" and "off" forms are matched separately, so any other second word falls
            // through to the hint at the end.
            if(args.length == 2 && args[0].equalsIgnoreCase("repair") && args[1].equalsIgnoreCase("on")){             
                    // Only a player is asked for the node; the console goes on to the op check.
                    if(permUse && sender instanceof Player)
                        if(permissionHandler.has((Player)sender, "inventorySave.admin.repair"))
                            setArmorRepair(sender, args[1]);
                        else
                            sender.sendMessage(ChatColor.RED + "You don't have the permissions for this command!");
                    else if(opUse)
                        if(sender.isOp())
                            setArmorRepair(sender, args[1]);
                        else 
                            sender.sendMessage(ChatColor.RED + "You don't have the permissions for this command!");
                    else 
                        setArmorRepair(sender, args[1]);
                    return true;
            }
            else if(args.length == 2 && args[0].equalsIgnoreCase("repair") && args[1].equalsIgnoreCase("off")){
               if(permUse && sender instanceof Player)
                        if(permissionHandler.has((Player)sender, "inventorySave.admin.repair"))
                            setArmorRepair(sender, args[1]);
                        else
                            sender.sendMessage(ChatColor.RED + "You don't have the permissions for this command!");
                    else if(opUse)
                        if(sender.isOp())
                            setArmorRepair(sender, args[1]);
                        else 
                            sender.sendMessage(ChatColor.RED + "You don't have the permissions for this command!");
                    else 
                        setArmorRepair(sender, args[1]);
                    return true;
            }
            else if (args.length == 2 && args[0].equalsIgnoreCase("cost") && args[1].matches("-?\\d{1,9}")){
                    // A word that is not a number, such as "/is cost abc", falls through to the
                    // hint at the end. Negative values and zero are accepted as given.
                    if(permUse && sender instanceof Player)
                        if(permissionHandler.has((Player)sender, "inventorySave.admin.cost"))
                            setCost(sender, Integer.parseInt(args[1]));
                        else
                            sender.sendMessage(ChatColor.RED + "You don't have the permissions for this command!");
                    else if(opUse)
                        if(sender.isOp())
                            setCost(sender, Integer.parseInt(args[1]));
                        else 
                            sender.sendMessage(ChatColor.RED + "You don't have the permissions for this command!");
                    else 
                        setCost(sender, Integer.parseInt(args[1]));
                    return true;
            }
            else if(args.length == 2 && args[0].equalsIgnoreCase("eco") && args[1].equalsIgnoreCase("on")){
                    if(permUse && sender instanceof Player)
                        if(permissionHandler.has((Player)sender, "inventorySave.admin.eco"))
                            setEcoUse(sender, args[1]);
                        else
                            sender.sendMessage(ChatColor.RED + "You don't have the permissions for this command!");
                    else if(opUse)
                        if(sender.isOp())
                            setEcoUse(sender, args[1]);
                        else 
                            sender.sendMessage(ChatColor.RED + "You don't have the permissions for this command!");
                    else 
                        setEcoUse(sender, args[1]);
                    return true;
            }
            else if(args.length == 2 && args[0].equalsIgnoreCase("eco") && args[1].equalsIgnoreCase("off")){
                    if(permUse && sender instanceof Player)
                        if(permissionHandler.has((Player)sender, "inventorySave.admin.eco"))
                            setEcoUse(sender, args[1]);
                        else
                            sender.sendMessage(ChatColor.RED + "You don't have the permissions for this command!");
                    else if(opUse)
                        if(sender.isOp())
                            setEcoUse(sender, args[1]);
                        else 
                            sender.sendMessage(ChatColor.RED + "You don't have the permissions for this command!");
                    else 
                        setEcoUse(sender, args[1]);
                    return true;
            }
            else if(args.length == 1 && args[0].equalsIgnoreCase("info")){
                    if(permUse && sender instanceof Player)
                        if(permissionHandler.has((Player)sender, "inventorySave.info"))
                            showInfo(sender);
                        else
                            sender.sendMessage(ChatColor.RED + "You don't have the permissions for this command!");
                    else if(opUse)
                        if(sender.isOp())
                            showInfo(sender);
                        else 
                            sender.sendMessage(ChatColor.RED + "You don't have the permissions for this command!");
                    else 
                        showInfo(sender);
                    return true;
            }
            else if(args.length == 1 && args[0].equalsIgnoreCase("help")){
                    if(permUse && sender instanceof Player)
                        if(permissionHandler.has((Player)sender, "inventorySave.help"))
                            showHelp(sender);
                        else
                            sender.sendMessage(ChatColor.RED + "You don't have the permissions for this command!");
                    else if(opUse)
                        if(sender.isOp())
                            showHelp(sender);
                        else 
                            sender.sendMessage(ChatColor.RED + "You don't have the permissions for this command!");
                    else 
                        showHelp(sender);
                    return true;
            }
            // This is reached on a wrong argument count or an unknown subcommand. Returning false
            // lets Bukkit also show the usage text from plugin.yml.
            sender.sendMessage(ChatColor.GREEN + "type /is help - for all commands");
            return false;
        }
        return false;
    }
    
    /**
     * Setupping up the permissions
     */
    private void setupPermissions() {
      // The handler is static, so it survives a plugin reload. A second enable keeps the handler
      // it already has.
      if (permissionHandler != null) {
          return;
      }
      
      // The plugin is looked up by the name "Permissions" and then cast to the Permissions class.
      // Any other plugin registered under that name would fail the cast.
      Plugin permissionsPlugin = this.getServer().getPluginManager().getPlugin("Permissions");
      
      if (permissionsPlugin == null) {
          log.info("Permission system not detected, defaulting to OP");
          return;
      }
      
      permissionHandler = ((Permissions) permissionsPlugin).getHandler();
      log.info("InventorySave found and will use plugin "+permissionsPlugin.getDescription().getFullName());
    }
    
    /**
     * The command that sets the armor repair to false or true according to passed string
     * @param sender Player or Console that has used the command
     * @param state on or off
     */
    private void setArmorRepair(CommandSender sender, String state) {
                // Any state other than "on" or "off" changes nothing and sends no reply.
                if(state.equalsIgnoreCase("on")){
                    if(repairAfterDeath){
                        sender.sendMessage(ChatColor.BLUE + "Automatic armor repair is already enabled!");
                    }
                    else{
                        repairAfterDeath = true;
                        sender.sendMessage(ChatColor.BLUE + "Automatic armor repair is now enabled!");
                    }
                }
                else if(state.equalsIgnoreCase("off")){
                    if(!repairAfterDeath){
                        sender.sendMessage(ChatColor.BLUE + "Automatic armor repair is already disabled!");
                    }
                    else{
                        repairAfterDeath = false;
                        sender.sendMessage(ChatColor.BLUE + "Automatic armor repair is now disabled!");
                    }
                }
    }
    
    /**
     * The command that sets the cost for every death in dollars according to the passed int
     * @param sender Player or Console that has used the command
     * @param cost the Cost for every Death
     */
    private void setCost(CommandSender sender, int cost){
        // The change is held only in the static field. It reaches config.yml only through
        // saveConfig when the plugin is disabled.
        costForDeath = cost;
        // The singular "dollar" is used for 1, and also for 0 and for negative costs.
        if(cost > 1){
            sender.sendMessage(ChatColor.BLUE + "The cost per death is now "+ChatColor.GREEN+cost+" dollars");
        }
        else{
            sender.sendMessage(ChatColor.BLUE + "The cost per death is now "+ChatColor.GREEN+cost+" dollar");
        }
    }
    
    /**
     * The command that turns the use of economy on or off
     * @param sender Player or Console that has used the command
     * @param state on or off
     */
    private void setEcoUse(CommandSender sender, String state) {
                if(state.equalsIgnoreCase("on")){
                    if(ecoUse){
                        sender.sendMessage(ChatColor.BLUE + "The use of economy is already enabled!");
                    }
                    else{
                        ecoUse = true;
                        sender.sendMessage(ChatColor.BLUE + "The use of economy is now enabled!");
                    }
                }
                else if(state.equalsIgnoreCase("off")){
                    if(!ecoUse){
                        sender.sendMessage(ChatColor.BLUE + "The use of economy is already disabled");
                    }
                    else{
                        ecoUse = false;
                        sender.sendMessage(ChatColor.BLUE + "The use of economy is now disabled");
                    }
                }
    }
    
    
    /**
     * The command that shows you some info about the settings
     * @param sender Player or Console that has used the command
     */
    private void showInfo(CommandSender sender) {
        sender.sendMessage(ChatColor.GREEN + "InventorySave Info");
        if(ecoUse){
            sender.sendMessage(ChatColor.BLUE + "The use of economy is enabled.");
            // This uses the same wording rule as setCost: "dollars" only for values above 1.
            if(costForDeath > 1){
                sender.sendMessage(ChatColor.BLUE + "One death costs "+ChatColor.GREEN+costForDeath+" dollars.");
            }
            else{
                sender.sendMessage(ChatColor.BLUE + "One death costs "+ChatColor.GREEN+costForDeath+" dollar.");
            }
        }
        else{
            sender.sendMessage(ChatColor.BLUE + "The use of economy is disabled.");
        }
        if(repairAfterDeath)
            sender.sendMessage(ChatColor.BLUE + "The automatic repair of armor after the death is enabled.");
        else
            sender.sendMessage(ChatColor.BLUE + "The automatic repair of armor after the death is disabled.");
    }
    
    /**
     * The command that shows you all other commands and what they are doing
     * @param sender Player or Console that has used the command
     */
    private void showHelp(CommandSender sender) {
        sender.sendMessage(ChatColor.GREEN + "InventorySave v0.5");
        sender.sendMessage(ChatColor.BLUE + "/is repair on|off --- turns the automatic armor repair on or off");
        sender.sendMessage(ChatColor.BLUE + "/is cost <number> --- sets the cost per death");
        sender.sendMessage(ChatColor.BLUE + "/is eco on|off --- turns the use of economy on or off");
        sender.sendMessage(ChatColor.BLUE + "/is info --- shows you information about the settings");
    }
    
    /**
     * saveConfig is writing the current options that are saved in the vars into 
     * the plugin's configuration
     */
    public void saveConfig(){
        // The configuration is fetched again rather than trusting the field, so a save still works
        // if onEnable never set it.
        config = this.getConfiguration();
        config.setProperty("Cost per Death:", costForDeath);
        config.setProperty("Can money get negative:", moneyNegative);
        config.setProperty("Repair armor after death:", repairAfterDeath);
        config.setProperty("Use iConomy:", ecoUse);
        config.setProperty("Use Permissions:", configPU);
        config.setProperty("Use OP(disabled if PermissionUse is on):", opUse);
        config.save();
    }
    
    
}
