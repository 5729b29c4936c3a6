/*
 * Handles the /sl command by dispatching on argument count: none prints the help text, one
 * argument shows the sender's own stats or toggles kill messages, and two arguments look up
 * another player's stats. Stats are read from players.yml under Players.<lowercased name>, the
 * same keys the listeners fill in and update. Any other argument shape falls through and returns
 * false.
 */
package gmail.theultimatebudgie.simpleLevels;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SimpleLevelsCommandExecutor implements CommandExecutor {

    private final SimpleLevels plugin;

    public SimpleLevelsCommandExecutor(SimpleLevels plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("sl")) {

            // Without arguments, show the list of commands
            if (args.length == 0) {
                sender.sendMessage(ChatColor.DARK_GRAY + "---------------------\n" +
                        SimpleLevels.prefix + ChatColor.GRAY + " Commands List:\n" + ChatColor.BLUE +
                        "/sl check - " + ChatColor.RESET + "Check your experience points and level\n" + ChatColor.BLUE +
                        "/sl check [player] - " + ChatColor.RESET + "Check [player]'s experience points and level.\n" + ChatColor.BLUE +
                        "/sl messages - " + ChatColor.RESET + "Toggles the displaying of Exp gain messages.\n" +
                        ChatColor.GRAY + "Coded by SampleAuthor\n" +
                        ChatColor.DARK_GRAY + "---------------------");
                // Returning true tells Bukkit the command was handled; every branch that sends a
                // reply returns true.
                return true;
            } else if (args.length == 1) {
                // Check personal stats; only players have them
                if (args[0].equalsIgnoreCase("check")) {
                    // Players only, since the console has no entry in players.yml. Missing keys
                    // read as 0 because getInt defaults to 0, though joining normally creates the
                    // entry first.
                    if (sender instanceof Player) {
                        int exp = plugin.playersyml.getConfig().getInt("Players." + sender.getName().toLowerCase() + ".Exp");
                        int level = plugin.playersyml.getConfig().getInt("Players." + sender.getName().toLowerCase() + ".Level");
                        sender.sendMessage(SimpleLevels.prefix + "Your Exp is: " + ChatColor.AQUA +
                                exp + "\n" + ChatColor.RESET + "Your level is: " + ChatColor.DARK_AQUA + level);
                        return true;
                    } else {
                        sender.sendMessage("Cannot execute command from console.");
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("messages")) {
                    if (sender instanceof Player) {
                        // Keys are lowercased everywhere, so Steve and steve share one entry.
                        String name = sender.getName().toLowerCase();
                        // calcExp reads the stored Messages key, so the toggle flips that key too
                        if (!plugin.playersyml.getConfig().getBoolean("Players." + name + ".Messages", true)) {
                            // Reached only when the stored flag is false; a missing Messages key
                            // counts as enabled, so a first toggle goes to the else branch and
                            // disables messages.
                            sender.sendMessage(SimpleLevels.prefix + "Exp messages enabled again!");
                            plugin.playersyml.getConfig().set("Players." + name + ".Messages", true);
                            plugin.noMessages.remove(name);
                        } else {
                            sender.sendMessage(SimpleLevels.prefix + "Exp messages disabled!");
                            // Not saved here; the flag reaches players.yml on the next kill that
                            // saves the file or on disable.
                            plugin.playersyml.getConfig().set("Players." + name + ".Messages", false);
                            plugin.noMessages.add(name);
                        }
                        return true;
                    } else {
                        sender.sendMessage("Cannot execute command from console.");
                        return true;
                    }
                }
            } else if (args.length == 2) {
                // Check another player's stats from both players and console
                if (args[0].equalsIgnoreCase("check")) {
                    // Players need sl.checkother, while the console skips the permission check and
                    // is served by the last branch.
                    if (sender instanceof Player && sender.hasPermission("sl.checkother")) {
                        // Lowercased to match stored keys, while replies show the name as typed.
                        String target = args[1].toLowerCase();
                        // An entry exists only for players who have joined, because
                        // checkPlayerConfig creates it on join.
                        if (plugin.playersyml.getConfig().contains("Players." + target)) {
                            int exp = plugin.playersyml.getConfig().getInt("Players." + target + ".Exp");
                            int level = plugin.playersyml.getConfig().getInt("Players." + target + ".Level");
                            sender.sendMessage(args[1] + "'s Exp is: " + ChatColor.AQUA +
                                    exp + "\n" + ChatColor.RESET + args[1] + "'s level is: " + ChatColor.DARK_AQUA + level);
                            return true;
                        } else {
                            sender.sendMessage(SimpleLevels.prefix + " " + ChatColor.RED + args[1] + " does not exist or has not logged on!");
                            return true;
                        }
                    } else if (sender instanceof Player) {
                        sender.sendMessage("You don't have permission to check others stats!");
                        return true;
                    } else {
                        // Console path: same lookup and reply as the permitted player branch.
                        String target = args[1].toLowerCase();
                        if (plugin.playersyml.getConfig().contains("Players." + target)) {
                            int exp = plugin.playersyml.getConfig().getInt("Players." + target + ".Exp");
                            int level = plugin.playersyml.getConfig().getInt("Players." + target + ".Level");
                            sender.sendMessage(args[1] + "'s Exp is: " + ChatColor.AQUA + exp + "\n" + ChatColor.RESET
                                    + args[1] + "'s level is: " + ChatColor.DARK_AQUA + level);
                            return true;
                        } else {
                            sender.sendMessage(SimpleLevels.prefix + " " + ChatColor.RED + args[1] + " does not exist or has not logged on!");
                            return true;
                        }
                    }
                }
            }
        }
        // Reached for unknown subcommands or more than two arguments; false makes Bukkit send the
        // command's usage message.
        return false;
    }
}
