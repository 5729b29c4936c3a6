// Stand-in for Bukkit's EntityDamageByEntityEvent: who hits, and for how much.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent {
    private final Entity damager;
    /**
     * Damage is an int here; Bukkit's is a double.
     */
    private int damage;

    public EntityDamageByEntityEvent(Entity damager, int damage) {
        this.damager = damager;
        this.damage = damage;
    }

    public Entity getDamager() {
        return damager;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }
}
