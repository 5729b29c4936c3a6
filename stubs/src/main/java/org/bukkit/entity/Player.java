// Stand-in for Bukkit's Player: what it is sent shows on the console, and an operator holds every permission.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final World world;
    private final Location location = new Location();
    private boolean op;

    public Player(String name, World world) {
        super(EntityType.PLAYER, null);
        this.name = name;
        this.world = world;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        Server.show(name, message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Operator status alone decides; Bukkit also honours each permission's default and any
        // granted attachments.
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return world;
    }
}
