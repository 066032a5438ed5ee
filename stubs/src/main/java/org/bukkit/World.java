// Stand-in for the Spigot API's org.bukkit.World: a world is known by its name.
package org.bukkit;

public interface World {

    String getName();
}
