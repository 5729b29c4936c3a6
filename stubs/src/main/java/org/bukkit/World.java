// Stand-in for Bukkit's World: it spawns fireworks and keeps them for the console to show.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;

public class World {
    public final List<Firework> spawned = new ArrayList<>();

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        Firework firework = new Firework();
        spawned.add(firework);
        return type.cast(firework);
    }
}
