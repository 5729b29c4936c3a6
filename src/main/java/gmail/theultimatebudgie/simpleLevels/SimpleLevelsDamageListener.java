/*
 * Turns combat into level progression: a player's hits get a flat damage bonus from their level,
 * and mob deaths drop no vanilla experience while a player kill credits Exp from mobs.yml, may
 * advance the killer one level from levels.yml, and pays a Vault reward. Player state lives in
 * players.yml, keyed by lowercased name. The death handler's order matters because checkLevel
 * compares against the Exp that calcExp has just written.
 */
package gmail.theultimatebudgie.simpleLevels;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.meta.FireworkMeta;

public class SimpleLevelsDamageListener implements Listener {

    private final SimpleLevels plugin;

    public SimpleLevelsDamageListener(SimpleLevels instance) {
        plugin = instance;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Player) {
            Player player = (Player) event.getDamager();
            // Example: a level 2 player with Levels.Level_2.Strength 3 turns a 5 damage hit into
            // 8; -1 means the level has no Strength key and the damage is left as is.
            int addedStrength = calcStrength(player);
            if (addedStrength != -1) {
                int oldStrength = event.getDamage();
                event.setDamage(oldStrength + addedStrength);
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDeathEvent(EntityDeathEvent event) {
        // Cleared for every death, player killer or not, so vanilla experience orbs never drop.
        event.setDroppedExp(0);
        if (event.getEntity().getKiller() instanceof Player) {
            calcExp(event);
            checkLevel(event.getEntity().getKiller());
            calcMoney(event);
        }
    }

    public void calcExp(EntityDeathEvent event) {
        // Get killer who killed and entity and get the entity name
        String killer = event.getEntity().getKiller().getName().toLowerCase();
        // Used as the section name under Mobs in mobs.yml; types without a section give no Exp.
        String entityName = event.getEntityType().getName();

        // Check if the mob exists in the config
        if (plugin.mobsyml.getConfig().contains("Mobs." + entityName)) {
            // Get the experience worth of mob from the config
            int exp = plugin.mobsyml.getConfig().getInt("Mobs." + entityName + ".Exp");

            // Get killer's current experience and add mob's exp to the current exp
            int killerExp = plugin.playersyml.getConfig().getInt("Players." + killer + ".Exp");
            // Example: 40 stored Exp plus a mob worth 15 stores 55.
            killerExp += exp;

            // Set killer's experience to the new experience amount
            plugin.playersyml.getConfig().set("Players." + killer + ".Exp", killerExp);

            // Send message to killer about how much experience was gained if they have messages enabled
            plugin.playersyml.saveConfig();
            // The save just above also writes any pending join entries, toggles or level-ups; a
            // missing Messages key counts as enabled.
            if (plugin.playersyml.getConfig().getBoolean("Players." + killer + ".Messages", true)) {
                event.getEntity().getKiller().sendMessage(SimpleLevels.prefix + " You got " + ChatColor.AQUA + exp + " Exp");
            }
        }
    }

    public int calcStrength(Player player) {
        // Bonus strength for the player's level, or -1 if the level defines none
        int level = plugin.playersyml.getConfig().getInt("Players." + player.getName().toLowerCase() + ".Level");
        // Levels without a Strength key return -1, which the damage handler reads as no bonus.
        if (plugin.levelsyml.getConfig().contains("Levels.Level_" + level + ".Strength")) {
            return plugin.levelsyml.getConfig().getInt("Levels.Level_" + level + ".Strength");
        } else {
            return -1;
        }
    }

    public void calcMoney(EntityDeathEvent event) {
        if (SimpleLevels.econ != null) {
            Player killer = event.getEntity().getKiller();
            String entityName = event.getEntityType().getName();
            // getDouble gives 0 when Money is missing, so unlisted mobs pay nothing.
            double money = plugin.mobsyml.getConfig().getDouble("Mobs." + entityName + ".Money");
            if (money > 0) {
                SimpleLevels.econ.depositPlayer(killer.getName(), money);
            }
        }
    }

    public void checkLevel(Player player) {
        String name = player.getName().toLowerCase();
        // Only the next level is tested, so one kill advances at most one level even if the Exp
        // covers several.
        int newLevel = 1 + plugin.playersyml.getConfig().getInt("Players." + name + ".Level");
        int newLevelExp = 0;
        Location fireworkloc = player.getLocation();
        Firework levelFirework;
        FireworkMeta levelFireworkMeta;
        FireworkEffect levelFireworkEffect;

        // A level with no section in levels.yml, such as one past the highest defined, stops
        // progression.
        if (plugin.levelsyml.getConfig().contains("Levels.Level_" + newLevel)) {
            newLevelExp = plugin.levelsyml.getConfig().getInt("Levels.Level_" + newLevel + ".Exp");

            // Example: Level 1 with 110 Exp and Level_2.Exp 100 becomes Level 2; the new level
            // stays in memory until the next save.
            if (plugin.playersyml.getConfig().getInt("Players." + name + ".Exp") >= newLevelExp) {
                plugin.playersyml.getConfig().set("Players." + name + ".Level", newLevel);
                plugin.getServer().broadcastMessage(SimpleLevels.prefix + " " + player.getName() +
                        " has reached level " + ChatColor.DARK_AQUA + newLevel + "!");

                levelFirework = player.getWorld().spawn(fireworkloc, Firework.class);
                levelFireworkMeta = levelFirework.getFireworkMeta();
                // Power 0 gives the shortest flight before the burst.
                levelFireworkMeta.setPower(0);
                levelFireworkEffect = FireworkEffect.builder().withColor(Color.AQUA).with(FireworkEffect.Type.BALL_LARGE).build();
                levelFireworkMeta.addEffect(levelFireworkEffect);
                levelFirework.setFireworkMeta(levelFireworkMeta);
                // A second firework gets a copy of the same meta, so both show the same aqua
                // burst.
                levelFirework = player.getWorld().spawn(fireworkloc, Firework.class);
                levelFirework.setFireworkMeta(levelFireworkMeta.clone());
            }
        }
    }
}
