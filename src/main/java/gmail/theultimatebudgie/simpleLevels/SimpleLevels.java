/*
 * Plugin entry point: on enable it registers the join and damage/death listeners, loads or creates
 * levels.yml, players.yml and mobs.yml, looks up a Vault economy and binds the sl command to its
 * executor. The config accessors and the static econ and prefix are the shared state those
 * handlers read, and players.yml is saved again on disable.
 */
package gmail.theultimatebudgie.simpleLevels;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class SimpleLevels extends JavaPlugin {

    // Listeners
    private final SimpleLevelsPlayerListener playerListener = new SimpleLevelsPlayerListener(this);
    /**
     * Built when the plugin object is created, before onEnable assigns the config accessors; each
     * handler reads those fields only when an event or command arrives.
     */
    private final SimpleLevelsDamageListener damageListener = new SimpleLevelsDamageListener(this);
    private final SimpleLevelsCommandExecutor commandExecutor = new SimpleLevelsCommandExecutor(this);

    // Config files
    public ConfigAccessor levelsyml;
    /**
     * Holds one section per lowercased player name with Exp, Level and Messages keys.
     */
    public ConfigAccessor playersyml;
    public ConfigAccessor mobsyml;

    // Economy service provider
    public static Economy econ = null;

    /**
     * Ends with RESET so text appended after it starts uncoloured.
     */
    public static String prefix =
            ChatColor.BLACK + "[" + ChatColor.RED + "Simple" + ChatColor.GOLD +
                    "Levels" + ChatColor.BLACK +
                    "]" + ChatColor.RESET;
    public List<String> noMessages = new ArrayList<>();

    @Override
    public void onEnable() {
        PluginManager pm = this.getServer().getPluginManager();

        // Register event listeners
        pm.registerEvents(playerListener, this);
        pm.registerEvents(damageListener, this);

        // Load config files
        this.levelsyml = new ConfigAccessor(this, "levels.yml");
        this.levelsyml.saveDefaultConfig();
        this.playersyml = new ConfigAccessor(this, "players.yml");
        this.playersyml.saveDefaultConfig();
        this.mobsyml = new ConfigAccessor(this, "mobs.yml");
        this.mobsyml.saveDefaultConfig();

        // Register economy service provider
        if (!setupEconomy()) {
            // Only logged; calcMoney skips payouts while econ stays null.
            getLogger().severe(String.format("[%s] - No Vault or Economy plugin installed. Please install them to get full functionality!", getDescription().getName()));
        }

        // Register command executor
        getCommand("sl").setExecutor(commandExecutor);
    }

    @Override
    public void onDisable() {
        // Level-ups, message toggles and new join entries change only the in-memory config, so
        // this save keeps them when no kill has saved since.
        playersyml.saveConfig();
    }

    /**
     * True only when Vault is loaded and a registered Economy provider is non-null.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
}
