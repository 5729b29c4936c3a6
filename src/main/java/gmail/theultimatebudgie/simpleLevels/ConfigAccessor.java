package gmail.theultimatebudgie.simpleLevels;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One YAML file in the plugin's data folder, seeded from the default of the same name bundled in
 * the jar, loaded once and written back on request.
 */
public class ConfigAccessor {

    private final JavaPlugin plugin;
    private final String fileName;
    private final File configFile;
    private YamlConfiguration fileConfiguration;

    public ConfigAccessor(JavaPlugin plugin, String fileName) {
        this.plugin = plugin;
        this.fileName = fileName;
        this.configFile = new File(plugin.getDataFolder(), fileName);
    }

    public YamlConfiguration getConfig() {
        if (fileConfiguration == null) {
            fileConfiguration = YamlConfiguration.loadConfiguration(configFile);
        }
        return fileConfiguration;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not save config to " + configFile, e);
        }
    }

    // Existing data is never overwritten
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            plugin.saveResource(fileName, false);
        }
    }
}
