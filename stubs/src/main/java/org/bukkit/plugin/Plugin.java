// Stand-in for the Spigot API's org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

public interface Plugin {

    String getName();
}
