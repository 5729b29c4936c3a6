// Stand-in for Vault's Economy API: what an economy plug-in provides.
package net.milkbowl.vault.economy;

public interface Economy {
    void depositPlayer(String playerName, double amount);
}
