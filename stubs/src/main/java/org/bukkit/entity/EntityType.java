// Stand-in for Bukkit's EntityType: getName() gives the name mobs.yml uses, ZOMBIE gives "Zombie".
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE, SKELETON, SPIDER, CREEPER, ENDERMAN, SLIME, PIG, COW, SHEEP, PLAYER;

    public String getName() {
        return name().charAt(0) + name().substring(1).toLowerCase();
    }
}
