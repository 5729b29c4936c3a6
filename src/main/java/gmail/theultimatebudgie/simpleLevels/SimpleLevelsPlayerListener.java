/*
 * Makes sure each joining player has a players.yml entry and then tells them their stored Exp and
 * level.
 */
package gmail.theultimatebudgie.simpleLevels;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class SimpleLevelsPlayerListener implements Listener {

    private final SimpleLevels plugin;

    public SimpleLevelsPlayerListener(SimpleLevels instance) {
        plugin = instance;
    }

    // Get player's data on join
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Runs first so a new player is shown 0 Exp and level 0 from the entry just created.
        checkPlayerConfig(event.getPlayer());
        int exp = plugin.playersyml.getConfig().getInt("Players." + event.getPlayer().getName().toLowerCase() + ".Exp");
        int level = plugin.playersyml.getConfig().getInt("Players." + event.getPlayer().getName().toLowerCase() + ".Level");
        event.getPlayer().sendMessage(SimpleLevels.prefix + " You currently have " +
                ChatColor.AQUA + exp +
                " Exp and are at Level " +
                ChatColor.DARK_AQUA + level);
    }

    // Add player to players.yml to make room for new player data
    public void checkPlayerConfig(Player player) {
        String name = player.getName().toLowerCase();
        // Existing entries are left unchanged; new ones start at Exp 0, Level 0 with messages on,
        // and reach disk only on the next save from a kill or on disable.
        if (!plugin.playersyml.getConfig().contains("Players." + name)) {
            plugin.getLogger().info("Adding player to players.yml");
            plugin.playersyml.getConfig().set("Players." + name + ".Exp", 0);
            plugin.playersyml.getConfig().set("Players." + name + ".Level", 0);
            plugin.playersyml.getConfig().set("Players." + name + ".Messages", true);
        }
    }
}
