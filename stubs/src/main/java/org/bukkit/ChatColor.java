// Stand-in for Bukkit's ChatColor: chat colour codes.
package org.bukkit;

public enum ChatColor {
    /**
     * Bukkit also has GREEN, BOLD and others.
     */
    BLACK('0'), DARK_AQUA('3'), DARK_GRAY('8'), GRAY('7'), BLUE('9'), AQUA('b'), RED('c'), GOLD('6'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
