package de.norsator.plotmenu;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class cmd implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// This only warns when a dependency is missing; execution continues and the menu still
		// opens.
		if(!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI") 
				|| !Bukkit.getPluginManager().isPluginEnabled("Essentials") 
					|| !Bukkit.getPluginManager().isPluginEnabled("Vault")) {
			sender.sendMessage("§4§lDownload https://www.spigotmc.org/resources/placeholderapi.6245/ and this https://dev.bukkit.org/projects/essentialsx and https://dev.bukkit.org/projects/vault");
		}
		if(sender instanceof Player) {
			Player p = (Player) sender;
			// 27 slots make three rows of nine, with no owner holder.
			Inventory Plots = Bukkit.createInventory(null, 27, "§bPlots");
			
			ItemStack plot = new ItemStack(Material.ANVIL);
			ItemMeta plotMeta = plot.getItemMeta();
			// Config strings use '&' for colour codes, and this turns them into the section sign
			// the client renders; a missing key returns null and throws here.
			plotMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Plot").replace("&", "§"));
			plot.setItemMeta(plotMeta);
			
			ItemStack biom = new ItemStack(Material.BOOK);
			ItemMeta biomMeta = biom.getItemMeta();
			biomMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Biom").replace("&", "§"));
			biom.setItemMeta(biomMeta);
			
			ItemStack flags = new ItemStack(Material.WORKBENCH);
			ItemMeta flagsMeta = flags.getItemMeta();
			flagsMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Flags").replace("&", "§"));
			flags.setItemMeta(flagsMeta);
			
			// Data value 15 selects the black variant of the pane on legacy material versions.
			ItemStack holder = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
			ItemMeta holderMeta = holder.getItemMeta();
			holderMeta.setDisplayName("§0Holder");
			holder.setItemMeta(holderMeta);
			
			// Every slot except 11, 13 and 15 gets the filler, so the three buttons sit centred in
			// the middle row.
			Plots.setItem(0, holder);
			Plots.setItem(1, holder);
			Plots.setItem(2, holder);
			Plots.setItem(3, holder);
			Plots.setItem(4, holder);
			Plots.setItem(5, holder);
			Plots.setItem(6, holder);
			Plots.setItem(7, holder);
			Plots.setItem(8, holder);
			Plots.setItem(9, holder);
			Plots.setItem(10, holder);
			Plots.setItem(11, plot);
			Plots.setItem(12, holder);
			Plots.setItem(13, biom);
			Plots.setItem(14, holder);
			Plots.setItem(15, flags);
			Plots.setItem(16, holder);
			Plots.setItem(17, holder);
			Plots.setItem(18, holder);
			Plots.setItem(19, holder);
			Plots.setItem(20, holder);
			Plots.setItem(21, holder);
			Plots.setItem(22, holder);
			Plots.setItem(23, holder);
			Plots.setItem(24, holder);
			Plots.setItem(25, holder);
			Plots.setItem(26, holder);
			
			p.openInventory(Plots);
			
			} else {
				sender.sendMessage(main.GetPlugin().getConfig().getString("Config.NoPlayer").replace("&", "§"));
			}
			// Returning false makes Bukkit also send the command's usage text, on both branches.
			return false;
		}


}
