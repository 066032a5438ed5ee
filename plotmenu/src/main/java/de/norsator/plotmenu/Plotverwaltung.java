/*
 * Opens the three-row plot management menu when a player clicks the configured plot entry in the
 * view titled exactly "Plots". Clicks in that view are cancelled and empty slots are ignored; the
 * clicked item is recognised only by its colour-converted display name. The new menu is titled
 * with the same "Config.Plot" text that acceptgui checks for, so clicks on its buy, clear, delete
 * and merge items are handled there.
 */
package de.norsator.plotmenu;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Plotverwaltung implements Listener {

	public Plotverwaltung(JavaPlugin plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerClick(InventoryClickEvent event) {
		Player p = (Player) event.getWhoClicked();
		
		
		
		// Unlike Flags, the title must equal "Plots" exactly, with no colour codes. Because the
		// check is on the view title, clicks in the player's own inventory below are cancelled as
		// well.
		if(event.getClickedInventory() != null && event.getView().getTitle().equals("Plots")) {
			event.setCancelled(true);
			// Empty slots have no item or meta to compare
			if(event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null) {
				return;
			}
			if(event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Plot").replace("&", "§"))) {
				// The price is read as an int and turned into text only to fill the lore
				// placeholder.
				int price = main.GetPlugin().getConfig().getInt("Config.BuyPrice");
				String pricest = Integer.toString(price);
				// 27 slots make three rows of nine, with the four actions in the middle row.
				Inventory Plots = Bukkit.createInventory(null, 27, main.GetPlugin().getConfig().getString("Config.Plot").replace("&", "§"));
				ItemStack buy = new ItemStack(Material.PISTON);
				ItemMeta buyMeta = buy.getItemMeta();
				buyMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.BuyItem").replace("&", "§"));
				ArrayList<String> buylore = new ArrayList<String>();
				// Colour codes are converted first, then every "[PRICE]" is replaced by the price
				// text; with BuyPrice 250, a lore of "&7Cost: [PRICE]" becomes "§7Cost: 250".
				buylore.add(main.GetPlugin().getConfig().getString("Config.BuyItemLore").replace("&", "§").replace("[PRICE]", pricest));
				buyMeta.setLore(buylore);
				buy.setItemMeta(buyMeta);
				
				ItemStack clear = new ItemStack(Material.REDSTONE);
				ItemMeta clearMeta = clear.getItemMeta();
				clearMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.ClearItem").replace("&", "§"));
				ArrayList<String> clearlore = new ArrayList<String>();
				clearlore.add(main.GetPlugin().getConfig().getString("Config.ClearItemLore").replace("&", "§"));
				clearMeta.setLore(clearlore);
				clear.setItemMeta(clearMeta);
				
				ItemStack delete = new ItemStack(Material.REDSTONE_BLOCK);
				ItemMeta deleteMeta = delete.getItemMeta();
				deleteMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.DeleteItem").replace("&", "§"));
				ArrayList<String> deletelore = new ArrayList<String>();
				deletelore.add(main.GetPlugin().getConfig().getString("Config.DeleteItemLore").replace("&", "§"));
				deleteMeta.setLore(deletelore);
				delete.setItemMeta(deleteMeta);
				
				ItemStack merge = new ItemStack(Material.CRAFTING_TABLE);
				ItemMeta mergeMeta = merge.getItemMeta();
				mergeMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.MergeItem").replace("&", "§"));
				ArrayList<String> mergelore = new ArrayList<String>();
				mergelore.add(main.GetPlugin().getConfig().getString("Config.MergeItemLore").replace("&", "§"));
				mergeMeta.setLore(mergelore);
				merge.setItemMeta(mergeMeta);
				
				//Holder
				ItemStack holder = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
				ItemMeta holderMeta = holder.getItemMeta();
				holderMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Holder").replace("&", "§"));
				holder.setItemMeta(holderMeta);
				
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
				// The actions sit in columns 1, 3, 5 and 7 of the middle row. acceptgui picks the
				// confirm dialog by display name alone, so the configured name, not the slot or
				// material, decides which action a click leads to.
				Plots.setItem(10, buy);
				Plots.setItem(11, holder);
				Plots.setItem(12, clear);
				Plots.setItem(13, holder);
				Plots.setItem(14, delete);
				Plots.setItem(15, holder);
				Plots.setItem(16, merge);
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
				
				// Closing first and then opening swaps the Plots menu for this one.
				p.closeInventory();
				p.openInventory(Plots);
				
			}
			
		}
		
	}
	
	
	
	
}
