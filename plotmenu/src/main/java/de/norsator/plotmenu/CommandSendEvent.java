/*
 * Watches every command a player types and, when its first word is /pmenu in any letter case,
 * sends that player one red warning if PlaceholderAPI, Essentials or Vault is not enabled; the
 * event is neither cancelled nor changed, so the command goes on as typed.
 */
package de.norsator.plotmenu;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Warns a player who types /pmenu when PlaceholderAPI, Essentials or Vault is not enabled.
 */
public class CommandSendEvent implements Listener {

	public CommandSendEvent(JavaPlugin plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		Player sender = event.getPlayer();
		// Only the first space-separated word counts: "/PMENU x" matches, "/pmenu2" does not.
		if (event.getMessage().split(" ")[0].equalsIgnoreCase("/pmenu")) {
			if(!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI") 
					|| !Bukkit.getPluginManager().isPluginEnabled("Essentials") 
						|| !Bukkit.getPluginManager().isPluginEnabled("Vault")) {
				sender.sendMessage("§4§lDownload https://www.spigotmc.org/resources/placeholderapi.6245/ and this https://dev.bukkit.org/projects/essentialsx and https://dev.bukkit.org/projects/vault");
			}
		}
	}
}
