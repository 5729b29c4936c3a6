// Stand-in for Bukkit's Server: its plug-in and services managers, broadcasts and console output.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    /**
     * Only prints; Bukkit's version also messages online players and returns how many received it.
     */
    public void broadcastMessage(String message) {
        show("broadcast", message);
    }

    public static void show(String to, String message) {
        for (String line : message.split("\n")) {
            System.out.println("[" + to + "] " + line.replaceAll("\u00A7.", ""));
        }
    }
}
