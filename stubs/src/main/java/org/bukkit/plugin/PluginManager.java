// Stand-in for the Spigot API's org.bukkit.plugin.PluginManager. standin.Host implements it.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);

    boolean isPluginEnabled(String name);
}
