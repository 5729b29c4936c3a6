// Stand-in for the host server: it loads the plug-in that plugin.yml names and runs console lines against it.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer extends Server {
    private final World world = new World();
    private final Map<String, Player> online = new HashMap<>();
    private final JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            show("console", message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public StandInServer(File workDir, boolean vault) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(
                StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
        // The plug-in loads through this class's own class loader, where Bukkit gives each plug-in
        // a loader of its own.
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(workDir, "plugins/" + description.getName()));
        if (vault) {
            getPluginManager().addPlugin("Vault", new Plugin() {
            });
            Map<String, Double> balances = new HashMap<>();
            Economy economy = (name, amount) -> show("economy", "deposited " + amount + " to " + name
                    + ", balance " + balances.merge(name, amount, Double::sum));
            getServicesManager().register(Economy.class, economy);
        }
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), Arrays.asList(args).contains("vault"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.line(line);
            } catch (RuntimeException e) {
                show("console", "Error: " + e);
            }
        }
        server.stop();
    }

    public void stop() {
        plugin.onDisable();
    }

    public void line(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "join" -> {
                // A second join for the same name fires PlayerJoinEvent again with the same Player
                // object, because nothing here makes a player leave; on a real server a player
                // quits, firing PlayerQuitEvent, before joining again.
                Player player = online.computeIfAbsent(words[1], name -> new Player(name, world));
                getPluginManager().callEvent(new PlayerJoinEvent(player));
            }
            case "op" -> player(words[1]).setOp(true);
            case "hit" -> {
                EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player(words[1]), Integer.parseInt(words[2]));
                getPluginManager().callEvent(event);
                show("world", "damage dealt: " + event.getDamage());
            }
            case "kill" -> {
                Player killer = words.length > 2 ? player(words[2]) : null;
                // Every death starts with 5 dropped exp whatever the mob, where a real server's
                // drop depends on the mob type.
                EntityDeathEvent event = new EntityDeathEvent(new LivingEntity(EntityType.valueOf(words[1].toUpperCase()), killer), 5);
                getPluginManager().callEvent(event);
                show("world", "dropped exp: " + event.getDroppedExp());
            }
            case "as" -> command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
            default -> command(console, words);
        }
        world.spawned.forEach(firework -> show("world", firework.toString()));
        world.spawned.clear();
    }

    private Player player(String name) {
        Player player = online.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " has not joined");
        }
        return player;
    }

    private void command(CommandSender sender, String[] words) {
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
