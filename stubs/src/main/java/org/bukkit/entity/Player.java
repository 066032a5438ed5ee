// Stand-in for the Spigot API's org.bukkit.entity.Player. standin.StandInPlayer implements it.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {

    UUID getUniqueId();

    World getWorld();

    boolean performCommand(String command);
}
