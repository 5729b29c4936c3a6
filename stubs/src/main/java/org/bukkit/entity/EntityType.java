// Stand-in for Bukkit's EntityType: getName() gives the name mobs.yml uses, ZOMBIE gives "Zombie".
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE, SKELETON, CREEPER, SPIDER, CAVE_SPIDER, ENDERMAN, SLIME, PIG, COW, SHEEP, CHICKEN, PLAYER;

    public String getName() {
        StringBuilder name = new StringBuilder();
        for (String word : name().split("_")) {
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        return name.toString();
    }
}
